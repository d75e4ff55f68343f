package com.renvoro.nb_trade.model;

/**
 * Init state of the trade SDK: 0 not started, 1 initialising, 2 done, 3 failed.
 */
public class InitState {
    public volatile int state;

    public void setState(int state) {
        this.state = state;
    }

    public boolean isInitialing() {
        return state == 1;
    }

    public boolean isInitialized() {
        return state == 2;
    }
}
