/*
 * A plain holder of an error code and message, filled in through newFailureResult.
 */
package com.renvoro.nb_trade.model;

/**
 * Failure of a trade SDK init.
 */
public class InitResult {
    public int errCode;
    public String errMsg;

    public static InitResult newFailureResult(int errCode, String errMsg) {
        InitResult result = new InitResult();
        result.errCode = errCode;
        result.errMsg = errMsg;
        return result;
    }
}
