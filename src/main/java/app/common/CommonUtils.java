/*
 * Collects stateless static helpers used across the app: JSON conversion through JsonCodec, theme
 * and styled-attribute lookup, view visibility and sizing, toasts, intent launching, date and
 * duration text, status bar height, color math, reveal animation and image header probing over
 * lists of ImageHeaderParser. Most methods are independent and return a fallback (null, "", 0,
 * false, -1 or a caller default) instead of throwing. The four public static fields are the only
 * shared state: a cached status bar height, a debug switch, the last toast shown and the last
 * throttled run time. They are plain fields with no synchronization and any class can overwrite
 * them.
 */
package app.common;

import com.bumptech.glide.util.ByteBufferUtil;
import app.display.density.DensityUtils;
import android.icu.text.DateFormat;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import app.json.JsonCodec;
import com.google.gson.internal.Streams;
import app.json.task.HttpRequestTask;
import com.renbetix.doufan.application.DofanApp;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.internal.ReflectionAccessFilterHelper;
import com.lanlelio.library.android.widget.leaf.LeafView;
import com.lanlelio.library.java.util.Thread.Result2Runnable;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.renbetix.doufan.R;

/**
 * 常用的方法
 */
public final class CommonUtils {

    /**
     * Cached status bar height in pixels; getStatusBarHeight recomputes only while this is zero or
     * negative and stores only positive results, so a failed lookup is retried on the next call.
     */
    public static int statusBarHeight;
    /**
     * Only read in getStatusBarHeight, where it decides whether a failed resource lookup prints
     * its stack trace.
     */
    public static boolean debugEnabled;
    /**
     * Last toast handed to show(); showToast cancels it before showing the next one so at most one
     * of these toasts is on screen, and resets it to null when showing fails.
     */
    public static Toast toast;
    /**
     * Wall-clock millis of the last runnable accepted by runThrottled; zero means nothing has run
     * yet, which lets the first call through.
     */
    public static long lastRunTime;

    /**
     * 将 json 反序列化为指定类型的对象，json 为空或解析失败时返回 null
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        // Null and "" return null before any codec is built, so callers get the same null for
        // empty input as for a parse failure.
        if (isEmpty(json)) return null;
        try {
            JsonCodec gson = new JsonCodec();
            return gson.fromJson(json, new
                    HttpRequestTask<T>(typeOfT));
        } catch (Exception e) {
        }
        // Reached only when deserialization threw; every exception is swallowed, so malformed json
        // cannot be told apart from empty json.
        return null;
    }

    public static String toJson(Object object) {
        // Starts as "" so a failing serialization returns an empty string, never null.
        String json = "";
        try {
            json = new JsonCodec().toJson(object);
        } catch (Exception e) {
        }
        return json;
    }

    public static String getPrivacyPolicyUrl() {
        // Each call builds a new address, because appendRefreshParam stamps the current time.
        return appendRefreshParam("https://www.app.example/static/rules/privacy_info.html");
    }

    public static String getUserAgreementUrl() {
        return appendRefreshParam("https://www.app.example/static/rules/user_info.html");
    }

    // 在地址后追加当前时间戳参数
    public static String appendRefreshParam(String url) {
        // Always appends with '?', whether or not the address already has a query; for example
        // "a.html" at millis 1000 becomes "a.html?r=1000".
        return String.format("%s?r=%s", url, String.valueOf(System.currentTimeMillis()));
    }

    public static void checkArgument(boolean condition, @NonNull String errorMessage) {
        // Throws IllegalArgumentException carrying the given message when the condition is false;
        // returns silently otherwise.
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static int lengthOrZero(CharSequence cs) {
        // A null sequence counts as length 0, so every empty check built on this accepts null.
        return cs == null ? 0 : cs.length();
    }

    public static boolean isEmpty(final CharSequence cs) {
        return lengthOrZero(cs) == 0;
    }

    public static boolean isEmptyOrZero(CharSequence count) {
        // True for null, "" or a value equal to "0"; the comparison uses the argument's own
        // equals, so a String "0" matches while other CharSequence types match only if their
        // equals treats the String as equal.
        return isEmpty(count) || count.equals("0");
    }

    @Nullable
    public static TypedValue resolveThemeAttribute(@NonNull Context context, @AttrRes int attributeResId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // resolveRefs is true, so a chain of attribute references is followed down to the final
        // value before data is read.
        boolean resolved = theme.resolveAttribute(attributeResId, typedValue, true);
        // Returns null when the theme does not define the attribute, which callers turn into a
        // default or an exception.
        return resolved ? typedValue : null;
    }

    @ColorInt
    public static int getThemeAttrData(@NonNull Context context, @AttrRes int attr, @ColorInt int defaultValue) {
        TypedValue value = resolveThemeAttribute(context, attr);
        // Returns the raw data word of the resolved value, which is an ARGB int for color
        // attributes; a missing attribute yields defaultValue.
        return value != null ? value.data : defaultValue;
    }

    @ColorInt
    public static int getThemeAttrDataOrThrowView(@NonNull View view, @AttrRes int attr) {
        // The view's canonical class name becomes the subject of the error message thrown when the
        // attribute is missing.
        return getThemeAttrDataOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static int getThemeAttrDataOrThrow(@NonNull Context context, @AttrRes int attr, @NonNull String name) {
        TypedValue value = resolveThemeAttribute(context, attr);
        // A missing theme attribute is a hard error here, unlike getThemeAttrData, which falls
        // back to a default.
        if (value == null) {
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update "
                                    + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                            name, context.getResources().getResourceName(attr)));
        }
        return value.data;
    }

    public static boolean getThemeBoolean(@NonNull Context context, @AttrRes int attr, boolean defaultValue) {
        TypedValue value = resolveThemeAttribute(context, attr);
        // Only a value typed as boolean counts; an attribute that resolves to any other type
        // returns defaultValue even if its data is non-zero.
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    public static float dimensionToPixels(@NonNull Context context, @Dimension(unit = Dimension.DP) int dimens) {
        // Converts dp to pixels as a float using the display density, e.g. 16 dp at density 2.0
        // gives 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimens, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取一个 View 所有父 View 的 elevation 之和
     */
    public static float getTotalElevation(@NonNull View view) {
        // Sums elevation of ancestors only; the view's own elevation is not included.
        float elevation = 0;
        ViewParent viewParent = view.getParent();
        // The walk stops at the first parent that is not a View, which is the view root, so a
        // detached view returns 0.
        while (viewParent instanceof View) {
            View parent = (View) viewParent;
            elevation += ViewCompat.getElevation(parent);
            // Example: ancestors with elevation 2 and 4 give a total of 6.
            viewParent = viewParent.getParent();
        }
        return elevation;
    }

