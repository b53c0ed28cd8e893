/*
 * Holds the state behind the music panel list and the sub panel lists, loading panels and recent
 * music together and exposing them as LiveData. loadPanels caches the panels and then re-runs
 * showSubPanel for the last requested sub panel, while showSubPanel falls back to loadPanels when
 * no panels are cached, so either can be called first. Taps go through onItemClick to navigation
 * or play, both needing navigator set by the fragment.
 */
package com.linecorp.clovaauto.app.media.music

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.music.MusicRepository
import com.linecorp.clovaauto.app.data.music.model.MusicPanelResponse
import com.linecorp.clovaauto.app.media.music.model.MusicPanelItem
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.util.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The music screens: the panel list ([items]: genres, featured lists, then what was played
 * lately) and one sub list at a time ([trackList]: the stations of the genre or featured panel).
 * A tapped item with a token is played by the assistant's audio player and the player opens.
 */
class MusicViewModel @Inject constructor(
    private val context: Context,
    private val musicRepository: MusicRepository
) : ViewModel() {

    var navigator: NavController? = null
    private val composite = CompositeDisposable()
    /**
     * Cached from the last successful load; empty means showSubPanel has to load first.
     */
    private var panels: List<MusicPanelResponse.Panel> = emptyList()
    /**
     * Null until showSubPanel is first called, so a load from the panel list alone leaves
     * trackList untouched.
     */
    private var subPanelId: String? = null

    val items = MutableLiveData<List<MusicPanelItem>>()
    val isLoading = MutableLiveData<Boolean>()
    val trackList = MutableLiveData<List<MusicPanelItem>>()
    val refreshing = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()
    val hasMore = MutableLiveData<Boolean>()
    val snackbarEvent = MutableLiveData<SnackbarEvent>()

    init {
        // Starting at false keeps observers from seeing null.
        isLoading.value = false
        refreshing.value = false
        emptyState.value = false
        hasMore.value = false
    }

    /** Loads the panels and the recently played items into [items]. */
    fun loadPanels() {
        isLoading.value = true
        // zip waits for both requests; if either fails the error branch runs and no list is
        // updated. Work runs on io and results come back on the main thread, where the LiveData
        // values are set.
        composite.add(
            Single.zip(musicRepository.getMusicPanel(), musicRepository.getRecentMusic(),
                BiFunction { panelList: List<MusicPanelResponse.Panel>, recent: List<com.linecorp.clovaauto.app.data.music.model.RecentMusicItem> ->
                    Pair(panelList, recent)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (panelList, recent) ->
                    panels = panelList
                    // Genre entry, featured entry, each recent item, then the footer: two recent
                    // items give five rows. A missing imageUrl becomes an empty string, which the
                    // adapter treats as no cover.
                    items.value = listOf(MusicPanelItem.MusicPanelGenreListItem(), MusicPanelItem.MusicPanelFeaturedListItem()) +
                        recent.map { MusicPanelItem.MusicPanelContentItem(it.title, it.imageUrl.orEmpty(), it.token) } +
                        MusicPanelItem.MusicPanelFooterItem()
                    isLoading.value = false
                    subPanelId?.let {
                        // An empty panel list shows the empty state directly; calling showSubPanel
                        // here would find no panels and load again.
                        if (panelList.isNotEmpty()) {
                            showSubPanel(it)
                        } else {
                            trackList.value = emptyList()
                            emptyState.value = true
                            refreshing.value = false
                        }
                    }
                }, {
                    isLoading.value = false
                    refreshing.value = false
                    emptyState.value = true
                    snackbarEvent.value = NetworkUtils.createErrorInfo(context)
                })
        )
    }

    /** Shows the stations of the top panel [panelId] ("genre" or "featured") in [trackList]. */
    fun showSubPanel(panelId: String) {
        subPanelId = panelId
        if (panels.isEmpty()) {
            loadPanels()
            return
        }
        // An unknown panelId or a panel without sub panels gives an empty list, which sets
        // emptyState.
        val list = panels.firstOrNull { it.panelId == panelId }?.subPanels.orEmpty()
            .map { MusicPanelItem.MusicPanelContentItem(it.title, it.imageUrl.orEmpty(), it.token) }
        trackList.value = list
        emptyState.value = list.isEmpty()
        refreshing.value = false
    }

    /**
     * Footer items match no branch and do nothing, and a content item without a token does nothing
     * either.
     */
    fun onItemClick(item: MusicPanelItem) {
        when (item) {
            is MusicPanelItem.MusicPanelGenreListItem -> navigator?.navigate(R.id.action_music_panel_dest_to_music_genre_dest)
            is MusicPanelItem.MusicPanelFeaturedListItem -> navigator?.navigate(R.id.action_music_panel_dest_to_music_featured_panel_dest)
            is MusicPanelItem.MusicPanelContentItem -> item.token?.let { play(it) }
        }
    }

    /** Plays [token] on the assistant's audio player and opens the player. */
    fun play(token: String) {
        PelveniaManager.getInstance().player().play(token)
        navigator?.navigate(R.id.player_dest)
    }

    fun onHeaderIconClick() {
        navigator?.popBackStack()
    }

    /** Retries the load that left the list empty. */
    fun onEmptyClick() {
        emptyState.value = false
        refreshing.value = true
        // The success branch of this load re-runs showSubPanel for subPanelId, which refills
        // trackList and resets refreshing.
        panels = emptyList()
        loadPanels()
    }

    fun stop() {
        // clear, unlike dispose, leaves the composite usable, so loadPanels can add to it on the
        // next start.
        composite.clear()
    }

    override fun onCleared() {
        composite.clear()
    }
}
