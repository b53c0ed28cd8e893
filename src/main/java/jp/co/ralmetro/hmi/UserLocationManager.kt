/*
 * Wraps the user-location repository so each operation runs on the io scheduler and reports its
 * outcome on the main thread through EventManager. Successful writes also queue a matching sync
 * request to UserLocationNaviManager. Each operation owns one CompositeDisposable in the companion
 * object and clears it before starting, so repeating an operation cancels the earlier call's
 * callbacks. Writes feed SyncRequester, which sends one request at a time and waits for
 * onSyncCompleted or onSyncError before sending the next. setRepositories must run before any
 * operation, because it sets the lateinit repository and registers this object for those sync
 * callbacks.
 */
package jp.co.ralmetro.hmi

import app.category.data.UserLocationRepository
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.UserLocationNaviManager.RequestType
import jp.co.ralmetro.hmi.event.EventManager
import java.util.ArrayDeque
import java.util.Queue

/**
 * Implements SyncNotification so UserLocationNaviManager can report back each time a sync request
 * it was given has finished or failed.
 */
class UserLocationManager : UserLocationNaviManager.SyncNotification {

    /**
     * Set only by setRepositories; calling any operation earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userLocationRepository: UserLocationRepository
    /**
     * Holds the sync requests queued by successful writes; onSyncCompleted and onSyncError advance
     * it.
     */
    private val requester = SyncRequester()

    companion object {
        // Zero means no favorite sequence number. getSeqNumberFrom returns it for non-favorites,
        // and updateFavorite and deleteFavorite reject it. My-spot removals send it as their
        // seqNumber.
        private const val INVALID_SEQUENCE_NUM = 0
        // Created eagerly when the companion is first loaded; getInstance returns this same object
        // every time.
        private var instance: UserLocationManager = UserLocationManager()
        fun getInstance(): UserLocationManager = instance

        // These live in the companion, so every UserLocationManager instance shares them. Each
        // holds the observer of the latest call of one operation, because that operation clears it
        // before adding a new observer.
        private val getAllLocationsDisposable = CompositeDisposable()
        private val getAllMySpotDisposable = CompositeDisposable()
        private val getAllFavoriteDisposable = CompositeDisposable()
        private val getMySpotDisposable = CompositeDisposable()
        private val getFavoriteDisposable = CompositeDisposable()
        private val addMySpotDisposable = CompositeDisposable()
        private val addFavoriteDisposable = CompositeDisposable()
        private val updateMySpotDisposable = CompositeDisposable()
        private val updateFavoriteDisposable = CompositeDisposable()
        private val deleteMySpotDisposable = CompositeDisposable()
        private val deleteFavoriteDisposable = CompositeDisposable()
        private val clearMySpotsDisposable = CompositeDisposable()
        private val clearFavoritesDisposable = CompositeDisposable()
    }

    /**
     * A finished sync sends the next queued request, if there is one.
     */
    override fun onSyncCompleted() {
        requester.executeNext()
    }

    /**
     * Failures are not retried: the failed request is dropped and the queue moves on, so one error
     * does not stall later syncs.
     */
    override fun onSyncError() {
        requester.executeNext()
    }

    /**
     * Clearing the requester drops sync requests that are still waiting. A request already sent
     * keeps the requester busy until its callback arrives.
     */
    fun setRepositories(userLocation: UserLocationRepository) {
        userLocationRepository = userLocation
        UserLocationNaviManager.removeListener()
        UserLocationNaviManager.addListener(this)
        requester.clear()
    }

    /**
     * Disposing the observer means a pending getAllLocations result is never delivered as an
     * event.
     */
    fun disposeGetAllLocationsDisposable() {
        getAllLocationsDisposable.clear()
    }

    fun getAllLocations(sort: UserLocationRepository.SortOrder) {
        // Clearing first cancels any earlier getAllLocations still in flight, so only the latest
        // request reports back.
        disposeGetAllLocationsDisposable()
        // Repository work runs on the io scheduler. The observer callbacks, and so the
        // EventManager notifications, run on the main thread.
        val single = userLocationRepository.getAllLocations(sort)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<List<UserLocation>>() {
            override fun onError(e: Throwable) {
                // Errors are mapped through ErrorType.convert and sent with a null list, so
                // listeners must handle null on failure.
                EventManager.getInstance().notifyAllUserLocationFinished(null, ErrorType.convert(e))
            }

            override fun onSuccess(userLocationList: List<UserLocation>) {
                // The list is copied into a new ArrayList before it is handed to listeners.
                EventManager.getInstance().notifyAllUserLocationFinished(ArrayList(userLocationList), ErrorType.NONE)
            }
        }
        // When called on the main thread, the result is posted back to that thread, so it cannot
        // arrive before the observer is added to the disposable below.
        single.subscribe(observer)
        getAllLocationsDisposable.add(observer)
    }

