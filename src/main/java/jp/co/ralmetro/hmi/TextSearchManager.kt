/*
 * Runs three kinds of asynchronous lookup (text place search, query suggestions and reverse
 * geocoding) and posts each result to EventManager. Callers must pass repositories through
 * setRepositories before any search. Each search method clears its own CompositeDisposable,
 * subscribes on the IO scheduler, delivers on the main thread, then keeps the new observer so it
 * can be cancelled later. The three disposables live in the companion object, so every
 * TextSearchManager object shares them. Any error is reported as an empty list, so listeners
 * cannot tell a failure from a search with no matches.
 */
package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.data.GeoAddress
import com.linecorp.clovaauto.common.data.PointOfInterest
import places.search.PoiSearchService as PoiRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.data.geo.GeoAddressRepository
import jp.co.ralmetro.hmi.data.suggestion.SuggestionRepository
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.navi.GeoCoordinates

/**
 * Code reaches the shared object through companion `instance`, whose setter is private.
 */
class TextSearchManager {
  /**
   * These lateinit fields throw if a search runs before setRepositories has assigned them.
   */
  private lateinit var geoAddressRepository: GeoAddressRepository
  private lateinit var poiRepository: PoiRepository
  private lateinit var suggestionRepository: SuggestionRepository

  /**
   * Cancels a pending reverse-geocode lookup, and no event is sent for it.
   */
  fun disposeGeoAddressSearch() {
    geoAddressSearchDisposable.clear()
  }

  fun disposeSuggestSearch() {
    suggestSearchDisposable.clear()
  }

  fun disposeTextSearch() {
    textSearchDisposable.clear()
  }

  /**
   * Returns the raw Single with no scheduler and no tracking, so the caller must subscribe to it
   * and dispose of it.
   */
  fun geoAddressSearch(latitude: Double, longitude: Double): Single<List<GeoAddress>> {
    return geoAddressRepository.find(latitude, longitude)
  }

  fun poiSearch(query: String): Single<List<PointOfInterest>> {
    return poiRepository.search(query)
  }

  fun setRepositories(
    poi: PoiRepository,
    suggestion: SuggestionRepository,
    geo: GeoAddressRepository
  ) {
    poiRepository = poi
    suggestionRepository = suggestion
    geoAddressRepository = geo
  }

  fun suggestSearch(query: String) {
    // Clearing first cancels the previous suggestion request, so only the latest query's
    // candidates are posted.
    suggestSearchDisposable.clear()
    val disposable =
      object : DisposableSingleObserver<List<String>>() {
        override fun onSuccess(candidateList: List<String>) {
          EventManager.getInstance().notifySuggestSearchFinished(candidateList)
        }

        override fun onError(e: Throwable) {
          // Errors are posted as an empty list, so anyone waiting still gets a finished event.
          EventManager.getInstance().notifySuggestSearchFinished(ArrayList())
        }
      }
    suggestionRepository.find(query).subscribeOn(Schedulers.io()).observeOn(
      AndroidSchedulers.mainThread()
    ).subscribe(disposable)
    suggestSearchDisposable.add(disposable)
  }

  fun textSearch(query: String) {
    textSearchDisposable.clear()
    val disposable =
      object : DisposableSingleObserver<List<PointOfInterest>>() {
        override fun onSuccess(poiList: List<PointOfInterest>) {
          EventManager.getInstance().notifyTextSearchFinished(poiList)
        }

        override fun onError(e: Throwable) {
          EventManager.getInstance().notifyTextSearchFinished(ArrayList())
        }
      }
    poiRepository.search(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe(disposable)
    // The observer is added after subscribe so that disposeTextSearch or the next textSearch can
    // cancel it.
    textSearchDisposable.add(disposable)
  }

  fun geoAddressSearch(geoCoordinates: GeoCoordinates) {
    geoAddressSearchDisposable.clear()
    val disposable =
      object : DisposableSingleObserver<List<GeoAddress>>() {
        override fun onSuccess(geoAddress: List<GeoAddress>) {
          EventManager.getInstance().notifyGeoAddressSearchFinished(geoAddress)
        }

        override fun onError(e: Throwable) {
          EventManager.getInstance().notifyGeoAddressSearchFinished(ArrayList())
        }
      }
    geoAddressRepository.find(
      geoCoordinates.latitude, geoCoordinates.longitude
    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(disposable)
    geoAddressSearchDisposable.add(disposable)
  }

  companion object {
    /**
     * These belong to the companion object, so they are shared by all instances and not released
     * with any one of them.
     */
    private val textSearchDisposable = CompositeDisposable()
    private val suggestSearchDisposable = CompositeDisposable()
    private val geoAddressSearchDisposable = CompositeDisposable()
    var instance: TextSearchManager = TextSearchManager()
      private set
  }
}
