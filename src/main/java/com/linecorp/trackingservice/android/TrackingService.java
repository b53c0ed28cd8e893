/*
 * Static entry point of the tracking library. Public calls validate their arguments, check that
 * init has created the single instance, build an event from the shared TrackingServiceContext and
 * offer it to that instance's event dispatcher. init must run first: it sets the phase, which
 * picks the server host and how strict argument checks are, fills the shared context, and builds
 * the delivery and dispatcher pipeline. When init receives the Application itself, it registers an
 * activity lifecycle monitor. onAppResume and onAppPause start and stop the Logger, delivery and
 * dispatcher around the start, resume and pause events. Failures are logged and swallowed, except
 * init's own checks and argument checks outside release phase.
 */
package com.linecorp.trackingservice.android;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.linecorp.trackingservice.android.event.ActivityEvent;
import com.linecorp.trackingservice.android.event.AnonymousEvent;
import com.linecorp.trackingservice.android.event.ChangeUserEvent;
import com.linecorp.trackingservice.android.event.Event;
import com.linecorp.trackingservice.android.event.LogEvent;
import com.linecorp.trackingservice.android.event.PauseEvent;
import com.linecorp.trackingservice.android.event.ResumeEvent;
import com.linecorp.trackingservice.android.event.StartEvent;
import com.linecorp.trackingservice.android.event.TraceEvent;
import com.linecorp.trackingservice.android.log.Logger;
import com.linecorp.trackingservice.android.model.DeviceInfo;
import com.linecorp.trackingservice.android.network.HttpURLConnectionClient;
import com.linecorp.trackingservice.android.network.TrackingServiceNetworkClient;
import com.linecorp.trackingservice.android.util.DeviceUtils;
import com.linecorp.trackingservice.android.util.Log;

import java.util.Locale;
import java.util.Map;

/**
 * TrackingService provides the library functions for event tracking.
 *
 * All interface for tracking library has been contained in this class.
 */
public class TrackingService {
    /**
     * @exception TrackingService.TrackingServiceNotInitializedException TrackingService is not initialized.
     */
    public static class TrackingServiceNotInitializedException extends RuntimeException {
        /**
         * The message is fixed text, so every not-initialized failure logs the same message in the
         * catch blocks below.
         */
        @Override
        public String getMessage() {
            return "TrackingService.init() must be called.";
        }
    }

    /**
     * The pause event is offered before stopTracking runs, so it is queued while the dispatcher is
     * still running. Before init, checkInitialized throws and the catch only logs it, so nothing
     * is stopped.
     */
    static void onAppPause() {
        try {
            checkInitialized();

            Log.d(logTag, "onAppPause");
            TrackingServiceContext context = TrackingServiceContext.getInstance();
            instance.dispatchEvent(new PauseEvent(context));
            stopTracking();
        } catch (Exception e) {
            Log.e(logTag, "failed to onAppPause : " + e.getMessage());
        }
    }

    static void onAppResume() {
        try {
            checkInitialized();
            // Tracking starts before any event is offered, so the start and resume events reach a
            // running dispatcher.
            startTracking();

            final TrackingServiceContext context = TrackingServiceContext.getInstance();

            // first start event
            if (!context.isStarted()) {
                instance.onAppStart();
            }

            Log.d(logTag, "onAppResume");
            // Each resume opens a new session: a fresh UUID session id and a sessionTime of now,
            // both set before the ResumeEvent is built from the context.
            context.updateSessionId();
            context.resetSessionTime();
            instance.dispatchEvent(new ResumeEvent(context));
        } catch (Exception e) {
            Log.e(logTag, "failed to onAppResume : " + e.getMessage());
        }
    }

    /**
     * Unlinks a MID(Member ID) with device
     */
    public static void clearMID() {
        try {
            TrackingServiceContext context = TrackingServiceContext.getInstance();
            // Only an existing MID is cleared and announced, so repeated calls send a single
            // ChangeUserEvent. There is no init check first: the MID is cleared even before init,
            // and notifyUserChanged then only logs the not-initialized error.
            if (context.identifierInfo.mid != null) {
                Log.d(logTag, "clearMID");
                context.identifierInfo.mid = null;
                notifyUserChanged();
            }
        } catch (Exception e) {
            Log.e(logTag, "failed to clearMID : " + e.getMessage());
        }
    }

