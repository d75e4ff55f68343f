package com.renvoro.nb_trade.callback;

/**
 * Baichuan SDK initialized callback
 * 用于异步初始化
 */
public interface DorriroTradeInitCallback {

    /**
     * Initializing the callback successfully
     */
    public void onSuccess();

    /**
     * Initialize failed callback
     *
     * @param code error code
     * @param msg  错误信息
     */
    public void onFailure(int code, String msg);

}
