/*
 * Connects the shared audio player singleton to the player screen. start subscribes to the
 * player's active flag, repeat mode, play state, progress, content and played token, moving each
 * emission onto the main thread and into LiveData fields that layouts bind to. togglePlayPause,
 * skipToNext and skipToPrevious call straight into the same player, and navigateToContentList
 * opens a list screen chosen from the current provider. stop cancels every subscription and resets
 * the fields, after which start may be called again; calling start twice without stop doubles
 * every subscription.
 */
package com.linecorp.clovaauto.app.media.player

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.AudioPlayerManager
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import app.ui.common.SnackbarEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PlayerViewModel @Inject constructor(context: Context) : ViewModel() {

    /**
     * Set by the hosting screen; while it is null, navigateToContentList does nothing.
     */
    var navigator: NavController? = null
    /**
     * Collects every subscription made in start so stop can cancel them together.
     */
    private val composite: CompositeDisposable = CompositeDisposable()

    val liveContent = MutableLiveData<Boolean>()
    val contentMenuType = MutableLiveData<PlayerType>()
    val repeatMode = MutableLiveData<Boolean>()
    val providerVisible = MutableLiveData<Boolean>()
    val provider = MutableLiveData<String>()
    val playing = MutableLiveData<Boolean>()
    val enableNext = MutableLiveData<Boolean>()
    val enablePrevious = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val duration = MutableLiveData<Int>()
    /**
     * Holds the cover URL paired with a flag that is true only for RADIKO content.
     */
    val coverImage = MutableLiveData<Pair<String?, Boolean>>()
    val contentTitle = MutableLiveData<String>()
    val contentArtist = MutableLiveData<String>()
    val playState = MutableLiveData<SnackbarEvent>()
    val showBackground = MutableLiveData<Boolean>()
    /**
     * Null means no pending dismissal; it becomes true once the player reports itself inactive.
     */
    val dismissEvent = MutableLiveData<Boolean?>()

    /**
     * Tracks the raw latest play state, separate from playing, so togglePlayPause can tell a
     * stopped player from a paused one.
     */
    private var playerState = AudioPlayerManager.PlayState.NONE
    /**
     * Keeps the token of the last played item so a stopped player can be restarted with it; stays
     * empty until observePlayedToken emits.
     */
    private var lastPlayedToken = ""

    init {
        contentMenuType.value = PlayerType.NONE
        contentTitle.value = ""
        contentArtist.value = ""
        provider.value = ""
        progress.value = 0
        duration.value = 0
        playing.value = false
        repeatMode.value = false
        enableNext.value = true
        enablePrevious.value = true
        providerVisible.value = false
        showBackground.value = false
        dismissEvent.value = null
    }

    fun togglePlayPause() {
        if (playing.value == true) {
            PelveniaManager.getInstance().player().pause()
        } else {
            // A stopped player whose menu type is NONE, as after stop() or with an unmapped
            // provider, is restarted from lastPlayedToken. A stopped MUSIC or RADIKO player is
            // resumed instead.
            if (playerState == AudioPlayerManager.PlayState.STOPPED && contentMenuType.value == PlayerType.NONE) {
                PelveniaManager.getInstance().player().play(lastPlayedToken)
            } else {
                PelveniaManager.getInstance().player().resume()
            }
        }
    }

    fun skipToNext() {
        PelveniaManager.getInstance().player().next()
    }

    fun skipToPrevious() {
        PelveniaManager.getInstance().player().previous()
    }

    /**
     * Matches the provider name exactly and case-sensitively. Any other name, including a null
     * provider, yields NONE, which hides the list button and disables navigation.
     */
    private fun resolveMenuType(contentName: String): PlayerType {
        return when (contentName) {
            "LINE MUSIC" -> PlayerType.MUSIC
            "Radiko.jp" -> PlayerType.RADIKO
            else -> PlayerType.NONE
        }
    }

    fun start() {
        PelveniaManager.getInstance().player().observeActive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!it) {
                        // A true emission leaves the value alone, so once set the dismissal stays
                        // pending until stop resets it.
                        dismissEvent.value = true
                    }
                }
                .let(composite::add)

        PelveniaManager.getInstance().player().observeRepeatMode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    repeatMode.value = it
                }
                .let(composite::add)

        PelveniaManager.getInstance().player().observePlayState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    playing.value = (it == AudioPlayerManager.PlayState.PLAYING)
                }
                .let(composite::add)

        PelveniaManager.getInstance().player().observeProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The pair carries duration first and position second; for example, (240, 30)
                    // sets duration to 240 and progress to 30.
                    progress.value = it.second
                    duration.value = it.first
                }
                .let(composite::add)

        PelveniaManager.getInstance().player().observeContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    contentTitle.value = it.title
                    contentArtist.value = it.titleSubText1
                    // Does a substring check against one fixed provider name; a null provider
                    // hides the provider label.
                    providerVisible.value = (it.providerName?.contains("森のえほん館", false) == true)
                    provider.value = it.providerName
                    val type = resolveMenuType(it.providerName ?: "")
                    contentMenuType.value = type
                    // Only radio content is live; the player info carries no live flag of its own.
                    liveContent.value = type == PlayerType.RADIKO
                    showBackground.value = (type == PlayerType.RADIKO)
                    enableNext.value = it.canMoveNext
                    enablePrevious.value = it.canMovePrevious
                    // The cover URL may be null; the flag tells the view that the content is
                    // radio.
                    coverImage.value = Pair(it.coverImageUrl, type == PlayerType.RADIKO)
                }
                .let(composite::add)

        // Subscribes a second time to the same stream, recording the raw state that
        // togglePlayPause reads rather than the boolean.
        PelveniaManager.getInstance().player().observePlayState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    playerState = it
                }
                .let(composite::add)

        PelveniaManager.getInstance().player().observePlayedToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    lastPlayedToken = it
                }
                .let(composite::add)
    }

    fun stop() {
        // Uses clear rather than dispose, which leaves the container usable so a later start can
        // add new subscriptions.
        composite.clear()
        // Resets the event first so a later observer is not handed the old dismissal, since
        // LiveData replays its last value.
        dismissEvent.value = null

        contentMenuType.value = PlayerType.NONE
        repeatMode.value = false
        playing.value = false
        contentArtist.value = ""
        contentTitle.value = ""
        duration.value = 0
        progress.value = 0
        // Unlike init, which enables both, this leaves skipping disabled until the next content
        // emission sets these flags.
        enableNext.value = false
        enablePrevious.value = false
        provider.value = ""
        providerVisible.value = false
        showBackground.value = false
    }

    fun navigateToContentList() {
        // Treats a null type as NONE, so nothing is navigated.
        when (contentMenuType.value ?: PlayerType.NONE) {
            PlayerType.MUSIC -> {
                navigator?.navigate(R.id.music_panel_dest, null, NavOptions.Builder()
                        .setEnterAnim(R.anim.fragment_enter)
                        .setExitAnim(R.anim.fragment_exit)
                        .setPopEnterAnim(R.anim.fragment_popup_in)
                        .setPopExitAnim(R.anim.fragment_popup_out)
                        .build())
            }
            PlayerType.RADIKO -> {
                navigator?.navigate(R.id.radiko_list_dest, null, NavOptions.Builder()
                        .setEnterAnim(R.anim.fragment_enter)
                        .setExitAnim(R.anim.fragment_exit)
                        .setPopEnterAnim(R.anim.fragment_popup_in)
                        .setPopExitAnim(R.anim.fragment_popup_out)
                        .build())
            }
            else -> {
                // DO NOTHING
            }
        }
    }
}
