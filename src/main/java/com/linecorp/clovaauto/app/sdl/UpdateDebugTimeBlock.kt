/*
 * Returns a coroutine block that asks the view model to refresh its debug time.
 */
package com.linecorp.clovaauto.app.sdl

import kotlinx.coroutines.CoroutineScope

internal fun updateDebugTimeBlock(display: NaviSdlDisplay): suspend CoroutineScope.() -> Unit {
    return { display.sdlViewModel.updateDebugTime() }
}
