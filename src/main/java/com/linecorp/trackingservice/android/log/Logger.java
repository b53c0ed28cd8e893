/*
 * Queues error and debug records on one background thread, stores them in a local database, and
 * uploads what was stored before. init builds the single shared instance, which opens the "TsLog"
 * database, starts the executor and queues one upload of the stored entries. debug and error both
 * pass through submitLog to addLog, which queues a write. start and stop recreate or shut down the
 * executor; while it is null or shut down, new records are discarded. All database work runs on
 * that one thread, so writes and the upload run one at a time in submission order.
 */
package com.linecorp.trackingservice.android.log;

import android.content.Context;
import android.text.TextUtils;

import com.linecorp.trackingservice.android.TrackingServiceContext;
import com.linecorp.trackingservice.android.db.DatabaseHelper;
import com.linecorp.trackingservice.android.model.Entry;
import com.linecorp.trackingservice.android.network.TrackingServiceNetworkClient;
import com.linecorp.trackingservice.android.network.TrackingServiceNetworkRequest;
import com.linecorp.trackingservice.android.network.TrackingServiceNetworkResponse;
import com.linecorp.trackingservice.android.util.DeviceUtils;
import com.linecorp.trackingservice.android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class Logger {
    private static final String logTag = "TrackingService." + Logger.class.getSimpleName();
    /**
     * Passed to the database helper in the constructor, together with truncateCount; truncate()
     * runs before every write and before the upload.
     */
    private static int maxCount = 200;
    private static int truncateCount = 20;
    /**
     * Set only inside the synchronized init; submitLog reads it without a lock into a local.
     */
    private static Logger instance;

    private final Context context;
    private final TrackingServiceNetworkClient networkClient;
    private final String urlHost;
    private final String urlPath;
    private final TrackingServiceContext serviceContext;

    /**
     * Null before startExecutor and after shutdownExecutor; addLog treats null or shut down as
     * "drop the record".
     */
    private ExecutorService executor;
    private DatabaseHelper databaseHelper;

    private Logger(Context context, TrackingServiceContext serviceContext, String urlHost, String urlPath, TrackingServiceNetworkClient networkClient) throws IllegalArgumentException  {
        this.context = context;
        this.serviceContext = serviceContext;
        this.urlHost = urlHost;
        this.urlPath = urlPath;
        this.networkClient = networkClient;
        // Database work happens only in tasks queued on the executor, never on the caller's
        // thread.
        this.databaseHelper = new DatabaseHelper(this.context, "TsLog");
        this.databaseHelper.setMaxCount(maxCount);
        this.databaseHelper.setTruncateCount(truncateCount);
        startExecutor();
    }

    /**
     * Empty or null errorCode or message, or no instance yet, drops the record with only a debug
     * log; nothing is queued.
     */
    private static void submitLog(String errorCode, String message, String location) {
        if (TextUtils.isEmpty(errorCode)) {
            Log.d(logTag, "errorCode is invalid!");
            return;
        }
        if (TextUtils.isEmpty(message)) {
            Log.d(logTag, "message is invalid!");
            return;
        }
        final Logger inst = instance;
        if (inst == null) {
            Log.d(logTag, "Logger is not initialized!");
            return;
        }
        inst.addLog(errorCode, message, location);
    }

    /**
     * Does nothing if an executor already exists, so calling start repeatedly keeps one worker
     * thread. It only recreates one after stop has set the field to null.
     */
    private void startExecutor() {
        if (executor != null) {
            Log.d(logTag, "logger is already started!");
            return;
        }
        try {
            executor = Executors.newSingleThreadExecutor();
        } catch (Exception e) {
        }
    }

    /**
     * Runs once per instance, from init. Stored entries are deleted only when sendLogs returns
     * normally, and it returns normally for a successful post, a 400 response, an empty JSON array
     * or empty content. A network or HTTP failure throws, which is caught here, so the entries
     * stay for the next init.
     */
    private void sendStoredLogs() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    databaseHelper.truncate();

                    final List<Entry> entries = databaseHelper.getEntries();
                    if (entries == null || entries.isEmpty()) {
                        return;
                    }

                    final int size = entries.size();
                    Log.d(logTag, "sendLogFromFile : count " + size);

                    // Throws on failure, which skips deleteAllEntries below.
                    sendLogs(entries);
                    // Deletes every stored row, including entries that toJSONArray marked dirty
                    // and did not send.
                    databaseHelper.deleteAllEntries();
                } catch (Exception ignore) {}

            }
        });
    }

    public static void debug(String errorCode, String message, String location) {
        submitLog(errorCode, message, location);
    }

    public static void error(String errorCode, String message, String location) {
        submitLog(errorCode, message, location);
    }

    /**
     * Synchronized and idempotent: after the first success, later calls return at once even with
     * different arguments. Argument checks throw to the caller. Construction or queuing failures
     * are swallowed and leave instance null, so a later init can try again.
     */
    public static synchronized void init(Context context, TrackingServiceContext serviceContext, String urlHost, String urlPath, TrackingServiceNetworkClient networkClient) {
        if (instance != null) {
            return;
        }

        if (context == null) throw new NullPointerException("context");
        if (serviceContext == null) throw new NullPointerException("serviceContext");
        if (TextUtils.isEmpty(urlHost)) throw new IllegalArgumentException("urlHost");
        if (TextUtils.isEmpty(urlPath)) throw new IllegalArgumentException("urlPath");
        if (networkClient == null) throw new NullPointerException("networkClient");
        try {
            instance = new Logger(context, serviceContext, urlHost, urlPath, networkClient);
            // The instance is assigned before the upload is queued, so records submitted during
            // the upload are queued behind it on the same thread.
            instance.sendStoredLogs();
        } catch (Exception ignore) {
            // Reached if the executor could not be created, because sendStoredLogs then fails on a
            // null executor.
            instance = null;
        }
    }

    public static synchronized void start() {
        if (instance == null) {
            Log.d(logTag, "logger is not initialized!");
            return;
        }
        try {
            instance.startExecutor();
        } catch (Exception ignore) {}
        Log.i(logTag, "logger started");
    }

    /**
     * Pending tasks are dropped by shutdownNow, so records not yet written are lost. Uploads are
     * not retried on start; only init queues one.
     */
    public static synchronized void stop() {
        if (instance == null) {
            Log.d(logTag, "logger is not initialized!");
            return;
        }
        try {
            instance.shutdownExecutor();
        } catch (Exception ignore) {}
        Log.i(logTag, "logger stopped");
    }

    /**
     * Runs on the caller's thread. Only the LogEntry, and with it the timestamp, is created here;
     * serialization and storage happen on the worker thread.
     */
    private void addLog(String errorCode, String message, String location) {
        // Read the shared field once so the check and the call use the same instance.
        final ExecutorService executor = this.executor;
        if (executor == null || executor.isShutdown()) {
            Log.d(logTag, "executor is shutdown.");
            return;
        }
        final LogEntry logEntry = new LogEntry(errorCode, message, location);
        try {
        // Can still be rejected if stop shuts the executor down between the check above and this
        // call, which the catch handles.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Trims the table before each insert so it stays near the configured maximum.
                    databaseHelper.truncate();
                    final byte[] data = logEntry.serialize();
                    if (data == null) return;

                    final Entry entry = Entry.create(data);
                    // Entry.create returns null for data longer than Entry.MAX_ENTRY_DATA_SIZE
                    // bytes, so oversized records are dropped silently.
                    if (entry == null) return;

                    databaseHelper.insertEntry(entry);
                    Log.d(logTag, "addLog : " + entry.jsonString() + " (" + databaseHelper.count() + ")");
                } catch (Exception ignore) {}
            }
        });
        } catch (RejectedExecutionException e) {
            Log.d(logTag, "executor is shutdown.");
        }
    }

    /**
     * Runs on the executor thread. Throws a RuntimeException when there is no network or the post
     * fails, so the caller keeps the entries. Returns normally when nothing valid is left to send.
     */
    private void sendLogs(List<Entry> entries) {
        final JSONArray jsonArray = Entry.toJSONArray(entries);
        if (jsonArray.length() == 0) {
            return;
        }
        if (!DeviceUtils.isNetworkAvailable(context)) {
            throw new RuntimeException("network is not available");
        }
        try {
            final String content = buildRequestContent(jsonArray);
            Log.d(logTag, "send error request: " + content);
            sendRequest(content);
        } catch (IllegalArgumentException e) {
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Interrupts a running task and waits at most 1 ms for it. The field is always cleared in
     * finally, so start can create a fresh executor.
     */
    private void shutdownExecutor() {
        final ExecutorService executor = this.executor;
        if (executor == null) {
            Log.i(logTag, "logger is already closed");
            return;
        }

        try {
            executor.shutdownNow();
            executor.awaitTermination(1, TimeUnit.MILLISECONDS);
        } catch (Exception ignore) {
        } finally {
            this.executor = null;
        }

    }

    /**
     * Fields are added in insertion order. The identifiers and timestamp are put after the device
     * info, so they replace any device-info entries with the same keys. The timestamp is the send
     * time, while each log keeps its own creation time.
     */
    private String buildRequestContent(JSONArray jsonArray) {
        try {
            final Map<String, Object> result = new LinkedHashMap<String, Object>();
            result.putAll(serviceContext.deviceInfo.getDeviceInfo());
            result.put("tdid", serviceContext.deviceId);
            result.put("tcid", serviceContext.clientId);
            result.put("tsid", serviceContext.serviceId);
            result.put("timestamp", System.currentTimeMillis());
            result.put("logs", jsonArray);
            final JSONObject jso = new JSONObject(result);
            return jso.toString();
        } catch (Exception e) {
            throw new RuntimeException("failed to make content of event request", e);
        }
    }

    /**
     * The body is deflated only at 4 KB or more. A 400 response counts as success here because
     * isSuccess treats it that way; any other non-2xx status or a transport exception throws with
     * the status text.
     */
    private void sendRequest(String content) throws Exception {
        if (TextUtils.isEmpty(content)) throw new IllegalArgumentException("content");

        final TrackingServiceNetworkRequest networkRequest = new TrackingServiceNetworkRequest(urlHost, urlPath, null, content);
        networkRequest.deflate();

        final TrackingServiceNetworkResponse networkResponse = networkClient.post(networkRequest);
        if (networkResponse == null) {
            throw new RuntimeException("networkResponse is null.");
        }

        if (!networkResponse.isSuccess()) {
            Log.d(logTag, "sendRequest is failed : " + networkResponse.getStatusString());
            throw new RuntimeException(networkResponse.getStatusString());
        }

        Log.d(logTag, "sendRequest is success!");
    }
}
