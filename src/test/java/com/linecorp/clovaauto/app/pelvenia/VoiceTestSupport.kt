package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.os.Looper
import localservers.LocalServers
import org.robolectric.Shadows.shadowOf
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.Executors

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

    /**
     * The URL of an endless live stream on this machine (8 kHz 8-bit mono WAV, a 440 Hz tone): three seconds
     * at once, then in real time until the player lets go, as a radio or music stream goes on.
     */
    fun liveStreamUrl(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/live.wav") { ex ->
            ex.responseHeaders.set("Content-Type", "audio/wav")
            ex.sendResponseHeaders(200, 0)
            val wav = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            wav.put("RIFF".toByteArray()).putInt(Int.MAX_VALUE).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(Int.MAX_VALUE - 36)
            val second = ByteArray(8000) { (128 + 60 * Math.sin(2 * Math.PI * 440 * it / 8000)).toInt().toByte() }
            try {
                ex.responseBody.use { out ->
                    out.write(wav.array())
                    repeat(3) { out.write(second) }
                    while (true) {
                        out.write(second, 0, 800)
                        out.flush()
                        Thread.sleep(100)
                    }
                }
            } catch (e: IOException) {
                // the player closed the stream
            }
        }
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.start()
        return "http://${server.address.hostString}:${server.address.port}/live.wav"
    }
}
