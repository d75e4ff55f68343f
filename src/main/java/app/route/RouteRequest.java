package app.route;

import app.common.CommonUtils;

import android.app.Activity;
import android.net.Uri;

/**
 * 一次路由请求。
 */
public class RouteRequest {

    /**
     * 路由源 Activity 对象。
     */
    public Activity activity;

    /**
     * 路由 Uri。
     */
    public Uri uri;

    /**
     * Activity 是否已经是死亡状态了
     */
    public boolean isActivityDestroyed() {
        // Checked each time it is called, so it reflects the activity's state now, not when the
        // request was built.
        return CommonUtils.isActivityDestroyed(activity);
    }
}
