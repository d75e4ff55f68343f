/*
 * Declares an empty interface in the json package, with no constants or methods.
 */
package com.lanlelio.library.java.util.json;

public interface JsonConst {
}
