package com.linecorp.clovaauto.app.sdl

import java.util.concurrent.atomic.AtomicReference

/**
 * What the current head-unit session is: the car's maker, the router app serving the transport,
 * the streaming bit rate (kbps) and whether guidance runs for real or as a demo.
 */
object SdlStateHolder {
    val makerType = AtomicReference<PelveniaSdlMakerType?>()
    val routerPackageName = AtomicReference("")

    @Volatile
    var currentBitrate: Int = 0

    enum class RUN_MODE { NORMAL, DEMO }

    @Volatile
    private var runMode = RUN_MODE.NORMAL

    fun setRunMode(mode: RUN_MODE) {
        runMode = mode
    }

    fun getRunMode(): RUN_MODE = runMode
}
