/*
 * Turns each Firebase data message into one notification and a launcher badge count.
 * onMessageReceived passes only messages with a non-empty data map to showNotification. That
 * method reads the known keys, sets or clears the badge, and posts a notification whose tap opens
 * the landing URI with a VIEW intent. isVibrateMode decides whether a vibration pattern is added.
 */
package com.linecorp.clovaauto.app.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.media.service.NotificationUtil
import me.leolin.shortcutbadger.ShortcutBadger

class FCMMessageReceiveService : FirebaseMessagingService() {

    companion object {
        private const val PUSH_INTENT_PARAM_ID = "messageId"
        private const val PUSH_INTENT_PARAM_BADGE = "badge"
        private const val PUSH_INTENT_PARAM_TITLE = "title"
        private const val PUSH_INTENT_PARAM_CONTENT = "content"
        private const val PUSH_INTENT_PARAM_LANDING = "landing"
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val paramsMap = remoteMessage.data
        var displayTitle = getString(R.string.app_name)
        var displayContent = ""
        // Defaults are the app name as title, empty content, badge 0 and the notification URI as
        // landing; each is replaced only when its key is present.
        var badgeNumber = 0
        var pendingUrl = Uri.parse("lineclovaauto://notification")
        paramsMap.entries.forEach {
            when (it.key) {
                PUSH_INTENT_PARAM_ID -> {
                    // the message id is not used
                }
                PUSH_INTENT_PARAM_BADGE -> {
                    try {
                        // A non-numeric value such as "abc" throws NumberFormatException, which is
                        // caught, so badgeNumber stays 0.
                        badgeNumber = it.value?.toInt() ?: 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                PUSH_INTENT_PARAM_TITLE -> {
                    displayTitle = it.value ?: getString(R.string.app_name)
                }
                PUSH_INTENT_PARAM_CONTENT -> {
                    displayContent = it.value ?: ""
                }
                PUSH_INTENT_PARAM_LANDING -> {
                    // Uri.parse does not validate its input, so whatever string arrives becomes
                    // the tap target.
                    pendingUrl = Uri.parse(it.value ?: "lineclovaauto://notification")
                }
                else -> {

                }
            }
        }

        // A badge of 0 or less, including one that is missing or cannot be parsed, removes the
        // launcher badge; for example, "3" shows 3.
        if (badgeNumber < 1) {
            ShortcutBadger.removeCount(this@FCMMessageReceiveService)
        } else {
            ShortcutBadger.applyCount(this@FCMMessageReceiveService, badgeNumber)
        }

        val mNotifyManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder =
            NotificationUtil.createNoticeNotificationBuilder(this@FCMMessageReceiveService)
        builder.setContentTitle(displayTitle)
        builder.setContentText(displayContent)
        builder.setNumber(badgeNumber)
        builder.setAutoCancel(true)

        // With request code 0 and FLAG_ONE_SHOT, this pending intent can fire only once.
        val pendingIntent = PendingIntent.getActivity(this, 0,Intent(Intent.ACTION_VIEW).apply {
            this.data = pendingUrl
        }, PendingIntent.FLAG_ONE_SHOT)

        builder.setContentIntent(pendingIntent)
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        // The pattern waits 1000 ms and then vibrates for 1000 ms, and is added only in silent or
        // vibrate ringer mode. The default sound is set in every mode.
        if (isVibrateMode()) {
            builder.setVibrate(longArrayOf(1000,1000))
        }
        // Because the id is fixed at 2000, each new message replaces the previous notification
        // instead of adding another one.
        mNotifyManager.notify(2000, builder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages whose data map is empty produce no notification here.
        if (remoteMessage.data.isNotEmpty()) {
            showNotification(remoteMessage)
        }
    }


    /**
     * Message 받은경우 Vibration Mode 확인
     */
    private fun isVibrateMode(): Boolean {
        // If the audio service is unavailable, the method returns false.
        val audioManager = getSystemService(Context.AUDIO_SERVICE)
        audioManager?.let {
            val audio = it as AudioManager
            val ringerMode = audio.ringerMode
            if (ringerMode == AudioManager.RINGER_MODE_SILENT ||
                ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                return true
            }
        }
        return false
    }
}
