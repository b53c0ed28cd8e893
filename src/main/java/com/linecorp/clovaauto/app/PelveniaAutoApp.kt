/*
 * Sets up the application: it builds the Dagger graph, exposes one process-wide instance and a
 * ViewModelStore, and on creation initializes logging, notices, analytics and navigation before it
 * may start the SDL service. In the SDL router process onCreate returns early, so instance is
 * never assigned there and none of the setup runs. Because instance is lateinit, getInstance
 * throws in that process, and in any process before onCreate assigns it. The login and logout
 * hooks let other code update tracking, logging and map state.
 */
package com.linecorp.clovaauto.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.di.DaggerAppComponent
import app.ixmezo.util.NeloLogger
import app.ixmezo.util.TrackingLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.di.NaviComponentsManager
import com.linecorp.clovaauto.app.sdl.PelveniaSdlService
import com.linecorp.clovaauto.app.sdl.ScreenLock
import com.linecorp.clovaauto.app.util.FeatureFlags
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import java.util.HashMap
import java.util.Locale
import jp.co.ralmetro.hmi.NaviHmiLogout
import jp.quatenex.common.android.notice.LineNotice
import jp.quatenex.common.android.notice.LineNoticeConfig
import jp.quatenex.common.android.notice.model.LineNoticeDomain
import jp.quatenex.common.android.notice.model.LineNoticePhase
import jp.quatenex.common.android.notice.util.LanguageUtil
import app.ixmezo.util.NeloLoggingWrapper
import c.f.a.a.b.SigningKeyHolder
import c.f.a.b.KeySource
import timber.log.Timber

class PelveniaAutoApp : DaggerApplication(), ViewModelStoreOwner {

    /**
     * Read from the package manager on first access and then cached; in the code shown, initNelo
     * reads it first.
     */
    val versionName: String by lazy {
        packageManager.getPackageInfo(packageName, 0).versionName
    }

    /**
     * Backs the ViewModelStoreOwner contract, so view models kept here live as long as the
     * application object.
     */
    private val viewModelVault = ViewModelStore()
    override fun getViewModelStore(): ViewModelStore = viewModelVault

    /**
     * Forwards only ERROR-priority Timber logs to NeloLogger and drops every lower priority.
     */
    private class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.ERROR) {
                NeloLogger.logError(tag, message, t)
            }
        }
    }

    companion object {
        private val TAG: String = PelveniaAutoApp::class.java.simpleName

        /**
         * Renames the property getter on the JVM so that it does not clash with the getInstance
         * function declared below.
         */
        @get:JvmName("instanceOrThrow")
        lateinit var instance: PelveniaAutoApp
            private set

        /**
         * Both accessors return the same instance and throw UninitializedPropertyAccessException
         * until onCreate has assigned it.
         */
        @JvmStatic
        fun getInstance(): PelveniaAutoApp = instance

        @JvmStatic
        fun getCurrentInstance(): PelveniaAutoApp = instance
    }

    private fun initFirebaseAnalytics() {
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
    }

    private fun initLineNotice() {
        LineNotice.init(this)

        // One default locale feeds the language, the country and the default language, so the
        // three settings agree.
        val _locale = Locale.getDefault()
        LineNoticeConfig.setDebug(false)
        LineNoticeConfig.setAppId("YOUR_LINE_NOTICE_APP_ID")
        LineNoticeConfig.setPhase(LineNoticePhase.safetyValueOf("REAL"))
        LineNoticeConfig.setDomain(LineNoticeDomain.LINE3RD)
        LineNoticeConfig.setLanguage(LanguageUtil.getLanguageCode(_locale))
        LineNoticeConfig.setCountry(LanguageUtil.getCountryCode(_locale))
        // 첫 스타트업 노티 활성화
        LineNoticeConfig.setStartup(true)
        // custom Notice board activity (Optional.)
        LineNoticeConfig.setBoardActivity(PelveniaAutoNoticeBoardActivity::class.java)
        // 언어 설정을 locale 정보의 언어로 설정하고 싶으면.
        LineNoticeConfig.setDefaultLanguage(_locale.language)
        // Android market code.
        LineNoticeConfig.setMarketCode("googleplay")
        // Extras Map data. 노티 이미지 및 시스템에 넘기고 싶은 각종 값
        LineNoticeConfig.setExtras(HashMap())
        // 노티 액티비티 orientation 설정
        LineNoticeConfig.setNotificationOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    private fun initNelo() {
        NeloLogger.init(this, "YOUR_NELO_PROJECT_NAME", versionName, "17.2007.285")
    }

    private fun initTimber() {
        Timber.plant(CrashReportingTree())
    }

    @SuppressLint("LogNotTimber")
    private fun isSdlRouterProcess(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The safe call covers a null process list, and in that case the method returns false.
        am.runningAppProcesses?.forEach {
            val processInfo = it
            // Only this process's own entry counts, and it matches only when its name is the SDL
            // router process name.
            if (processInfo.pid == Process.myPid() &&
                    "com.smartdevicelink.router" == processInfo.processName) {
                return true
            }
        }
        return false
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val builder = DaggerAppComponent.builder()
        builder.application(this)
        return builder.build()
    }

    fun onPelveniaSdkLogin() {
        TrackingLogger.trackRetention()
    }

    fun onPelveniaSdkLogout() {
        TrackingLogger.clearMid()
        NeloLogger.setUserId("")
        NaviHmiLogout.cancelAndRecenterMap()
    }

    fun startSdlService() {
        val sdlServiceIntent = Intent(this, PelveniaSdlService::class.java)
        // From API 26 a background start must use startForegroundService, and the service must
        // then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(sdlServiceIntent)
        } else {
            startService(sdlServiceIntent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        TrackingLogger.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        // Skip app setup in the SDL router service process
        if (isSdlRouterProcess()) {
            return
        }
        // Assigned before the init steps, so the components they create can already reach the app
        // through getInstance.
        instance = this

        // Timber is planted first, so error logs written during the later steps go through
        // CrashReportingTree.
        initTimber()
        initNelo()
        TrackingLogger.init(this, "release")
        initLineNotice()
        initFirebaseAnalytics()

        NaviComponentsManager.init(this)

        SigningKeyHolder.loadKey(KeySource.KEY, "YOUR_SECRET_KEY")
        // Constructed only for its side effects, since the reference is not kept.
        PelveniaManager(this)

        // The SDL service starts at launch only when the feature flag is on; startSdlService stays
        // public for other callers.
        if (FeatureFlags.isEnabled()) {
            startSdlService()
        }

        // Registers activity lifecycle callbacks on the application, so ScreenLock can track
        // activities from here on.
        ScreenLock.registerActivityLifecycle(this)

        NeloLoggingWrapper.init(this)
    }
}