    /**
     * Unlinks a Custom User ID with device
     */
    public static void clearUserID() {
        try {
            TrackingServiceContext context = TrackingServiceContext.getInstance();
            // Follows the same rule as clearMID: only a set user ID is cleared and announced, with
            // no init check.
            if (context.identifierInfo.userId != null) {
                Log.d(logTag, "clearUserID");
                context.identifierInfo.userId = null;
                notifyUserChanged();
            }
        } catch (Exception e) {
            Log.e(logTag, "failed to clearUserID : " + e.getMessage());
        }
    }

    /**
     * Disables the tracking of the advertising identifier.
     *
     * @param isDisable true if disable, false if enable.
     */
    public static void disableAdvertisingIdentifierTracking(boolean isDisable) {
        try {
            TrackingServiceContext context = TrackingServiceContext.getInstance();
            Log.d(logTag, "disableAdvertisingIdentifierTracking : " + isDisable);

            // The flag is passed straight to identifierInfo without an init check, so it can be
            // set before init.
            context.identifierInfo.disableAdvertisingIdTracking(isDisable);
        } catch (Exception e) {
            Log.e(logTag, "failed to onAppStart : " + e.getMessage());
        }
    }

    /**
     * Reached only from onAppResume while the context is not yet started. startTime is stamped
     * from the event's own timestamp before dispatch, so isStarted turns true even if the offer
     * fails.
     */
    private void onAppStart() {
        try {
            final TrackingServiceContext context = TrackingServiceContext.getInstance();
            final Event event = new StartEvent(context);
            context.startTime = event.timestamp;

            Log.d(logTag, "onAppStart");
            dispatchEvent(event);
        } catch (Exception e) {
            Log.e(logTag, "failed to onAppStart : " + e.getMessage());
        }
    }

    /**
     * Shared by the MID and user ID setters and clearers, which call it after changing
     * identifierInfo, so the ChangeUserEvent is built from the updated context.
     */
    private static void notifyUserChanged() {
        try {
            checkInitialized();

            final TrackingServiceContext context = TrackingServiceContext.getInstance();
            instance.dispatchEvent(new ChangeUserEvent(context));
        } catch (Exception e) {
            Log.e(logTag, "failed to onUserChanged : " + e.getMessage());
        }
    }

    /**
     * Starts the Logger, then delivery, then the dispatcher. If any of them throws, all three are
     * stopped in reverse order so none is left running alone. The class lock is also held by
     * stopTracking and init, so start and stop cannot interleave.
     */
    private static synchronized void startTracking() {
        Log.i(logTag, "start tracking service");
        try {
            Logger.start();
            instance.eventDelivery.start();
            instance.eventDispatcher.start();
        } catch (Exception e) {
            Log.e(logTag, "failed to start trackingService.", e);
            instance.eventDispatcher.stop();
            instance.eventDelivery.stop();
            Logger.stop();
        }
        Log.i(logTag, "tracking service is started.");
    }

    /**
     * Stops in the reverse of startTracking's order. An exception skips the remaining stops and is
     * only logged.
     */
    private static synchronized void stopTracking() {
        Log.i(logTag, "stop tracking service");
        try {
            instance.eventDispatcher.stop();
            instance.eventDelivery.stop();
            Logger.stop();
        } catch (Exception e) {
            Log.e(logTag, "failed to stop trackingService. ", e);
        }
        Log.i(logTag, "tracking service is stopped.");
    }

    /**
     * Returns an ID group information
     * @return ID group.
     */
    public static TrackingServiceIdGroup getIdGroup() {
        try {
            checkInitialized();
            final TrackingServiceContext context = TrackingServiceContext.getInstance();
            // The ids come from the shared context, where init set them. Before init the method
            // returns null instead of throwing.
            return new TrackingServiceIdGroup(context.clientId, context.deviceId, context.serviceId);
        } catch (Exception e) {
            Log.e(logTag, "failed to getIdGroup : " + e.getMessage());
            return null;
        }
    }

