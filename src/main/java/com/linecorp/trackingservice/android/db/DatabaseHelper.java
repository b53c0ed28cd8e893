/*
 * Stores entries as Base64-encoded JSON rows in a SQLite table chosen by name, through a
 * SQLiteOpenHelper that creates the schema and rebuilds it on upgrade. The TsLog table lives in
 * its own database file. Any other name uses a second file, whose helper creates the TsEvent,
 * TsTrace and TsAnonymous tables together. Callers insert entries, read back up to maxCount rows
 * with getEntries, delete rows by id once handled, and call truncate to cap the table size. Each
 * database method catches its exceptions, logs them and returns an empty or failure value instead
 * of throwing.
 */
package com.linecorp.trackingservice.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

import com.linecorp.trackingservice.android.log.Logger;
import com.linecorp.trackingservice.android.model.Entry;
import com.linecorp.trackingservice.android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper {

    private static final String logTag = "TrackingService." + DatabaseHelper.class.getSimpleName();


    public static final String TABLE_TS_LOG = "TsLog";
    public static final String TABLE_TS_EVENT = "TsEvent";
    public static final String TABLE_TS_TRACE = "TsTrace";
    public static final String TABLE_TS_ANONYMOUS = "TsAnonymous";

    public static final String KEY_ID = "ID";
    public static final String KEY_TIMESTAMP = "TIMESTAMP";
    public static final String KEY_JSONDATA = "JSONDATA";

    private final String tableName;
    /**
     * Stays null only if building the helper threw; each method then returns early through
     * isHelperNull.
     */
    private SQLiteOpenHelper helper;

    /**
     * Used twice: as the LIMIT on rows read by getEntries and as the threshold that truncate
     * compares the row count against.
     */
    private int maxCount = 2048;
    /**
     * Extra rows truncate removes beyond the overflow, so one truncation makes room for later
     * inserts.
     */
    private int truncateCount = 100;


    /**
     * Throws IllegalArgumentException for a null or empty name. No database is opened here:
     * SQLiteOpenHelper opens the file, and runs onCreate or onUpgrade, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context, final String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException("tableName");
        }
        this.tableName = tableName;
        try {
            // Only the exact name TsLog gets ts_log.db. Every other name, including unknown ones,
            // maps to ts_main.db, whose onCreate creates only the three fixed tables.
            if (tableName.equals(TABLE_TS_LOG)) {
                helper = new SQLiteOpenHelper(context, "ts_log.db", null, 2) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        try {
                            Log.d(logTag, "onCreate : " + tableName);
                            db.execSQL(createTableSql(tableName));
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        try {
                            Log.d(logTag, "onUpgrade : " + tableName);
                            // Upgrading to version 2 drops the table and recreates it, so queued
                            // rows are discarded rather than migrated.
                            db.execSQL("DROP TABLE IF EXISTS " + tableName);
                            onCreate(db);
                        } catch (Exception e) {
                        }
                    }
                };
            } else {
                // The three tables share one file, so whichever instance opens it first creates
                // all of them.
                helper = new SQLiteOpenHelper(context, "ts_main.db", null, 2) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        try {
                            Log.d(logTag, "onCreate : " + TABLE_TS_EVENT + " " + TABLE_TS_TRACE + " " + TABLE_TS_ANONYMOUS);
                            db.execSQL(createTableSql(TABLE_TS_EVENT));
                            db.execSQL(createTableSql(TABLE_TS_TRACE));
                            db.execSQL(createTableSql(TABLE_TS_ANONYMOUS));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        try {
                            Log.d(logTag, "onUpgrade : " + TABLE_TS_EVENT + " " + TABLE_TS_TRACE + " " + TABLE_TS_ANONYMOUS);
                            // An upgrade drops all three tables at once, losing queued rows in
                            // each.
                            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TS_EVENT);
                            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TS_TRACE);
                            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TS_ANONYMOUS);
                            onCreate(db);
                        } catch (Exception e) {
                        }
                    }
                };
            }
        } catch (Exception e) {
        }
    }

    private boolean isHelperNull() {
        return (helper == null);
    }

    /**
     * The column order ID, TIMESTAMP, JSONDATA must stay as is, because getEntries reads columns
     * by position 0, 1 and 2.
     */
    private String createTableSql(final String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_TIMESTAMP + " LONG NOT NULL,"
                + KEY_JSONDATA + " TEXT NOT NULL" + ")";
    }

    public int count() {
        if (isHelperNull()) {
            return 0;
        }
        try {
            final SQLiteDatabase db = helper.getReadableDatabase();
            // queryNumEntries returns a long; it is narrowed to int here.
            return (int) DatabaseUtils.queryNumEntries(db, tableName);
        } catch (Exception e) {
            Log.d(logTag, "exception : " + e.getMessage());
            return 0;
        }
    }

    public void deleteAllEntries() {
        if (isHelperNull()) {
            return;
        }
        try {
            final SQLiteDatabase db = helper.getWritableDatabase();
            db.delete(tableName, null, null);
            Log.d(logTag, "deleteAllEntries (" + tableName + ")");
        } catch (Exception e) {
            Log.d(logTag, "exception : " + e.getMessage());
        }
    }

    public void deleteEntries(final List<Long> ids) {
        if (isHelperNull()) {
            return;
        }
        try {
            // The ids become a plain comma list such as "3, 7, 9" inside an IN clause. A null list
            // throws inside the try, so it is only logged.
            final String allIds = TextUtils.join(", ", ids);
            Log.d(logTag, "deleteEntries (" + tableName + ") : " + ids.size());
            final SQLiteDatabase db = helper.getWritableDatabase();
            db.delete(tableName, KEY_ID + " IN (" + allIds + ")", null);
        } catch (Exception e) {
            Log.d(logTag, "exception : " + e.getMessage());
        }
    }

    public List<Entry> getEntries() {
        final List<Entry> results = new ArrayList<>();
        final List<Long> corrupted = new ArrayList<>();
        if (isHelperNull()) {
            return results;
        }
        Cursor cursor = null;
        try {
            // The LIMIT caps a single read at maxCount rows, 2048 by default.
            final String sql = "SELECT * FROM " + tableName + " LIMIT " + maxCount;
            final SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            // Column position within the current row; it is reset to 0 after each row's three
            // columns are read.
            int rowIndex = 0;
            if (cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(rowIndex++);
                    long timestamp = cursor.getLong(rowIndex++);
                    // Reverses the Base64 encoding applied by insertEntry.
                    String jsonString = decodeData(cursor.getString(rowIndex++));
                    rowIndex = 0;
                    // A null result marks the row as unreadable; its id is collected so the row is
                    // removed instead of being returned again on every read.
                    Entry entry = Entry.create(timestamp, jsonString, id);
                    if (entry != null) {
                        results.add(entry);
                    } else {
                        corrupted.add(id);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(logTag, "exception : " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            // This runs in finally, after the cursor is closed. Unreadable rows are therefore
            // deleted even if a later row throws, and entries gathered before the exception are
            // still returned.
            if (!corrupted.isEmpty()) {
                deleteEntries(corrupted);
            }
        }
        Log.d(logTag, "getEntries (" + tableName + ") : " + results.size());
        return results;
    }

    /**
     * Synchronized on this instance. Returns the new row id from db.insert, or -1 when the helper
     * is missing or the insert fails.
     */
    public synchronized long insertEntry(final Entry entry) {
        if (isHelperNull()) {
            return -1;
        }
        try {
            final SQLiteDatabase db = helper.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put(KEY_TIMESTAMP, entry.timestamp);
            // Stored as Base64 text; decodeData turns it back into JSON.
            values.put(KEY_JSONDATA, encodeData(entry.jsonString()));
            return db.insert(tableName, null, values);
        } catch (Exception e) {
            Log.d(logTag, "exception : " + e.getMessage());
            return -1;
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTruncateCount(int truncateCount) {
        this.truncateCount = truncateCount;
    }

    public void truncate() {
        if (isHelperNull()) {
            return;
        }
        // Example: with maxCount 2048 and 2100 rows, deviation is 52 and 152 rows are removed.
        // With exactly 2048 rows, deviation is 0 and truncateCount (100) rows are still removed.
        // With 2000 rows, nothing happens.
        final int deviation = count() - maxCount;
        if (deviation < 0)
            return;
        try {
            final int totalCount = Math.max(0, deviation) + truncateCount;
            final SQLiteDatabase db = helper.getWritableDatabase();
            // The subquery picks totalCount ids and the outer delete removes exactly those rows.
            db.delete(tableName, KEY_ID + " IN (SELECT " + KEY_ID + " FROM " + tableName + " LIMIT " + totalCount + " )", null);
            Log.d(logTag, "truncate (" + tableName + ") : " + totalCount);
            Logger.debug("Truncate", "truncate count " + totalCount, Log.getLocation(new Throwable()));
        } catch (Exception e) {
            Log.d(logTag, "exception : " + e.getMessage());
        }
    }

    private String encodeData(final String jsonData) {
        // getBytes uses the platform default charset. NO_WRAP keeps the result on one line without
        // newlines.
        return Base64.encodeToString(jsonData.getBytes(), Base64.NO_WRAP);
    }

    private String decodeData(final String base64Blob) {
        // Decodes with the same NO_WRAP flag and default charset that encodeData used.
        return new String(Base64.decode(base64Blob, Base64.NO_WRAP));
    }
}
