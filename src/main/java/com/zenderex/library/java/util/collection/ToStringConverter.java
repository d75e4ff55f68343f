/*
 * Single-method interface that maps an element of type T to a String, so a lambda can supply it.
 */
package com.zenderex.library.java.util.collection;

/**
 * toString方法转换接口.
 *
 */
public interface ToStringConverter<T> {
    String convert(T element);
}
