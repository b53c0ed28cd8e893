/*
 * Wraps a callback-based route engine in RxJava streams and publishes the outcome through shared
 * BehaviorSubjects. A RouteSearcher call first resets the shared state and emits Searching. It
 * then subscribes, on the io scheduler, to an Observable or Single built around a RouteSearchTask.
 * The task registers a listener on RouteController, issues the request and forwards the answers
 * that match its id to callbacks. Consumers and an action push the route list into
 * routeListSubject and the outcome into stateSubject, which callers read through filtered streams.
 * The chosen route index lives in selectionSubject, and prepareGuidance hands the engine the
 * routes other than the chosen one.
 */
package app.map.bridge

import app.ixmezo.util.Logger
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import jp.co.ralmetro.navi.RouteController
import app.map.bridge.RouteSearchHelper.RouteSearchError as Code
import com.linecorp.clovaauto.common.data.PlaceDetail
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import jp.co.ralmetro.hmi.common.RouteSearchSetting
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.RoadPreferenceKey
import jp.co.ralmetro.navi.RoadPreferenceRank
import jp.co.ralmetro.navi.RouteEventListener
import jp.co.ralmetro.navi.RouteGeoCoordinateInfo
import jp.co.ralmetro.navi.RouteInfo
import jp.co.ralmetro.navi.RouteOption
import jp.co.ralmetro.navi.RoutePointType
import jp.co.ralmetro.navi.RouteProcess

/**
 * Holds the subjects every search shares, so each new search or reset overwrites what the previous
 * one published.
 */
object RouteSearchHelper {

    class RouteSearchObservables {
        class RouteSearchTask {

            // orders route infos by their id
            class RouteInfoComparator<T> : Comparator<T> {
                /**
                 * Casts both arguments to RouteIdentity and compares their ids, so identities with
                 * ids 3 and 1 sort as 1, 3; any other type T throws ClassCastException.
                 */
                override fun compare(first: T, second: T): Int =
                        compareValues((first as RouteIdentity).id, (second as RouteIdentity).id)
            }
        }

        /**
         * Succeeds only when the engine reports code 0. Any other code fails with
         * RouteSearchException carrying that code, and a cancel answer fails with
         * SearchCancelledException.
         */
        class ResumeRouteSingle(private val routes: List<RouteOption>, private val request: RouteRequest) : SingleOnSubscribe<List<RouteIdentity>> {
            override fun subscribe(emitter: SingleEmitter<List<RouteIdentity>>) {
                // The request is issued while the task is constructed, before the callbacks below
                // are set; answers that arrive in between are replayed when each callback is
                // attached.
                val task = RouteSearchHelper.RouteSearchTask {
                    RouteController.getInstance().resumeRoute(ApplicationControllerWrapper.getAppInfo(), ArrayList(routes), ArrayList(request.points))
                }.apply {
                    onError {
                        emitter.onError(SearchCancelledException(it))
                    }
                    // Called for each per-route answer as well as the final one; a Single accepts
                    // only its first terminal signal, so the first answer reaching here decides
                    // the result.
                    onResult { routeNo, routeList ->
                        if (routeNo == 0) {
                            emitter.onSuccess(routeList.toList())
                        } else {
                            emitter.onError(RouteSearchException("failed to resume routes", routeNo))
                        }
                    }
                }

                // Disposing the subscription cancels the task, which removes its listener and asks
                // the engine to cancel if a request id is known.
                emitter.setCancellable {
                    task.cancel()
                }
            }
        }

        /**
         * Emits growing route lists while the engine answers, and completes on a final answer with
         * code 0 or 1; any other final code logs the request points and the routes, then errors.
         */
        class SearchRoutesObservable(private val routes: List<RouteOption>, private val request: RouteRequest) : ObservableOnSubscribe<List<RouteIdentity>> {