    /**
     * Initializes the TrackingService.
     *
     * @note init should be called before used.
     *
     * @param context   Application context.
     * @param serviceId Unique identifier for the service. Max length is 30.
     * @param phase     Service phase.
     * @param networkClient The network client to interact with tracking server.
     *      'null' means default implementation is used.
     * @throws NullPointerException     throws if context or serviceId is missing.
     * @throws IllegalArgumentException Providing 'serviceId' has invalid format.
     * @throws IllegalStateException    Failed to initialize the TrackingService.
     */
    public static synchronized void init(Context context/*not null*/, String serviceId, /*not null and under 30 chars*/
                                         TrackingServicePhase phase, TrackingServiceNetworkClient networkClient) throws NullPointerException, IllegalArgumentException, IllegalStateException{
        // A second init does nothing, even with a different serviceId, phase or client. instance
        // is assigned only after every step below succeeds.
        if (instance != null) {
            Log.d(logTag, "tracking service is already initialized");
            return;
        }

        if (context == null)
            throw new NullPointerException("context");

        if (serviceId == null)
            throw new NullPointerException("serviceId");
        if(serviceId.isEmpty())
            throw new IllegalArgumentException("serviceId is empty");
        // serviceId must be 1 to SERVICEID_MAX_LENGTH (30) characters: a 30-character id passes
        // and a 31-character id is rejected.
        if (serviceId.length() > TrackingServiceContext.SERVICEID_MAX_LENGTH)
            throw new IllegalArgumentException("serviceId exceeds max length: " + TrackingServiceContext.SERVICEID_MAX_LENGTH);

        // Only the application context is kept and passed on, never the given context.
        final Context appctx = context.getApplicationContext();
        if (appctx == null)
            throw new IllegalArgumentException("context is invalid.");

        // The monitor is registered only when the caller passes the Application itself. This runs
        // before the try block, and the flag stays set if init later fails, so a retried init does
        // not register a second monitor.
        if (context instanceof Application && !appMonitorRegistered) {
            final Application app = (Application) context;
            app.registerActivityLifecycleCallbacks(new TrackingServiceAppMonitor());
            appMonitorRegistered = true;
        }

        try {
            // clientId is computed from the deviceId, so the device id has to be read first.
            final String deviceId = DeviceUtils.getDeviceId(appctx);
            final TrackingServiceContext serviceContext = TrackingServiceContext.getInstance();
            final String clientId = DeviceUtils.getClientId(appctx, deviceId);

            // If the shared context is already valid it keeps its earlier values, so validate
            // checks whatever the context holds now.
            serviceContext.init(clientId, deviceId, serviceId,  new DeviceInfo(appctx));

            if (!serviceContext.validate()) {
                throw new IllegalStateException("TrackingServiceContext");
            }

            // The phase must be set before the instance and the Logger are built, because both
            // read the URL host from it. Debug logging is on only for LOCAL, ALPHA and BETA.
            TrackingServiceConfig.setPhase(phase);
            Log.setDebug(phase != TrackingServicePhase.RC && phase != TrackingServicePhase.RELEASE);

            // A null client means the built-in HttpURLConnectionClient; the same client serves
            // event delivery and the Logger.
            if (networkClient == null) {
                networkClient = new HttpURLConnectionClient();
            }

            instance = new TrackingService(appctx, networkClient);
            Logger.init(appctx, serviceContext, TrackingServiceConfig.urlHost(), TrackingServiceConfig.urlPathForError(), networkClient);
        } catch (Exception e) {
            // Any failure clears instance and rethrows it wrapped, so checkInitialized keeps
            // rejecting calls and init can be retried.
            Log.e(logTag, "TrackingService.init() is failed : " + e.getMessage());
            instance = null;
            throw new IllegalStateException(e);
        }
    }

    /**
     * Tracks an event.
     *
     * @param eventName     An event name. The length of eventName should be [1-80].
     * @param keyValuePairs An event parameter.
     */
    public static void logEvent(String eventName/*not null and 1-80 chars*/,
                                Map<String, String> keyValuePairs) {
        logEventWithExtra(eventName, keyValuePairs, null);
    }

