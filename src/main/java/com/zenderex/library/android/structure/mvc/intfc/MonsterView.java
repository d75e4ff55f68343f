/*
 * A view reports whether it runs, can finish, and gives its Activity.
 */
package com.zenderex.library.android.structure.mvc.intfc;

import android.app.Activity;

public interface MonsterView<CONTROLLER extends MonsterViewController> {

    boolean isRunning();

    void finish();

    Activity getActivity();
}
