/*
 * Checks two audio behaviours against the local voice server. First, a DeviceControl SetValue
 * directive changes the device's music stream volume. Second, the music player reacts to audio
 * focus and call state. Both tests start a logged-in manager, record every play state and start
 * music from the local stream. They then drive focus changes by calling the listener the
 * AudioManager shadow last recorded, and wait on either the play state or the media player's
 * volume. The second test reads the music player's media player through reflection, since the
 * volume is checked on that object.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.SdkTestSupport
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer
import ai.pelvenia.cic.clientlib.builtins.audio.music.DefaultMusicPlayer
import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.telephony.TelephonyManager
import localservers.LocalServers
import localservers.VoiceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job: volume and focus: "volume 7" sets the device's media volume, and music gives way while another
 * app holds the audio focus and comes back when the focus returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VolumeAndFocusTest {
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
    fun volumeDirectiveSetsTheMediaVolumeAndMusicFollowsTheFocus() {
        val manager = PelveniaManager(RuntimeEnvironment.getApplication())
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-volume"))
        manager.start(false)
        VoiceTestSupport.waitFor("started") { manager.pelveniaModule.isStarted && servers.voice().openDownchannels() > 0 }
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val states = mutableListOf<AudioPlayerManager.PlayState>()
        // Subscribed before the Play directive so the PLAYING state it causes is recorded.
        manager.player().observePlayState().subscribe { states.add(it) }

        // One reply carries both directives; the volume value travels as the string "7".
        servers.voice().sendOnDownchannel(VoiceServer.Reply()
            .directive("DeviceControl", "SetValue", """{"target":"volume","value":"7"}""")
            .directive("AudioPlayer", "Play", """{"audioItem":{"audioItemId":"radio-1","stream":{"beginAtInMilliseconds":0,
            "token":"tk-radio","url":"${servers.voice().streamUrl()}","urlPlayable":true},"titleText":"Radio",
            "titleSubText1":"Live","type":"music"},"playBehavior":"REPLACE_ALL"}"""))
        VoiceTestSupport.waitFor("playing") { states.lastOrNull() == AudioPlayerManager.PlayState.PLAYING }
        // Read back from the shadow's STREAM_MUSIC, which the SetValue directive is expected to
        // have set to 7.
        assertEquals(7, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))

        // a call takes the focus for a while, then gives it back
        val focus = shadowOf(audioManager).lastAudioFocusRequest.listener
        // Takes the listener from the most recent focus request the shadow recorded and calls it
        // directly, as the system would.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        VoiceTestSupport.waitFor("paused for the call") { states.lastOrNull() == AudioPlayerManager.PlayState.PAUSED }
        // Regaining focus is expected to resume the paused music.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        VoiceTestSupport.waitFor("playing again") { states.lastOrNull() == AudioPlayerManager.PlayState.PLAYING }
    }

    @Test
    fun aCallMutesMusicThatIsLoweredUnderAnotherSound() {
        val manager = PelveniaManager(RuntimeEnvironment.getApplication())
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-volume"))
        manager.start(false)
        VoiceTestSupport.waitFor("started") { manager.pelveniaModule.isStarted && servers.voice().openDownchannels() > 0 }
        val app = RuntimeEnvironment.getApplication()
        val states = mutableListOf<AudioPlayerManager.PlayState>()
        manager.player().observePlayState().subscribe { states.add(it) }
        servers.voice().sendOnDownchannel(VoiceServer.Reply().directive("AudioPlayer", "Play", """{"audioItem":{"audioItemId":"radio-2",
            "stream":{"beginAtInMilliseconds":0,"token":"tk-radio-2","url":"${servers.voice().streamUrl()}","urlPlayable":true},
            "titleText":"Radio","titleSubText1":"Live","type":"music"},"playBehavior":"REPLACE_ALL"}"""))
        VoiceTestSupport.waitFor("playing") { states.lastOrNull() == AudioPlayerManager.PlayState.PLAYING }
        // Reflection on the private field pelveniaMediaPlayer; renaming that field in
        // DefaultMusicPlayer breaks this line.
        val music = DefaultMusicPlayer::class.java.getDeclaredField("pelveniaMediaPlayer").apply { isAccessible = true }
            .get(manager.builtinApi.defaultMusicPlayer) as PelveniaMediaPlayer

        // another app's short sound lowers the music, then a call rings
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A duckable loss should lower the volume, not pause playback.
        shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        // Any volume under 0.1f counts as lowered.
        VoiceTestSupport.waitFor("music lowered") { music.volume < 0.1f }
        // The ringing state is set on the TelephonyManager shadow, with the music still ducked.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING)
        // Waits only 3000 ms, against the default 15000, for the volume to reach exactly zero.
        VoiceTestSupport.waitFor("music muted for the call", 3000) { music.volume == 0f }
    }
}
