/*
 * Lock status replays its latest value to new subscribers and starts at OFF. The
 * driver-distraction stream has no value until the first non-null update. A REQUIRED status
 * launches LockScreenActivity only while lockScreenEnded is still true. The lifecycle callbacks
 * track whether that activity is up and relaunch it over any other activity resumed while the
 * status stays REQUIRED.
 */
package com.linecorp.clovaauto.app.sdl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.smartdevicelink.proxy.rpc.enums.DriverDistractionState
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Locks the phone while the car moves: the head unit's driver-distraction state and the lock
 * status the service derives from its HMI level; [LockScreenActivity] covers the app while the
 * status is REQUIRED.
 */
object ScreenLock {
    val lockScreenStatus: BehaviorSubject<LockScreenStatus> = BehaviorSubject.createDefault(LockScreenStatus.OFF)
    val driverDistractionState: BehaviorSubject<DriverDistractionState> = BehaviorSubject.create()
    /**
     * True lets the next REQUIRED launch the lock screen; that launch sets it to false, and
     * nothing here sets it back.
     */
    val lockScreenEnded = AtomicBoolean(true)

    @Volatile
    var currentDriverDistractionStatus: DriverDistractionState? = null
        private set

    private var lockScreenShown = false

    fun isDriverDistractionOn() = currentDriverDistractionStatus == DriverDistractionState.DD_ON

    fun updateDriverDistractionState(state: DriverDistractionState?) {
        currentDriverDistractionStatus = state
        // A null state clears the current value but is not pushed, so subscribers keep the last
        // non-null one.
        state?.let { driverDistractionState.onNext(it) }
    }

    fun clearDriverDistractionStatus() {
        currentDriverDistractionStatus = null
    }

    fun updateLockScreenStatus(context: Context, status: LockScreenStatus) {
        lockScreenStatus.onNext(status)
        // getAndSet runs before the shown check, so a REQUIRED that arrives while the lock screen
        // is already shown still sets lockScreenEnded to false without a launch.
        if (status == LockScreenStatus.REQUIRED && lockScreenEnded.getAndSet(false) && !lockScreenShown) {
            LockScreenActivity.startActivity(context)
        }
    }

    /** Brings the lock screen back over any of the app's screens opened while it is required. */
    fun registerActivityLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (activity is LockScreenActivity) {
                    lockScreenShown = true
                } else if (lockScreenStatus.value == LockScreenStatus.REQUIRED) {
                    LockScreenActivity.startActivity(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is LockScreenActivity) lockScreenShown = false
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
