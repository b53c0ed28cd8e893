package com.linecorp.clovaauto.app.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.linecorp.clovaauto.app.NavigationActivity
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.ralmetro.navi.platform.NaviComponents

object NaviComponentsManager {

    private val initialized = AtomicBoolean(false)

    fun init(application: Application) {
        NaviComponents.getInstance().onApplicationCreated()
        NaviComponents.getInstance().setLocationBackgroundEnable(false)

        application.registerActivityLifecycleCallbacks(NaviActivityCallbacks(application))
    }

    fun initNaviComponents(context: Context) {
        // getAndSet makes this run once per NavigationActivity lifetime; repeat calls are no-ops
        // until the activity is destroyed.
        if (initialized.getAndSet(true)) {
            return
        }
        NaviComponents.getInstance().apply {
            onCreate(null)
            setContext(context)
            initDevices()
            onActivityCreated(null)
        }
    }

    /**
     * Forwards lifecycle events to NaviComponents only for NavigationActivity; every other
     * activity is ignored.
     */
    class NaviActivityCallbacks(private val application: Application): Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            if (activity !is NavigationActivity) {
                return
            }
            // Passes the application context, not the activity, to the components.
            initNaviComponents(application.applicationContext)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity !is NavigationActivity) {
                return
            }
            NaviComponents.getInstance().apply {
                onDetach()
                onDestroy()
            }
            // Reset after teardown so the next NavigationActivity creation runs the full init
            // sequence again.
            initialized.set(false)
        }

        override fun onActivityPaused(activity: Activity) {
            if (activity !is NavigationActivity) {
                return
            }
            NaviComponents.getInstance().onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity !is NavigationActivity) {
                return
            }
            NaviComponents.getInstance().onResume()
        }

        override fun onActivityStarted(activity: Activity) {
            if (activity !is NavigationActivity) {
                return
            }
            NaviComponents.getInstance().onStart()
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity !is NavigationActivity) {
                return
            }

            NaviComponents.getInstance().onStop()
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
    }
}
