/*
 * Declares a generic marker interface over element type T, with no members.
 */
package com.lanlelio.library.java.util.collection;

public interface Tsc<T> {
}
