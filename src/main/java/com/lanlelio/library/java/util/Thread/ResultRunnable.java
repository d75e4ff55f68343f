/*
 * Declares a callback interface that receives a single typed result through onResult.
 */
package com.lanlelio.library.java.util.Thread;

public interface ResultRunnable<RESULT> {
    public abstract void onResult(RESULT param);
}