    /**
     * Tracks an event with extras.
     *
     * @param eventName     An event name. The length of eventName should be [1-80].
     * @param keyValuePairs An event parameter.
     * @param extras        Extra information.
     */
    public static void logEventWithExtra(String eventName/*not null and 1-80 chars*/,
                                         Map<String, String> keyValuePairs,
                                         Map<String, String> extras) {
        // The name must be 1 to 80 (EVENTNAME_MAX_LENGTH) characters: 80 passes and 81 is
        // rejected. This check sits outside the try, so outside release phase a bad name throws to
        // the caller; in release phase it is logged and the event is dropped.
        if (TextUtils.isEmpty(eventName) || eventName.length() > TrackingServiceContext.EVENTNAME_MAX_LENGTH) {
            if (TrackingServiceConfig.isNotReleasePhase()) {
                throw new IllegalArgumentException("eventName");
            }
            Log.d(logTag, String.format(Locale.ENGLISH, "logEvent : eventName must be [0-%d] characters", TrackingServiceContext.EVENTNAME_MAX_LENGTH));
            return;
        }

        try {
            checkInitialized();
            Log.d(logTag, "logEvent : " + eventName);

            TrackingServiceContext context = TrackingServiceContext.getInstance();
            // The event is built from the shared context at call time. dispatchEvent logs and
            // swallows any offer failure.
            instance.dispatchEvent(new LogEvent(context, eventName, keyValuePairs, extras));
        } catch (Exception e) {
            Log.e(logTag, "failed to logEvent : " + e.getMessage());
        }
    }

    /**
     * Tracks a trace event.
     *
     * @param eventName     An event name. The length of eventName should be [1-80].
     * @param keyValuePairs An event parameter.
     */
    public static void logTrace(String eventName/*not null*/,
                                Map<String, String> keyValuePairs) {
        if (TextUtils.isEmpty(eventName) || eventName.length() > TrackingServiceContext.EVENTNAME_MAX_LENGTH) {
            if (TrackingServiceConfig.isNotReleasePhase()) {
                throw new IllegalArgumentException("eventName");
            }
            Log.d(logTag, String.format(Locale.ENGLISH, "logTrace : eventName must be [0-%d] characters", TrackingServiceContext.EVENTNAME_MAX_LENGTH));
            return;
        }

        try {
            checkInitialized();

            // The limit applies to the map's toString form; for a HashMap, {a=1, b=2} counts as 10
            // characters. Over 2048 the trace is dropped with a debug log in every phase, unlike
            // the name check.
            if (keyValuePairs != null && keyValuePairs.toString().length() > TrackingServiceContext.EVENT_PARAMS_MAX_LENGTH) {
                Log.d(logTag, "logTrace : eventParams exceeds max length. MAX_LENGTH=" + TrackingServiceContext.EVENT_PARAMS_MAX_LENGTH);
                return;
            }
            Log.d(logTag, "logTrace : " + eventName);

            TrackingServiceContext context = TrackingServiceContext.getInstance();
            instance.dispatchEvent(new TraceEvent(context, eventName, keyValuePairs));
        } catch (Exception e) {
            Log.e(logTag, "failed to logTrace : " + e.getMessage());
        }
    }

    /**
     * Tracks an anonymous event.
     *
     * @param eventName     An event name. The length of eventName should be [1-80].
     * @param keyValuePairs An event parameter.
     */
    public static void logX(String eventName/*not null and 1-80 chars*/,
                            Map<String, String> keyValuePairs) {
        logXWithExtra(eventName, keyValuePairs, null);
    }

    /**
     * Tracks an anonymous event with extras.
     *
     * @param eventName     An event name. The length of eventName should be [1-80].
     * @param keyValuePairs An event parameter.
     * @param extras        Extra information.
     */
    public static void logXWithExtra(String eventName/*not null and 1-80 chars*/,
                                     Map<String, String> keyValuePairs,
                                     Map<String, String> extras) {
        // Uses the same name rule and phase-dependent handling as logEventWithExtra; only the
        // event type differs.
        if (TextUtils.isEmpty(eventName) || eventName.length() > TrackingServiceContext.EVENTNAME_MAX_LENGTH) {
            if (TrackingServiceConfig.isNotReleasePhase()) {
                throw new IllegalArgumentException("eventName");
            }
            Log.d(logTag, String.format(Locale.ENGLISH, "logX : eventName must be [0-%d] characters", TrackingServiceContext.EVENTNAME_MAX_LENGTH));
            return;
        }

        try {
            checkInitialized();
            Log.d(logTag, "logX : " + eventName);

            TrackingServiceContext context = TrackingServiceContext.getInstance();
            instance.dispatchEvent(new AnonymousEvent(context, eventName, keyValuePairs, extras));
        } catch (Exception e) {
            Log.e(logTag, "failed to logX : " + e.getMessage());
        }
    }

