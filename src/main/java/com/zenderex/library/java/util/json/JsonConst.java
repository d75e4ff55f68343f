/*
 * Empty interface that declares no constants or methods.
 */
package com.zenderex.library.java.util.json;

public interface JsonConst {
}
