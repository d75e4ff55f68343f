/*
 * Declares a controller over a view and model: lifecycle hooks plus visibility and active setters.
 */
package com.lanlelio.library.android.structure.mvc.intfc;

public interface MstViewController<V extends MstView, M extends MstViewModel> {
    void setVisible(boolean visible);
    void onDestroy();
    void onStop();
    void onCreate();
    void onStart();
    void onPause();
    void setActive(boolean active);
}
