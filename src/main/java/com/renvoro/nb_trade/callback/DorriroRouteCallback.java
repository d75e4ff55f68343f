package com.renvoro.nb_trade.callback;

/**
 * Router callback, triggered once the jump is complete
 */
public interface DorriroRouteCallback {
    /**
     * @param errCode error code
     * @param errMsg  error message
     */
    public void onRouteComplete(int errCode, String errMsg);
}
