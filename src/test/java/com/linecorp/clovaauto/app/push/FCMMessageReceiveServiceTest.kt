/*
 * Feeds push messages straight into FCMMessageReceiveService.onMessageReceived and inspects what
 * follows. It reads the notification from the NotificationManager shadow, and the badge broadcast
 * from the application shadow. The init block registers a receiver for the default badge intent,
 * so the badge library has somewhere to send its broadcast. One test checks title, text, number
 * and landing URI. The other checks that an empty message posts nothing, and that a non-numeric
 * badge still posts a notification with the fallback landing and a badge count of 0.
 */
package com.linecorp.clovaauto.app.push

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import com.google.firebase.messaging.RemoteMessage
import me.leolin.shortcutbadger.impl.IntentConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message becomes one notification that lands on its link, and sets the launcher badge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FCMMessageReceiveServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * setupService creates the service and runs it through its creation lifecycle.
     */
    private val service = Robolectric.setupService(FCMMessageReceiveService::class.java)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    init {
        // A launcher that takes the common badge broadcast: ShortcutBadger sends it only when one listens.
        val launcher = ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver")
        shadowOf(app.packageManager).addReceiverIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForReceiver(launcher, IntentFilter(IntentConstants.DEFAULT_INTENT_ACTION))
    }

    /**
     * Builds a RemoteMessage whose data map holds the given pairs; with none it is an empty
     * message.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@push").setData(mapOf(*data)).build())

    @Test
    fun messageShowsNotificationWithBadgeAndLanding() {
        receive("title" to "New message", "content" to "Hello", "badge" to "3", "landing" to "lineclovaauto://linemessenger")
        val shown = notifications.allNotifications.single()
        assertEquals("New message", shadowOf(shown).contentTitle)
        assertEquals("Hello", shadowOf(shown).contentText)
        assertEquals(3, shown.number)
        val landing = shadowOf(shown.contentIntent).savedIntent
        assertEquals("lineclovaauto://linemessenger", landing.dataString)
        // The last broadcast sent is taken to be the badge update.
        val badge = shadowOf(app).broadcastIntents.last()
        assertEquals(IntentConstants.DEFAULT_INTENT_ACTION, badge.action)
        assertEquals(3, badge.getIntExtra("badge_count", -1))
    }

    @Test
    fun unreadableBadgeClearsItAndAnEmptyMessageShowsNothing() {
        // A message with no data leaves no notification.
        receive()
        assertTrue(notifications.allNotifications.isEmpty())
        // "many" is not a number: the notification still shows, with the default landing, and the
        // badge count sent is 0.
        receive("badge" to "many")
        val shown = notifications.allNotifications.single()
        assertEquals("lineclovaauto://notification", shadowOf(shown.contentIntent).savedIntent.dataString)
        assertEquals(0, shadowOf(app).broadcastIntents.last().getIntExtra("badge_count", -1))
    }
}
