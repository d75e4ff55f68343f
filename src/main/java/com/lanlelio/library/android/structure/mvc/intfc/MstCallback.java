/*
 * Declares an empty generic interface whose type parameter T carries no methods.
 */
package com.lanlelio.library.android.structure.mvc.intfc;

public interface MstCallback<T> {
}
