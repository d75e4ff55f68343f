/*
 * Generic marker interface with no methods for implementers to fulfil.
 */
package com.zenderex.library.android.structure.mvc.intfc;

public interface MonsterCallback<T> {

}
