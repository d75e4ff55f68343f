/*
 * When run, reads the decor view's stable top inset into the shared status bar height; a null
 * window or a zero inset leaves the cached value unchanged.
 */
package app.common;

import android.view.Window;

/**
 * 在 decorView 的消息队列中再次读取稳定的顶部间距，作为状态栏高度缓存
 */
public class StatusBarHeightTask implements Runnable {

    public Window window;

    public StatusBarHeightTask(Window window) {
        this.window = window;
    }

    @Override
    public void run() {
        int stableTop = window == null ? 0 : CommonUtils.getStableInsetTop(window.getDecorView());
        if (stableTop > 0) {
            CommonUtils.statusBarHeight = stableTop;
        }
    }
}
