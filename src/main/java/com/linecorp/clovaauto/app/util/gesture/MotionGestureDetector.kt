/*
 * Turns proximity-sensor readings into assistant activation events, but only in certain app
 * states. On each resume it subscribes to several IxmeZoStateManager streams, caches their latest
 * values in atomic fields, registers for the proximity sensor and subscribes to an internal
 * subject. onSensorChanged checks the cached state and pushes into the subject when something is
 * near. The subject's subscriber throttles these pushes, checks the idle state again, then reports
 * an ASSISTANT event and logs tracking for MAP or HOME. onPause and onDestroy clear the
 * subscriptions and unregister the sensor, so the pipeline only runs between resume and pause.
 */
package com.linecorp.clovaauto.app.util.gesture

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import app.ixmezo.IxmeZoStateManager
import app.ixmezo.IxmeZoStateManager.IxmeZoEvent
import app.ixmezo.IxmeZoStateManager.RootScreen
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import app.ixmezo.util.TrackingLogger
import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Adds itself to the given lifecycle in init, so constructing it is enough to wire it up.
 */
class MotionGestureDetector(
    context: Context,
    private val lifecycle: Lifecycle,
    private val reference: UserInfoPreferences
) : DefaultLifecycleObserver, SensorEventListener {

    private val composite = CompositeDisposable()
    /**
     * Null when the sensor service is unavailable; every sensor call then becomes a no-op.
     */
    private val sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    private val isDriveGuidanceRunning: AtomicBoolean = AtomicBoolean(false)
    /**
     * Stays NONE until the stream emits, and NONE makes onSensorChanged ignore readings.
     */
    private val isRootScreen: AtomicReference<RootScreen> = AtomicReference(RootScreen.NONE)
    /**
     * Set from keepTutorialShownState, not from a screen-visibility stream.
     */
    private val isRootScreenVisible: AtomicBoolean = AtomicBoolean(false)
    private val isVAVisible: AtomicBoolean = AtomicBoolean(false)
    private val isAssistanceIdle: AtomicBoolean = AtomicBoolean(false)

    /**
     * Serialized, so onNext calls from the sensor callback are delivered one at a time.
     */
    private val sensorEventPublisher: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()

    init {
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        composite.clear()
        sensorManager?.unregisterListener(this)
        lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        // clear() disposes the current subscriptions but keeps the composite usable, so the next
        // onResume can add new ones without duplicating old ones.
        composite.clear()
        sensorManager?.unregisterListener(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        composite.add(
            IxmeZoStateManager.instance.keepScreenState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isRootScreen.set(it) })

        composite.add(
            IxmeZoStateManager.instance.keepTBTRunning
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isDriveGuidanceRunning.set(it) })

        composite.add(
            IxmeZoStateManager.instance.keepTutorialShownState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isRootScreenVisible.set(it) })

        composite.add(
            IxmeZoStateManager.instance.isVisibleRootView
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isVAVisible.set(it) })

        composite.add(
            IxmeZoStateManager.instance.keepGNBGreenDotState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isAssistanceIdle.set(GreenDotAnimationView.GreenDotAnimationState.IDLE == it) })

        // On a device with no proximity sensor, nothing is registered and the subject never emits.
        sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }

        // DROP backpressure plus throttleFirst passes at most one event per second. For example,
        // pushes at 0, 300, 900 and 1200 ms produce events at 0 and 1200 only.
        composite.add(
            sensorEventPublisher.toFlowable(BackpressureStrategy.DROP)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Idle is checked again because the green-dot state can change between the
                    // reading and its delivery here.
                    if (isAssistanceIdle.get()) {
                        IxmeZoStateManager.instance.reportEvent(IxmeZoEvent.ASSISTANT)
                        // The ASSISTANT event is already reported, so screens other than MAP and
                        // HOME get no tracking log but still trigger it.
                        isRootScreen.get()?.let {
                            when (it) {
                                RootScreen.MAP -> {
                                    TrackingLogger.logData(TrackingServiceData.Navi.MotionEvent)
                                }
                                RootScreen.HOME -> {
                                    TrackingLogger.logData(TrackingServiceData.Home.MotionEvent)
                                }
                                else -> {
                                    //no-op
                                }
                            }
                        }
                    }
                }
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        // Skips readings unless the preference enables gestures and at least one of the two
        // visibility flags is set.
        if (!reference.isMotionGestureEnabled || (!isRootScreenVisible.get() && !isVAVisible.get())) {
            return
        }

        // True only when a root screen is known and drive guidance is running.
        val enable = if (isRootScreen.get() == RootScreen.NONE) false else isDriveGuidanceRunning.get()

        if (!enable) {
            return
        }

        if (!isAssistanceIdle.get()) {
            return
        }

        if (event?.sensor?.type == Sensor.TYPE_PROXIMITY) {
            // values[0] is the proximity distance, and anything under 1.0 counts as near. The
            // emitted true is ignored downstream.
            if (event.values.first() < 1.0f) {
                sensorEventPublisher.onNext(true)
            }
        }
    }
}
