/*
 * Checks that LineMusicViewModel, backed by a gateway service called without a user token, reports
 * that no ticket is held. The main looper is paused, so after create the test itself runs queued
 * main-thread work while it polls isPurchase. It then expects false and the no-ticket text.
 */
package com.linecorp.clovaauto.app.settings.music

import android.app.Application
import android.os.Looper
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepositoryImpl
import com.linecorp.clovaauto.app.data.linemusic.LineMusicService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.LooperMode
import java.util.concurrent.TimeUnit

/** Music ticket state: a user the gateway knows no ticket for is shown as not holding one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
class LineMusicViewModelTest {
    @Test
    fun ticketStateFromTheGateway() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = LineMusicViewModel(app, LineMusicRepositoryImpl(LocalGateway.gateway(LineMusicService::class.java)))
        viewModel.create()
        // The poll gives up after 20 seconds, and the assertions then report a missing value.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20)
        // In PAUSED looper mode posted work runs only when the looper is idled. Each pass
        // therefore sleeps 50 ms to let background work progress, then idles the main looper to
        // deliver any result. The loop ends early once isPurchase has a value.
        while (viewModel.isPurchase.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the deadline passed with no value, this fails because null is not false.
        assertEquals(false, viewModel.isPurchase.value)
        assertEquals(app.getString(R.string.pelvenia_setting_music_no_ticket), viewModel.contentText.value)
    }
}
