/*
 * Buffers serialized entries in memory and mirrors them into a database table chosen by queue
 * type, so entries survive until a consumer delivers them. offer loads stored entries once,
 * truncates when the cache is full, appends the new entry and then flushes unsaved entries to the
 * database. consume hands a batch from the head to a Consumer. On success it deletes the delivered
 * rows, and on failure it puts non-dirty entries back at the head. Every mutating method
 * synchronizes on the queue instance.
 */
package com.linecorp.trackingservice.android;

import android.content.Context;

import com.linecorp.trackingservice.android.db.DatabaseHelper;
import com.linecorp.trackingservice.android.log.Logger;
import com.linecorp.trackingservice.android.model.Entry;
import com.linecorp.trackingservice.android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

class DeliveryQueue {

    public static interface Consumer {
        void consume(List<Entry> entries) throws Exception;
    }

    public enum Type {
        EVENT(0),
        TRACE(1),
        ANONYMOUS(2),
        ;

        private final int value;

        private Type(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }

    private static final String tag = "TrackingService." + DeliveryQueue.class.getSimpleName();

    public static int MAX_CACHED_ENTRY_SIZE = 2048;
    public static int MAX_TRUNCATE_ENTRY_SIZE = 100;

    private volatile boolean loaded = false;

    private ArrayDeque<Entry> pending = new ArrayDeque<Entry>();
    private DatabaseHelper database;

    private synchronized void loadFromDatabase() {
        if(loaded) return;

        // loaded is set before reading, so a failed load is never retried.
        this.loaded = true;

        long count = database.count();
        // With the default limit, a table of more than 2048 * 4 = 8192 rows is wiped entirely
        // instead of being truncated.
        if(count > MAX_CACHED_ENTRY_SIZE * 4) {
            database.deleteAllEntries();
            Logger.debug("Truncate", "all entries is deleted.", Log.getLocation(new Throwable()));
        } else {
            database.truncate();
        }
        // Load errors are swallowed, leaving pending with whatever was added before the failure.
        try {

            pending.addAll(database.getEntries());

            Log.d(tag,"load : " + pending.size());
        } catch(Exception ex) {

        }
    }

    // Drops the oldest entries so that room for MAX_TRUNCATE_ENTRY_SIZE new ones is left.
    private synchronized void truncate() throws Exception {

        // With the defaults and 2048 pending, diff is 2048 - 2048 + 100 = 100, so 1948 entries
        // remain.
        final int diff = pending.size() - MAX_CACHED_ENTRY_SIZE + MAX_TRUNCATE_ENTRY_SIZE;
        final ArrayList<Long> entryIds = new ArrayList<Long>(diff);

        for(int i = 0; i < diff; ++i) {
            final Entry entry = pending.pop();
            // Entries never inserted have no row, so removing them from memory is enough.
            if(entry.isInserted()){
                entryIds.add(entry.entryId);
            }
        }

        if(entryIds.size() > 0) {
            database.deleteEntries(entryIds);
        }

        Logger.debug("Truncate", "truncate count " + diff, Log.getLocation(new Throwable()));
    }

    public synchronized void consume(Consumer consumer, int count) throws InterruptedException {

        // The request is clamped to the queue size, so a count of zero, or an empty queue, still
        // passes an empty batch to the consumer.
        count = Math.min(pending.size(), count);

        ArrayList<Entry> entries = new ArrayList<Entry>(count);
        ArrayList<Entry> dirtyEntries = new ArrayList<Entry>(count);

        for(int i = 0; i < count; ++i) {
            try {
                entries.add(pending.pop());
            } catch(Exception ex) {
                Logger.error(ex.getClass().getName(), ex.getMessage(), Log.getLocation(new Throwable()));
                return;
            }
        }

        try {
            consumer.consume(entries);

            // Rows are deleted only after consume returns without throwing.
            ArrayList<Long> entryIds = new ArrayList<Long>(entries.size());
            for(Entry entry : entries){
                if(entry.isInserted()){
                    entryIds.add(entry.entryId);
                }
            }
            if(!entryIds.isEmpty()){
                database.deleteEntries(entryIds);
            }

        } catch (Exception e) {
            // Any consumer failure marks the whole batch for requeue and is rethrown as
            // InterruptedException.
            dirtyEntries.addAll(entries);
            throw new InterruptedException(e.getMessage());
        } finally  {

            // Walking backwards with offerFirst restores the batch's original order at the head.
            // Entries reporting isDirty are dropped, and after a success the list is empty, so
            // nothing is requeued.
            for(int i = dirtyEntries.size() - 1; i >= 0; --i) {
                if(!dirtyEntries.get(i).isDirty()) {
                    pending.offerFirst(dirtyEntries.get(i));
                }
            }
        }
    }

    /**
     * Stores the id returned for each entry that has no row yet. The first failure stops the loop,
     * and later entries stay unsaved until the next flush.
     */
    public synchronized void flush(){
        if(pending.isEmpty()) return;

        try {
            for(final Entry entry : pending) {
                if(entry.isInserted()) continue;
                entry.entryId = database.insertEntry(entry);
            }
        } catch (Exception ex) {
            Log.e(tag, "failed to flush entries", ex);
            Logger.error(ex.getClass().getName(), ex.getMessage(), Log.getLocation(new Throwable()));
        }
    }

    public boolean isEmpty() {
        return pending.size() == 0;
    }

    public synchronized void offer(byte[] buffer) {

        if(!loaded) {
            loadFromDatabase();
        }

        try {

            // Truncating before the append keeps pending below MAX_CACHED_ENTRY_SIZE plus one.
            if(pending.size() >= MAX_CACHED_ENTRY_SIZE) {
                truncate();
            }

            final Entry entry = Entry.create(buffer);
            if(entry == null) {
                Log.d(tag, "failed to create entry.");
                return;
            }
            pending.offer(entry);

        } catch (Exception ex) {

            // A null entry or any exception drops the buffer and skips the flush.
            return;
        }

        flush();
    }

    public int size() {
        return pending.size();
    }

    /**
     * Uses the same table as Type.EVENT.
     */
    public DeliveryQueue(final Context context) {
        this.database = new DatabaseHelper(context, "TsEvent");
        this.database.setMaxCount(MAX_CACHED_ENTRY_SIZE);
        this.database.setTruncateCount(MAX_TRUNCATE_ENTRY_SIZE);
    }

    public DeliveryQueue(final Context context, final Type type) {
        final String tableName = resolveTableName(type);
        this.database = new DatabaseHelper(context, tableName);
        this.database.setMaxCount(MAX_CACHED_ENTRY_SIZE);
        this.database.setTruncateCount(MAX_TRUNCATE_ENTRY_SIZE);
    }

    private String resolveTableName(final Type type) {
        switch(type) {
            case ANONYMOUS:
                return "TsAnonymous";
            case TRACE:
                return "TsTrace";
            case EVENT:
            default:
                return "TsEvent";
        }
    }
}
