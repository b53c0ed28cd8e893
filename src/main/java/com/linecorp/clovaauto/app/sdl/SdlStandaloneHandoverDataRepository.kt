package com.linecorp.clovaauto.app.sdl

import com.linecorp.clovaauto.common.data.NavigationContext

/**
 * The phone's navigation (guidance and its places) as it was when the head unit took over, kept
 * so the phone can carry on with it once the head unit lets go.
 */
object SdlStandaloneHandoverDataRepository {
    @Volatile
    var navigationContext: NavigationContext? = null
}