            override fun subscribe(emitter: ObservableEmitter<List<RouteIdentity>>) {

                val task = RouteSearchHelper.RouteSearchTask {
                    RouteController.getInstance().searchRoutes(ApplicationControllerWrapper.getAppInfo(), ArrayList(routes), ArrayList(request.points))
                }.apply {
                    onError {
                        emitter.onError(SearchCancelledException(it))
                    }
                    // Each answer with code 0 emits the list gathered so far, so subscribers can
                    // see [A], then [A, B]; the final answer also reaches onProgress below.
                    onResult { routeNo, routeList ->
                        if (routeNo == 0) {
                            emitter.onNext(routeList.toList())
                        }
                    }
                    // Per-route answers pass false and are ignored here; only the final answer
                    // ends the stream.
                    onProgress { routeNo, routeList, finally ->
                        if (finally) {
                            // Codes 0 and 1 both count as a finished search and emit the last list
                            // before completing.
                            if (routeNo == 0 || routeNo == 1) {
                                emitter.onNext(routeList.toList())
                                emitter.onComplete()
                            } else {
                                request.points.forEachIndexed { index, it ->
                                    Logger.log("CLVAUTO-4711: point $index ${it.coordinates} ${it.routePointType}")
                                }

                                routeList.forEachIndexed { index, it ->
                                    Logger.log("CLVAUTO-4711: index:$index, routeInfo $it")

                                }
                                emitter.onError(RouteSearchException("CLVAUTO-4711: failed to search all routes", routeNo))
                            }
                        }
                    }
                }

                // cancel task when observer unsubscribed
                emitter.setCancellable {
                    task.cancel()
                }
            }
        }
    }

    /**
     * Success path of resumeRoute: a null list is published as empty, and the list is published
     * before Success so state observers that read getRoutes see the new routes.
     */
    internal object RouteListSuccessConsumer : Consumer<List<RouteIdentity>> {
        override fun accept(t: List<RouteIdentity>?) {
            routeListSubject.onNext(t ?: emptyList())
            stateSubject.onNext(RouteSearchState.Success)
        }
    }

    internal object RouteErrorConsumer : Consumer<Throwable> {
        /**
         * Only the two known exception types set an error; any other Throwable leaves whatever
         * error Failed already holds. A RouteSearchException with code -5, for example, maps to
         * ResumePointIsNotAvailable.
         */
        override fun accept(t: Throwable?) {
            RouteSearchState.Failed.apply {
                when (t) {
                    is RouteSearchException -> setError(Code.fromCode((t).code))
                    is SearchCancelledException -> setError(Code.Canceled)
                }
            }.also {
                stateSubject.onNext(it)
            }
        }
    }

    /**
     * Used for each onNext of searchRoutes; every emission replaces the published list.
     */
    internal object RouteListConsumer : Consumer<List<RouteIdentity>> {
        override fun accept(t: List<RouteIdentity>) {
            routeListSubject.onNext(t)
        }
    }

    internal object RouteFailureConsumer : Consumer<Throwable> {
        /**
         * Same mapping as RouteErrorConsumer, used as the error handler of searchRoutes.
         */
        override fun accept(t: Throwable) {
            RouteSearchState.Failed.apply {
                when (t) {
                    is RouteSearchException -> setError(Code.fromCode((t).code))
                    is SearchCancelledException -> setError(Code.Canceled)
                }
            }.also {
                stateSubject.onNext(it)
            }
        }

    }

    internal object RouteCheckAction : Action {
        /**
         * Runs when searchRoutes completes. A completed search whose last list is empty, for
         * example a final code 1 with no routes, ends as Failed with the error cleared.
         */
        override fun run() {
            if (!routeListSubject.value.isNullOrEmpty()) {
                stateSubject.onNext(RouteSearchState.Success)
            } else {
                RouteSearchState.Failed.setError(null)
                stateSubject.onNext(RouteSearchState.Failed)
            }
        }
    }

    /**
     * One route the engine returned. Two identities are equal when they stand for the same route.
     */
    class RouteIdentity(val routeInfo: RouteInfo?) {
        /**
         * An identity without RouteInfo gets id -1, so all such identities are equal to each
         * other.
         */
        val id: Int = routeInfo?.id ?: -1

        val routeHandle: Int
            get() = id

        val isIpd: Boolean
            get() = routeInfo?.isIpd ?: false

        fun getRouteId(): Int = id

        fun getRouteProcess(): RouteProcess? = routeInfo?.routeProcess

        fun process(): RouteProcess? = getRouteProcess()

        /** The flags the engine sets on the route (unreachable ends, traffic restriction). */
        fun getRouteStatus(): RouteInfo = routeInfo!!

        /** Tells the engine that this route is no longer needed. */
        fun release() {
            // Does nothing when app info or routeInfo is missing.
            val appInfo = ApplicationControllerWrapper.getAppInfo() ?: return
            routeInfo?.let { RouteController.getInstance().deleteRoute(appInfo, it) }
        }

        /**
         * Equality and hash use only the id; RouteSearchTask relies on this to skip routes it
         * already holds.
         */
        override fun equals(other: Any?): Boolean = other is RouteIdentity && other.id == id

