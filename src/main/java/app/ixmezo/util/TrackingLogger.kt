/*
 * Sends analytics events to the tracking service and keeps the small state they need. init must
 * run first; until then sendEvent, setMid, clearMid and trackRetention return at once. Every
 * logging method ends in sendEvent. It names the event "linecarnavi.group.action", adds the
 * current orientation, and remembers the screen name of app view events so that orientation
 * changes and logWithScreenName can reuse it. trackRetention uses shared preferences to log at
 * most one retention event per week for the first four weeks.
 */
package app.ixmezo.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.SystemClock
import c.e.c.f.streaming.ActiveState
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import com.linecorp.trackingservice.android.TrackingService
import com.linecorp.trackingservice.android.TrackingServicePhase
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object TrackingLogger {
    private const val retentionMaxWeek = 4

    /**
     * Set by the first init only. Later init calls just refresh the orientation.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * True after setMid, false again after clearMid. isMidSet reads it.
     */
    private val midSet = AtomicBoolean(false)
    private var application: Application? = null
    private var preferences: SharedPreferences? = null
    /**
     * Starts as landscape and is refreshed on every init call and on each orientation change.
     */
    private var orientation = Configuration.ORIENTATION_LANDSCAPE
    /**
     * Screen name of the last app view event. While it is blank, orientation changes send no
     * event.
     */
    private var screenName : String = ""

    @JvmStatic
    fun isMidSet(): Boolean = midSet.get()

    private val ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24)
    private val ONE_WEEK_MILLIS = TimeUnit.DAYS.toMillis(7)

    /** The setting (system property) "trackingservice.phase", when given, replaces the caller's phase. */
    fun init(application: Application, phase: String) {
        // getAndSet lets only the first call initialize the service and preferences, even across
        // threads.
        if (!initialized.getAndSet(true)) {
            this.application = application
            TrackingService.init(
                application, "YOUR_TRACKING_APP_ID",
                TrackingServicePhase.safetyValueOf(System.getProperty("trackingservice.phase") ?: phase), null
            )
            preferences = application.getSharedPreferences("LOG_UTIL", Context.MODE_PRIVATE)
        }
        // Runs on every call, so a repeated init still picks up the current orientation.
        orientation = application.resources.configuration.orientation
    }

    @JvmStatic
    fun clearMid() {
        if (!initialized.get()) {
            return
        }
        TrackingService.clearMID()
        midSet.set(false)
    }

    fun trackRetention() {
        if (!initialized.get()) {
            return
        }
        val preferences = preferences ?: return
        val weekLastLogged = preferences.getInt("RETENTION_WEEK", 0)
        // Once the stored week reaches 4, retention tracking stops for good.
        if (weekLastLogged >= retentionMaxWeek) {
            return
        }

        val firstLogin = preferences.getLong("RETENTION_FIRST_LOGIN", 0L)
        // Zero means no start time yet. The first call only stores the time and logs nothing.
        if (firstLogin == 0L) {
            preferences.edit()
                .putLong("RETENTION_FIRST_LOGIN", SystemClock.elapsedRealtime())
                .apply()
            return
        }

        val elapsedFromFirstLogin = SystemClock.elapsedRealtime() - firstLogin
        if (elapsedFromFirstLogin < ONE_DAY_MILLIS) {
            return
        }

        // 1주차, 2주차... 해당 값이 1부터 시작하도록 1을 더함
        val week = (elapsedFromFirstLogin - ONE_DAY_MILLIS) / ONE_WEEK_MILLIS + 1
        // For example, 9 days after the first login gives (9−1)/7+1 = 2, so week 2. From day 29
        // the week reaches 5, and the counter is pinned at 4.
        if (week >= retentionMaxWeek + 1) {
            preferences.edit().putInt("RETENTION_WEEK", retentionMaxWeek).apply()
            return
        }

        // Only a week newer than the stored one is logged, so each week logs at most once and
        // skipped weeks are not filled in.
        if (week > weekLastLogged) {
            val application = application ?: return
            e.a.b.l0.c_2("retention_week_$week").a(application)
            preferences.edit().putInt("RETENTION_WEEK", week.toInt()).apply()
        }
    }

    @JvmStatic
    fun onConfigurationChanged(configuration: Configuration) {
        val changedOrientation = configuration.orientation

        // A configuration change that keeps the orientation sends nothing.
        if (changedOrientation == orientation) {
            return
        }

        orientation = changedOrientation
        if (!screenName.isBlank()) {
            sendEvent("app", "event", mutableMapOf("screenname" to screenName,"event" to "change_orientation"))
        }
    }

    @JvmStatic
    fun logData(trackingServiceData: TrackingServiceData) {
        sendEvent(trackingServiceData.group, trackingServiceData.action, trackingServiceData.data)
    }

    @JvmStatic
    fun logWithScreenName(trackingServiceData: TrackingServiceData) {
        val keyList = trackingServiceData.data

        // Overwrites any screenname the data already carries with the last one seen.
        keyList["screenname"] = screenName
        sendEvent(trackingServiceData.group, trackingServiceData.action, keyList)
    }

    @JvmStatic
    fun logEventAuto(action: String, keyList: MutableMap<String, String>) {
        val group = if (ActiveState.isActive()) "sdl" else "app"
        sendEvent(group, action, keyList)
    }

    @JvmStatic
    fun sendEvent(group: String, action: String, keyList: MutableMap<String, String>) {
        if (!initialized.get()) {
            return
        }
        val eventName = "linecarnavi.$group.$action"
        // Portrait is reported only for the app group; every other group reports landscape. The
        // key is written into the caller's map.
        keyList["orientation"] =
            if ((orientation == Configuration.ORIENTATION_PORTRAIT) && (group == "app")) "portrait" else "landscape"

        TrackingService.logEvent(eventName, keyList)
        val application = application
        if(application != null && action == "view") {
            // Missing screenname or popupname keys appear as "null" in this name.
            e.a.b.l0.c_2("$group-$action-${keyList["screenname"]}-${keyList["popupname"]}").a(application)
        }
        // Only app view events that carry a screenname update the remembered name.
        if ((group == "app") && (action == "view") && (keyList["screenname"] != null)) {
            this@TrackingLogger.screenName = keyList["screenname"] ?: ""
        }
    }

    /** TrackingLogger keeps no buffer of its own: each log went to the tracking service at once, whose delivery sends its queue. */
    fun flush() {}

    @JvmStatic
    fun setMid(mid: String) {
        if (!initialized.get()) {
            return
        }
        TrackingService.setMID(mid)
        midSet.set(true)
    }
}
