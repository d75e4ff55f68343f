/*
 * Lifecycle hooks a controller receives: start, stop, pause, visibility and focus changes, plus
 * refresh and reload requests.
 */
package com.zenderex.library.android.structure.mvc.intfc;

public interface MonsterViewController<V extends MonsterView, M extends MonsterViewModel> {

    void onStart();

    void onStop();

    void onVisibilityChanged(boolean visible);

    void onFocusChanged(boolean focus);

    void onPause();

    void onRefresh();

    void onReload();
}
