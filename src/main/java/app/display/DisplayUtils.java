/*
 * Reads screen dimensions for a Context. getDisplayMetrics returns the Resources metrics, or null
 * when the context or its resources are missing. getMinScreenSize prefers the display's real
 * metrics from WindowManager and falls back to the Resources metrics if that lookup throws. With
 * no context at all it uses a 360 by 640 dp default converted through DensityUtils, and then
 * returns the smaller side.
 */
package app.display;

import app.display.density.DensityUtils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 手机屏幕的基本操作。
 * 例如获取手机全屏的较小的宽度
 */
public class DisplayUtils {

    /**
     * 获取 Resources 中的 DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }
        return resources.getDisplayMetrics();
    }


    /**
     * 获取较小屏幕的尺寸（宽度、高度中的小宽度）
     */
    public static int getMinScreenSize(Context context) {
        int inWidthSize;
        int inHeightSize;

        DisplayMetrics applicationDisplayMetrics;
        if (context == null) {
            applicationDisplayMetrics = null;
        } else {
            applicationDisplayMetrics = new DisplayMetrics();
            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                int sdkInt = Build.VERSION.SDK_INT;
                // getRealMetrics needs API 18 (JELLY_BEAN_MR2), and it reports the full display
                // size including system bar areas; below that level this block leaves the metrics
                // object as constructed.
                if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    display.getRealMetrics(applicationDisplayMetrics);
                }
            } catch (Throwable e) {
                // 回退到 Resources 中的 DisplayMetrics
                applicationDisplayMetrics.setTo(getDisplayMetrics(context));
            }
        }
        if(applicationDisplayMetrics != null) {
            inWidthSize = applicationDisplayMetrics.widthPixels;
        } else {
            // Only reached when context is null, because a non-null context always yields a new
            // metrics object above; 360 and 640 dp form a portrait default.
            inWidthSize = DensityUtils.dpToPx(context, 360.0F); //默认 360dp
        }
        if(applicationDisplayMetrics != null) {
            inHeightSize = applicationDisplayMetrics.heightPixels;
        } else {
            inHeightSize = DensityUtils.dpToPx(context, 640.0F);
        }
        // The smaller side is the same in both orientations: 1080x2340 and 2340x1080 both return
        // 1080.
        return inWidthSize <= inHeightSize ? inWidthSize : inHeightSize;
    }
}
