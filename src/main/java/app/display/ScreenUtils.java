package app.display;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px），取自 Resources 中的 DisplayMetrics；context 为空时返回 0
     */
    public static int getScreenWidth(Context context) {
        return context == null ? 0 : DisplayUtils.getDisplayMetrics(context).widthPixels;
    }
}