    fun disposeGetAllMySpotDisposable() {
        getAllMySpotDisposable.clear()
    }

    /**
     * Same flow as getAllLocations but with no sort order. Reads never queue sync requests.
     */
    fun getAllMySpot() {
        disposeGetAllMySpotDisposable()
        val single = userLocationRepository.getAllMySpots()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<List<UserLocation>>() {
            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyGetAllMySpotFinished(null, ErrorType.convert(e))
            }

            override fun onSuccess(userLocation: List<UserLocation>) {
                EventManager.getInstance().notifyGetAllMySpotFinished(ArrayList(userLocation), ErrorType.NONE)
            }
        }
        single.subscribe(observer)
        getAllMySpotDisposable.add(observer)
    }

    fun disposeGetAllFavoriteDisposable() {
        getAllFavoriteDisposable.clear()
    }

    /**
     * The sort order may be null and is passed to the repository unchanged.
     */
    fun getAllFavorite(sort: UserLocationRepository.SortOrder?) {
        disposeGetAllFavoriteDisposable()
        val single = userLocationRepository.getAllFavorites(sort)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = object : DisposableSingleObserver<List<UserLocation>>() {
            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyGetAllFavoriteFinished(null, ErrorType.convert(e))
            }

            override fun onSuccess(userLocation: List<UserLocation>) {
                EventManager.getInstance().notifyGetAllFavoriteFinished(ArrayList(userLocation), ErrorType.NONE)
            }
        }
        single.subscribe(observer)
        getAllFavoriteDisposable.add(observer)
    }

    fun disposeGetMySpotDisposable() {
        getMySpotDisposable.clear()
    }

    fun getMySpot(type: RequestLocationType) {
        // The disposable is cleared before the type is checked, so even a rejected call cancels an
        // earlier getMySpot in flight.
        disposeGetMySpotDisposable()

        // Only HOME and OFFICE map to a repository my-spot type. Any other value is answered at
        // once with VALIDATION_ERROR, and no repository call is made.
        val single: Single<UserLocation> = when (type) {
            RequestLocationType.HOME -> userLocationRepository.getMySpot(LocationType.MySpot.Home)
            RequestLocationType.OFFICE -> userLocationRepository.getMySpot(LocationType.MySpot.Office)
            else -> {
                EventManager.getInstance().notifyGetMySpotFinished(null, ErrorType.VALIDATION_ERROR)
                return
            }
        }
        val observer = object : DisposableSingleObserver<UserLocation>() {
            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyGetMySpotFinished(null, ErrorType.convert(e))
            }

            override fun onSuccess(userLocation: UserLocation) {
                EventManager.getInstance().notifyGetMySpotFinished(userLocation, ErrorType.NONE)
            }
        }
        // Scheduling is applied here rather than where the single is built, since the single is
        // picked by the when above.
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        getMySpotDisposable.add(observer)
    }

    fun disposeGetFavoriteDisposable() {
        getFavoriteDisposable.clear()
    }

    /**
     * The sequence number goes to the repository as given. Unlike updateFavorite and
     * deleteFavorite, nothing compares it with INVALID_SEQUENCE_NUM.
     */
    fun getFavorite(seqNumber: Int) {
        disposeGetFavoriteDisposable()
        val single: Single<UserLocation> = userLocationRepository.getFavorite(seqNumber)
        val observer = object : DisposableSingleObserver<UserLocation>() {
            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyGetFavoriteFinished(null, ErrorType.convert(e))
            }

            override fun onSuccess(userLocation: UserLocation) {
                EventManager.getInstance().notifyGetFavoriteFinished(userLocation, ErrorType.NONE)
            }
        }
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        getFavoriteDisposable.add(observer)
    }

    fun disposeAddMySpotDisposable() {
        addMySpotDisposable.clear()
    }

    fun addMySpot(type: RequestLocationType, mySpot: UserLocation.RequestParam) {
        disposeAddMySpotDisposable()

        // A rejected type notifies VALIDATION_ERROR and returns before subscribing. The earlier
        // addMySpot has already been cancelled by that point.
        val single = when (type) {
            RequestLocationType.HOME -> userLocationRepository.addMySpot(LocationType.MySpot.Home, mySpot)
            RequestLocationType.OFFICE -> userLocationRepository.addMySpot(LocationType.MySpot.Office, mySpot)
            else -> {
                EventManager.getInstance().notifyAddMySpotFinished(null, ErrorType.VALIDATION_ERROR)
                return
            }
        }

        val observer = object : DisposableSingleObserver<UserLocation>() {
            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyAddMySpotFinished(null, ErrorType.convert(e))
            }

            // Listeners are notified first. The SAVE_POINTS request then carries the location the
            // repository returned; execute needs nothing else for saves.
            override fun onSuccess(userLocation: UserLocation) {
                EventManager.getInstance().notifyAddMySpotFinished(userLocation, ErrorType.NONE)

                // sync
                requester.add(
                    SyncRequester.SyncRequest(
                        SyncRequester.SyncRequestType.SAVE_POINTS,
                        userLocation,
                        null, null
                    )
                )
            }
        }

        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        addMySpotDisposable.add(observer)
    }

    fun disposeAddFavoriteDisposable() {
        addFavoriteDisposable.clear()
    }

    /**
     * There is no type check here. A success queues the same kind of SAVE_POINTS request as
     * addMySpot.
     */
    fun addFavorite(favorite: UserLocation.RequestParam) {
        disposeAddFavoriteDisposable()
        val single = userLocationRepository.addFavorite(favorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableSingleObserver<UserLocation>() {
            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyAddFavoriteFinished(null, ErrorType.convert(e))
            }

            override fun onSuccess(userLocation: UserLocation) {
                EventManager.getInstance().notifyAddFavoriteFinished(userLocation, ErrorType.NONE)

                // sync
                requester.add(
                    SyncRequester.SyncRequest(
                        SyncRequester.SyncRequestType.SAVE_POINTS,
                        userLocation,
                        null, null
                    )
                )
            }
        }
        single.subscribe(observer)
        addFavoriteDisposable.add(observer)
    }

    fun disposeUpdateMySpotDisposable() {
        updateMySpotDisposable.clear()
    }

    fun updateMySpot(type: RequestLocationType, mySpot: UserLocation.RequestParam) {
        // As in addMySpot, the disposable is cleared before the type check.
        disposeUpdateMySpotDisposable()
        val single = when (type) {
            RequestLocationType.HOME -> userLocationRepository.updateMySpot(LocationType.MySpot.Home, mySpot)
            RequestLocationType.OFFICE -> userLocationRepository.updateMySpot(LocationType.MySpot.Office, mySpot)
            else -> {
                EventManager.getInstance().notifyUpdateMySpotFinished(null, ErrorType.VALIDATION_ERROR)
                return
            }
        }

        val observer = object : DisposableSingleObserver<UserLocation>() {
            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyUpdateMySpotFinished(null, ErrorType.convert(e))
            }

            override fun onSuccess(userLocation: UserLocation) {
                EventManager.getInstance().notifyUpdateMySpotFinished(userLocation, ErrorType.NONE)

                // sync
                when (type) {
                    RequestLocationType.HOME -> {
                        requester.add(
                            SyncRequester.SyncRequest(
                                SyncRequester.SyncRequestType.EDIT_POINTS,
                                userLocation,
                                null, RequestType.HOME
                            )
                        )
                    }
                    RequestLocationType.OFFICE -> {
                        requester.add(
                            SyncRequester.SyncRequest(
                                SyncRequester.SyncRequestType.EDIT_POINTS,
                                userLocation,
                                null, RequestType.OFFICE
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        updateMySpotDisposable.add(observer)
    }

    fun disposeUpdateFavoriteDisposable() {
        updateFavoriteDisposable.clear()
    }

    /**
     * Validation comes before clearing the disposable, so a rejected call leaves an earlier
     * updateFavorite running. For example, a Home my spot gives sequence number 0 and is rejected
     * with the caller's location echoed back.
     */
    fun updateFavorite(userLocation: UserLocation, favorite: UserLocation.RequestParam) {
        val seqNumber = getSeqNumberFrom(userLocation)
        if (seqNumber == INVALID_SEQUENCE_NUM) {
            EventManager.getInstance().notifyUpdateFavoriteFinished(userLocation, ErrorType.VALIDATION_ERROR)
            return
        }

        disposeUpdateFavoriteDisposable()
        val single = userLocationRepository.updateFavorite(seqNumber, favorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableSingleObserver<UserLocation>() {
            override fun onError(e: Throwable) {
                // On failure the event carries the caller's location rather than null.
                EventManager.getInstance().notifyUpdateFavoriteFinished(userLocation, ErrorType.convert(e))
            }

            // The parameter shadows the outer userLocation, so the sync request and the success
            // event use the updated location from the repository. The request is queued before
            // listeners are notified, the reverse of the my-spot methods.
            override fun onSuccess(userLocation: UserLocation) {
                // sync
                requester.add(
                    SyncRequester.SyncRequest(
                        SyncRequester.SyncRequestType.EDIT_POINTS,
                        userLocation,
                        null, RequestType.FAVORITE
                    )
                )

                EventManager.getInstance().notifyUpdateFavoriteFinished(userLocation, ErrorType.NONE)
            }
        }
        single.subscribe(observer)
        updateFavoriteDisposable.add(observer)
    }

    fun disposeDeleteMySpotDisposable() {
        deleteMySpotDisposable.clear()
    }

    fun deleteMySpot(type: RequestLocationType) {
        // As in getMySpot, clearing happens before the type check.
        disposeDeleteMySpotDisposable()
        val completable = when (type) {
            RequestLocationType.HOME -> userLocationRepository.deleteMySpot(LocationType.MySpot.Home)
            RequestLocationType.OFFICE -> userLocationRepository.deleteMySpot(LocationType.MySpot.Office)
            else -> {
                EventManager.getInstance().notifyDeleteMySpotFinished(
                    RequestLocationType.FAVORITE,
                    ErrorType.VALIDATION_ERROR
                )
                return
            }
        }

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // sync
                val request: SyncRequester.SyncRequest? = when (type) {
                    RequestLocationType.OFFICE -> SyncRequester.SyncRequest(
                        SyncRequester.SyncRequestType.REMOVE_POINTS,
                        null, INVALID_SEQUENCE_NUM, RequestType.OFFICE
                    )
                    RequestLocationType.HOME -> SyncRequester.SyncRequest(
                        SyncRequester.SyncRequestType.REMOVE_POINTS,
                        null, INVALID_SEQUENCE_NUM, RequestType.HOME
                    )
                    else -> null
                }
                request?.let { requester.add(it) }

                // The event reports the requested type rather than a location.
                EventManager.getInstance().notifyDeleteMySpotFinished(type, ErrorType.NONE)
            }

            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyDeleteMySpotFinished(type, ErrorType.convert(e))
            }
        }
        completable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        deleteMySpotDisposable.add(observer)
    }

    fun disposeDeleteFavoriteDisposable() {
        deleteFavoriteDisposable.clear()
    }

    fun deleteFavorite(userLocation: UserLocation) {
        // validation
        val seqNumber = getSeqNumberFrom(userLocation)
        if (seqNumber == INVALID_SEQUENCE_NUM) {
            EventManager.getInstance().notifyDeleteFavoriteFinished(null, ErrorType.VALIDATION_ERROR)
            return
        }

        disposeDeleteFavoriteDisposable()
        val completable = userLocationRepository.deleteFavorite(seqNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // sync
                requester.add(
                    SyncRequester.SyncRequest(
                        SyncRequester.SyncRequestType.REMOVE_POINTS,
                        null, seqNumber, RequestType.FAVORITE
                    )
                )
                // Success echoes the caller's location; the failure path below sends null instead.
                EventManager.getInstance().notifyDeleteFavoriteFinished(userLocation, ErrorType.NONE)
            }

            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyDeleteFavoriteFinished(null, ErrorType.convert(e))
            }
        }
        completable.subscribe(observer)
        deleteFavoriteDisposable.add(observer)
    }

    fun disposeClearMySpotsDisposable() {
        clearMySpotsDisposable.clear()
    }

    /**
     * A single REMOVE_POINTS request with HOME_AND_OFFICE and seqNumber 0 covers both spots once
     * the repository has cleared them.
     */
    fun clearMySpots() {
        disposeClearMySpotsDisposable()

        val completable = userLocationRepository.clearMySpots()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // sync
                requester.add(
                    SyncRequester.SyncRequest(
                        SyncRequester.SyncRequestType.REMOVE_POINTS,
                        null,
                        0, RequestType.HOME_AND_OFFICE
                    )
                )

                EventManager.getInstance().notifyClearMySpotsFinished(ErrorType.NONE)
            }

            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyClearMySpotsFinished(ErrorType.convert(e))
            }
        }
        completable.subscribe(observer)
        clearMySpotsDisposable.add(observer)
    }

    fun disposeClearFavoritesDisposable() {
        clearFavoritesDisposable.clear()
    }

    /**
     * Same flow as clearMySpots, but the one removal request uses ALL_FAVORITE.
     */
    fun clearFavorites() {
        disposeClearFavoritesDisposable()

        val completable = userLocationRepository.clearFavorites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // sync
                requester.add(
                    SyncRequester.SyncRequest(
                        SyncRequester.SyncRequestType.REMOVE_POINTS,
                        null,
                        0, RequestType.ALL_FAVORITE
                    )
                )

                EventManager.getInstance().notifyClearFavoritesFinished(ErrorType.NONE)
            }

            override fun onError(e: Throwable) {
                EventManager.getInstance().notifyClearFavoritesFinished(ErrorType.convert(e))
            }
        }
        completable.subscribe(observer)
        clearFavoritesDisposable.add(observer)
    }

    /**
     * Only a LocationType.Favorite yields its own sequence number; the safe cast gives null for
     * every other type, which falls back to INVALID_SEQUENCE_NUM. For example, a favorite numbered
     * 7 gives 7, and an Office my spot gives 0.
     */
    fun getSeqNumberFrom(userLocation: UserLocation): Int = (userLocation.locationType as? LocationType.Favorite)?.seqNumber
        ?: INVALID_SEQUENCE_NUM

    // Runs one sync request at a time; the rest wait until the navigation side reports completion or error.
    private class SyncRequester {
        /**
         * Every field is nullable, but execute unwraps the fields its request type uses.
         * SAVE_POINTS needs userLocation, EDIT_POINTS needs userLocation and type, and
         * REMOVE_POINTS needs seqNumber and type. A missing one throws NullPointerException when
         * the request is sent.
         */
        data class SyncRequest(
            var syncRequestType: SyncRequestType?,
            var userLocation: UserLocation?,
            var seqNumber: Int?,
            var type: RequestType?
        )

        /**
         * Selects which UserLocationNaviManager call execute makes.
         */
        enum class SyncRequestType {
            SAVE_POINTS,
            EDIT_POINTS,
            REMOVE_POINTS
        }

        /**
         * Requests wait here in arrival order while another request is outstanding.
         */
        private var task: Queue<SyncRequest> = ArrayDeque()
        /**
         * True from the moment a request is sent until a completion callback finds the queue
         * empty.
         */
        private var isRequesting = false

        /**
         * Synchronized together with executeNext and clear so the flag and the queue always change
         * as a pair. When idle, the request is sent immediately instead of being queued.
         */
        @Synchronized
        fun add(request: SyncRequest) {
            if (!isRequesting) {
                isRequesting = true
                execute(request)
            } else {
                task.add(request)
            }
        }

        /**
         * Example: add(A) while idle sends A; add(B) queues B. A callback then polls and sends B,
         * staying busy. The next callback finds the queue empty and clears the flag, so the
         * following add sends at once.
         */
        @Synchronized
        fun executeNext() {
            task.poll()?.let {
                execute(it)
                isRequesting = true
            } ?: run {
                isRequesting = false
            }
        }

        /**
         * Runs while the caller holds the requester's lock, so no other add or executeNext can
         * interleave with sending.
         */
        private fun execute(request: SyncRequest) {
            when (request.syncRequestType) {
                SyncRequestType.SAVE_POINTS -> UserLocationNaviManager.requestSavePoints(request.userLocation!!)
                SyncRequestType.EDIT_POINTS -> UserLocationNaviManager.requestEditPoints(request.userLocation!!,
                    request.type!!
                )
                SyncRequestType.REMOVE_POINTS -> UserLocationNaviManager.requestRemovePoints(request.seqNumber!!,
                    request.type!!
                )
                null -> {}
            }
        }

        /**
         * Only the waiting queue is emptied; isRequesting is left unchanged.
         */
        @Synchronized
        fun clear() {
            task.clear()
        }
    }
}
