/*
 * Ties the navigation engine's lifecycle to NavigationActivity instances. `init` prepares the
 * engine and registers `NaviActivityCallbacks`, which do the rest. The callbacks count live
 * NavigationActivity instances and run the engine's setup when the first one is created. They tear
 * the engine down and clear `initialized` when the last one is destroyed, so a later activity sets
 * it up again. Start, resume, pause and stop of any NavigationActivity are forwarded to the
 * engine, and every other activity is ignored.
 */
package com.linecorp.clovaauto.app.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.linecorp.clovaauto.app.NavigationActivity
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import jp.co.ralmetro.navi.platform.NaviComponents

object NaviComponentsManager {

    /**
     * Shared by `initNaviComponents` and `onActivityDestroyed`: true from the engine's setup until
     * its teardown.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Must run before any NavigationActivity is created, since the callbacks that set up the
     * engine are registered only here.
     */
    fun init(application: Application) {
        NaviComponents.getInstance().onApplicationCreated()
        NaviComponents.getInstance().setLocationBackgroundEnable(false)

        application.registerActivityLifecycleCallbacks(NaviActivityCallbacks(application))
    }

    fun initNaviComponents(context: Context) {
        // getAndSet makes this run once while any NavigationActivity lives; repeat calls are no-ops
        // until the last one is destroyed.
        if (initialized.getAndSet(true)) {
            return
        }
        // Setup order: lifecycle creation, then the context, then devices, then activity creation,
        // all without a saved state.
        NaviComponents.getInstance().apply {
            onCreate(null)
            setContext(context)
            initDevices()
            onActivityCreated(null)
        }
    }

    class NaviActivityCallbacks(private val application: Application): Application.ActivityLifecycleCallbacks {

        /**
         * Only NavigationActivity instances are counted; this count decides when the engine is
         * torn down.
         */
        private val liveActivities = AtomicInteger(0)

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            if (activity !is NavigationActivity) {
                return
            }
            liveActivities.incrementAndGet()
            // The engine gets the application context rather than the activity.
            initNaviComponents(application.applicationContext)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity !is NavigationActivity) {
                return
            }
            // With two live instances, the first destroy leaves 1 and returns; the second leaves 0
            // and tears the engine down.
            if (liveActivities.decrementAndGet() > 0) {
                return
            }
            NaviComponents.getInstance().apply {
                onDetach()
                onDestroy()
            }
            // Cleared after teardown so the next onActivityCreated runs the setup again.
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