        override fun hashCode(): Int = id

        override fun toString(): String = "RouteIdentity(id=$id)"
    }

    /** The points of a search: the start and every point in order, the last being the goal. */
    class RouteRequest(val start: PlaceDetail?, vias: List<PlaceDetail?>) {
        /**
         * Null places are dropped first, so the rule that the last entry is the goal applies to
         * the non-null list. The start is included only if it appears in vias, and the identity
         * check gives it START even if it comes last. Example: vias [start, A, null, B] become
         * START, VIA, DESTINATION.
         */
        val points: List<RouteGeoCoordinateInfo> = vias.filterNotNull().let { places ->
            places.mapIndexed { index, place ->
                val type = when {
                    place === start -> RoutePointType.START
                    index == places.size - 1 -> RoutePointType.DESTINATION
                    else -> RoutePointType.VIA
                }
                RouteGeoCoordinateInfo(GeoCoordinates(place.latitude, place.longitude, true), type)
            }
        }
    }

    /** An error that carries the engine's result code. */
    interface RouteError {
        fun getCode(): Int
    }

    /**
     * Enum constants are singletons, so errorCode is shared by every use of a constant.
     */
    enum class RouteSearchError : RouteError {
        Canceled,
        ResumePointIsNotAvailable,
        SdkNotInitialized,
        UnknownError;

        /**
         * Only fromCode writes this, and only for UnknownError: fromCode(-12) gives UnknownError
         * with getCode() -12, while fromCode(-5) gives ResumePointIsNotAvailable, whose code stays
         * 0.
         */
        private var errorCode: Int = 0

        fun getErrorCode(): Int = errorCode

        override fun getCode(): Int = errorCode

        companion object {
            // Engine result codes: -5 no resume point, -6 not initialised, other non-zero codes
            // are kept on UnknownError.
            @JvmStatic
            fun fromCode(code: Int): RouteSearchError = when (code) {
                CODE_RESUME_POINT_NOT_AVAILABLE -> ResumePointIsNotAvailable
                CODE_SDK_NOT_INITIALIZED -> SdkNotInitialized
                else -> UnknownError.also { it.errorCode = code }
            }

            const val CODE_RESUME_POINT_NOT_AVAILABLE = -5
            const val CODE_SDK_NOT_INITIALIZED = -6
        }
    }

    enum class RouteSearchState {
        Idle,
        Searching,
        Success,
        Failed;

        /**
         * Shared by every reader of the constant; the code sets it before emitting Failed so
         * observers can read it with getError.
         */
        private var error: RouteSearchError? = null

        fun getError(): RouteSearchError? = error

        fun setError(error: RouteSearchError?) {
            this.error = error
        }
    }

    /**
     * Carries the engine's result code from a cancel answer or a refused request.
     */
    class SearchCancelledException(val code: Int) : Exception("route search cancelled: $code")

    class RouteSearchException(message: String, val code: Int) : Exception(message)

    /**
     * Runs one engine request (the lambda returns its request id) and hands the engine's answers
     * for that id to the callbacks. Listens to the RouteController until the search ends.
     */
    class RouteSearchTask(request: () -> Int) {
        private var errorCallback: ((Int) -> Unit)? = null
        private var resultCallback: ((Int, List<RouteIdentity>) -> Unit)? = null
        private var progressCallback: ((Int, List<RouteIdentity>, Boolean) -> Unit)? = null
        /**
         * Gathers routes across answers: per-route answers append, and the final list adds only
         * ids not already present.
         */
        private val routes = ArrayList<RouteIdentity>()
        /**
         * Stays NO_REQUEST until the request call returns; it also stays so if the task finished
         * during that call.
         */
        private var requestId = NO_REQUEST
        /**
         * Once true, the listener is removed and isOwn rejects any later answer.
         */
        private var finished = false

        // The engine may answer before the callbacks are set: the final answer is kept and
        // handed to a callback set later.
        private var finalCode: Int? = null
        private var finalError: Int? = null

