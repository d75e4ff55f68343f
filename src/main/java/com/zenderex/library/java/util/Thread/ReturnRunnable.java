/*
 * Task that takes no arguments and returns a typed result from run.
 */
package com.zenderex.library.java.util.Thread;

public interface ReturnRunnable<RESULT> {
    public RESULT run();
}
