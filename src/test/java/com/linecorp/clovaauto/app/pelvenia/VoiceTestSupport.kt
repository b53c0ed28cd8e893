package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.os.Looper
import localservers.LocalServers
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: the settings that point PelveniaManager's SDK at the local servers, and waiting with the clock running. */
object VoiceTestSupport {
    fun point(servers: LocalServers) {
        System.setProperty(PelveniaManager.SETTING_PREFIX + "cicHostUrl", servers.voiceBaseUrl())
        System.setProperty(PelveniaManager.SETTING_PREFIX + "authHostUrl", servers.authBaseUrl())
        System.setProperty(PelveniaManager.SETTING_PREFIX + "clientId", SdkTestSupport.CLIENT_ID)
        System.setProperty(PelveniaManager.SETTING_PREFIX + "clientSecret", SdkTestSupport.CLIENT_SECRET)
    }

    /** Runs the main looper with the clock moving (players and timers post delayed work) until [what] holds. */
    fun waitFor(what: String, timeoutMillis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError(what)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }
}
