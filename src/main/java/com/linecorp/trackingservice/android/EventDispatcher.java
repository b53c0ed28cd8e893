package com.linecorp.trackingservice.android;

import android.content.Context;

import com.linecorp.trackingservice.android.event.ActivityEvent;
import com.linecorp.trackingservice.android.event.Event;
import com.linecorp.trackingservice.android.util.AdvertisingIdHelper;
import com.linecorp.trackingservice.android.util.DeviceUtils;
import com.linecorp.trackingservice.android.util.Log;

import java.util.HashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Moves events from a bounded queue to EventDelivery on one worker thread. On that thread it also
 * drops repeated activity events and refreshes identifiers.
 */
class EventDispatcher {

    private static final String logTag = "TrackingService." + EventDispatcher.class.getSimpleName();

    private final Context context;
    private final EventDelivery delivery;
    private final BlockingQueue<Event> eventQueue;
    private final HashSet<String> startedActivities;
    private ExecutorService executor;

    public EventDispatcher(Context context, EventDelivery deliveryQueue) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (deliveryQueue == null) {
            throw new NullPointerException("deliveryQueue");
        }

        this.context = context;
        this.delivery = deliveryQueue;
        // Holds at most 256 events.
        this.eventQueue = new ArrayBlockingQueue<>(256);
        this.startedActivities = new HashSet<>();
        this.executor = null;
    }

    public void offer(final Event event) {
        // When the queue is full, offer returns false and the event is dropped without notice.
        eventQueue.offer(event);
    }

    public void start()
    {
        try {
            if (executor != null) {
                Log.d(logTag, "dispatcher executor is not terminated");
                return;
            }
            executor = Executors.newSingleThreadExecutor();
            executor.execute(new DispatcherTask(executor));
        } catch(Exception e) {
            // no-op
        }
        Log.d(logTag, "event dispatcher started!");
    }

    public void stop()
    {
        if (executor == null) {
            Log.i(logTag, "event dispatcher is already closed");
            return;
        }
        try {
            // Interrupts take in DispatcherTask; a task still in dispatch ends after that event, and
            // a task of the next start waits for it. Events still queued stay in eventQueue for the
            // next start.
            executor.shutdownNow();
            executor.awaitTermination(1, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // no-op
        } finally {
            executor = null;
        }
        Log.d(logTag, "event dispatcher stopped.");
    }

    class DispatcherTask implements Runnable {
        private final ExecutorService owner;

        DispatcherTask(ExecutorService owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            Log.d(logTag, ">>>>>>>> start dispatcher task <<<<<<<<");
            // One task at a time: a task of the next start waits here until the stopped one ends.
            synchronized (startedActivities) {
                // Ends once stop shut the owner down, even if dispatch swallowed the interrupt
                // (the advertising id lookup does). The loop also ends when take is interrupted.
                while (!owner.isShutdown()) {
                    Event event;
                    try {
                        event = eventQueue.take();
                    } catch (InterruptedException e) {
                        Log.d(logTag, "dispatcher task thread interrupted");
                        break;
                    }
                    dispatch(event);
                }
            }
            Log.d(logTag, ">>>>>>>> exit dispatcher task <<<<<<<<");
        }
    }

    protected void dispatch(final Event event) {
        switch(event.type) {
            case ACTIVITY:
                final ActivityEvent activityEvent = (ActivityEvent)event;
                // Each activity is forwarded only once until START, RESUME or CHANGE_USER clears
                // the set. The set is only touched by one dispatcher task at a time.
                if (startedActivities.contains(activityEvent.activity)) {
                    return;
                }
                startedActivities.add(activityEvent.activity);
                break;
            case START:
                // START refreshes the terminal and advertising ids, RESUME only the advertising
                // id, CHANGE_USER neither. All three clear the started activities.
                updateTerminalId();
                // falls through
            case RESUME:
                updateAdvertisingId();
                // falls through
            case CHANGE_USER:
                startedActivities.clear();
                break;
        }
        if (event.type == Event.Type.START) {
            // Dumped after the identifiers above have been refreshed.
            TrackingServiceContext.getInstance().dumpContextInfo();
        }
        delivery.offer(event);
    }

    private void updateAdvertisingId()
    {
        try {
            final TrackingServiceContext tsContext = TrackingServiceContext.getInstance();
            // Skipped when advertising id tracking is disabled. A null info keeps the previous
            // values, and failures are only logged.
            if (tsContext.identifierInfo.disableAdvertisingIdTracking) {
                return;
            }
            final AdvertisingIdHelper.AdvertisingInfo info = AdvertisingIdHelper.getAdvertisingInfo(context);
            if (info != null) {
                Log.d(logTag, "advertisingInfo : " + info.id + " " + info.limitAdTrackingEnabled);

                tsContext.identifierInfo.setAdvertisingId(info.id);
                tsContext.identifierInfo.setLimitAdTrackingEnabled(info.limitAdTrackingEnabled);
            }
        } catch(Exception e) {
            Log.e(logTag, "setAdvertisingIdentifier() is failed : " + e.getMessage());
        }
    }

    private void updateTerminalId()
    {
        try {
            TrackingServiceContext.getInstance().identifierInfo.terminalId = DeviceUtils.getTerminalId(context);
        } catch(Exception e) {
            Log.e(logTag, "setTerminalId() is failed : " + e.getMessage());
        }
    }
}
