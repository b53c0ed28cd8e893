package com.linecorp.clovaauto.app.sdl

/**
 * The head unit's screen as the connection drives it.
 */
interface HmiScreenContract {
    interface View {
        fun destroy()
        fun showAppIcon()
        fun showSetupWaitingMessage()
        fun showStreaming()
        fun showUsbWaitingScreen()
    }
}
