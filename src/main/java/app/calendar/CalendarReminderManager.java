/*
 * Writes a goods reminder into the system calendar and asks for the calendar permissions first
 * when they are missing. addReminder wraps the data and callback in an InsertAfterPermission. It
 * then either runs that task at once with the current permission state or hands it to
 * PermissionManager as the callback for the permission result. The task writes through the shared
 * RebateCalendarHelper and reports whether the event was written.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;

import app.common.CommonUtils;
import app.permission.PermissionManager;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

/**
 * 日历提醒：申请日历权限后写入提醒
 */
public class CalendarReminderManager {

    public static CalendarReminderManager instance;

    public RebateCalendarHelper calendarHelper;

    public CalendarReminderManager(Context context) {
        Context appContext = CommonUtils.getAppContext(context);
        calendarHelper = new RebateCalendarHelper(appContext);
        // 没有任何日历时，以应用名建一个本地日历
        calendarHelper.setAccountName(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString());
    }

    public RebateCalendarHelper getCalendarHelper() {
        return calendarHelper;
    }

    /**
     * Asks for the calendar permissions when needed, then writes the event. onInsertCompleted gets
     * true only when the event was written.
     */
    public void addReminder(Activity activity, CalendarEventData data, ResultRunnable<Boolean> onInsertCompleted) {
        // A destroyed activity or null data ends the call without running the callback at all, so
        // callers get neither true nor false here.
        if (CommonUtils.isActivityDestroyed(activity) || data == null) {
            return;
        }
        InsertAfterPermission insertTask = new InsertAfterPermission(this, data, onInsertCompleted);
        // Without an MstBaseActivity no permission dialog is requested, so the task runs at once;
        // if a permission is missing it reports false and writes nothing.
        if (calendarHelper.isEnabled() || !(activity instanceof MstBaseActivity)) {
            insertTask.onResult(calendarHelper.isEnabled());
            return;
        }
        // The shared PermissionManager is created lazily on first use.
        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager();
        }
        PermissionManager.instance.requestPermission((MstBaseActivity) activity, RebateCalendarHelper.PERMISSIONS,
                "开启日历权限后，才能在返利时间到时提醒您购买", insertTask);
    }

    public static class InsertAfterPermission implements ResultRunnable<Boolean> {

        public final CalendarReminderManager manager;
        public final CalendarEventData data;
        public final ResultRunnable<Boolean> callback;

        public InsertAfterPermission(CalendarReminderManager manager, CalendarEventData data, ResultRunnable<Boolean> callback) {
            this.manager = manager;
            this.data = data;
            this.callback = callback;
        }

        @Override
        public void onResult(Boolean granted) {
            boolean inserted = granted != null && granted && manager.calendarHelper.addEvent(data);
            if (callback != null) {
                callback.onResult(inserted);
            }
        }
    }
}
