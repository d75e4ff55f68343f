/*
 * A model exposes a single release hook for freeing what it holds.
 */
package com.zenderex.library.android.structure.mvc.intfc;

public interface MonsterViewModel {

    void release();
}
