package com.renvoro.nb_trade.callback;

/**
 * App-Wide Card Loading Results
 */
public interface DorriroCardLoadCallback {

    /**
     * Trigger this call back when card loading finish
     */
     void onSuccess();
}
