/*
 * Keeps the home cards as shared mutable state (the weather and guide objects, the destination
 * cards and the function cards) and rebuilds the whole list in publish() after every source
 * answers. Each request goes through subscribeAndPublish, which works on the io scheduler, applies
 * its update on the main thread and then publishes. load() starts all sources at once, but the
 * function card details are requested only after the saved card order arrives, since the cards are
 * looked up in that list. The fragment must set navigator before any click can open a screen.
 */
package com.linecorp.clovaauto.app.p

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.common.SheetController
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.auth.LoginRepository
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.data.command.CommandRepository
import com.linecorp.clovaauto.app.data.home.HomeRepository
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.music.MusicRepository
import com.linecorp.clovaauto.app.data.notification.NotificationRepository
import com.linecorp.clovaauto.app.data.places.PlaceRepository
import com.linecorp.clovaauto.app.data.places.convertVisitToCard
import com.linecorp.clovaauto.app.data.places.isNotSetDestination
import com.linecorp.clovaauto.app.data.radiko.RadikoRepository
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherRepository
import com.linecorp.clovaauto.app.home.card.HomeCard
import com.linecorp.clovaauto.app.home.card.HomeDestinationCardData
import com.linecorp.clovaauto.app.home.card.HomeFunctionCardData
import com.linecorp.clovaauto.app.home.card.HomeGuideData
import com.linecorp.clovaauto.app.home.card.HomeWeatherData
import com.linecorp.clovaauto.app.home.card.LoadedState
import com.linecorp.clovaauto.app.home.card.SealedState
import com.linecorp.clovaauto.app.home.recyclerview.HomeCardAdapter
import com.linecorp.clovaauto.app.home.recyclerview.HomeDestinationType
import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.VisitCount
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.CommandProcessor
import jp.co.ralmetro.hmi.data.geo.GeoAddressRepository
import javax.inject.Inject

/**
 * The home screen's cards, in the order the adapter shows them: weather, the assistant's guide,
 * the user's recent destinations, the function cards in the order saved by home edit (LINE
 * messages, the music and radio played last and their lists, the command guide), then the footer.
 * Each source is asked on its own; one that fails leaves its card as it was.
 */
