/*
 * Holds device and app fields as static strings. The build fields come from Build constants, and
 * the Android id and version name are read once from the application context when the class loads.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.renbetix.doufan.application.DofanApp;

/**
 * The device and app fields that every backend request carries, read once from the system.
 */
public class DeviceInfo {

    public static String androidId;
    public static String appVersion;
    public static String osVersion = Build.VERSION.RELEASE;
    public static String osCode = String.valueOf(Build.VERSION.SDK_INT);
    public static String brand = Build.BRAND;
    public static String model = Build.MODEL;

    static {
        Context context = DofanApp.appContext;
        // If DofanApp.appContext is still null when the class first loads, androidId and
        // appVersion stay null for the rest of the process, because the static block runs only
        // once.
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // A failed package lookup leaves an empty version rather than null.
                appVersion = "";
            }
        }
    }
}
