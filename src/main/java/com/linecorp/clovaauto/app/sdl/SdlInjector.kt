package com.linecorp.clovaauto.app.sdl

import com.linecorp.clovaauto.app.PelveniaAutoApp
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
import com.linecorp.clovaauto.di.DaggerNaviSdlComponent

/**
 * One component is built on first use from the application component. The default lazy is
 * synchronized, so every call shares it.
 */
object SdlInjector {
    private val component by lazy {
        DaggerNaviSdlComponent.builder()
            .applicationComponent(
                PelveniaAutoApp.applicationInjector()
            )
            .build()
    }

    fun <T : DaggerSdlView> inject(view: T) {
        // Dagger member injection needs the concrete type, so each view is smart-cast to select
        // its own component.inject overload. A new view type needs its own branch here.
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
            else -> IllegalAccessException("Not supported by NaviSdlComponent: ${view.javaClass.canonicalName}")
        }
    }

    fun inject(view: NaviSdlDisplay) {
        component.inject(view)
    }
}
