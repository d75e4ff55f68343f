/*
 * Declares what a view exposes: whether it runs, its hosting Activity, and finishing.
 */
package com.lanlelio.library.android.structure.mvc.intfc;

import android.app.Activity;

public interface MstView<CONTROLLER extends MstViewController> {
    boolean isRunning();
    Activity getActivity();
    void finish();
}