        private val listener = object : RouteEventListener() {
            override fun onRouteProcessUpdated(id: Int, searchType: Int, routeInfo: RouteInfo?) = Unit

            // Per-route answer: reports the list so far to both callbacks, with progress flagged
            // as not final.
            override fun onSearchRouteFinished(id: Int, errorCode: Int, routeInfo: RouteInfo?) {
                if (!isOwn(id)) return
                routeInfo?.let { routes.add(RouteIdentity(it)) }
                resultCallback?.invoke(errorCode, routes.toList())
                progressCallback?.invoke(errorCode, routes.toList(), false)
            }

            // Final answer: with id 4 already held and a final list [4, 7], the routes become [4,
            // 7].
            override fun onSearchRoutesFinished(id: Int, errorCode: Int, routeInfoList: ArrayList<RouteInfo>?, timedOut: Boolean) {
                if (!isOwn(id)) return
                routeInfoList?.forEach { info ->
                    val identity = RouteIdentity(info)
                    if (!routes.contains(identity)) routes.add(identity)
                }
                // Finishing before the callbacks removes the listener, so later answers are
                // ignored; finalCode is kept so callbacks attached later still receive it.
                finish()
                finalCode = errorCode
                resultCallback?.invoke(errorCode, routes.toList())
                progressCallback?.invoke(errorCode, routes.toList(), true)
            }

            override fun onEndSearchRoutesFinished(id: Int, errorCode: Int) = Unit

            // The engine's answer to a cancel: the code is stored for a later onError and reported
            // now if a callback is set.
            override fun onCancelSearchRoutesFinisihed(routeId: Int, errorCode: Int) {
                if (!isOwn(routeId)) return
                finish()
                finalError = errorCode
                errorCallback?.invoke(errorCode)
            }

            override fun onGetRouteProcessFinished(routeId: Int, errorCode: Int, routeInfo: RouteInfo?) = Unit
            override fun onCancelGetRouteProcessFinished(routeId: Int, errorCode: Int, routeInfo: RouteInfo?) = Unit
        }

        // While the request call runs its id is not known yet, so any answer is taken as its own.
        private fun isOwn(id: Int): Boolean = !finished && (requestId == NO_REQUEST || id == requestId)

        init {
            // The listener is added before the request so answers that come during the call are
            // not lost.
            RouteController.getInstance().addListener(listener)
            val id = request()
            if (!finished) {
                requestId = id
                // A negative id means the engine refused the request: the task finishes and
                // onError later reports that id, for example -6, which the Rx wrappers turn into
                // SearchCancelledException(-6).
                if (id < 0) {
                    finish()
                    finalError = id
                }
            }
        }

        fun onError(callback: (Int) -> Unit) {
            errorCallback = callback
            // Replays a stored error at once, since the engine may have answered before this
            // callback was set.
            finalError?.let { callback(it) }
        }

        fun onResult(callback: (Int, List<RouteIdentity>) -> Unit) {
            resultCallback = callback
            // Replays a stored final code with the routes held now.
            finalCode?.let { callback(it, routes.toList()) }
        }

        fun onProgress(callback: (Int, List<RouteIdentity>, Boolean) -> Unit) {
            progressCallback = callback
            finalCode?.let { callback(it, routes.toList(), true) }
        }

        fun cancel() {
            // No-op once finished. Because finish removes the listener first, the engine's cancel
            // answer reaches no callback.
            if (finished) return
            finish()
            // A refused request (negative id) or an unknown id (NO_REQUEST) is never sent to the
            // engine for cancelling.
            if (requestId >= 0) {
                RouteController.getInstance().cancelSearchRoutes(requestId)
            }
        }

        private fun finish() {
            finished = true
            RouteController.getInstance().removeListener(listener)
        }

        private companion object {
            /**
             * Negative, so cancel skips it, and distinct from any id the engine returns.
             */
            const val NO_REQUEST = Int.MIN_VALUE
        }
    }

    /**
     * Has no value until the first reset, so getRoutes returns null before any search.
     */
    @JvmField
    val routeListSubject: BehaviorSubject<List<RouteIdentity>> = BehaviorSubject.create()

    @JvmField
    val stateSubject: BehaviorSubject<RouteSearchState> = BehaviorSubject.createDefault(RouteSearchState.Idle)

    /**
     * Index -1 marks no selection; observeSelectedRoute filters it out.
     */
    private val selectionSubject: BehaviorSubject<RouteSelection> = BehaviorSubject.createDefault(RouteSelection(-1, true))

    /** Searches routes for a request and publishes the routes and the search state. */
    class RouteSearcher {
        private val disposables = CompositeDisposable()
        private var avoidSmartIc = false

        fun setAvoidSmartIc(avoid: Boolean) {
            avoidSmartIc = avoid
        }

