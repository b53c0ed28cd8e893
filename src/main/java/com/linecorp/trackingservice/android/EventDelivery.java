/*
 * Delivers tracked events to a server in batches, one queue per kind of event. offer drops events
 * whose names the server's settings exclude, stores the rest in the matching DeliveryQueue and
 * records the order of kinds in pendingTypes. start launches one self-rescheduling DeliveryTask on
 * a single-thread scheduler. That task sleeps on workAvailable until some queue holds data and the
 * network is up, then takes the next kind and posts a batch as JSON. Immediate events and
 * connectivity broadcasts wake it through signalDelivery, and a successful response may replace
 * settings. stop ends the task and flushes every queue once.
 */
package com.linecorp.trackingservice.android;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.linecorp.trackingservice.android.DeliveryQueue.Type;
import com.linecorp.trackingservice.android.event.AnonymousEvent;
import com.linecorp.trackingservice.android.event.Event;
import com.linecorp.trackingservice.android.event.LogEvent;
import com.linecorp.trackingservice.android.event.TraceEvent;
import com.linecorp.trackingservice.android.log.Logger;
import com.linecorp.trackingservice.android.model.Entry;
import com.linecorp.trackingservice.android.network.TrackingServiceNetworkClient;
import com.linecorp.trackingservice.android.network.TrackingServiceNetworkRequest;
import com.linecorp.trackingservice.android.network.TrackingServiceNetworkResponse;
import com.linecorp.trackingservice.android.util.DeviceUtils;
import com.linecorp.trackingservice.android.util.ExponentialBackoffCounter;
import com.linecorp.trackingservice.android.util.Log;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

class EventDelivery {

    private static final String logTag = "TrackingService." + EventDelivery.class.getSimpleName();

    private final String serverUrl;
    private final String trackingPath;
    private final TrackingServiceNetworkClient networkClient;
    private final Context context;
    /**
     * Indexed by Type.getValue(); isQueuesEmpty reads indexes 0, 1 and 2 directly, so it relies on
     * three types valued 0 to 2.
     */
    private final DeliveryQueue[] deliveryQueues;
    /**
     * Replaced by applySettings on the scheduler thread and read by offer on the caller's thread,
     * hence volatile.
     */
    private volatile TrackingServiceSettings settings;
    /**
     * Starting at 0 makes the first interval check in shouldFlush pass, since (now - 0) / 1000 is
     * far above any interval.
     */
    private long lastFlushTimeMillis;
    private ScheduledExecutorService scheduler;

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition workAvailable = lock.newCondition();
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Order in which kinds are delivered; enqueueType collapses adjacent repeats. Every access
     * synchronizes on this deque.
     */
    private ArrayDeque<Type> pendingTypes = new ArrayDeque<Type>();