    public static void setParentAbsoluteElevation(@NonNull View view, @NonNull MaterialShapeDrawable drawable) {
        // The ancestor walk runs only when the drawable uses the elevation overlay, since the
        // parent elevation is not needed otherwise.
        if (drawable.isElevationOverlayEnabled()) {
            drawable.setParentAbsoluteElevation(getTotalElevation(view));
        }
    }

    public static void dismissDialog(Dialog dialog) {
        // Null-safe; a dialog that is null or not showing is left untouched.
        if (isDialogShowing(dialog)) {
            dialog.dismiss();
        }
    }

    public static boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isMediaContentUri(Uri contentUri) {
        // A null uri yields a null scheme and so false, without calling getAuthority.
        String scheme = contentUri != null ? contentUri.getScheme() : null;
        // True only for the content scheme combined with the MediaStore authority; content uris of
        // other providers return false.
        return scheme != null && ContentResolver.SCHEME_CONTENT.equals(scheme) && MediaStore.AUTHORITY.equals(contentUri.getAuthority());
    }

    public static boolean openUrl(Context context, String external) {
        boolean urlLinkEnable = false;
        try {
            // Checks first that at least one activity can handle ACTION_VIEW for the address; a
            // null context, an empty address or any exception here leaves urlLinkEnable false.
            if (null != context && !CommonUtils.isEmpty(external) && CommonUtils.sizeOf(context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(external)), PackageManager.MATCH_DEFAULT_ONLY)) > 0) {
                urlLinkEnable = true;
            }
        } catch (Exception ex) {
        }
        // Launches only after a handler was found, so an unhandled address returns false instead
        // of reaching startActivity.
        if (urlLinkEnable) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(external));
                // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as
                // the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return startActivitySafe(context, intent);
            } catch (Exception ex) {
            }
        }
        return false;
    }

    public static boolean openAppSettings(Activity context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Targets this app's own details page through a "package:" uri built from the
            // Activity's package name.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            // True only when startActivity returned; any exception, such as no activity handling
            // the settings action, returns false.
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    public static boolean openMarket(Activity context) {
        try {
            // Unlike openUrl there is no resolve check first; when no app handles the market uri,
            // startActivitySafe catches the failure and returns false.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivitySafe(context, intent);
        } catch (Exception ex) {
        }
        return false;
    }

    public static boolean startActivitySafe(Context context, Intent intent) {
        try {
            // Null context or intent returns false without trying to launch.
            if (null != context && null != intent) {
                context.startActivity(intent);
                // True means only that startActivity did not throw, not that the target opened
                // successfully.
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 打开微信小程序
     */
    public static boolean openMiniProgram(Activity activity, String userName, String path) {
        // Does nothing for a null or finishing activity or an empty userName, returning false.
        if (!isActivityDestroyed(activity) && !isEmpty(userName)) {
            try {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                // A null path is sent as "", so the request never carries a null path.
                req.path = path == null ? "" : path;
                req.miniprogramType = 0;
                // A new API object is created on each call; the result is whatever sendReq
                // reports, and any exception becomes false.
                return WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false).sendReq(req);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        try {
            // All failures, including a missing service, are swallowed, so a failed copy is
            // silent.
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null) {
                // Null text is copied as "", and the clip carries no label.
                manager.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
            }
        } catch (Exception e) {
        }
    }

    public static String formatDuration(long duration) {
        // Type 2 gives zero-padded minutes and seconds, e.g. 65000 ms becomes "01分05秒".
        return formatTime(duration, 2);
    }

    public static String formatDurationDetailed(long duration) {
        // Type 3 drops zero parts and uses 分钟, e.g. 65000 ms becomes "1分钟5秒".
        return formatTime(duration, 3);
    }

    public static String formatDate(long timestamp) {
        // A null format selects the year-dependent style in the overload below.
        return formatDate(timestamp, (SimpleDateFormat) null);
    }

    public static String formatDate(long timestamp, @Nullable SimpleDateFormat format) {
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // An explicit format always wins, and the year comparison is skipped.
        if (null != format) {
            return format.format(new Date(timestamp));
        }
        // Timestamps in the current calendar year are shown without the year; any other year shows
        // year, month and day, all in the default locale.
        if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            return formatDateLocalized(timestamp, Locale.getDefault());
        } else {
            return formatDateWithLocale(timestamp, Locale.getDefault());
        }
    }

    public static String formatDateWithLocale(long timestamp, Locale locale) {
        // From API 24 the ICU skeleton lets the locale order and punctuate the fields; older
        // versions fall back to the MEDIUM java.text style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateFormat.getInstanceForSkeleton(DateFormat.YEAR_ABBR_MONTH_DAY, locale).format(new Date(timestamp));
        } else {
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, locale).format(new Date(timestamp));
        }
    }

    public static String formatDateLocalized(long timestamp, Locale locale) {
        // API 24 and later use the ICU month-day skeleton; older versions edit the locale's MEDIUM
        // pattern to remove the year.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DateFormat.getInstanceForSkeleton(DateFormat.ABBR_MONTH_DAY, locale).format(new Date(timestamp));
        } else {
            SimpleDateFormat sdf = (SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, locale);
            String pattern = sdf.toPattern();
            // Finds the first year letter outside quoted text; if none exists y equals the pattern
            // length and the pattern is used unchanged.
            int y = findCharacterInPattern(pattern, "yY", 1, 0);
            if (y < pattern.length()) {
                // 去掉年份及其前面的分隔符
                int m = findCharacterInPattern(pattern, "EMd", 1, y);
                // When a month, day or weekday field follows the year, a comma also counts as a
                // stop for the backward search, so the separator before the year is kept only up
                // to that comma.
                String monthKey = m < pattern.length() ? "EMd" + "," : "EMd";
                // Scans back from the year to the nearest field letter (or comma) and starts the
                // cut just after it; with nothing before the year it returns -1, so start becomes
                // 0.
                int start = findCharacterInPattern(pattern, monthKey, -1, y) + 1;
                String replacement = " ";
                // Trace for "MMM d, y": y=7, no field after it so m=8, the backward scan stops at
                // 'd' (4), start=5, and ", y" becomes " ", trimmed to "MMM d". For "y年M月d日": y=0,
                // m=2, start=0, and "y年" is removed, giving "M月d日". replace swaps every occurrence
                // of that slice, not only the one at start.
                pattern = pattern.replace(pattern.substring(start, m), replacement).trim();
            }
            sdf.applyPattern(pattern);
            return sdf.format(new Date(timestamp));
        }
    }

    public static String formatTime(long timestamp, int type) {
        String text;
        // Integer division truncates, so milliseconds below a full second are dropped; each part
        // is taken separately, e.g. 3725000 ms gives 1 hour, 2 minutes, 5 seconds.
        int hours = (int) (timestamp / 3600000L);
        int minutes = (int) (timestamp / 60000L) % 60;
        int second = ((int) (timestamp / 1000L) % 60);
        // Type 2 with at least one hour prints zero-padded minutes and seconds, e.g. "1小时02分05秒",
        // or just "1小时" when both are zero.
        if (type == 2) {
            if (hours == 0) {
                text = formatTimeParts(minutes, second, type);
            } else if (minutes == 0 && second == 0) {
                text = String.format("%d小时", hours);
            } else {
                text = String.format("%d小时%02d分%02d秒", hours, minutes, second);
            }
        } else if (type == 3) {
            // Type 3 with at least one hour: any seconds force minutes to be printed even when
            // zero, e.g. 3605000 ms gives "1小时0分钟5秒".
            if (hours == 0) {
                text = formatTimeParts(minutes, second, type);
            } else if (second > 0) {
                text = String.format("%d小时%d分钟%d秒", hours, minutes, second);
            } else if (minutes > 0) {
                text = String.format("%d小时%d分钟", hours, minutes);
            } else {
                text = String.format("%d小时", hours);
            }
        } else {
            // Any type other than 2 or 3 always prints all three parts, hours unpadded.
            text = String.format("%d小时%02d分%02d秒", hours, minutes, second);
        }
        return text;
    }

    public static String formatTimeParts(int minute, int second, int type) {
        String text;
        // Type 2: minutes are shown only when positive, e.g. 5 seconds gives "05秒" and 1 minute 5
        // seconds gives "01分05秒".
        if (type == 2) {
            if (minute > 0) {
                text = String.format("%02d分%02d秒", minute, second);
            } else {
                text = String.format("%02d秒", second);
            }
        } else if (type == 3) {
            // Type 3 omits whichever part is zero and prints "0秒" when both are zero.
            if (minute > 0 && second > 0) {
                text = String.format("%d分钟%d秒", minute, second);
            } else if (minute > 0 && second == 0) {
                text = String.format("%d分钟", minute);
            } else if (minute == 0 && second > 0) {
                text = String.format("%d秒", second);
            } else {
                text = "0秒";
            }
        } else {
            // Other types always print both parts zero-padded, e.g. "00分05秒".
            text = String.format("%02d分%02d秒", minute, second);
        }
        return text;
    }

    public static int getStatusBarHeight(Activity act) {
        // A null activity or window skips the computation and returns the cached value, which may
        // still be 0.
        Window window = act == null ? null : act.getWindow();
        // Recomputes only while no positive height has been cached.
        if (window != null && statusBarHeight <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 优先使用 WindowInsets 中的稳定顶部间距
                int stableTop = getStableInsetTop(window.getDecorView());
                // A positive stable top inset is taken as the height and also skips the resource
                // fallback below.
                if (stableTop > 0) {
                    // Cached here, so later calls return immediately without touching the window.
                    statusBarHeight = stableTop;
                } else {
                    // Insets 还不可用时，延后交给 decorView 的消息队列处理
                    window.getDecorView().post(new StatusBarHeightTask(window));
                }
            }
            // Also the path for versions below P, and for P and later when the inset was not yet
            // available.
            if (statusBarHeight <= 0) {
                // 通过 Resources 获取状态栏高度
                int result = 0;
                Context context = window.getContext();
                try {
                    // Looks up the framework's status bar dimension by name; a zero id means the
                    // platform does not define it and result stays 0.
                    int resourceId = Resources.getSystem().getIdentifier("status_bar_height",
                            "dimen", "android");
                    if (resourceId > 0) {
                        int sysSize = context.getResources().getDimensionPixelSize(resourceId);
                        int selfSize = Resources.getSystem().getDimensionPixelSize(resourceId);
                        // sysSize uses the app's resources, selfSize the system resources; they
                        // differ when the app's display metrics differ from the system's.
                        if (selfSize < sysSize) {
                            // 按系统与当前密度的比例换算
                            float sdkY = Resources.getSystem().getDisplayMetrics().density;
                            float curY = context.getResources().getDisplayMetrics().density;
                            // Example: sysSize 72, system density 2.0, app density 3.0 gives
                            // round(144 / 3.0) = 48.
                            result = Math.round((sysSize * sdkY) / curY);
                        } else {
                            result = selfSize;
                        }
                    }
                } catch (Exception e) {
                    if (debugEnabled) e.printStackTrace();
                }

                // Only a positive result is cached, so 0 is returned and the lookup is repeated on
                // the next call.
                if (result > 0) statusBarHeight = result;
            }
            return statusBarHeight;
        }
        return statusBarHeight;
    }

    public static String getEditableString(TextView view) {
        // getEditableText is null for a TextView whose text is not editable, so such views give ""
        // here even when they show text; getTextString reads the text instead.
        Editable editable = view == null ? null : view.getEditableText();
        if (editable == null) return "";
        String text = editable.toString();
        return text == null ? "" : text;
    }

    public static String getTextString(TextView textView) {
        // Null-safe counterpart that works for any TextView, returning "" for a null view or null
        // text.
        if (textView == null) return "";
        CharSequence s = textView.getText();
        return s == null ? "" : s.toString();
    }

    public static String trimOrEmpty(@Nullable String text) {
        // Null becomes "", so the result can always be used without a null check.
        return text == null ? "" : text.trim();
    }

    public static boolean isRtlLayout(View view) {
        // Reads the resolved layout direction, which can differ from the Configuration's direction
        // when set on the view or inherited from a parent.
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 设置View的高度
     *
     * @param view   设置的View
     * @param height 高度
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view == null ? null : view.getLayoutParams();
        // Only a view that already has layout params is changed, and only when the height differs,
        // which avoids a needless layout request.
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static boolean setAspectRatioSize(View view, float ratioX, float ratioY, int imageWidth, int imageHeight) {
        // Returns false for a null view or one without layout params, leaving nothing changed.
        if (view == null) return false;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return false;
        int viewHeight = imageHeight;
        // With both ratios positive the height is derived from the width, e.g. ratio 16:9 and
        // width 1080 gives 607.5, truncated to 607; otherwise imageHeight is used as given.
        if (ratioX > 0 && ratioY > 0) {
            viewHeight = (int) (ratioY / ratioX * imageWidth);
        }
        // Returns true only when width or height actually changed, so callers can tell whether a
        // relayout was requested.
        if (params.width != imageWidth || params.height != viewHeight) {
            params.width = imageWidth;
            params.height = viewHeight;
            view.setLayoutParams(params);
            return true;
        } else {
            return false;
        }
    }

    public static void setWindowInsetsListener(@NonNull View view, @NonNull ViewUtils.OnApplyWindowInsetsListener listener) {
        ViewUtils.doOnApplyWindowInsets(view, listener);
    }

    public static LinearLayout.LayoutParams createWrapContentLinearParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static FrameLayout.LayoutParams createWrapContentFrameParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static boolean hideView(View view) {
        if (view == null) return false;
        // Returns true only when visibility was changed; null or already GONE returns false.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    public static void requireTrue(boolean value) {
        // Throws an IllegalArgumentException with no message when the value is false.
        if (!value) {
            throw new IllegalArgumentException();
        }
    }

    public static boolean invisibleView(View view) {
        if (view == null) return false;
        // Returns true only when visibility changed to INVISIBLE, which keeps the view's space in
        // layout unlike GONE.
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }

    public static boolean showView(View view) {
        if (view == null) return false;
        // Returns true only on an actual change, so callers can skip follow-up work when the view
        // was already visible.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isViewVisible(View view) {
        // Null counts as not visible; INVISIBLE and GONE both give false.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 将 View 绘制到白色背景的 Bitmap 上，失败时返回 null
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            // Uses the view's current size; a view not yet measured or laid out has zero width or
            // height, creation throws, and null is returned.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Fills white first so transparent regions of the view are white in the result rather
            // than transparent.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        } catch (Throwable e) {
        }
        // Catching Throwable also covers OutOfMemoryError; a failure during draw still returns the
        // already created bitmap, possibly only partly drawn.
        return bitmap;
    }

    public static LeafView createLeafView(Context context, int layoutId, int viewId) {
        LeafView view = new LeafView(context);
        // The content layout is set first, then the loading, failed and empty layouts from this
        // app's resources.
        view.setContentView(layoutId, viewId);
        view.setLoadingView(R.layout.leaf_loading);
        view.setFailedView(R.layout.leaf_failed);
        view.setEmptyView(R.layout.leaf_empty);
        // 50 dp is converted to pixels for the current density before being passed on.
        view.setViewVisualCenterYOffset(DensityUtils.dpToPx(view.getContext(), 50.0F));
        return view;
    }

    public static View inflateView(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        if (context == null) return null;
        LayoutInflater inflater;
        // An Activity's own inflater is used when available; other contexts get one through
        // LayoutInflater.from.
        if (context instanceof Activity) {
            inflater = ((Activity) context).getLayoutInflater();
        } else {
            inflater = LayoutInflater.from(context);
        }
        if (inflater == null) return null;
        // A null context or inflater returns null, so callers must handle a missing view.
        return inflater.inflate(layoutId, root, attachToRoot);
    }

    public static void showCenterToast(Context context, CharSequence text) {
        // Centers the toast with zero offsets.
        showToast(context, text, Gravity.CENTER, 0, 0);
    }

    public static Context getAppContext(Context context) {
        // Returns the application context so long-lived holders such as the static toast do not
        // keep an Activity.
        return context == null ? null : context.getApplicationContext();
    }

    public static void showToast(Context context, CharSequence content, int gravity, int offsetX, int offsetY) {
        // Empty text returns early and leaves any toast already showing untouched.
        if (isEmpty(content)) return;
        try {
            Context appContext = getAppContext(context);
            // The toast is created with "" and the real text set afterwards, so an application
            // context is used even though the caller may pass an Activity.
            Toast toastView = appContext == null ? null : Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
            if (toastView != null) {
                toastView.setText(content);
                // NO_GRAVITY keeps the platform's default toast position, and the offsets are then
                // ignored.
                if (gravity != Gravity.NO_GRAVITY) toastView.setGravity(gravity, offsetX, offsetY);
            }

            if (toast != null) {
                // The previous toast is cancelled before the new one shows, so rapid calls replace
                // rather than queue toasts.
                toast.cancel();
            }
            if (toastView != null) toastView.show();
            toast = toastView;
        } catch (Exception e) {
            // On failure the reference is dropped without cancelling, so a toast already shown may
            // stay until it times out.
            toast = null;
        }
    }

    @Nullable
    public static Drawable getDrawableAttr(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {
        // A resource reference is loaded through AppCompatResources first; an inline value, a zero
        // id or a null load falls back to the TypedArray's own drawable.
        if (attributes.hasValue(index)) {
            int drawable = attributes.getResourceId(index, 0);
            if (drawable != 0) {
                Drawable originalDrawable = AppCompatResources.getDrawable(context, drawable);
                if (null != originalDrawable) return originalDrawable;
            }
        }
        return attributes.getDrawable(index);
    }

    public static float maxDistance(float tx, float ty, float bx, float by, float cx, float cy) {
        // The four points are the corners of the rectangle spanned by (bx, by) and (cx, cy); the
        // result is the distance from (tx, ty) to the farthest corner.
        float abDistance = distance(tx, ty, bx, by);
        float acDistance = distance(tx, ty, cx, by);
        float atDistance = distance(tx, ty, cx, cy);
        float btDistance = distance(tx, ty, bx, cy);
        // Strict comparisons make ties fall through to later candidates, which have the same
        // value; e.g. from (0,0) to the rectangle (0,0)-(3,4) the distances are 0, 3, 5 and 4,
        // giving 5.
        return (abDistance > acDistance && abDistance > atDistance && abDistance > btDistance ? abDistance :
                acDistance > atDistance && acDistance > btDistance ? acDistance : atDistance > btDistance ? atDistance : btDistance);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float distance;
        // hypot computes the Euclidean distance without forming the squared sum by hand.
        distance = (float) Math.hypot(x2 - x1, y2 - y1);
        return distance;
    }

    public static int getDimensionPixelSizeAttr(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // A value typed as an attribute reference is resolved against the context theme, because
        // the TypedArray alone cannot turn it into a dimension.
        if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int attributeValue = themeArray.getDimensionPixelSize(0, defaultValue);
            // The temporary array is recycled before returning so it goes back to the framework
            // pool.
            themeArray.recycle();
            return attributeValue;
        }

        // Direct dimension values, and attributes with no value, read from the array itself with
        // defaultValue.
        return attributes.getDimensionPixelSize(index, defaultValue);
    }

    @Nullable
    public static ColorStateList getColorStateListAttr(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {
        // Same order as getDrawableAttr: a referenced resource through AppCompatResources first,
        // then the array's own color list for inline colors or a failed load.
        if (attributes.hasValue(index)) {
            int id = attributes.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList originalStateList = AppCompatResources.getColorStateList(context, id);
                if (null != originalStateList) return originalStateList;
            }
        }

        return attributes.getColorStateList(index);
    }

    @Nullable
    public static ColorStateList getTintColorStateListAttr(@NonNull Context context, @NonNull TintTypedArray attributes, @StyleableRes int index) {
        // Same lookup for TintTypedArray, the wrapper used by appcompat widgets.
        if (attributes.hasValue(index)) {
            int id = attributes.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList originalStateList = AppCompatResources.getColorStateList(context, id);
                if (null != originalStateList) return originalStateList;
            }
        }

        return attributes.getColorStateList(index);
    }

    @Nullable
    public static TextAppearance createTypedRes(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {
        // Returns null when the attribute is unset or not a resource reference; otherwise builds
        // the appearance from the referenced style id.
        if (attributes.hasValue(index)) {
            int id = attributes.getResourceId(index, 0);
            if (id != 0) {
                return new TextAppearance(context, id);
            }
        }
        return null;
    }

    @NonNull
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        // The value 1 selects a cut corner; every other value, including unknown ones, gets a
        // rounded corner.
        if (cornerFamily == 1) {
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    @Nullable
    public static TextView findTitleView(@NonNull Toolbar toolbar, CharSequence title) {
        // Looks only at direct children, returning the first TextView whose text has the same
        // characters as title; TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView item = (TextView) view;
                if (TextUtils.equals(item.getText(), title)) return item;
            }
        }
        return null;
    }

    public static int getStableInsetTop(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Returns 0 below API 28, for a null or detached view, and when the root has no insets
            // yet.
            if (view != null && view.isAttachedToWindow()) {
                WindowInsets windowInsets = view.getRootWindowInsets();
                return windowInsets == null ? 0 : windowInsets.getStableInsetTop();
            }
        }
        return 0;
    }

    public static boolean isVideoUri(Uri contentUri) {
        // True when any path segment is exactly "video"; the uri must not be null.
        return contentUri.getPathSegments().contains("video");
    }

    public static boolean isThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE sizes are excluded; bounds are inclusive, so 512x384 is true and
        // 513x100 is false.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    public static <T> T getLast(List<T> src) {
        // An empty list gives index -1, which fails isIndexValid and returns null; a null element
        // is indistinguishable from no element.
        return src == null ? null : getListElementOrNull(src, sizeOf(src) - 1);
    }

    public static <T> T getListElementOrNull(List<T> list, int index) {
        // Out-of-range indexes, negative ones and null lists all return null instead of throwing.
        return isIndexValid(list, index) ? list.get(index) : null;
    }

    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isIndexValid(List<?> list, int index) {
        // A null list has size 0, so every index is invalid for it.
        return index >= 0 && index < sizeOf(list);
    }

    public static <T> boolean isArrayEmpty(T[] args) {
        return arrayLength(args) == 0;
    }

    public static <T> T getArrayElementOrNull(T[] src, int dest) {
        // Bounds-checked array access that returns null for a null array or an index outside
        // 0..length-1.
        return dest >= 0 && dest < arrayLength(src) ? src[dest] : null;
    }

    /**
     * Returns the length of the given array or 0 if the array is null.
     */
    public static <T> int arrayLength(T[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * 返回当前 Activity 的内容根布局容器，在 Window Container View 内
     */
    @Nullable
    public static ViewGroup getContentRoot(@Nullable View view) {
        if (view == null) return null;
        // The search starts from the root so a view anywhere in the window finds the same content
        // container.
        View rootView = view.getRootView();
        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        if (contentView != null) {
            return contentView;
        } else {
            // If the given view is not inside a content view, return its root view as a backup
            return (rootView == view || !(rootView instanceof ViewGroup)) ? null : (ViewGroup) rootView;
        }
    }

    /**
     * 创建圆形揭示动画，同时更新 RevealInfo
     *
     * @param revealView 执行揭示的 View
     * @param cX         圆心 X 坐标
     * @param cY         圆心 Y 坐标
     * @param radius     结束时的半径
     */
    @NonNull
    public static Animator createCircularRevealAnimator(@NonNull CircularRevealWidget revealView, float cX, float cY, float radius) {
        // This animator moves the widget's RevealInfo toward the target circle so the widget's own
        // drawing follows the reveal.
        Animator revealInfoAnimator = ObjectAnimator.ofObject(
                revealView, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo(cX, cY, radius));

        final Animator overlayAnimator;
        CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        // The widget must already hold a RevealInfo; its radius is the start radius of the system
        // reveal.
        if (revealInfo == null) {
            throw new IllegalStateException(
                    "Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;
        // The center is truncated to int pixels, and revealView must also be a View for this cast
        // to succeed.
        overlayAnimator = ViewAnimationUtils.createCircularReveal((View) revealView, (int) cX, (int) cY, startRadius, radius);

        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run together and the set is returned unstarted; the caller starts it and
        // may set a duration.
        animatorSet.playTogether(revealInfoAnimator, overlayAnimator);
        return animatorSet;
    }

    @Nullable
    public static ViewOverlayImpl getOverlayOf(@NonNull View view) {
        // Uses the content root so the overlay covers the whole content area; null when there is
        // no root.
        return getOverlay(getContentRoot(view));
    }

    @Nullable
    public static ViewOverlayImpl getOverlay(@Nullable View view) {
        return view == null ? null : ViewUtils.getOverlay(view);
    }

    public static ReflectionAccessFilter.FilterResult getFilterResult(List<ReflectionAccessFilter> reflectionFilters, Class<?> c) {
        // Filters are checked in list order and the first decisive answer wins.
        for (ReflectionAccessFilter filter : reflectionFilters) {
            final ReflectionAccessFilter.FilterResult result = filter.check(c);
            if (result != ReflectionAccessFilter.FilterResult.INDECISIVE) {
                return result;
            }
        }
        // An empty list, or one where every filter is indecisive, allows access.
        return ReflectionAccessFilter.FilterResult.ALLOW;
    }

    public static boolean equalsNullSafe(CharSequence first, CharSequence second) {
        // Two nulls are equal, one null is not; otherwise the first argument's equals decides.
        if (first == null && second == null) return true;
        return first != null && second != null && first.equals(second);
    }

    /**
     * @return 返回指定类名是否属于 Java 或者 Android 自身的包
     */
    public static boolean isAndroidPackage(String packageNameOfClass) {
        // Pure prefix check on a fully qualified name; a null argument throws.
        return packageNameOfClass.startsWith("android.") || packageNameOfClass.startsWith("androidx.")
                || isJavaClassName(packageNameOfClass);
    }

    public static boolean isJavaClassName(String packageNameOfClass) {
        return packageNameOfClass.startsWith("java.") || packageNameOfClass.startsWith("javax.");
    }

    public static int getColorSafe(Context context, int color) {
        int result = 0;
        try {
            // Any failure, such as an unknown resource id, gives 0, which is fully transparent.
            result = context.getColor(color);
        } catch (Exception e) {
        }
        return result;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(@NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer byteBuffer) throws IOException {
        // A null buffer is UNKNOWN without asking any parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Parsers are tried in order and the first type other than UNKNOWN is returned.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinding in finally gives every parser, and the caller, the buffer from its
                // start, even when a parser throws.
                ByteBufferUtil.rewind(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromStream(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Parsers need to re-read the header, so a stream without mark support is wrapped; reset
        // then rewinds only the wrapper, while the original stream has already been read ahead.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
        }
        // 5MB 的标记范围
        stream.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(stream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Resetting in finally lets each parser start from the marked position even after
                // an exception.
                stream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * 返回解析到的图片方向，无法解析时返回 -1
     */
    public static int getOrientationFromStream(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream stream, @NonNull ArrayPool byteArrayPool) throws IOException {
        // -1 is the "unknown orientation" answer, both for a null stream and when no parser finds
        // one.
        if (stream == null) {
            return -1;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, byteArrayPool);
        }
        // 5MB 的标记范围
        stream.mark(5242880);
        // Same mark and reset scheme as getImageTypeFromStream; the first parser giving a value
        // other than -1 wins.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(stream, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                stream.reset();
            }
        }
        return -1;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        // Null counts as empty.
        return collection == null || collection.isEmpty();
    }

    public static float lerp(float startValue, float endValue, float amount) {
        // Not clamped: 0 gives startValue, 1 gives endValue, values outside 0..1 extrapolate; e.g.
        // lerp(10, 20, 0.25) = 12.5.
        return amount * endValue + (1.0f - amount) * startValue;
    }

    @ColorInt
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, @FloatRange(from = 0, to = 1) float ratio) {
        // Scales color2's own alpha by ratio, e.g. opaque color2 at ratio 0.5 gets alpha 128, and
        // composites it over color1; ratio 0 returns color1 unchanged.
        int otherColor = ColorUtils.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio));
        return ColorUtils.compositeColors(otherColor, color1);
    }

    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 0xFF) int alpha) {
        // Multiplies the existing alpha rather than replacing it, e.g. alpha 128 with alpha 128
        // gives 16384 / 255 = 64.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 0xFF);
    }

    /** Returns whether a color is light or not, based on its luminance. */
    public static boolean isLightColor(@ColorInt int color) {
        // Fully transparent 0 is always treated as not light, whatever its luminance.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static boolean isNonEmptyEqual(CharSequence l, CharSequence r) {
        // Two empty or null values are never equal here, unlike equalsNullSafe.
        if (isEmpty(l) && isEmpty(r)) return false;
        return equalsNullSafe(l, r);
    }

    public static PorterDuff.Mode getPorterDuffMode(int tintMode, PorterDuff.Mode defaultValue) {
        // Only six integer codes are mapped to a mode; any other code returns defaultValue.
        switch (tintMode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultValue;
        }
    }

    @Nullable
    public static PorterDuffColorFilter createTintFilter(
            @NonNull Drawable drawable,
            @Nullable ColorStateList tint,
            @Nullable PorterDuff.Mode tintMode) {
        // A missing tint or mode means no filter, and null is returned.
        if (tint == null || tintMode == null) {
            return null;
        }
        // The color is taken for the drawable's current state, transparent when nothing matches;
        // the filter has to be rebuilt after a state change.
        int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }

    /**
     * 在列表头部插入一个空动画，其时长为所有动画中最晚的结束时间，然后一起播放
     */
    public static void playTogetherWithDuration(@NonNull AnimatorSet mSet, @NonNull List<Animator> items) {
        long unionDuration = 0;
        // The span of each animator is its start delay plus duration, e.g. 100 + 300 = 400 and 0 +
        // 250 = 250 give 400.
        for (Animator itemAnim : items) {
            long anchor = itemAnim.getDuration() + itemAnim.getStartDelay();
            unionDuration = Math.max(unionDuration, anchor);
        }
        // A do-nothing animator over that longest span is inserted at index 0, which mutates the
        // caller's list, so the list must support add.
        ValueAnimator unionAnim = ValueAnimator.ofInt(0, 0);
        unionAnim.setDuration(unionDuration);
        items.add(0, unionAnim);
        mSet.playTogether(items);
    }

    public static Interpolator createPathInterpolator(float v1, float v2, float v3, float v4) {
        // The four values are the two control points (x1, y1, x2, y2) of a cubic curve from (0,0)
        // to (1,1).
        return new PathInterpolator(v1, v2, v3, v4);
    }

    public static Writer asWriter(Appendable appendable) {
        // A Writer is returned as is; any other Appendable is wrapped by the Gson adapter.
        return appendable instanceof Writer ? (Writer) appendable : Streams.writerForAppendable(appendable);
    }

    /**
     * 距上次执行超过 360ms 时才执行，避免短时间内重复触发
     */
    public static void runThrottled(Runnable transitionWorkRunnable) {
        long now = System.currentTimeMillis();
        // A call runs only when nothing ran before or more than 360 ms have passed; e.g. after a
        // run at 1000, a call at 1300 is skipped and one at 1361 runs. Skipped calls leave the
        // timestamp unchanged.
        if (lastRunTime <= 0 || now - lastRunTime > 360) {
            // The timestamp is set before the runnable runs, so an accepted call with a null
            // runnable still starts a new 360 ms window.
            lastRunTime = System.currentTimeMillis();
            if (transitionWorkRunnable != null) {
                transitionWorkRunnable.run();
            }
        }
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, and so does one that is finishing.
        return activity == null || activity.isFinishing();
    }

    public static boolean isLgeOrSamsungDevice() {
        // Lowercasing with an English locale keeps the comparison independent of the device's
        // locale case rules.
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("lge") ||
                Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("samsung");
    }

    public static boolean isAnimatorRunning(@Nullable ValueAnimator animator) {
        // isStarted is also true during the start delay, before the animator is actually running.
        return animator != null && animator.isStarted();
    }

    @NonNull
    public static <T> T requireNonNull(@Nullable T obj, @NonNull String message) {
        // Throws a NullPointerException with the given message; otherwise returns the object
        // unchanged so it can be used inline.
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }

    public static <RESULT1, RESULT2> void runWithResults(Result2Runnable<RESULT1, RESULT2> listener, RESULT1 result1, RESULT2 result2) {
        // A null listener is skipped, so callers need not check it.
        if (listener != null) {
            listener.onResult(result1, result2);
        }
    }

    public static int getVersionCode(Context context) {
        // 1 is returned when the context is null or the package lookup throws.
        int versionCode = 1;
        if (null != context) {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    versionCode = info.versionCode;
                } else {
                    // From API 28 the long version code is cast to int, which keeps only its low
                    // 32 bits.
                    versionCode = (int) info.getLongVersionCode();
                }
            } catch (Exception e) {
            }
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        if (null != context) {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
                // A package without a version name gives "", never null.
                if (null == versionName) versionName = "";
            } catch (Exception e) {
            }
        }
        return versionName;
    }

    public static String defaultIfEmpty(String url, String defaultValue) {
        // Null and "" both select the default.
        return isEmpty(url) ? defaultValue : url;
    }

    public static float parseFloatOrDefault(String data, float defaultValue) {
        if (isEmpty(data)) return defaultValue;
        try {
            // Float.parseFloat tolerates surrounding whitespace, so " 1.5" parses; any invalid
            // text returns the default.
            return Float.parseFloat(data);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static int parseIntOrDefault(String data, int defaultValue) {
        if (isEmpty(data)) return defaultValue;
        try {
            // Integer.parseInt rejects surrounding whitespace, so " 15" returns the default, as
            // does any value outside int range.
            return Integer.parseInt(data);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static boolean isFontScaleLarge(@NonNull Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Thresholds are inclusive: a font scale of exactly 1.3 counts as large.
        return configuration.fontScale >= 1.3f;
    }

    public static boolean isFontScaleHuge(@NonNull Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Inclusive threshold: a font scale of exactly 2.0 counts as huge.
        return configuration.fontScale >= 2.0f;
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (CommonUtils.isActivityDestroyed(activity)) return;
        Window window = activity.getWindow();
        if (null == window) return;
        // The window must draw the system bar backgrounds and must not be translucent, otherwise
        // setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These flags let content lay out under the status bar while keeping insets stable.
        int statusBarFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // OR-ing with the current flags keeps any system UI flags already set on the decor view.
        int uiOptions = window.getDecorView().getSystemUiVisibility() | statusBarFlags;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    public static boolean canAccess(AccessibleObject accessibleObject, @Nullable Object object) {
        // Delegates to Gson's helper with the same arguments.
        return ReflectionAccessFilterHelper.canAccess(accessibleObject, object);
    }

    /**
     * 当前安装的版本是否比上次记录的版本新（记录由 AppOpenStats 写入）
     */
    public static boolean isNewVersion(Context context) {
        // Compares the installed version code with the one the app helper reports; a failed lookup
        // gives 1 here and so never reads as newer than a stored value of 1 or more.
        return getVersionCode(context) > DofanApp.getAppHelper().getVersionCode();
    }

    /**
     * 在 pattern 中从 initialIndex 起按 increment 方向查找 characterSequences 中任一字符的位置，跳过引号内的文字；
     * 找不到时返回越界的位置（-1 或 pattern.length()）
     */
    private static int findCharacterInPattern(String pattern, String characterSequences, int increment, int initialIndex) {
        int index = initialIndex;
        // The loop stops at the first character listed in characterSequences that is not inside
        // quotes, or when the index leaves the string.
        while (index >= 0 && index < pattern.length() && characterSequences.indexOf(pattern.charAt(index)) == -1) {
            // A quote starts a literal: the index moves in the search direction to the matching
            // quote, and the step below then moves past it.
            if (pattern.charAt(index) == '\'') {
                index += increment;
                // An unclosed quote runs to the end of the string, so the result is the
                // out-of-range index.
                while (index >= 0 && index < pattern.length() && pattern.charAt(index) != '\'') {
                    index += increment;
                }
            }
            index += increment;
        }
        // Out-of-range results are -1 when searching backward and pattern.length() when searching
        // forward.
        return index;
    }
}