    /**
     * Tracks that a key activity has been invoked.
     *
     * @param activityName The name of activity invoked.
     */
    public static void onKeyActivityInvoked(String activityName) {
        // Only emptiness is checked here; activity names have no length limit.
        if (TextUtils.isEmpty(activityName)) {
            if (TrackingServiceConfig.isNotReleasePhase()) {
                throw new IllegalArgumentException("activityName");
            }
            Log.d(logTag, "activityName is invalid");
            return;
        }

        try {
            checkInitialized();
            Log.d(logTag, "onKeyActivityInvoked " + activityName);

            final TrackingServiceContext context = TrackingServiceContext.getInstance();
            instance.dispatchEvent(new ActivityEvent(context, activityName));
        } catch (Exception e) {
            Log.e(logTag, "failed to onKeyActivityInvoked : " + e.getMessage());
        }
    }

    /**
     * Links a MID(Member ID) with device.
     *
     * @param mid A MID.
     */
    public static void setMID(String mid) {
        // A null or empty MID throws outside release phase and is otherwise logged and ignored;
        // clearMID is the way to unlink.
        if (TextUtils.isEmpty(mid)) {
            if (TrackingServiceConfig.isNotReleasePhase()) {
                throw new IllegalArgumentException("mid");
            }
            Log.d(logTag, "mid is invalid.");
            return;
        }

        try {
            TrackingServiceContext context = TrackingServiceContext.getInstance();
            // equals is called on the new value, so a null current MID is fine. Only a changed
            // value is stored and announced, with no init check before the change.
            if (!mid.equals(context.identifierInfo.mid)) {
                Log.d(logTag, "setMID : " + mid);
                context.identifierInfo.mid = mid;
                notifyUserChanged();
            }
        } catch (Exception e) {
            Log.e(logTag, "failed to setMID : " + e.getMessage());
        }
    }

    /**
     * Links a Custom User ID with device.
     *
     * @param userId A Custom User ID.
     */
    public static void setUserID(String userId) {
        if (TextUtils.isEmpty(userId)) {
            if (TrackingServiceConfig.isNotReleasePhase()) {
                throw new IllegalArgumentException("userID");
            }
            Log.d(logTag, "userID is invalid");
            return;
        }

        try {
            TrackingServiceContext context = TrackingServiceContext.getInstance();
            // Same rule as setMID: only a changed user ID is stored and announced.
            if (!userId.equals(context.identifierInfo.userId)) {
                Log.d(logTag, "setUserID : " + userId);
                context.identifierInfo.userId = userId;
                notifyUserChanged();
            }
        } catch (Exception e) {
            Log.e(logTag, "failed to setUserID : " + e.getMessage());
        }
    }

    /**
     * The public methods call this inside their try blocks, so the unchecked exception it throws
     * is only logged there.
     */
    private static void checkInitialized() {
        if (instance == null) {
            throw new TrackingServiceNotInitializedException();
        }
    }

    /**
     * Called through the static instance. An exception from offer is logged and that event is
     * lost.
     */
    private void dispatchEvent(Event e) {
        try {
            eventDispatcher.offer(e);
        } catch(Exception ex) {
            Log.e(logTag, "failed to offer event to dispatcher.", ex);
        }
    }

    private TrackingService() {
        this.context = null;
        this.eventDelivery = null;
        this.eventDispatcher = null;
        this.networkClient = null;
    }

    private TrackingService(Context context, TrackingServiceNetworkClient networkClient) {
        // Delivery gets the host for the current phase plus the event path, and the dispatcher is
        // built on that delivery. startTracking later calls start on both.
        this.context = context;
        this.networkClient = networkClient;

        this.eventDelivery = new EventDelivery(this.context, TrackingServiceConfig.urlHost(), TrackingServiceConfig.urlPathForEvent(), this.networkClient);
        Log.i(logTag, "event delivery is started.");
        this.eventDispatcher = new EventDispatcher(this.context, this.eventDelivery);
        Log.i(logTag, "event dispatcher is started.");
    }

    private static final String logTag = TrackingService.class.getSimpleName();
    /**
     * Static and separate from instance, so it survives a failed init.
     */
    private static boolean appMonitorRegistered;
    private final Context context;
    private final EventDelivery eventDelivery;
    private final EventDispatcher eventDispatcher;
    private final TrackingServiceNetworkClient networkClient;
    /**
     * The single instance, null until init completes; every guarded use goes through
     * checkInitialized first.
     */
    private static TrackingService instance;
}
