/*
 * Talks to the system calendar provider through an application context. It inserts events, adds an
 * alert reminder for some of them, and deletes events matched by their custom app package and URI
 * columns. `calendarId` is filled in by the helper that creates this object and is the default
 * calendar for new events.
 */
package com.renbetix.doufan.comp.common.calendar.db;

import app.calendar.model.CalendarEvent;
import app.common.CommonUtils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.TimeZone;

public class CalendarDatabase {

	public Context context;

	/**
	 * -1 means no calendar has been resolved yet.
	 */
	public long calendarId = -1;

	public interface AppUriAction{
	}

	public CalendarDatabase(Context context) {
		this.context = CommonUtils.getAppContext(context);
	}

	/**
	 * 插入事件 成功则返回值 >0
	 */
	public long insertEvent(CalendarEvent event) {
		if (event == null) {
			return -1;
		}

		long calendarID = -1;
		// A positive `eventId` is used as the calendar id in place of the shared one: with
		// `calendarId` 3, an event with `eventId` 0 goes to calendar 3, and one with `eventId` 7
		// goes to calendar 7.
		if (event.eventId <= 0) {
			calendarID = calendarId;
		} else {
			calendarID = event.eventId;
		}

		if (calendarID <= 0) {
			return -1;
		}

		long eventNewId = -1;
		try {
			// 插入calendar事件 -- 添加细节如 开始时间，结束时间，事件名，日历时区等

			ContentValues values = new ContentValues();
			values.put(CalendarContract.Events.CALENDAR_ID, calendarID);
			values.put(CalendarContract.Events.TITLE, event.title);
			values.put(CalendarContract.Events.DESCRIPTION, event.url);
			values.put(CalendarContract.Events.DTSTART, event.startMillis);
			values.put(CalendarContract.Events.DTEND, event.endMillis);
			values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

			// The alarm flag follows `allDay`, the same condition that decides below whether a
			// reminder row is added.
			values.put(CalendarContract.Events.HAS_ALARM, event.allDay ? 1 : 0);

			// 自定义App Package
			if (!CommonUtils.isEmpty(event.packageName)) {
				// This column and `CUSTOM_APP_URI` are the two columns `deleteEvent` matches on;
				// an event stored without them cannot be found there later.
				values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, event.packageName);
			}

			// 自定义Uri 如果有Uri是需要app自己规范的
			if (!CommonUtils.isEmpty(event.description)) {
				values.put(CalendarContract.Events.CUSTOM_APP_URI, event.description);
			}

			Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
			if (uri != null){
				eventNewId = ContentUris.parseId(uri);
			}

			// 设置提醒时间 -- 从开始时间了多少多少 将会在设定时间提醒 单位 api 提供（分钟）
			if (eventNewId >0 && event.allDay) {
				// Only for a successful insert with `allDay` set; the reminder fires
				// `reminderMinutes` before the start time.
				insertReminder(eventNewId, event.reminderMinutes);
			}

		} catch (Exception e) {
			if(CommonUtils.debugEnabled) {
				Log.d(getLogTag(), "insertEvent exception msg = " + e.getMessage());
			}
		}
		// Stays -1 when the insert returned no URI or anything threw, including an exception from
		// `insertReminder`.
		return eventNewId;
	}

	/**
	 * Has no try/catch of its own, so provider exceptions reach the caller; returns -1 when the
	 * provider returns no URI.
	 */
	public final long insertReminder(long eventID, int minutes){
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Reminders.EVENT_ID, eventID);
		values.put(CalendarContract.Reminders.MINUTES, minutes);
		values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
		Uri uri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
		if (uri == null) {
			return -1;
		}
		return ContentUris.parseId(uri);
	}

	/**
	 * Returns the number of rows deleted; 0 when the event is null, nothing matches or the
	 * provider throws.
	 */
	public int deleteEvent(CalendarEvent event) {
		int delete = 0;
		try {
			if (event != null) {
				delete = context.getContentResolver().delete(
						Uri.parse("content://com.android.calendar/events"),
						CalendarContract.Events.CUSTOM_APP_PACKAGE + " = ? AND " + CalendarContract
								.Events.CUSTOM_APP_URI + " = ?",
						new String[]{event.packageName, event.description});
			}
		} catch (Exception e) {
			if(CommonUtils.debugEnabled) {
				Log.d(getLogTag(), "deleteEventByAppPkgAndUri exception msg = " + e.getMessage());
			}
		}
		return delete;
	}

	public final String getLogTag() {
		return CalendarDatabase.class.getSimpleName();
	}
}
