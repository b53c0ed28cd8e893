/*
 * Shows NoticePageDialog over a plain AppCompat activity with a page from the local notice server.
 * It checks that the WebView loads the given URL, that the page's close link removes the dialog,
 * and that a notice closed this way is not shown again while a notice with another id still is.
 */
package com.linecorp.clovaauto.app.notice

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.linecorp.clovaauto.R
import localservers.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A notice page over the main screen: shown from the notice server, closed for good by the page's close link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoticePageDialogTest {

    /**
     * Runs pending main-looper work so fragment transactions and WebView callbacks have finished
     * before a check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shownDialogs(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NoticePageDialog>()

    @Test
    fun pageLoadsAndItsCloseLinkKeepsItClosed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity is created with an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val url = LocalServers.start().noticeBaseUrl() + "notice/board/1"

        // The last argument is the notice id; the test reuses 1 to check the closed notice stays
        // closed.
        NoticePageDialog.show(activity.supportFragmentManager, url, 1L)
        idle()
        val dialog = shownDialogs(activity).single()
        val webView = dialog.requireView().findViewById<WebView>(R.id.pelvenia_auto_lan_page_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // Feeds the close link to the WebView client as if the page had navigated to it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "lineclovaauto://close")
        idle()
        assertTrue(shownDialogs(activity).isEmpty())

        // The closed notice does not come back; another one still shows.
        NoticePageDialog.show(activity.supportFragmentManager, url, 1L)
        idle()
        // The same id 1 is shown again but no dialog is added.
        assertTrue(shownDialogs(activity).isEmpty())
        NoticePageDialog.show(activity.supportFragmentManager, url, 2L)
        idle()
        // Id 2 has not been closed, so exactly one dialog appears.
        assertEquals(1, shownDialogs(activity).size)
    }
}
