/*
 * Connects the Pelvenia client library's music player and template runtime presenters to RxJava
 * subjects that other code can observe. start() creates each presenter and attaches its view, and
 * stop() detaches and destroys them. The play* methods forward commands to the music presenter and
 * do nothing before start() or after stop(). MusicPlayerView turns playback callbacks into play
 * state, progress and visibility, and when a track is preparing it asks the template runtime for
 * player info by stream token. TemplateRuntimeView answers with MediaContent.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.PelveniaBuiltinApi
import ai.pelvenia.cic.clientlib.api.audio.RepeatPlayMode
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaMusicPlayer
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaTemplateRuntimeManager
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer
import ai.pelvenia.cic.clientlib.data.models.TemplateRuntime
import com.linecorp.clovaauto.app.data.source.remote.media.model.MediaContent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.atomic.AtomicInteger

class AudioPlayerManager(private val pelveniaApi: PelveniaBuiltinApi) : PelveniaModuleManager {

    // Progress state of Player. first : current progress, second : max progress
    val progressState: Subject<Pair<Int, Int>> = BehaviorSubject.create<Pair<Int, Int>>().toSerialized()

    // Repeat state of Player.
    val repeatState: Subject<Boolean> = BehaviorSubject.create<Boolean>().toSerialized()
    /**
     * Emitted only from onRenderPlayerInfo, built from the first playable item.
     */
    val mediaContent: Subject<MediaContent> = BehaviorSubject.create<MediaContent>().toSerialized()

    // Show, Hide Player
    val isPlayerVisible: Subject<Boolean> = BehaviorSubject.create<Boolean>().toSerialized()

    /**
     * NONE while preparing, PLAYING after played or resumed, PAUSED, STOPPED, and FINISHED once
     * the queue is cleared.
     */
    val playState: Subject<PlayState> = BehaviorSubject.create<PlayState>().toSerialized()
    /**
     * Token of the stream most recently passed to onMusicPreparing.
     */
    val lastPlayedToken: Subject<String> = BehaviorSubject.create<String>().toSerialized()
    private val templateRuntimeView = TemplateRuntimeView()

    private val musicPlayerView = MusicPlayerView()

    private var templateRuntimePresenter: PelveniaTemplateRuntimeManager.Presenter? = null
    private var musicPlayerPresenter: PelveniaMusicPlayer.Presenter? = null

    /**
     * Holds the duration reported by onMusicPlayed, and 0 when none was given. It is reset to 0 on
     * preparing, stop and queue clear. It supplies the second value of every progress pair.
     */
    private val contentsDuration = AtomicInteger(0)

    /**
     * Hides the player before asking the presenter to stop, so the UI hides even if no presenter
     * is attached.
     */
    fun playClear() {
        isPlayerVisible.onNext(false)
        musicPlayerPresenter?.stopMusic()
    }

    fun playNext() {
        musicPlayerPresenter?.requestNext()
    }

    fun playPause() {
        musicPlayerPresenter?.requestPause()
    }

    fun playPrevious() {
        musicPlayerPresenter?.requestPrevious()
    }

    fun playResume() {
        musicPlayerPresenter?.requestResume()
    }

    /**
     * The null checks make repeated calls harmless: an existing presenter is kept, not replaced.
     */
    override fun start() {
        if (musicPlayerPresenter == null) {
            musicPlayerPresenter = (pelveniaApi.getBuiltinPelveniaPresenterManager(PelveniaPublicServiceType.AudioPlayer) as PelveniaMusicPlayer<PelveniaMusicPlayer.Presenter>).createPresenter()
            musicPlayerPresenter?.attachView(musicPlayerView)
        }
        if (templateRuntimePresenter == null) {
            templateRuntimePresenter = (pelveniaApi.getBuiltinPelveniaPresenterManager(PelveniaPublicServiceType.TemplateRuntime) as PelveniaTemplateRuntimeManager<PelveniaTemplateRuntimeManager.Presenter>).createPresenter()
            templateRuntimePresenter?.attachView(templateRuntimeView)
        }
    }

    /**
     * Each view is detached before its presenter is destroyed. Both fields are then nulled, so a
     * later start() builds fresh presenters.
     */
    override fun stop() {
        musicPlayerPresenter?.run {
            detachView()
            destroyPresenter()
        }
        musicPlayerPresenter = null
        templateRuntimePresenter?.run {
            detachView()
            destroyPresenter()
        }
        templateRuntimePresenter = null
    }

    fun playToken(token: String) {
        musicPlayerPresenter?.requestPlay(token)
    }

    inner class MusicPlayerView : PelveniaMusicPlayer.EmptyView() {

        private val _itemList: PublishSubject<AudioPlayer.BaseAudioItem> = PublishSubject.create()

        /**
         * Clears progress and state for the new item and makes the player visible. It then
         * requests player info for the stream's token, and the reply arrives in
         * onRenderPlayerInfo.
         */
        override fun onMusicPreparing(playDataModel: AudioPlayer.BasePlayDataModel) {
            val audioItem = playDataModel.audioItem
            contentsDuration.set(0)
            progressState.onNext(Pair(0, 0))
            playState.onNext(PlayState.NONE)
            lastPlayedToken.onNext(audioItem.currentStream().token)

            isPlayerVisible.onNext(true)

            templateRuntimePresenter?.run {
                sendRequestPlayerInfo(TemplateRuntime.RequestPlayerInfoDataModel(
                        audioItem.currentStream().token,
                        null,
                        null
                ))
            }
        }

        /**
         * A null maxDuration is stored as 0, so progress pairs report a max of 0 for this item.
         */
        override fun onMusicPlayed(playDataModel: AudioPlayer.BasePlayDataModel, index: Int, maxDuration: Int?) {
            val duration = maxDuration ?: 0
            contentsDuration.set(duration)
            playState.onNext(PlayState.PLAYING)
        }

        override fun onMusicPaused(playDataModel: AudioPlayer.BasePlayDataModel) {
            playState.onNext(PlayState.PAUSED)
        }

        override fun onMusicResumed(playDataModel: AudioPlayer.BasePlayDataModel) {
            playState.onNext(PlayState.PLAYING)
        }

        override fun onMusicStopped() {
            contentsDuration.set(0)
            progressState.onNext(Pair(0, 0))
            playState.onNext(PlayState.STOPPED)
        }

        /**
         * Pairs the elapsed value, truncated to Int, with the stored duration; for example, 125000
         * with duration 240000 emits (125000, 240000).
         */
        override fun onProgressPlaying(playingDuration: Long) {
            progressState.onNext(Pair(playingDuration.toInt(), contentsDuration.get()))
        }

        /**
         * Resets progress and repeat, hides the player and marks playback FINISHED.
         */
        override fun onClearQueue(clearQueueDataModel: AudioPlayer.ClearQueueDataModel) {
            contentsDuration.set(0)
            progressState.onNext(Pair(0, 0))
            repeatState.onNext(false)
            isPlayerVisible.onNext(false)
            playState.onNext(PlayState.FINISHED)
        }

        /**
         * Only SINGLE counts as repeat on; every other mode emits false.
         */
        override fun onRepeatPlayModeUpdate(repeatPlayMode: RepeatPlayMode) {
            repeatState.onNext(
                    when (repeatPlayMode) {
                        RepeatPlayMode.SINGLE -> true
                        else -> false
                    }
            )
        }

    }

    inner class TemplateRuntimeView : PelveniaTemplateRuntimeManager.EmptyView() {

        override fun onRenderPlayerInfo(renderPlayerInfoDataModel: TemplateRuntime.RenderPlayerInfoDataModel) {
            // An empty item list emits nothing and leaves visibility unchanged.
            renderPlayerInfoDataModel.playableItems.let { playableItems: List<TemplateRuntime.PlayableItem> ->
                if (playableItems.isNotEmpty()) {
                    val playableItem = playableItems.first()

                    // Model-level controls come before item-level ones. Because firstOrNull takes
                    // the first match, a model-level NEXT or PREVIOUS decides over an item-level
                    // one with the same name.
                    val controls = mutableListOf<TemplateRuntime.Control>().apply {
                        addAll(renderPlayerInfoDataModel.controlList)
                        playableItem.controlList?.let { addAll(it) }
                    }

                    // With no NEXT control in either list, the value is false.
                    val canMoveNext = controls.firstOrNull { control ->
                        control.name == TemplateRuntime.Control.Name.NEXT.name
                    }?.enabled ?: false

                    val canMovePrevious = controls.firstOrNull { control ->
                        control.name == TemplateRuntime.Control.Name.PREVIOUS.name
                    }?.enabled ?: false

                    // canSelect is always false for content built here.
                    mediaContent.onNext(
                            MediaContent(
                                    id = playableItem.token,
                                    providerName = playableItem.headerText,
                                    title = playableItem.titleText,
                                    titleSubText1 = playableItem.titleSubText1,
                                    titleSubText2 = playableItem.titleSubText2,
                                    coverImageUrl = playableItem.artImageUrl,
                                    playerName = renderPlayerInfoDataModel.provider?.name,
                                    playerLogoUrlLarge = renderPlayerInfoDataModel.provider?.logoUrl,
                                    playerLogoUrlSmall = renderPlayerInfoDataModel.provider?.smallLogoUrl,
                                    canMoveNext = canMoveNext,
                                    canMovePrevious = canMovePrevious,
                                    canSelect = false
                            )
                    )
                    isPlayerVisible.onNext(true)
                }
            }
        }
    }

    enum class PlayState {
        NONE, PLAYING, PAUSED, STOPPED, FINISHED
    }

}
