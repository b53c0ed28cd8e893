/*
 * Builds NotificationCompat builders for the player, notice and SDL channels, and first makes sure
 * the matching Android notification channel and the shared channel group exist. Each public
 * builder calls createChannelIfNotExist with its ChannelInfo entry before building, so on API 26+
 * the channel ID the builder targets is registered before any notification is posted to it. All
 * three builders get the same styling: transport category, public visibility, no timestamp, the
 * notification icon, black colorized background, and no auto-cancel. ChannelInfo holds, for each
 * channel, the ID, name and description string resources, and the badge flag that
 * createChannelIfNotExist reads.
 */
package com.linecorp.clovaauto.app.media.service

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.linecorp.clovaauto.R

object NotificationUtil {

    /**
     * Returns an unbuilt builder, so callers can still set or override any field before build().
     * The channel is created first because on API 26+ a notification posted to an unregistered
     * channel ID is not shown.
     */
    fun createMediaPlayerNotificationBuilder(context: Context): NotificationCompat.Builder {
        createChannelIfNotExist(context, ChannelInfo.PLAYER)
        return NotificationCompat.Builder(
            context,
            ChannelInfo.PLAYER.channelId
        )
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)
            .setSmallIcon(R.mipmap.ic_icon_notification)
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.pelvenia_auto_black_100))
            .setAutoCancel(false)
    }

    /**
     * Same styling as the player builder; only the channel differs. NOTICE is the only ChannelInfo
     * entry with showBadge true, so this channel is the one that allows launcher badges.
     */
    fun createNoticeNotificationBuilder(context: Context): NotificationCompat.Builder {
        createChannelIfNotExist(context, ChannelInfo.NOTICE)
        return NotificationCompat.Builder(
            context,
            ChannelInfo.NOTICE.channelId
        )
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)
            .setSmallIcon(R.mipmap.ic_icon_notification)
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.pelvenia_auto_black_100))
            .setAutoCancel(false)
    }

    /**
     * Same pattern as the other two builders, targeting the SDL channel.
     */
    fun createSDLNotificationBuilder(context: Context): NotificationCompat.Builder {
        createChannelIfNotExist(context, ChannelInfo.SDL)
        return NotificationCompat.Builder(
            context,
            ChannelInfo.SDL.channelId
        )
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)
            .setSmallIcon(R.mipmap.ic_icon_notification)
            .setColorized(true)
            .setColor(ContextCompat.getColor(context, R.color.pelvenia_auto_black_100))
            .setAutoCancel(false)
    }

    /**
     * Looks up the group and the channel by ID among those already registered and creates each one
     * only when it is missing. An existing channel is never updated, so changing its settings or
     * resources here has no effect on devices where the channel already exists.
     */
    private fun createChannelIfNotExist(context: Context, channelInfo: ChannelInfo) {
        // Only needed for SDK 26+, skip lower versions.
        if (Build.VERSION.SDK_INT < 26) return

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The group is created before the channel because the channel is assigned to this group ID
        // further down.
        val group = notificationManager.notificationChannelGroups.find { it.id == CHANNEL_GROUP_ID_PELVENIA_AUTO_NOTIFICATION }
        if (group == null) {
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(
                    CHANNEL_GROUP_ID_PELVENIA_AUTO_NOTIFICATION,
                    CHANNEL_NAME_PELVENIA_AUTO_NOTIFY
                )
            )
        }

        val channel = notificationManager.notificationChannels.find { it.id == channelInfo.channelId }
        if (channel == null) {

            // IMPORTANCE_DEFAULT, but with no sound, lights or vibration, so notifications on this
            // channel appear silently.
            NotificationChannel(
                channelInfo.channelId,
                context.getString(channelInfo.nameRes),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {

                this.group = CHANNEL_GROUP_ID_PELVENIA_AUTO_NOTIFICATION
                setSound(null, null)
                description = context.getString(channelInfo.descriptionRes)
                enableLights(false)
                enableVibration(false)
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                setShowBadge(channelInfo.showBadge)

            }.also { notificationManager.createNotificationChannel(it) }
        }
    }

    /**
     * The group name is a fixed literal rather than a string resource, so it is not localized.
     */
    private const val CHANNEL_GROUP_ID_PELVENIA_AUTO_NOTIFICATION = "PELVENIA_AUTO_NOTIFICATION"
    private const val CHANNEL_NAME_PELVENIA_AUTO_NOTIFY = "Pelvenia Notify"
    /**
     * One entry per channel: ID, name and description resources shown in system settings, and
     * whether the channel allows launcher badges.
     */
    enum class ChannelInfo(
        val channelId: String,
        @StringRes val nameRes: Int,
        @StringRes val descriptionRes: Int,
        val showBadge: Boolean
    ) {
        GUIDE("PELVENIA_AUTO_GUIDE", R.string.android_notification_channel_name_guidance, R.string.android_notification_channel_description_gudiance, false),
        PLAYER("PELVENIA_AUTO_MEDIA", R.string.android_notification_channel_name_player, R.string.android_notification_channel_description_player, false),
        NOTICE("PELVENIA_AUTO_NOTICE", R.string.android_notification_channel_name_notice, R.string.android_notification_channel_description_notice, true),
        SDL("PELVENIA_AUTO_SDL", R.string.dev_android_os_notification_channel_name_sdl, R.string.dev_android_os_notification_channel_description_sdl, false)
    }

}
