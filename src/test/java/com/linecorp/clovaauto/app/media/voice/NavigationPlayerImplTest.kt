/*
 * Checks that NavigationPlayerImpl turns engine clip ids into audio files and hands them to a fake
 * player. A queue of MediaData with ids 7 and 9 is set, play is asked for ids 9, 8 and 7, and the
 * fake records each list of URIs it receives. Turning guidance off in the settings stops further
 * play, and release removes the files.
 */
package com.linecorp.clovaauto.app.media.voice

import android.app.Application
import android.net.Uri
import android.os.Looper
import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import jp.co.ralmetro.navi.MediaData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Voice guidance: the engine's confirmed clips are played by id, in the engine's order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationPlayerImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(app)
    private val settings = NaviSettingsRepositoryImpl(UserInfoPreferences(helper), helper)
    private val played = mutableListOf<List<Uri>>()
    /**
     * Records every list play is given, so the test can count calls and read the files they point
     * at.
     */
    private val player = object : NavigationPlayerImpl.Player {
        override fun prepare() {}
        override fun play(uriList: List<Uri>) { played += uriList }
        override fun stop() {}
    }

    @Test
    fun confirmedVoiceIdsPlayAsFilesInOrder() {
        val guidance = NavigationPlayerImpl(app, player, settings)
        guidance.setQueue(listOf(MediaData(7, "audio/mp3", byteArrayOf(1, 2)), MediaData(9, "audio/wav", byteArrayOf(3))))
        // No clip has id 8, so two URIs are expected: the file for 9 first, then the one for 7.
        guidance.play(listOf(9, 8, 7))
        val uris = played.single()
        assertEquals(2, uris.size)
        // The file's bytes must equal the clip's bytes, e.g. byteArrayOf(3) for id 9.
        assertArrayEquals(byteArrayOf(3), File(uris[0].path!!).readBytes())
        assertArrayEquals(byteArrayOf(1, 2), File(uris[1].path!!).readBytes())

        settings.setGuidanceActive(false)
        // Runs the main looper so the settings change reaches the guidance before the next play.
        shadowOf(Looper.getMainLooper()).idle()
        guidance.play(listOf(7))
        // Still one recorded call: with guidance off the play for id 7 does not reach the player.
        assertEquals(1, played.size)

        guidance.release()
        // After release the written clip file is gone.
        assertTrue(!File(uris[0].path!!).exists())
    }
}
