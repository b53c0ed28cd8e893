/*
 * Builds one SdlSubcomponent lazily and uses it to inject dependencies into the SDL screen and
 * dialog views. The generic inject narrows each view to its concrete type so that the matching
 * component method is called. NaviSdlDisplay has its own overload, which uses the same component.
 */
package com.linecorp.clovaauto.app.sdl

import android.app.Application
import android.content.Context
import app.di.SdlSubcomponent
import app.di.SdlSubcomponentImpl
import com.linecorp.clovaauto.app.sdl.dialog.DemoGuidanceSdlDialogView
import com.linecorp.clovaauto.app.sdl.dialog.GuidanceCancelSdlDialogView
import com.linecorp.clovaauto.app.sdl.dialog.SearchEndSdlDialogView
import com.linecorp.clovaauto.app.sdl.search.SdlGoToHereView
import com.linecorp.clovaauto.app.sdl.search.SdlRouteSelectionView
import com.linecorp.clovaauto.app.sdl.search.SdlSearchFavoriteView
import com.linecorp.clovaauto.app.sdl.search.SdlSearchHistoryView
import com.linecorp.clovaauto.app.sdl.search.SdlSearchMySpotView
import com.linecorp.clovaauto.app.sdl.search.SdlSearchResultView
import com.linecorp.clovaauto.app.sdl.start.SdlStartView

/**
 * One component is built on first use from the application the views run in, and every call
 * shares it.
 */
object SdlInjector {
    /**
     * Volatile, so that a component written inside the lock is seen by threads that read it
     * without locking.
     */
    @Volatile
    private var component: SdlSubcomponent? = null

    /**
     * The field is checked again inside the lock, so two threads that both saw null build only one
     * component. The context's applicationContext must be an Application, or the cast throws.
     */
    private fun component(context: Context): SdlSubcomponent = component ?: synchronized(this) {
        component ?: SdlSubcomponentImpl.builder()
            .setApplication(context.applicationContext as Application)
            .build()
            .also { component = it }
    }

    fun <T : DaggerSdlView> inject(view: T) {
        val component = component(view.context)
        // Each branch narrows view to a concrete type, which selects the component's inject
        // overload for that type. Any other DaggerSdlView throws IllegalAccessException.
        when (view) {
            is SdlStartView -> component.inject(view)
            is SdlSearchHistoryView -> component.inject(view)
            is SdlSearchMySpotView -> component.inject(view)
            is SdlSearchFavoriteView -> component.inject(view)
            is SdlSearchResultView -> component.inject(view)
            is SdlGoToHereView -> component.inject(view)
            is SdlRouteSelectionView -> component.inject(view)
            is GuidanceCancelSdlDialogView -> component.inject(view)
            is DemoGuidanceSdlDialogView -> component.inject(view)
            is SearchEndSdlDialogView -> component.inject(view)
            else -> throw IllegalAccessException("Not supported by NaviSdlComponent: ${view.javaClass.canonicalName}")
        }
    }

    fun inject(view: NaviSdlDisplay) {
        component(view.context).inject(view)
    }
}
