/*
 * Callback that receives two typed results at once and returns nothing.
 */
package com.zenderex.library.java.util.Thread;

public interface Result2Runnable<RESULT1, RESULT2> {
    public void onResult(RESULT1 result1, RESULT2 result2);
}
