/*
 * Opens MusicTicketFragment on a host at line_music_ticket_dest and waits for the title to show
 * the no-ticket text. It then registers a resolvable activity for the music app's ticket link and
 * checks two things: tapping the content row starts an activity with that link, and the close icon
 * moves navigation to popup_root_dest.
 */
package com.linecorp.clovaauto.app.settings.music

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.MusicSettingsBinding
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepositoryImpl
import com.linecorp.clovaauto.app.data.linemusic.LineMusicService
import com.linecorp.clovaauto.app.settings.SettingsScreens
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport.waitUntil
import com.linecorp.clovaauto.app.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job: music ticket state as shown: no ticket held, and the row opens the music app's ticket page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MusicTicketScreenTest {
    @Test
    fun noTicketIsShownAndTheRowOpensTheMusicApp() {
        val app = RuntimeEnvironment.getApplication()
        val factory = SettingsScreens.factory(MusicTicketViewModel::class.java to {
            MusicTicketViewModel(app, LineMusicRepositoryImpl(LocalGateway.gateway(LineMusicService::class.java)))
        })
        val fragment = MusicTicketFragment()
        val (_, nav) = SettingsScreens.open(fragment, R.id.line_music_ticket_dest) {
            MusicTicketFragment_MembersInjector.injectViewModelFactory(it, factory)
        }
        val binding = (fragment.requireView() as ViewGroup).children
            .mapNotNull { DataBindingUtil.getBinding<MusicSettingsBinding>(it) }.first()
        val noTicket = app.getString(R.string.pelvenia_setting_music_no_ticket)
        // The title is filled only after the gateway answers, hence the wait.
        waitUntil { binding.titleText.text.toString() == noTicket }

        // the music app is installed
        val ticketPage = Intent(Intent.ACTION_VIEW, AppUtils.instance.buildLaunchUri("jp.linecorp.linemusic.android", "linemusic://open?target=ticket&cc=JP"))
        // Robolectric's package manager resolves this intent only once this entry is added. The
        // ResolveInfo names the music app's package as the handler.
        shadowOf(app.packageManager).addResolveInfoForIntent(ticketPage, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "jp.linecorp.linemusic.android"; name = "Main" }
        })
        binding.contentLayout.performClick()
        // Only the data URI is compared, so the started intent's package and flags are not
        // checked.
        assertEquals(ticketPage.data, shadowOf(app).nextStartedActivity.data)
        binding.closeIcon.performClick()
        // The close icon leaves the ticket screen, and the current destination becomes
        // popup_root_dest.
        assertEquals(R.id.popup_root_dest, nav.currentDestination!!.id)
    }
}
