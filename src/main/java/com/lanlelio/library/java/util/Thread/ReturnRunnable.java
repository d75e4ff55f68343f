/*
 * Declares a generic interface with a result type parameter and no methods of its own.
 */
package com.lanlelio.library.java.util.Thread;

public interface ReturnRunnable<RESULT>  {
}
