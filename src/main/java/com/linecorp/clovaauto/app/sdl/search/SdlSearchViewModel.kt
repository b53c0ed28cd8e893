package com.linecorp.clovaauto.app.sdl.search

import android.content.Context
import androidx.lifecycle.ViewModel
import app.map.data.repository.CategoryRepository
import app.category.data.HistoryService
import app.category.data.UserLocationRepository
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.Category
import com.linecorp.clovaauto.common.data.History
import com.linecorp.clovaauto.common.data.PlaceDetail
import com.linecorp.clovaauto.common.data.UserLocation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import com.linecorp.clovaauto.common.data.PointOfInterest
import places.search.PoiSearchService

/**
 * The head unit's search screens, shared by all of them: the lists they show (history,
 * favourites, search results), the place a route is searched to, the route chosen, and the
 * requests the projected map acts on (route search, guidance start, demo, clearing the map).
 */
class SdlSearchViewModel @Inject constructor(
    private val context: Context,
    private val poiRepository: PoiSearchService,
    private val historyRepository: HistoryService,
    private val categoryRepository: CategoryRepository,
    private val userLocationRepository: UserLocationRepository
) : ViewModel() {

    /** The requests go out on the I/O threads (the screens observe the lists on the main thread). */
    private val composite = CompositeDisposable()

    /** Set when a search screen is closed, so screens still attached do not act any more. */
    val isCloseButtonPressed = AtomicBoolean(false)

    /** Whether the route search was started from the search results (the route list then offers back). */
    val isSearchResultOpened = AtomicBoolean(false)

    val historyPublisher: PublishSubject<List<History>> = PublishSubject.create()
    val favoritePublisher: PublishSubject<List<UserLocation>> = PublishSubject.create()
    val categoryPublisher: PublishSubject<List<Category>> = PublishSubject.create()

    /** The place of the Go To Here card (a place picked on the map). */
    var goToHerePlace: PlaceDetail? = null

    /** The places of the last search (by voice or by text typed on the phone). */
    val searchResultPublisher: BehaviorSubject<List<PointOfInterest>> = BehaviorSubject.create()

    /** A route search to this place is asked for. */
    val searchRoutePublisher: PublishSubject<PlaceDetail> = PublishSubject.create()
    val startGuidanceEventPublisher: PublishSubject<Boolean> = PublishSubject.create()
    val demoStartRequestPublisher: PublishSubject<Boolean> = PublishSubject.create()
    val clearMapEventPublisher: PublishSubject<Boolean> = PublishSubject.create()

    private val routeSelectionIndex = BehaviorSubject.createDefault(0)
    val mapScrollEvent: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The name of the place the routes go to, as the route list shows it. */
    var routeSearchDestination: String = ""
        private set

    /** The place the routes are searched to. */
    var searchRouteDestination: PlaceDetail? = null
        private set

    /** The number the user said to choose among the results (1 = the first). */
    @Volatile
    var selectedNumber: Int = 0
        private set

    fun getHistory() {
        composite.add(historyRepository.getAll().subscribeOn(Schedulers.io())
            .subscribe({ historyPublisher.onNext(it) }, { historyPublisher.onNext(emptyList()) }))
    }

    fun getFavorite() {
        composite.add(userLocationRepository.getAllFavorites(UserLocationRepository.SortOrder.UPDATE_DESC).subscribeOn(Schedulers.io())
            .subscribe({ favoritePublisher.onNext(it) }, { favoritePublisher.onNext(emptyList()) }))
    }

    /** The genres of my spots. */
    fun getCategory() {
        composite.add(categoryRepository.getAll().subscribeOn(Schedulers.io())
            .subscribe({ categoryPublisher.onNext(it) }, { categoryPublisher.onNext(emptyList()) }))
    }

    /** Searches places by words (typed on the phone, a history keyword, a genre); the results show them. */
    fun searchPlaces(keyword: String) {
        composite.add(poiRepository.search(keyword).subscribeOn(Schedulers.io())
            .subscribe({ searchResultPublisher.onNext(it) }, { searchResultPublisher.onNext(emptyList()) }))
    }

    fun setScreenViewType(type: SdlTrackingServiceLog.ScreenNameType) {
        SdlTrackingServiceLog.setSearchViewType(type)
    }

    fun reportSearchResult(result: Command.ShowSearchResult) {
        searchResultPublisher.onNext(result.poiList)
    }

    fun setSelectedNumber(number: Int) {
        selectedNumber = number
    }

    /** The said number picks a place of the last results: the route goes there. */
    fun reportFindRoute(selectedItem: Command.SelectedItem) {
        val poi = searchResultPublisher.value?.getOrNull(selectedItem.number - 1) ?: return
        routeSearchDestination = poi.name
    }

    fun reportSearchRoute(place: PlaceDetail) {
        setRouteDestination(place)
        searchRoutePublisher.onNext(place)
    }

    /** The place the routes now searched go to (the route list names it). */
    fun setRouteDestination(place: PlaceDetail) {
        searchRouteDestination = place
        routeSearchDestination = place.name
    }

    /** Searches the routes to the last place again (after the running guidance was cancelled). */
    fun searchRoutes() {
        searchRouteDestination?.let { searchRoutePublisher.onNext(it) }
    }

    fun reportRouteSelectionIndex(index: Int) = routeSelectionIndex.onNext(index)

    fun getRouteSelectionIndexPublisher(): Flowable<Int> = routeSelectionIndex.toFlowable(BackpressureStrategy.LATEST)

    /** True while the driver scrolls the map (the route list gives way to it). */
    fun getMapScrollEventPublisher(): Flowable<Boolean> = mapScrollEvent.toFlowable(BackpressureStrategy.LATEST)

    fun sendClearMapEvent() = clearMapEventPublisher.onNext(true)

    override fun onCleared() {
        composite.clear()
    }
}
