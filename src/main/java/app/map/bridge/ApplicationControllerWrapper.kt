/*
 * Wraps the navigation engine's ApplicationController and keeps the ApplicationInfo from its init
 * callback in a BehaviorSubject. Callers can read the latest info, observe it, or queue a callback
 * that runs once a non-null info exists. maybeInitNavi starts engine initialisation when no info
 * exists yet. The listener registered in init is the only code that pushes new values into the
 * subject.
 */
package app.map.bridge

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import jp.co.ralmetro.navi.ApplicationController
import jp.co.ralmetro.navi.ApplicationEventListener
import jp.co.ralmetro.navi.ApplicationInfo
import jp.co.ralmetro.navi.InitNaviOptions
import jp.co.ralmetro.navi.Language
import jp.co.ralmetro.navi.MediaData
import jp.co.ralmetro.navi.MessageType
import jp.co.ralmetro.navi.VoiceStatus

object ApplicationControllerWrapper {
    /**
     * The controller is looked up through getInstance on every access rather than stored in a
     * field.
     */
    private val appController: ApplicationController
        get() = ApplicationController.getInstance()

    fun getVersion(): String {
        return appController.version
    }

    /**
     * Starts as Optional(null), so getAppInfo returns null until initialisation reports and the
     * subject always has a value to replay.
     */
    private val appInfoSubject = BehaviorSubject.createDefault(Optional<ApplicationInfo?>(null))

    /**
     * This block runs on the first access to the object, so the listener is in place before
     * maybeInitNavi can call initNavi.
     */
    init {
        appController.addListener(ApplicationEventWrapperListener(this))
    }

    fun getAppInfoPublisher(): Flowable<Optional<ApplicationInfo?>> {
        return appInfoSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun getAppInfo(): ApplicationInfo? {
        return appInfoSubject.value?.value
    }

    fun getAppInfoAsync(callback: (appInfo: ApplicationInfo) -> Unit) {
        getAppInfo()?.let {
            callback(it)
            return
        }
        // When the engine is not yet initialised, this waits for the first present info; the !!
        // holds because presentAppInfo filters out nulls.
        throttleAndSubscribeOnce(presentAppInfo()) { callback(it.value!!) }
    }

    // The publisher starts with the empty value: waiting for the engine means waiting for a present one.
    private fun presentAppInfo(): Flowable<Optional<ApplicationInfo?>> = getAppInfoPublisher().filter { it.value != null }

    // Hands the first item passing the throttle to subscriber, then disposes the subscription.
    private fun <T> throttleAndSubscribeOnce(flowable: Flowable<T>, subscriber: (T) -> Unit) {
        var disposable: Disposable? = null
        disposable = flowable
                .throttleFirst(1, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribe(Consumer { value ->
                    subscriber(value)
                    // If a present value is replayed during subscribe, this line runs before
                    // disposable is assigned and sees null, but take(1) still ends the stream.
                    disposable?.dispose()
                })
    }

    fun maybeInitNavi(language: Language, callback: () -> Unit): Int {
        // When the engine is already initialised, the callback runs synchronously and 0 stands in
        // for an engine result code.
        return if (appInfoSubject.value?.value != null) {
            callback()
            0
        } else {
            // The callback runs once initialisation reports a non-null ApplicationInfo; a report
            // carrying null leaves it waiting.
            throttleAndSubscribeOnce(presentAppInfo()) { callback() }
            appController.initNavi("jp.co.ralmetro.hmi",
                InitNaviOptions.create().apply {
                    setLanguage(language)
                })
        }
    }

    fun setOnlineTrafficJamEnabled(enabled: Boolean) {
        getAppInfoAsync {
            appController.setOnlineTrafficJamEnabled(it, enabled)
        }
    }

    private class ApplicationEventWrapperListener(private val self: ApplicationControllerWrapper) : ApplicationEventListener() {
        override fun onInitNaviFinished(code: Int, innerAPICode: Int, applicationInfo: ApplicationInfo?) {
            // A null applicationInfo is published as well, which puts getAppInfo back to returning
            // null.
            self.appInfoSubject.onNext(Optional(applicationInfo))
        }

        override fun onEndNaviFinished(errorCode: Int, innerAPICode: Int) = Unit
        override fun onUpdateSessionIdFinished(errorCode: Int, innerAPICode: Int, applicationInfo: ApplicationInfo?, oldSession: String?, newSession: String?) = Unit
        override fun onSessionInvalid(oldSession: String?, newSession: String?) = Unit
        override fun onMediaDataUpdated(mediaDataList: ArrayList<MediaData>?) = Unit
        override fun onVoiceStatusChanged(status: VoiceStatus?) = Unit
        override fun onVoiceIdListConfirmed(voiceIdList: ArrayList<Int>?) = Unit
        override fun onMessageReceived(messageType: MessageType?) = Unit
    }
}
