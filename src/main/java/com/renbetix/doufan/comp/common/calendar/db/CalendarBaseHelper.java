/*
 * Wraps the system calendar for one kind of object: a subclass turns a `T` into a `CalendarEvent`,
 * and `addEvent` and `removeEvent` write or delete it through a lazily built `CalendarDatabase`.
 * `addEvent` always deletes the matching event first, so adding the same object twice leaves one
 * event rather than two. On first use `getDatabase` picks a target calendar id once. It takes the
 * lowest-id calendar on the device; if there is none, it looks one up by `accountName`; if that
 * also fails, it inserts a local calendar under that name. `setAccountName` only has an effect if
 * it is called before that first `getDatabase` call.
 */
package com.renbetix.doufan.comp.common.calendar.db;

import app.calendar.model.CalendarEvent;
import app.common.CommonUtils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class CalendarBaseHelper<T> {

    /**
     * Created on the first `getDatabase` call and reused after that, so its resolved `calendarId`
     * never changes for this helper.
     */
    public CalendarDatabase database;
    public String accountName;
    public Context context;

    public CalendarBaseHelper(Context context) {
        this.context = context;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns false for null input, a disabled helper or a null event from the subclass; otherwise
     * returns true only when the provider gave back a positive row id.
     */
    public boolean addEvent(T struct) {
        if (struct == null) {
            return false;
        }
        if(!isEnabled()){
            return false;
        }
        // Deletes any event with the same package and URI columns first, so repeated adds replace
        // the event instead of duplicating it.
        removeEvent(struct);

        CalendarEvent calendarEventArgs = createCalendarEventArgs(struct);
        if (calendarEventArgs == null) {
            return false;
        }
        long id = getDatabase().insertEvent(calendarEventArgs);
        return id > 0;
    }

    /**
     * Drops only the millisecond field, e.g. 1,700,000,123,456 becomes 1,700,000,123,000, which
     * gives a whole-second start or end time.
     */
    public long getCalendarSecondTimeMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        return timeInMillis;
    }

    /**
     * Checked by both `addEvent` and `removeEvent` before any provider access; when it returns
     * false, neither method touches the calendar.
     */
    public abstract boolean isEnabled();

    public Context getContext() {
        return context;
    }

    public String simpleTag(){
        return getClass().getSimpleName();
    }

    /**
     * May return null; `addEvent` then stops before inserting, and `removeEvent` passes null to
     * `deleteEvent`, which deletes nothing and returns 0.
     */
    public abstract CalendarEvent createCalendarEventArgs(T struct);

    /**
     * Deletion goes through `createCalendarEventArgs`, so it only matches if the subclass builds
     * the same package and description for the struct as it did when adding.
     */
    public boolean removeEvent(T struct) {
        if (struct == null) {
            return false;
        }
        if(!isEnabled()){
            return false;
        }

        CalendarEvent calendarEventArgs = createCalendarEventArgs(struct);
        int deleteCount = getDatabase().deleteEvent(calendarEventArgs);
        if(CommonUtils.debugEnabled){
            Log.d(simpleTag(),"removeCalendarRemindIfPriceCompare delete count = " + deleteCount);
        }
        return deleteCount > 0;
    }

    /**
     * Final, so every subclass shares this calendar-id lookup. If all three steps fail,
     * `calendarId` stays -1 and `insertEvent` can only use an event's own `eventId`.
     */
    public final CalendarDatabase getDatabase(){
        if(database == null){
            database = new CalendarDatabase(context);

            // 读取查询出的第一个账号id，此处仅适用于查询第一个
            long calenderID = -1;
            Context databaseContext = database.context;
            if (databaseContext != null) {
                Cursor cursor = null;
                try {
                    // The empty selection matches every calendar, and the ascending `_ID` order
                    // makes the first row the lowest id, whatever account it belongs to.
                    cursor = databaseContext.getContentResolver().query(Uri.parse("content://com.android.calendar/calendars"), null, "", null, CalendarContract.Calendars._ID
                            + " ASC");
                    if (cursor.moveToFirst()) {
                        calenderID = cursor.getLong(cursor.getColumnIndex("_id"));
                    }
                } catch (Exception e) {
                    if(CommonUtils.debugEnabled) {
                        Log.d(database.getLogTag(), "findFirstAccountId exception msg = " + e.getMessage());
                    }
                } finally {
                    // Closing in `finally` releases the cursor even when the query or the column
                    // read throws; any failure from close is ignored.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {

                        }
                    }
                }
            }
            database.calendarId = calenderID;
            // 如果查询不到，则根据账号名称查询，仍然没有则添加该账号
            if (database.calendarId == -1 && !CommonUtils.isEmpty(accountName) && !CommonUtils.isEmpty(accountName)) {
                // 如果有相同的名字则使用该名字
                calenderID = -1;
                // Reached only when the device returned no calendar rows; a match needs both
                // `account_name` and `calendar_displayName` to equal `accountName`.
                if (databaseContext != null) {
                    Cursor cursor = null;
                    try {
                        cursor = databaseContext.getContentResolver().query(Uri.parse("content://com.android.calendar/calendars"), null, "account_name = ? AND calendar_displayName = ?", new String[]{accountName, accountName} , null);
                        if (cursor.moveToFirst()) {
                            calenderID = cursor.getLong(cursor.getColumnIndex("_id"));
                        }
                    } catch (Exception e) {
                        if(CommonUtils.debugEnabled) {
                            Log.d(database.getLogTag(), "findAccountIdByName exception msg = " + e.getMessage());
                        }
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                database.calendarId = calenderID;
                if (database.calendarId == -1) {
                    // 如果仍然没有 则插入
                    if (!CommonUtils.isEmpty(accountName) && !CommonUtils.isEmpty(accountName)) {
                        try {
                            // Describes a visible, synced calendar of the local account type, with
                            // owner access and the device's default time zone.
                            ContentValues values = new ContentValues();
                            values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
                            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
                            values.put(CalendarContract.Calendars.NAME, accountName);
                            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountName);
                            values.put(CalendarContract.Calendars.VISIBLE, 1);
                            values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
                            values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
                            values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
                            values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);

                            Uri calendarUri = Uri.parse("content://com.android.calendar/calendars");
                            // The provider lets only sync-adapter callers insert calendars, so the
                            // URI marks the caller as one and carries the same account name and
                            // type.
                            calendarUri = calendarUri.buildUpon().appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName).appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                                            CalendarContract.ACCOUNT_TYPE_LOCAL).build();
                            Uri uri = database.context.getContentResolver().insert(calendarUri, values);
                            if (uri != null) {
                                // The new calendar id is the last path segment of the returned
                                // URI; a null URI leaves the id at -1.
                                calenderID = ContentUris.parseId(uri);
                            }

                        } catch (Exception e) {
                            if(CommonUtils.debugEnabled) {
                                Log.d(database.getLogTag(), "insertAccountByName exception msg = " + e.getMessage());
                            }
                        }
                    }
                    database.calendarId = calenderID;
                }

            }
        }
        return database;
    }


}