    public EventDelivery(Context context, String serverUrl, String trackingPath, TrackingServiceNetworkClient networkClient)
    {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (serverUrl == null || trackingPath == null) {
            throw new NullPointerException("url");
        }
        if (networkClient == null) {
            throw new NullPointerException("networkClient");
        }

        this.context = context;
        this.serverUrl = serverUrl;
        this.trackingPath = trackingPath;
        this.networkClient = networkClient;

        // Each Type gets its own queue at its getValue() slot; a failure creating any of them
        // surfaces as IllegalArgumentException.
        final Type[] types = DeliveryQueue.Type.values();
        deliveryQueues = new DeliveryQueue[types.length];
        try {
            for (Type type : types) {
                deliveryQueues[type.getValue()] = new DeliveryQueue(context, type);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("deliveryQueues", e);
        }

        this.settings = new TrackingServiceSettings();
        this.lastFlushTimeMillis = 0;
        this.scheduler = null;
    }

    public void offer(Event event) {
        // LOG and every kind the switch does not name (such as activity or start events) go to the
        // EVENT queue.
        Type type = Type.EVENT;
        switch (event.type) {
            case TRACE:
            {
                final Set<String> exclude = settings.getExcludeTrace();
                if (exclude != null && !exclude.isEmpty()) {
                    final TraceEvent e = (TraceEvent)event;
                    if (exclude.contains(e.eventName)) {
                        Log.d(logTag, "Excluded trace : " + e.eventName);
                        return;
                    }
                }
                type = Type.TRACE;
            }
            break;
            case LOG:
            {
                final Set<String> exclude = settings.getExcludeLog();
                if (exclude != null && !exclude.isEmpty()) {
                    final LogEvent e = (LogEvent)event;
                    if (exclude.contains(e.eventName)) {
                        Log.d(logTag, "Excluded log : " + e.eventName);
                        return;
                    }
                }
            }
            break;
            case ANONYMOUS:
            {
                final Set<String> exclude = settings.getExcludeX();
                if (exclude != null && !exclude.isEmpty()) {
                    final AnonymousEvent e = (AnonymousEvent)event;
                    if (exclude.contains(e.eventName)) {
                        Log.d(logTag, "Excluded X : " + e.eventName);
                        return;
                    }
                }
                type = Type.ANONYMOUS;
            }
            break;
        }
        // The kind is recorded before the entry is stored, so the task may take a kind whose queue
        // is still empty; run handles that by retrying after 500 ms.
        enqueueType(type);
        deliveryQueues[type.getValue()].offer(event.serialize());
        // signalDelivery wakes the task only when shouldFlush agrees; otherwise the task's
        // one-second timed wait picks the entry up later.
        if (event.isImmediately()) {
            signalDelivery();
        }
    }

    /**
     * The receiver is registered before the scheduler check, and a second start returns without a
     * second task. The first run comes after 1000 ms; exceptions are swallowed.
     */
    public void start()
    {
        try {
            registerBroadcast();

            if (scheduler != null) {
                Log.d(logTag, "delivery executor is not terminated");
                return;
            }
            scheduler = Executors.newSingleThreadScheduledExecutor();
            final DeliveryTask deliveryTask = new DeliveryTask();
            scheduleTask(deliveryTask, 1000);
        }
        catch(Exception e)
        {
            // no-op
        }
        Log.d(logTag, "event delivery started!");
    }

    /**
     * shutdownNow interrupts a task blocked in awaitWork, which makes run return without
     * rescheduling. The field is nulled so a later start builds a new scheduler, and FlushTask
     * then flushes each queue off the caller's thread.
     */
    public void stop()
    {
        if(scheduler == null) {
            Log.i(logTag, "event delivery is already closed");
            return;
        }

        try {
            unregisterBroadcast();

            scheduler.shutdownNow();
            scheduler.awaitTermination(10, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // no-op
        } finally {
            scheduler = null;
        }

        try {
            // try last flush
            new FlushTask().execute();
        } catch (Exception e) {
            // no-op
        }

        Log.d(logTag, "event delivery stopped.");
    }

    class FlushTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Log.d(logTag, "FlushTask : doInBackground");
            for (DeliveryQueue queue : deliveryQueues) {
                queue.flush();
            }
            return null;
        }
    }

    /**
     * A single instance reschedules itself after every run. queueType is set in run and read by
     * the consume callback during the same run.
     */
    class DeliveryTask implements Runnable, DeliveryQueue.Consumer {

        private Type queueType;
        private ExponentialBackoffCounter backoffCounter;

        public DeliveryTask() {
            super();
            // Delays after an interrupted consume come from this counter, and it is reset after
            // each success.
            this.backoffCounter = new ExponentialBackoffCounter(5000, 3.0f, 300000);
        }

        @Override
        public void consume(List<Entry> items) throws Exception {
            final JSONArray jsArray = Entry.toJSONArray(items);
            if (jsArray.length() == 0) {
                return;
            }

            final String content = buildRequestContent(queueType, jsArray);
            Log.d(logTag, "send event request: " + content);

            sendRequest(buildHeaders(queueType), content);
        }

        @Override
        public void run() {
            // A run that was already scheduled when stop shut the executor down ends here.
            if (scheduler.isShutdown()) {
                return;
            }

            // Waits in one-second slices until data and a network are both present. Pending kinds
            // are cleared on each wait, so takeNextType afterwards reseeds from the first
            // non-empty queue.
            while(isQueuesEmpty() || !DeviceUtils.isNetworkAvailable(context)) {
                Log.d(logTag, ">>>>>>>> start wait [" + deliveryQueues[0].size() + "] <<<<<<<<");
                try {
                    clearPending();
                    awaitWork();
                } catch (InterruptedException e) {
                    // interrupted while waiting: end this run
                    return;
                }
            }

            // Removes the head kind; the loop above ensured some queue holds data, so seeding
            // finds a kind when pendingTypes is empty.
            queueType = takeNextType(true);
            Log.d(logTag, ">>>>>>>> wake up " + queueType + " in " + pendingString() + " <<<<<<<< ");

            // The kind may name a queue that was already drained or not yet filled; it has been
            // removed, so the retry 500 ms later moves on.
            if (deliveryQueues[queueType.getValue()].isEmpty()) {
                Log.d(logTag, ">>>>>>>> emtpy " + queueType + " in " + pendingString() + " <<<<<<<< ");
                scheduleTask(this, 500);
                return;
            }

            try {
                // Only an interruption is caught here: the kind goes back to the front and the
                // next attempt waits for the backoff delay.
                deliveryQueues[queueType.getValue()].consume(this, 100);
            } catch (InterruptedException e) {
                prependType(queueType);
                scheduleTask(this, backoffCounter.nextBackoff());
                return;
            }
            // Success resets the backoff and restarts the flush interval measured by shouldFlush;
            // the next batch is tried after one second.
            backoffCounter.reset();
            lastFlushTimeMillis = System.currentTimeMillis();
            scheduleTask(this, 1000);
        }
    }

