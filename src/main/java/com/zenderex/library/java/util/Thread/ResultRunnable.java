/*
 * Callback that receives a single typed result and returns nothing.
 */
package com.zenderex.library.java.util.Thread;

public interface ResultRunnable<RESULT> {
    public void onResult(RESULT result);
}
