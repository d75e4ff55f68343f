/*
 * Declares a callback interface that receives two typed results in one onResult call.
 */
package com.lanlelio.library.java.util.Thread;

public interface Result2Runnable<RESULT1, RESULT2> {
    abstract void onResult(RESULT1 result1, RESULT2 result2);
}
