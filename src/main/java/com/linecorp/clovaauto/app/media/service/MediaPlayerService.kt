/*
 * Foreground service that mirrors the shared audio player in a media notification and a media
 * session, and turns notification buttons and hardware media keys into player commands. onCreate
 * subscribes to player visibility, stopping the service when the player is hidden. It also
 * subscribes to the combined play state and content, throttled and delivered on the main thread.
 * Each update sets keepPlayState, then either reuses the cached cover or shows a default one and
 * starts loadContentCover, which ends in setNotification. setNotification rebuilds the
 * notification, posts it under one id and pushes the same state and metadata to the session, and
 * notification buttons return as service intents that onStartCommand maps to player calls.
 */
package com.linecorp.clovaauto.app.media.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.transition.Transition

import app.ixmezo.util.NeloLogger

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.AudioPlayerManager
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.data.source.remote.media.model.MediaContent
import com.linecorp.clovaauto.app.media.service.SizedBitmapTarget as MediaPlayerTarget

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class MediaPlayerService : Service() {

    /**
     * Cover load in flight. It is cleared before a new load starts and in onDestroy, and set back
     * to null once a load succeeds or fails.
     */
    private var requestTarget: MediaPlayerTarget? = null

    /**
     * Holds the visibility and player-state subscriptions so onDestroy can dispose both at once.
     */
    private val composite = CompositeDisposable()
    /**
     * True when the last throttled state was PLAYING. It picks the command for the play/pause
     * toggle key, the play/pause icon, label and intent in the notification, and the session's
     * playback state.
     */
    private val keepPlayState = AtomicBoolean(false)
    /**
     * Cover bitmap paired with the content it was shown for. Its id decides whether a new cover
     * must be loaded.
     */
    private val cachedMediaData = AtomicReference<Pair<Bitmap, MediaContent>>()

    /**
     * requestManager and mediaSession are created in onCreate and are null before it; later uses
     * go through safe calls, so a missing instance skips that work.
     */
    private var requestManager: RequestManager? = null
    private var mediaSession: MediaSessionCompat? = null

    override fun onCreate() {
        super.onCreate()
        // 서비스 생성 시 알림 처리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the service goes foreground at once with a placeholder, before any
            // player state has arrived; later updates replace it under the same id.
            showDefaultNotification()
        }

        requestManager = Glide.with(this)
        // The session is created before the subscriptions whose updates reach setNotification,
        // which reads its token.
        mediaSession = MediaSessionCompat(applicationContext, PLAYER_SESSION_NAME).apply {
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onMediaButtonEvent(intent: Intent?): Boolean {
                    if ((intent != null) &&
                        (Intent.ACTION_MEDIA_BUTTON == intent.action) && intent.hasExtra(
                            Intent.EXTRA_KEY_EVENT
                        )
                    ) {
                        val keyEvent: KeyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                        // Only the first ACTION_DOWN of a press is acted on, so holding a key or
                        // releasing it does not repeat the command.
                        if ((keyEvent.repeatCount == 0) && (keyEvent.action == KeyEvent.ACTION_DOWN)) {
                            when (keyEvent.keyCode) {
                                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                                    PelveniaManager.instance.audioPlayerManager.playResume()
                                }
                                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                                    PelveniaManager.instance.audioPlayerManager.playPause()
                                }
                                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                                    PelveniaManager.instance.audioPlayerManager.playNext()
                                }
                                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                                    PelveniaManager.instance.audioPlayerManager.playPrevious()
                                }
                                KeyEvent.KEYCODE_MEDIA_CLOSE -> {
                                    PelveniaManager.instance.audioPlayerManager.playClear()
                                }
                                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                                    // The single toggle key is resolved from keepPlayState: while
                                    // playing it pauses, otherwise it resumes.
                                    if (keepPlayState.get()) {
                                        PelveniaManager.instance.audioPlayerManager.playPause()
                                    } else {
                                        PelveniaManager.instance.audioPlayerManager.playResume()
                                    }
                                }
                            }
                        }
                    }
                    // Whether or not a command was sent, the intent still goes to the base
                    // callback and its result is returned.
                    return super.onMediaButtonEvent(intent)
                }
            })
            isActive = true
            // The two flag constants are separate bits, so adding them gives the same value as
            // or-ing them.
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS + MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        }
        // Player Visible 모니터링
        // Player 종료시 서비스 중단
        PelveniaManager.instance.audioPlayerManager.isPlayerVisible
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { visible ->
                if (!visible) {
                    // Stopping here leads to onDestroy, which removes the notification and
                    // disposes both subscriptions.
                    stopSelf()
                }
            }
            .apply { composite.add(this) }

        // Player 상태 모니터링
        // 300ms 간격으로 발행 제한
        // 콘텐츠의 변경이 필요함에 따라 playState, MediaContent 조합
        // token이 변경된 경우 cover 이미지를 로드하고 notification 생성/변경
        // token이 변경되지 않은 경우에는
        // 기존에 생성한 notification을 다시 표시(cover image 리소스 재 로드 방지)
        Observable.combineLatest(
            PelveniaManager.instance.audioPlayerManager.playState,
            PelveniaManager.instance.audioPlayerManager.mediaContent,
            BiFunction<AudioPlayerManager.PlayState, MediaContent, Pair<AudioPlayerManager.PlayState, MediaContent>> { played, content ->
                Pair(played, content)
            }
        )
            .throttleLast(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { realState ->
                keepPlayState.set(realState.first == AudioPlayerManager.PlayState.PLAYING)
                // A new non-empty content id swaps the cache to the default cover with the new content
                // before loading, so emissions during the load show the new title. Otherwise the
                // cached cover and cached content are shown again, with only play/pause refreshed.
                cachedMediaData.get()?.let {
                    if (it.second.id != realState.second.id && realState.second.id.isNotEmpty()) {
                        cachedMediaData.set(
                            Pair(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.img_media_notification_default
                                ), realState.second
                            )
                        )
                        loadContentCover(realState.second)
                    } else {
                        // token이 변경되지 않은 경우
                        setNotification(it.first, it.second)
                    }
                } ?: apply {
                    // Nothing is cached yet, so the default cover is shown at once with the new
                    // content. Only a successful cover load fills the cache, so until one succeeds
                    // each emission comes back here and requests the cover again.
                    setNotification(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.img_media_notification_default
                        ),
                        realState.second
                    )
                    loadContentCover(realState.second)
                }
            }.apply { composite.add(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        composite.dispose()
        // Cancels any cover load still in flight so its callbacks do not post a notification after
        // teardown.
        requestTarget?.let {
            requestManager?.clear(it)
        }

        mediaSession?.isActive = false
        mediaSession?.release()

        // The cached bitmap is the service's own copy, so it is recycled here and the cache
        // emptied.
        cachedMediaData.get()?.first?.recycle()
        cachedMediaData.set(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Matches the intent action against each entry. A null intent or an action no entry has
        // falls back to UNKNOWN, which stops the service.
        when (PlayerServiceAction.values().firstOrNull { it.action == intent?.action }
            ?: PlayerServiceAction.UNKNOWN) {
            PlayerServiceAction.RESUME -> {
                PelveniaManager.instance.audioPlayerManager.playResume()
            }
            PlayerServiceAction.PAUSE -> {
                PelveniaManager.instance.audioPlayerManager.playPause()
            }
            PlayerServiceAction.NEXT -> {
                PelveniaManager.instance.audioPlayerManager.playNext()
            }
            PlayerServiceAction.PREVIOUS -> {
                PelveniaManager.instance.audioPlayerManager.playPrevious()
            }
            PlayerServiceAction.CLOSE -> {
                PelveniaManager.instance.audioPlayerManager.playClear()
            }
            // SHOW only starts the service; onCreate has already set up the notification and
            // subscriptions.
            PlayerServiceAction.SHOW -> {
            }
            PlayerServiceAction.UNKNOWN -> {
                // 알수없는 intent 인 경우, 서비스 중단
                stopSelf()
            }
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated until another
        // start intent arrives.
        return Service.START_NOT_STICKY
    }

    /**
     * Placeholder notification with only the channel name as title and no actions. It is called
     * only from onCreate on O and later.
     */
    private fun showDefaultNotification() {
        NotificationUtil.createMediaPlayerNotificationBuilder(this).apply {
            setContentTitle(getString(R.string.android_notification_channel_name_player))
            setColorized(false)
            startForeground(PLAYER_NOTIFICATION, build())
        }
    }

    /**
     * Started-only service: binding returns no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Synchronized on the service, as is setNotification. Content whose cover URL is null or empty
     * gets the default cover at once and no load. Otherwise any previous load is cleared first, so
     * an older cover cannot arrive after a newer request.
     */
    @Synchronized
    private fun loadContentCover(content: MediaContent) {
        val coverUrl = content.coverImageUrl ?: ""
        if (coverUrl.isNotEmpty()) {
            requestTarget?.let { requestManager?.clear(it) }
            requestTarget = object : MediaPlayerTarget(content, 1000) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // A recycled bitmap is ignored, leaving the current notification and cache as
                    // they were.
                    if (!resource.isRecycled) {
                        cachedMediaData.get()?.let { it.first.recycle() }
                        // The cache keeps its own copy, since the loaded bitmap stays owned by the loader.
                        cachedMediaData.set(Pair(resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false), content))
                        setNotification(resource, content)
                        // Dropped after delivery so the next load has no finished request to
                        // clear.
                        requestTarget = null
                    }
                }

                // The cache is left untouched here; after a content change it already holds the
                // default cover paired with this content.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    NeloLogger.logError(null, "Failed load content cover url >> $coverUrl")
                    setNotification(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.img_media_notification_default
                        ), content
                    )
                    requestTarget = null
                }
            }
            // The request starts only when the manager exists. asBitmap makes the loader deliver a
            // Bitmap to the target.
            requestTarget?.let { target ->
                requestManager?.let { manager ->
                    manager.asBitmap()?.let { req ->
                        req.load(coverUrl)
                        req.into(target)
                    }
                }
            }
        } else {
            setNotification(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.img_media_notification_default
                ), content
            )
        }
    }

    /**
     * Rebuilds the whole notification on every call from keepPlayState and the content. Posting it
     * with startForeground under PLAYER_NOTIFICATION replaces the one already shown.
     */
    @Synchronized
    private fun setNotification(cover: Bitmap?, mediaContent: MediaContent) {
        NotificationUtil.createMediaPlayerNotificationBuilder(this)
            .apply {
                setColorized(true)
                cover?.let {
                    setLargeIcon(it)
                }

                setContentTitle(mediaContent.title)
                setContentText(mediaContent.titleSubText1)
                setContentIntent(getContentPendingIntent())
                // prev
                if (mediaContent.canMovePrevious) {
                    addAction(
                        R.drawable.ic_btn_noti_play_prev,
                        "Previous",
                        getPendingIntent(PlayerServiceAction.PREVIOUS)
                    )
                }
                // resume or stop
                addAction(
                    if (keepPlayState.get()) R.drawable.ic_btn_noti_play_stop else R.drawable.ic_btn_noti_play_play,
                    if (keepPlayState.get()) "Pause" else "Resume",
                    if (keepPlayState.get()) getPendingIntent(PlayerServiceAction.PAUSE) else getPendingIntent(PlayerServiceAction.RESUME)
                )
                // next
                if (mediaContent.canMoveNext) {
                    addAction(
                        R.drawable.ic_btn_noti_play_next,
                        "Next",
                        getPendingIntent(PlayerServiceAction.NEXT)
                    )
                }
                // close
                addAction(
                    R.drawable.ic_btn_noti_close,
                    "Close",
                    getPendingIntent(PlayerServiceAction.CLOSE)
                )

                // Compact-view indices follow the order the actions were added: previous if
                // allowed, play/pause, next if allowed, close. With both, indices 0 to 2 are
                // previous, play/pause and next. With next only, play/pause is 0 and next is 1;
                // with previous only, previous is 0 and play/pause is 1. With neither, only
                // play/pause at 0 is shown, and close never appears in the compact view.
                when {
                    mediaContent.canMoveNext && mediaContent.canMovePrevious -> {
                        setStyle(
                            androidx.media.app.NotificationCompat.MediaStyle()
                                .setShowCancelButton(false)
                                .setShowActionsInCompactView(0, 1, 2)
                                .setMediaSession(mediaSession?.sessionToken)
                        )
                    }
                    mediaContent.canMoveNext -> {
                        // except prev
                        setStyle(
                            androidx.media.app.NotificationCompat.MediaStyle()
                                .setShowCancelButton(false)
                                .setShowActionsInCompactView(0, 1)
                                .setMediaSession(mediaSession?.sessionToken)
                        )
                    }
                    mediaContent.canMovePrevious -> {
                        // except next
                        setStyle(
                            androidx.media.app.NotificationCompat.MediaStyle()
                                .setShowCancelButton(false)
                                .setShowActionsInCompactView(0, 1)
                                .setMediaSession(mediaSession?.sessionToken)
                        )
                    }
                    else -> {
                        setStyle(
                            androidx.media.app.NotificationCompat.MediaStyle()
                                .setShowCancelButton(false)
                                .setShowActionsInCompactView(0)
                                .setMediaSession(mediaSession?.sessionToken)
                        )
                    }
                }

                // Posting through startForeground on every update keeps the service in the
                // foreground, including on versions where onCreate did not post the placeholder.
                startForeground(PLAYER_NOTIFICATION, build())

                // handle media session playstate, metadata
                mediaSession?.let { mediaSession ->
                    PlaybackStateCompat.Builder().run {
                        // Position is always reported as 0 at speed 1.0; only playing versus
                        // paused follows the player.
                        setState(
                            if (keepPlayState.get()) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                            0L,
                            1.0f
                        )
                        mediaSession.setPlaybackState(build())
                    }
                    MediaMetadataCompat.Builder()
                        .apply {
                            // Album art, title and artist mirror the notification's large icon,
                            // title and text.
                            putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)
                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, mediaContent.title)
                            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaContent.titleSubText1)
                        }.run {
                            mediaSession.setMetadata(build())
                        }

                }
            }
    }

    /**
     * Opens the player screen through a VIEW intent on a custom URI, with PLAYER_NOTIFICATION as
     * the request code.
     */
    private fun getContentPendingIntent(): PendingIntent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("lineclovaauto://player")
        }.run {
            PendingIntent.getActivity(
                this@MediaPlayerService,
                PLAYER_NOTIFICATION,
                this,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Explicit intent back to this service carrying the action string that onStartCommand matches.
     * Each action has its own request code, and FLAG_UPDATE_CURRENT updates a matching existing
     * intent instead of creating another.
     */
    private fun getPendingIntent(action: PlayerServiceAction): PendingIntent {
        return Intent(this@MediaPlayerService, MediaPlayerService::class.java).apply {
            this.action = action.action
        }.run {
            PendingIntent.getService(
                this@MediaPlayerService,
                action.code,
                this,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * code is the request code for the service intent, and action is the string onStartCommand
     * matches. UNKNOWN, with -1 and an empty action, catches anything unmatched.
     */
    enum class PlayerServiceAction(val code: Int, val action: String) {
        RESUME(PLAYER_ACTION_RESUME, "PLAYER_SERVICE_RESUME"),
        PAUSE(PLAYER_ACTION_PAUSE, "PLAYER_SERVICE_PAUSE"),
        NEXT(PLAYER_ACTION_NEXT, "PLAYER_SERVICE_NEXT"),
        PREVIOUS(PLAYER_ACTION_PREVIOUS, "PLAYER_SERVICE_PREVIOUS"),
        CLOSE(PLAYER_ACTION_CLOSE, "PLAYER_SERVICE_CLOSE"),
        SHOW(PLAYER_SHOW, "PLAYER_SERVICE_SHOW"),
        UNKNOWN(-1, "")
    }

    companion object {
        private const val PLAYER_ACTION_RESUME = 3001
        private const val PLAYER_ACTION_PAUSE = 3002
        private const val PLAYER_ACTION_NEXT = 3003
        private const val PLAYER_ACTION_PREVIOUS = 3004
        private const val PLAYER_ACTION_CLOSE = 3005
        private const val PLAYER_SHOW = 0
        private const val PLAYER_NOTIFICATION =
            3000 // action id base 로 standalone notification id 값 구분

        private const val PLAYER_SESSION_NAME = "PELVENIA_AUTO_MEDIA_PLAYER"

        /**
         * Start intent with the SHOW action, which makes onStartCommand do nothing more. A first
         * start runs onCreate, which sets up the notification, session and subscriptions.
         */
        fun createShowIntent(context: Context): Intent {
            return Intent(context, MediaPlayerService::class.java).apply {
                action = PlayerServiceAction.SHOW.action
            }
        }
    }
}
