/*
 * One goods reminder: the item and mall it points to, its texts and its time span.
 */
package app.calendar;

/**
 * 返利提醒：商品与提醒时间
 */
public class CalendarEventData {

    public String itemId;
    public int mallCode;
    public String title;
    public String description;
    /**
     * Epoch milliseconds.
     */
    public long startTime;
    public long endTime;
}
