package com.linecorp.clovaauto.app.pelvenia

/**
 * One part of the voice SDK glue (audio player, notifier, speech synthesizer,
 * navigation commands) that PelveniaManager
 * starts with the SDK and stops with it.
 */
interface PelveniaModuleManager {
    fun start()

    fun stop()
}
