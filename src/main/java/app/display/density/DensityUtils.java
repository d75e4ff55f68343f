/*
 * Converts dp to pixels by the display density, rounding to the nearest pixel; 10 dp at density
 * 2.75 gives 27.5, which rounds to 28.
 */
package app.display.density;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp 与 px 的换算
 */
public class DensityUtils {

    /**
     * dp 换算为 px（四舍五入）；context 为空时按系统的屏幕密度换算
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }
}