    /**
     * A failure while reading platform or version is swallowed, leaving the headers filled so far.
     * The settings timestamp is sent only after the server supplied a positive one.
     */
    private Map<String, String> buildHeaders(Type type) {
        final HashMap<String, String> headers = new HashMap<String, String>();
        try {
            headers.put("X-LINE-TS-TYPE", type.name());
            headers.put("X-LINE-TS-PLATFORM", DeviceUtils.getPlatformName());
            headers.put("X-LINE-TS-VERSION", DeviceUtils.getModuleVersion());
        } catch (Exception e) {
            // no-op
        }
        if (settings.getTimestamp() > 0) {
            headers.put("X-LINE-TS-SETTING-TIMESTAMP", Long.toString(settings.getTimestamp()));
        }
        return headers;
    }

    private boolean isQueuesEmpty() {
        return deliveryQueues[0].isEmpty() && deliveryQueues[1].isEmpty() && deliveryQueues[2].isEmpty();
    }

    private boolean isNetworkAvailable() {
        return DeviceUtils.isNetworkAvailable(context);
    }

    /**
     * Listens for connectivity changes; on connect, signalDelivery is tried under its usual
     * checks. If registration throws, the field stays set and later calls skip registering.
     */
    private void registerBroadcast()
    {
        if (connectivityReceiver != null) {
            Log.d(logTag, "broadcast is already registered");
            return;
        }

        Log.d(logTag, "registerBroadcast");

        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        final ConnectivityReceiver.ConnectionObserver observer = new ConnectivityReceiver.ConnectionObserver() {
            @Override
            public void onConnect() {
                Log.d(logTag, "onConnect");
                signalDelivery();
            }

            @Override
            public void onDisconnect() {
                Log.d(logTag, "onDisconnect");
            }
        };
        try {
            connectivityReceiver = new ConnectivityReceiver(observer);
            context.registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
            // no-op
        }
    }

    private void unregisterBroadcast()
    {
        if (connectivityReceiver == null) {
            return;
        }

        Log.d(logTag, "unregisterBroadcast");
        try {
            context.unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            // no-op
        } finally {
            // Cleared even when unregistering fails, so the next start registers a fresh receiver.
            connectivityReceiver = null;
        }
    }

    /**
     * Example: interval 5 s and last success 4500 ms ago gives 4 < 5, so the size check decides.
     * It peeks the next kind, seeding pendingTypes if needed, and needs flushSize entries there.
     * Any exception, including a null kind when all queues are empty, counts as a reason to flush.
     */
    private boolean shouldFlush() {
        if (!settings.isFlushEnabled()) {
            return false;
        }
        if (((System.currentTimeMillis() - lastFlushTimeMillis) / 1000) >= settings.getFlushIntervalSec()) {
            return true;
        }
        try {
            if (queueSize(takeNextType(false)) >= settings.getFlushSize()) {
                return true;
            }
        } catch (Exception e) {
            Log.e(logTag, "failed to peekFirst in taskQueue ", e);
            Logger.error(e.getClass().getName(), e.getMessage(), Log.getLocation(new Throwable()));
            return true;
        }
        return false;
    }

    /**
     * Returns quietly without signalling when a queue check fails, shouldFlush says no, or the
     * thread is interrupted while locking.
     */
    private void signalDelivery()
    {
        if (isQueuesEmpty()) {
            return;
        }
        if (!isNetworkAvailable()) {
            return;
        }

        try {
            if (!shouldFlush()) {
                return;
            }
            lock.lockInterruptibly();
            try {
                workAvailable.signal();
            } finally {
                lock.unlock();
            }
        } catch (InterruptedException e) {
            // no-op
        }
    }

