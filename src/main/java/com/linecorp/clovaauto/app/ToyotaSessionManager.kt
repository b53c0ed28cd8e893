/*
 * Keeps a session (API key and session ID) fresh for the navigation controller by requesting new
 * credentials from ToyotaSessionRepository on an IO thread, then passing them on through
 * updateSessionId. Once a session is obtained, it is renewed after half of the 24-hour expiry.
 * Failed requests retry every 3 s up to five times, then every 60 minutes. Controller callbacks,
 * start and resume all feed into updateSession. Each success or failure schedules the next attempt
 * on a single-thread executor, where at most one pending task is kept. isActive gates listener
 * registration and all scheduling, so start must precede any timed renewal.
 */
package com.linecorp.clovaauto.app

import android.os.SystemClock
import androidx.annotation.MainThread
import com.linecorp.clovaauto.common.data.CicException
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.ralmetro.hmi.data.setting.ToyotaSessionRepository
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.navi.ApplicationController
import jp.co.ralmetro.navi.ApplicationEventListener
import jp.co.ralmetro.navi.ApplicationInfo
import jp.co.ralmetro.navi.MediaData
import jp.co.ralmetro.navi.MessageType
import jp.co.ralmetro.navi.VoiceStatus
import timber.log.Timber

@Singleton
class ToyotaSessionManager @Inject constructor(
    private val toyotaSessionRepository: ToyotaSessionRepository
) {
    companion object {
        private val EXPIRE_INTERVAL_MINUTES = 24 * 60
        /**
         * Half of 1440 minutes, so 720 minutes, or 43,200,000 ms.
         */
        private val UPDATE_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(EXPIRE_INTERVAL_MINUTES / 2L)
        private val RECOVERY_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(60)
        private val RETRY_INTERVAL_MILLIS = 3000L
        private val RETRY_COUNT_LIMIT = 5

        // Makes the first timeout check always treat the session as expired
        private val UPDATED_AT_INIT_VALUE = UPDATE_INTERVAL_MILLIS * -1
    }

    private val isActive = AtomicBoolean(false)
    /**
     * Elapsed-realtime stamp of the last successful update, or the init value while no valid
     * session is known.
     */
    private val updatedAt = AtomicLong(UPDATED_AT_INIT_VALUE)
    /**
     * Counts consecutive failures; values at or above the limit mean the slow 60-minute recovery
     * cycle is in effect.
     */
    private val retryCount = AtomicInteger(0)
    private val scheduledFuture = AtomicReference<ScheduledFuture<*>>()
    private val executor by lazy { ScheduledThreadPoolExecutor(1) }
    private val updatingDisposable = AtomicReference<Disposable>()

    private val applicationEventListener = object : ApplicationEventListener() {
        override fun onInitNaviFinished(result: Int, code: Int, applicationInfo: ApplicationInfo) =
            updateSession(applicationInfo)

        override fun onUpdateSessionIdFinished(result: Int, errorCode: Int, applicationInfo: ApplicationInfo?, apiKey: String?, sessionId: String?) {
        }

        // An invalid-session report clears the failure count so the fresh request gets the full
        // set of quick retries.
        override fun onSessionInvalid(apiKey: String?, sessionId: String?) {
            retryCount.set(0)
            updateSession(EventManager.getInstance().applicationInfo)

        }

        override fun onEndNaviFinished(result: Int, code: Int) {}
        override fun onVoiceStatusChanged(voiceState: VoiceStatus?) {}
        override fun onVoiceIdListConfirmed(list: ArrayList<Int>?) {}
        override fun onMessageReceived(message: MessageType) {}
        override fun onMediaDataUpdated(songList: ArrayList<MediaData>?) {}
    }

    @MainThread
    fun start() {
        // getAndSet makes repeated start calls register the listener only once.
        if (isActive.getAndSet(true)) return

        ApplicationController.getInstance().addListener(applicationEventListener)
        // Without application info, no request is made here; onInitNaviFinished triggers the first
        // update instead.
        EventManager.getInstance().applicationInfo?.also {
            updateIfSessionTimeout()
        }
    }

    @MainThread
    fun stop() {
        if (!isActive.getAndSet(false)) return
        ApplicationController.getInstance().removeListener(applicationEventListener)
        updatingDisposable.get()?.also { d ->
            if (!d.isDisposed) {
                d.dispose()
            }
        }
        cancelSchedule()
    }

    @MainThread
    fun resume() {
        if (!isActive.get()) return
        EventManager.getInstance().applicationInfo ?: return
        // Only acts while in the slow recovery cycle, giving an immediate chance to recover
        // instead of waiting up to an hour.
        if (retryCount.get() >= RETRY_COUNT_LIMIT) {
            updateIfSessionTimeout()
        }
    }

    private fun cancelSchedule() {
        updateSchedule(null)
    }

    private fun updateIfSessionTimeout() {
        // Example: an update 1,000 ms ago leaves 43,199,000 ms, so only a timer is set.
        val remainingMillis = updatedAt.get() + UPDATE_INTERVAL_MILLIS - SystemClock.elapsedRealtime()
        if (remainingMillis >= 0) {
            scheduleNextUpdate(remainingMillis)
            return
        }
        retryCount.set(0)
        updateSession(EventManager.getInstance().applicationInfo)
    }

    private fun updateSession(applicationInfo: ApplicationInfo) {
        // Marks the session as expired while the request runs, so a timeout check during it never
        // postpones the update.
        updatedAt.set(UPDATED_AT_INIT_VALUE)
        val d = toyotaSessionRepository.create()
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                retryCount.set(0)
                updatedAt.set(SystemClock.elapsedRealtime())
                scheduleNextUpdate(UPDATE_INTERVAL_MILLIS)
                ApplicationController.getInstance().updateSessionId(
                    applicationInfo, it.apiKey,
                    it.sessionId
                )
            }, {
                // An unauthorized failure schedules nothing, so updates stop until a controller
                // callback or a later start begins one.
                if ((it is CicException && it.status == CicException.Status.UNAUTHORIZED_ERROR)) return@subscribe
                // The value before increment decides: failures 0 to 4 retry after 3 s, and from
                // the sixth failure on the delay is 60 minutes.
                val retryCount = retryCount.getAndIncrement()
                if (retryCount < RETRY_COUNT_LIMIT) {
                    scheduleNextUpdate(RETRY_INTERVAL_MILLIS)
                } else {
                    scheduleNextUpdate(RECOVERY_INTERVAL_MILLIS)
                }

            })

        // Swaps in the new subscription and disposes the earlier one if it is still running, so
        // only the latest request's callbacks act.
        updatingDisposable.getAndSet(d)?.also { d ->
            if (!d.isDisposed) {
                d.dispose()
            }
        }
    }

    private fun scheduleNextUpdate(delay: Long) {
        // After stop, no new timer is created even if a request completes late.
        if (!isActive.get()) return

        // The task runs on the executor thread, not the main thread.
        val future = executor.schedule(Runnable {
            updateSession(EventManager.getInstance().applicationInfo)
        }, delay, TimeUnit.MILLISECONDS)
        updateSchedule(future)

    }

    private fun updateSchedule(newFuture: ScheduledFuture<*>?) {
        // Replacing the stored future cancels the previous one, so at most one update stays
        // pending. Passing null simply cancels it.
        scheduledFuture.getAndSet(newFuture)?.also { future ->
            if (future.isCancelled and future.isDone) return@also
            future.cancel(true)
        }
    }
}
