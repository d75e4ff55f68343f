package app.calendar.model;

/**
 * One calendar-provider event as CalendarDatabase writes it. description is the event's custom
 * app uri and, with packageName, the key that finds the event again; url is the text shown.
 */
public class CalendarEvent {

    /**
     * A positive value is written as the calendar id instead of the database's own.
     */
    public long eventId;
    public String title;
    public String url;
    public long startMillis;
    public long endMillis;
    /**
     * Turns the alarm on (HAS_ALARM and a reminder row).
     */
    public boolean allDay;
    public String packageName;
    public String description;
    public int reminderMinutes;
}