    /**
     * A timeout or wakeup returns normally and the caller's loop re-checks its conditions. A
     * signal sent while no task waits is lost, so the one-second timeout bounds the delay.
     */
    private void awaitWork() throws InterruptedException
    {
        lock.lockInterruptibly();
        try {
            workAvailable.await(1000, TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
    }

    private int queueSize(Type type) {
        return deliveryQueues[type.getValue()].size();
    }

    /**
     * Example: offering TRACE, TRACE, EVENT, TRACE leaves [TRACE, EVENT, TRACE].
     */
    private void enqueueType(Type type) {
        synchronized(pendingTypes) {
            if (pendingTypes.isEmpty() || pendingTypes.getLast() != type) {
                pendingTypes.add(type);
            }
        }
    }

    /**
     * LinkedHashMap keeps the key order in the JSON. Anonymous batches leave out the device and
     * client ids, and phase appears only outside the release phase; any failure becomes a
     * RuntimeException.
     */
    protected String buildRequestContent(Type type, JSONArray eventArray)
    {
        try {
            final TrackingServiceContext context = TrackingServiceContext.getInstance();
            final LinkedHashMap<String, Object> content = new LinkedHashMap<String, Object>();
            if (type != Type.ANONYMOUS) {
                content.put("tdid", context.deviceId);
                content.put("tcid", context.clientId);
            }
            content.put("tsid", context.serviceId);
            content.put("timestamp", System.currentTimeMillis());
            if (TrackingServiceConfig.isNotReleasePhase()) {
                content.put("phase", TrackingServiceConfig.getPhaseString());
            }
            content.put("events", eventArray);

            return new JSONObject(content).toString();
        }
        catch(Exception e) {
            throw new RuntimeException("failed to make content of event request", e);
        }
    }

    private void clearPending() {
        synchronized (pendingTypes) {
            pendingTypes.clear();
        }
    }

    private String pendingString() {
        synchronized (pendingTypes) {
            return pendingTypes.toString();
        }
    }

    /**
     * The body is deflated before posting. A null or unsuccessful response throws so the batch
     * counts as failed; only a successful body reaches applySettings.
     */
    protected void sendRequest(Map<String, String> headers, String content) throws Exception
    {
        if (TextUtils.isEmpty(content)) {
            throw new IllegalArgumentException("content");
        }

        final TrackingServiceNetworkRequest request = new TrackingServiceNetworkRequest(serverUrl, trackingPath, headers, content);
        request.deflate();

        final TrackingServiceNetworkResponse networkResponse = networkClient.post(request);
        if (networkResponse == null) {
            throw new RuntimeException("networkResponse is null.");
        }
        if(!networkResponse.isSuccess()) {
            Log.d(logTag, "sendRequest is failed : " + networkResponse.getStatusString());
            throw new RuntimeException(networkResponse.getStatusString());
        }
        Log.d(logTag, "sendRequest is success!");

        applySettings(networkResponse.getBody());
    }

    /**
     * Bodies of two characters or fewer are ignored. Settings are swapped only when the timestamp
     * differs, and a parse error in the constructor propagates to sendRequest's caller.
     */
    private void applySettings(String result)
    {
        if(result == null || result.length() <= 2) {
            return;
        }
        final TrackingServiceSettings settings = new TrackingServiceSettings(result);
        if (this.settings.getTimestamp() != settings.getTimestamp()) {
            this.settings = settings;
            Log.d(logTag, "updateSettings : " + this.settings.toString());
        }
    }

    /**
     * When pendingTypes is empty it adds only the first non-empty kind in enum order; with every
     * queue empty it returns null.
     */
    private Type takeNextType(boolean toRemove)
    {
        synchronized (pendingTypes) {
            if (pendingTypes.isEmpty()) {
                for (Type type : Type.values()) {
                    if (!deliveryQueues[type.getValue()].isEmpty()) {
                        pendingTypes.add(type);
                        break;
                    }
                }
            }
            Log.d(logTag, ">>>>>>> getTask : " + pendingTypes.size());
            return toRemove ? pendingTypes.pollFirst() : pendingTypes.peekFirst();
        }
    }

    /**
     * Puts a failed kind back at the head unless it is already there.
     */
    private void prependType(Type type) {
        synchronized (pendingTypes) {
            if (pendingTypes.isEmpty() || pendingTypes.getFirst() != type) {
                pendingTypes.addFirst(type);
            }
        }
    }

    /**
     * A missing or shut-down scheduler turns this into a no-op, which is how the DeliveryTask
     * stops rescheduling itself after stop; rejected schedules are swallowed.
     */
    private void scheduleTask(Runnable command, long delay) {
        if (command == null) {
            return;
        }
        if (scheduler == null || scheduler.isShutdown()) {
            Log.d(logTag, "scheduleTask : executor is shutdown.");
            return;
        }
        try {
            scheduler.schedule(command, delay, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // no-op
        }
    }
}
