/*
 * Declares a model contract with a single clearing hook, onClear.
 */
package com.lanlelio.library.android.structure.mvc.intfc;

public interface MstViewModel {
    void onClear();
}
