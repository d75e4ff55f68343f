/*
 * Keeps calendar rows in memory behind the ContentProvider interface, one list of ContentValues
 * per table, named by the URI's first path segment. insert stores a copy of the values with a
 * counted _id, query filters rows with matches and returns them in a MatrixCursor, and delete
 * removes the rows that match. Tests register it under the calendar authority and then read
 * rows(table) directly to see what the app wrote.
 */
package com.renbetix.doufan.comp.common.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test stand-in for the system calendar provider (content://com.android.calendar), which the
 * Robolectric device lacks: keeps calendars, events and reminders as rows in memory. Queries match
 * "column = ?" terms joined by AND; an empty selection matches every row.
 */
public class FakeCalendarProvider extends ContentProvider {

    /**
     * Table name to rows; LinkedHashMap keeps tables in the order they were first used, and the
     * field is public so tests can inspect it.
     */
    public final Map<String, List<ContentValues>> tables = new LinkedHashMap<>();

    /**
     * Creates and stores an empty list the first time a table is used, so queries and deletes on a
     * table with no inserts find nothing instead of failing.
     */
    public List<ContentValues> rows(String table) {
        List<ContentValues> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /**
     * The i-th "column = ?" term is compared with args[i], after the value is turned into a
     * string; for "calendar_id = ? AND title = ?" with args {"1", "x"}, a row with calendar_id 1L
     * and title "x" matches. A row without the column never matches.
     */
    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        // The split ignores case, so " and " separates terms as well as " AND ".
        String[] terms = selection.split("(?i) AND ");
        for (int i = 0; i < terms.length; i++) {
            String column = terms[i].replace("= ?", "").replace("=?", "").trim();
            Object value = row.get(column);
            if (value == null || !String.valueOf(value).equals(args[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The cursor's columns are the union of the matched rows' keys, in the order they are
        // first seen; projection and sortOrder are not used.
        List<String> columns = new ArrayList<>();
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows(table(uri))) {
            if (matches(row, selection, args)) {
                found.add(row);
                for (String key : row.keySet()) {
                    if (!columns.contains(key)) {
                        columns.add(key);
                    }
                }
            }
        }
        // When no row matches, the cursor has neither columns nor rows.
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : found) {
            Object[] values = new Object[columns.size()];
            for (int i = 0; i < values.length; i++) {
                // A row that lacks one of the union's columns gets null in that cell.
                values[i] = row.get(columns.get(i));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = rows(table(uri));
        // The row is a copy, so the caller can change its ContentValues later without altering the
        // stored row.
        ContentValues row = new ContentValues(values);
        // The id counts rows in the table: the first insert into "events" gets _id 1, the second
        // gets 2.
        long id = rows.size() + 1;
        row.put("_id", id);
        rows.add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = rows(table(uri));
        int before = rows.size();
        rows.removeIf(row -> matches(row, selection, args));
        // Returns how many rows were removed, taken from the list size before and after.
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
