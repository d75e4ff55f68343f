package com.renvoro.nb_trade.impl;

/**
 * Listener registered for the SDK's "pushWindow" events.
 */
public class DorriroCommonListenerImpl {
}
