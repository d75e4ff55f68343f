package lib.app.main.comp.sdk.umeng.common.init.context.holder;

import android.content.Context;

/**
 * Holds the application context that the statistics SDK is set up with.
 */
public class ContextHolder {
    public static Context context;
}
