/*
 * Adapts CalendarEventData to the calendar base helper: it says whether both calendar permissions
 * are held and turns a reminder into the CalendarEvent that the base class writes.
 */
package app.calendar;

import android.Manifest;
import android.content.Context;

import app.calendar.model.CalendarEvent;
import app.permission.PermissionManager;

import com.renbetix.doufan.comp.common.calendar.db.CalendarBaseHelper;

/**
 * 返利提醒写入系统日历。同一商品（商城 + 商品 id）只保留一条提醒。
 */
public class RebateCalendarHelper extends CalendarBaseHelper<CalendarEventData> {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    public RebateCalendarHelper(Context context) {
        super(context);
    }

    /**
     * Writing needs both calendar permissions.
     */
    @Override
    public boolean isEnabled() {
        // A new PermissionManager is asked on each call, so the answer reflects the permissions
        // held at that moment.
        return new PermissionManager().hasAllPermissions(getContext(), PERMISSIONS);
    }

    /**
     * Data without a reminder time (only the goods) gives no event, so nothing is written or removed.
     */
    @Override
    public CalendarEvent createCalendarEventArgs(CalendarEventData struct) {
        if (struct.startTime <= 0) {
            return null;
        }
        CalendarEvent event = new CalendarEvent();
        event.title = struct.title;
        event.url = struct.description;
        event.startMillis = getCalendarSecondTimeMillis(struct.startTime);
        event.endMillis = getCalendarSecondTimeMillis(struct.endTime);
        // 到点提醒
        event.allDay = true;
        event.reminderMinutes = 0;
        event.packageName = getContext().getPackageName();
        event.description = "rebate://" + struct.mallCode + "/" + struct.itemId;
        return event;
    }
}