class HomeViewModel @Inject constructor(
    private val context: Context,
    private val sheetController: SheetController?,
    private val commandRepository: CommandRepository,
    private val weatherRepository: DeskHomeWeatherRepository,
    private val lineMessengerRepository: LineMessengerRepository,
    private val notificationRepository: NotificationRepository,
    private val musicRepository: MusicRepository,
    private val homeRepository: HomeRepository,
    private val placeRepository: PlaceRepository,
    private val radikoRepository: RadikoRepository,
    private val loginRepository: LoginRepository,
    private val geoAddressRepository: GeoAddressRepository
) : ViewModel() {

    var navigator: NavController? = null
    private val composite = CompositeDisposable()

    val items = MutableLiveData<List<SealedState>>()
    val loading = MutableLiveData<Boolean>()
    val position = MutableLiveData<Int>()
    val guideVisibility = MutableLiveData<Int>()
    val snackbarEvent = MutableLiveData<SnackbarEvent>()
    /** A destination card the user tapped: the screen starts the route search to it. */
    val routeRequest = MutableLiveData<VisitCount?>()

    val cardAdapter: HomeCardAdapter by lazy { HomeCardAdapter(this) }

    /**
     * Updated in place by each answer and put back into every published list.
     */
    private val weather = HomeWeatherData(null, null, null, null, false)
    private val guide = HomeGuideData(null)
    private var destinations: List<SealedState> = emptyList()
    private var functions: List<HomeFunctionCardData> = emptyList()

    init {
        loading.value = false
        position.value = 0
        guideVisibility.value = android.view.View.VISIBLE
        // Publishing at once gives the screen weather, guide, one LoadedState placeholder and the
        // footer before any source answers.
        publish()
    }

    /** Loads every card; the list is published again as each source answers. */
    fun load() {
        // Cleared when the card order arrives or when any source fails, whichever comes first.
        loading.value = true
        homeRepository.getHomeCardOrder().subscribeAndPublish { order ->
            functions = order.map { it.copy() }
            loading.value = false
            // Must follow the assignment above: before it, functions is empty and every card()
            // lookup returns null.
            loadFunctionCards()
        }
        placeRepository.getVisitCounts(DESTINATION_COUNT).subscribeAndPublish { visits ->
            destinations = visits.take(DESTINATION_COUNT).map { convertVisitToCard(it) }
            // The repository gets its own mutable copy of the cards.
            placeRepository.setLatestLocationList(destinations.toMutableList())
        }
        // An empty title becomes null.
        commandRepository.getBriefingTitle().subscribeAndPublish { guide.guideText = it.takeIf { text -> text.isNotEmpty() } }
        // Without the permission or a known location, no weather request is made and the weather
        // fields keep their values.
        lastLocation()?.let { location ->
            weatherRepository.getWeather(location.latitude, location.longitude).subscribeAndPublish {
                weather.week = it.dayOfWeek
                weather.date = it.day
                weather.temperature = context.getString(R.string.home_weather_temperature, it.temperature)
                weather.weatherImageUrl = it.iconUrl
            }
        }
        notificationRepository.hasNewMessage().subscribeAndPublish { weather.hasNewLineNotice = it }
    }

    /** Reloads the cards once a screen over the home (home edit, the LINE settings) marked them changed. */
    fun reloadIfCardsChanged() {
        // The flag is reset before reloading, so later pauses do not reload again until something
        // sets it.
        if (homeRepository.isCardChange()) {
            homeRepository.setCardChange(false)
            load()
        }
    }

    private fun loadFunctionCards() {
        // A card type missing from the saved order gets no request.
        card(MediaSourceType.LINE)?.let { line ->
            lineMessengerRepository.hasAccount().subscribeAndPublish { line.isLineFaAccount = it }
            notificationRepository.hasNewLineMessage().subscribeAndPublish { line.isNew = it }
        }
        card(MediaSourceType.LINE_MUSIC_CURRENT)?.let { music ->
            musicRepository.getRecentMusic().subscribeAndPublish { recent ->
                music.recentMusicItem = recent.firstOrNull()
                music.mainTitle = recent.firstOrNull()?.title.orEmpty()
                // With no recent track, the card stays hidden by publish().
                music.isVisible = recent.isNotEmpty()
            }
        }
        card(MediaSourceType.RADIKO_CURRENT)?.let { radio ->
            radikoRepository.getRecentlyRadiko().subscribeAndPublish { recent ->
                radio.radikoStation = recent.firstOrNull()
                radio.mainTitle = recent.firstOrNull()?.name.orEmpty()
                // As with the music card, no recent station keeps the card hidden.
                radio.isVisible = recent.isNotEmpty()
            }
        }
    }

    /**
     * Only the first card of a type is found and updated.
     */
    private fun card(type: MediaSourceType) = functions.firstOrNull { it.functionType == type }

    /** Cards that show something played last stay hidden until there is one. */
    private fun publish() {
        // Destinations come first. For example, a LINE card always stays, while a recent music or
        // radio card stays only once isVisible is true.
        val cards = destinations + functions.filter {
            it.isVisible || (it.functionType != MediaSourceType.LINE_MUSIC_CURRENT && it.functionType != MediaSourceType.RADIKO_CURRENT)
        }
        // Two destinations and three kept function cards give weather, guide, the five cards and
        // the closing LoadedState: eight items. With no cards, one LoadedState stands in for them.
        items.value = listOf(weather, guide) + cards.ifEmpty { listOf(LoadedState()) } + LoadedState()
    }

    private fun <T> Single<T>.subscribeAndPublish(onSuccess: (T) -> Unit) {
        composite.add(subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The update runs before publish(), so the new list already carries it.
                onSuccess(it)
                publish()
            }, {
                // A failure only hides the progress: the card keeps its last values, and no
                // snackbar is shown.
                loading.value = false
            }))
    }

    private fun lastLocation(): Location? {
        // Without fine location permission, no provider is queried.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // The newest fix across enabled providers wins: a GPS fix at time 100 and a network fix at
        // 200 give the network one. Returns null when no provider has a fix.
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    fun onCardClick(card: HomeCard?) {
        // A null card, or one matching no branch, does nothing.
        when (card) {
            // An unset home or work slot starts its registration, as home edit's slot does.
            is HomeDestinationCardData -> when {
                // Branches are checked in order, so an unset home or office slot registers the
                // spot even if its cardType is DESTINATION.
                isNotSetDestination(card) && card.destinationType == HomeDestinationType.HOME -> CommandProcessor.onReceive(Command.AddUserLocation(LocationType.MySpot.Home))
                isNotSetDestination(card) && card.destinationType == HomeDestinationType.OFFICE -> CommandProcessor.onReceive(Command.AddUserLocation(LocationType.MySpot.Office))
                card.cardType == HomeItemAction.DESTINATION -> routeRequest.value = card.visitCount
            }
            is HomeFunctionCardData -> onFunctionCardClick(card)
        }
    }

    private fun onFunctionCardClick(card: HomeFunctionCardData) {
        when (card.functionType) {
            // Only a GUEST login opens the general settings; any other or null login type opens
            // pelvenia_setting_dest.
            MediaSourceType.LINE -> open(
                if (loginRepository.getLoginType().value == LoginType.GUEST) R.id.setting_dest else R.id.pelvenia_setting_dest
            )
            MediaSourceType.LINE_MUSIC_LIST -> open(R.id.music_panel_dest)
            MediaSourceType.RADIKO_LIST -> open(R.id.radiko_list_dest)
            MediaSourceType.COMMAND -> open(R.id.command_dest)
            // Without a recent track or its token, nothing plays and no screen opens.
            MediaSourceType.LINE_MUSIC_CURRENT -> card.recentMusicItem?.token?.let {
                PelveniaManager.getInstance().player().play(it)
                open(R.id.player_dest)
            }
            // The player opens only after the play request succeeds; a failure is ignored.
            MediaSourceType.RADIKO_CURRENT -> card.radikoStation?.let { station ->
                composite.add(radikoRepository.playRadiko(station.stationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ open(R.id.player_dest) }, {}))
            }
        }
    }

    /** The weather card folds the sheet over the home screen away. */
    fun onWeatherClick() {
        sheetController?.collapse()
    }

    /** The footer: opens home edit. */
    fun onTitleClick() {
        open(R.id.home_edit_dest)
    }

    /** The guide card's title: shows or hides the guide. */
    fun onTitleClicked(show: Boolean) {
        guideVisibility.value = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** The guide card: opens the voice command list. */
    fun onContainerClicked() {
        open(R.id.command_dest)
    }

    /** Opens [destination] over the home screen, in place of any screen already open there. */
    private fun open(destination: Int) {
        // Pops everything above popup_root_dest, keeping it, then pushes the destination. Nothing
        // happens while navigator is null.
        navigator?.navigate(destination, null, NavOptions.Builder().setPopUpTo(R.id.popup_root_dest, false).build())
    }

    fun stop() {
        // Uses clear() rather than dispose(), so the next load() can add subscriptions again.
        composite.clear()
    }

    override fun onCleared() {
        composite.clear()
    }

    companion object {
        /**
         * Used both as the number of visits requested and as the cap on destination cards.
         */
        const val DESTINATION_COUNT = 2
    }
}