        // Order matters: reset disposes any running search and clears the list and selection
        // before Searching is emitted and the new subscription starts. subscribeOn(io) runs the
        // request off the caller's thread; engine answers arrive on whatever thread the engine
        // uses.
        fun searchRoutes(request: RouteRequest, avoidSmartIc: Boolean) {
            setAvoidSmartIc(avoidSmartIc)
            reset()
            stateSubject.onNext(RouteSearchState.Searching)
            disposables.add(Observable.create(RouteSearchObservables.SearchRoutesObservable(routeOptions(), request))
                    .subscribeOn(Schedulers.io())
                    .subscribe(RouteListConsumer, RouteFailureConsumer, RouteCheckAction))
        }

        // Keeps the avoidSmartIc value from the last call to searchRoutes or setAvoidSmartIc.
        fun resumeRoute(request: RouteRequest) {
            reset()
            stateSubject.onNext(RouteSearchState.Searching)
            disposables.add(io.reactivex.Single.create(RouteSearchObservables.ResumeRouteSingle(routeOptions(), request))
                    .subscribeOn(Schedulers.io())
                    .subscribe(RouteListSuccessConsumer, RouteErrorConsumer))
        }

        // Loads the settings on each call and sets the SMART_IC preference on every option in
        // place, to AVOID or USE according to the flag.
        private fun routeOptions(): List<RouteOption> =
                RouteSearchSetting.load(EventManager.getInstance().applicationContext).createRouteOptions().map { option ->
                    option.roadPreferenceMap[RoadPreferenceKey.SMART_IC] =
                            if (avoidSmartIc) RoadPreferenceRank.AVOID else RoadPreferenceRank.USE
                    option
                }

        /** The routes each search finds; the empty list a reset leaves is no result. */
        fun getRouteResults(): Observable<List<RouteIdentity>> = routeListSubject.filter { it.isNotEmpty() }

        // Drops Idle and Searching. Because the subject replays its last value, a new subscriber
        // at once receives the outcome of the previous search.
        fun observeSearchState(): Observable<RouteSearchState> =
                stateSubject.filter { it == RouteSearchState.Success || it == RouteSearchState.Failed }

        // Null before the first reset, empty after a reset, otherwise the latest list.
        fun getRoutes(): List<RouteIdentity>? = routeListSubject.value

        /** Cancels the running search: its task cancels when its subscription is disposed. */
        fun cancelSearch() {
            // Clearing disposes the subscription, which triggers setCancellable and so
            // task.cancel; the error is set before Failed is emitted.
            disposables.clear()
            RouteSearchState.Failed.setError(RouteSearchError.Canceled)
            stateSubject.onNext(RouteSearchState.Failed)
        }

        fun reset() {
            disposables.clear()
            routeListSubject.onNext(emptyList())
            stateSubject.onNext(RouteSearchState.Idle)
            // Also drops the selection, so a new search starts with no chosen route.
            selectionSubject.onNext(RouteSelection(-1, true))
        }
    }

    @JvmField
    val routeSearcher = RouteSearcher()

    /** Which of the found routes is chosen. */
    class RouteSelectionHolder {
        // Returns -1 when nothing is chosen.
        fun selectedIndex(): Int = selectionSubject.value?.index ?: -1
    }

    @JvmField
    val routeSelection = RouteSelectionHolder()

    @JvmStatic
    @JvmOverloads
    fun selectRoute(index: Int, isDefault: Boolean = false) {
        selectionSubject.onNext(RouteSelection(index, isDefault))
    }

    @JvmStatic
    fun observeSelectedRoute(): Observable<RouteSelection> = selectionSubject.filter { it.index >= 0 }

    @JvmStatic
    fun getSelectedIndex(): Int = routeSelection.selectedIndex()

    @JvmStatic
    fun currentRouteIndex(): Int = routeSelection.selectedIndex()

    @JvmStatic
    fun getRoutes(): List<RouteIdentity>? = routeSearcher.getRoutes()

    @JvmStatic
    fun reset() {
        routeSearcher.reset()
    }

    /**
     * Ends the search before guidance starts: the engine is told which routes it may drop (every
     * route but the chosen one).
     */
    @JvmStatic
    fun prepareGuidance() {
        // Returns silently without routes or app info. With routes [A, B, C] and index 1, the
        // engine receives [A, C]; an out-of-range index selects nothing, so every route is passed.
        val routes = getRoutes() ?: return
        val selected = routes.getOrNull(currentRouteIndex())
        val appInfo = ApplicationControllerWrapper.getAppInfo() ?: return
        val others = ArrayList(routes.filter { it != selected }.mapNotNull { it.routeInfo })
        RouteController.getInstance().endSearchRoutes(appInfo, others)
    }
}
