/*
 * Checks that AudioPlayer and PlaybackController directives pushed on the downchannel move the
 * app's player through PLAYING, PAUSED and STOPPED, and that the matching AudioPlayer events reach
 * the local voice server. The test records every play state the player emits and tracks the
 * player's visibility. After each directive it waits until the last recorded state is the expected
 * one and the event has been sent, before pushing the next directive.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Activity
import android.app.Application
import localservers.LocalServers
import localservers.VoiceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Jobs: the audio player's Play, Pause and Stop directives, and directives the server sends on the
 * downchannel: the player the app shows follows them and the server hears of each step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayerDirectivesTest {
    private lateinit var servers: LocalServers

    @Before
    fun setUp() {
        servers = SdkTestSupport.servers()
        servers.voice().reset()
        SdkTestSupport.reset()
        VoiceTestSupport.point(servers)
    }

    @After
    fun tearDown() {
        SdkTestSupport.reset()
    }

    @Test
    fun playPauseAndStopPushedOnTheDownchannelDriveThePlayer() {
        val manager = PelveniaManager(RuntimeEnvironment.getApplication())
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-player"))
        manager.start(false)
        VoiceTestSupport.waitFor("started") { manager.pelveniaModule.isStarted && servers.voice().openDownchannels() > 0 }
        // Subscribed before the first directive so no state is missed; the waits below look only
        // at lastOrNull, so any states emitted in between do not fail the test.
        val states = mutableListOf<AudioPlayerManager.PlayState>()
        manager.player().observePlayState().subscribe { states.add(it) }
        var visible = false
        // Captured by the lambda and overwritten on each emission, so it holds the latest
        // visibility.
        manager.playerState.playerVisibleSubject().subscribe { visible = it }

        // The stream URL comes from the local voice server, so the player fetches real audio from
        // it.
        servers.voice().sendOnDownchannel(VoiceServer.Reply().directive("AudioPlayer", "Play",
            """{"audioItem":{"audioItemId":"item-1","stream":{"beginAtInMilliseconds":0,"token":"tk-1",
            "url":"${servers.voice().streamUrl()}","urlPlayable":true},"titleText":"Morning","titleSubText1":"Band","type":"music"},
            "playBehavior":"REPLACE_ALL"}"""))
        VoiceTestSupport.waitFor("playing") { states.lastOrNull() == AudioPlayerManager.PlayState.PLAYING }
        // Checked only once PLAYING has been seen, so visibility must already have been emitted by
        // then.
        assertEquals(true, visible)
        VoiceTestSupport.waitFor("PlayStarted sent") { servers.voice().events().any { it.fullName() == "AudioPlayer.PlayStarted" } }

        servers.voice().sendOnDownchannel(VoiceServer.Reply().directive("PlaybackController", "Pause", "{}"))
        VoiceTestSupport.waitFor("paused") { states.lastOrNull() == AudioPlayerManager.PlayState.PAUSED }
        VoiceTestSupport.waitFor("PlayPaused sent") { servers.voice().events().any { it.fullName() == "AudioPlayer.PlayPaused" } }

        // Unlike Pause, which has an empty payload, Stop names AudioPlayer as its target
        // namespace.
        servers.voice().sendOnDownchannel(VoiceServer.Reply().directive("PlaybackController", "Stop",
            """{"target":{"namespace":"AudioPlayer"}}"""))
        VoiceTestSupport.waitFor("stopped") { states.lastOrNull() == AudioPlayerManager.PlayState.STOPPED }
        VoiceTestSupport.waitFor("PlayStopped sent") { servers.voice().events().any { it.fullName() == "AudioPlayer.PlayStopped" } }
    }
}
