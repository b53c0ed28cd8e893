package app.map.bridge

import app.log.Logger2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import jp.co.ralmetro.navi.RouteController

object RouteSearchHelper {

    class RouteSearchObservables {
        class RouteSearchTask {

            // orders route infos by their id
            class RouteInfoComparator<T> : Comparator<T> {
                /**
                 * Every element must be a RouteIdentity, or the cast throws ClassCastException.
                 */
                override fun compare(first: T, second: T): Int =
                        compareValues((first as RouteIdentity).id, (second as RouteIdentity).id)
            }
        }

        class ResumeRouteSingle(private val routes: List<Any>, private val request: RouteRequest) : SingleOnSubscribe<List<RouteIdentity>> {
            override fun subscribe(emitter: SingleEmitter<List<RouteIdentity>>) {
                val task = RouteSearchTask {
                    // The routes and points are copied into new ArrayLists before being passed to
                    // the controller.
                    RouteController.getInstance().resumeRoute(ApplicationControllerWrapper.instance.appInfo, ArrayList(routes), ArrayList(request.points))
                }.apply {
                    onError {
                        emitter.onError(SearchCancelledException(it))
                    }
                    onResult { routeNo, routeList ->
                        if (routeNo == 0) {
                            emitter.onSuccess(routeList.toList())
                        } else {
                            emitter.onError(RouteSearchException("failed to resume routes", routeNo))
                        }
                    }
                }

                // Disposing the subscriber cancels the running search task.
                emitter.setCancellable {
                    task.cancel()
                }
            }
        }

        class SearchRoutesObservable(private val routes: List<Any>, private val request: RouteRequest) : ObservableOnSubscribe<List<RouteIdentity>> {

            override fun subscribe(emitter: ObservableEmitter<List<RouteIdentity>>) {

                val task = RouteSearchTask {
                    RouteController.getInstance().searchRoutes(ApplicationControllerWrapper.instance.appInfo, ArrayList(routes), ArrayList(request.points))
                }.apply {
                    onError {
                        emitter.onError(SearchCancelledException(it))
                    }
                    // Intermediate results are emitted only for route number 0 and never complete
                    // the stream; completion comes only from the final progress call.
                    onResult { routeNo, routeList ->
                        if (routeNo == 0) {
                            emitter.onNext(routeList.toList())
                        }
                    }
                    onProgress { routeNo, routeList, finally ->
                        if (finally) {
                            // On the final progress call, a route number of 0 or 1 emits the list
                            // and completes; any other number logs every request point and route,
                            // then fails with that number.
                            if (routeNo == 0 || routeNo == 1) {
                                emitter.onNext(routeList.toList())
                                emitter.onComplete()
                            } else {
                                request.points.forEachIndexed { index, it ->
                                    Logger2.log("CLVAUTO-4711: point $index ${it.coordinates} ${it.routePointType}")
                                }

                                routeList.forEachIndexed { index, it ->
                                    Logger2.log("CLVAUTO-4711: index:$index, routeInfo $it")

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

    internal object RouteListSuccessConsumer : Consumer<List<RouteIdentity>> {
        override fun accept(t: List<RouteIdentity>?) {
            // The list is published before the Success state, so state observers can read the new
            // list.
            routeListSubject.onNext(t)
            stateSubject.onNext(RouteSearchState.Success)
        }
    }

    internal object RouteErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            RouteSearchState.Failed.apply {
                // A throwable of any other type leaves setError uncalled before Failed is emitted.
                when (t) {
                    is RouteSearchException -> setError(Code.fromCode((t).code))
                    is SearchCancelledException -> setError(Code.Canceled)
                }
            }.also {
                stateSubject.onNext(it)
            }
        }
    }

    internal object RouteListConsumer : Consumer<List<RouteIdentity>> {
        override fun accept(t: List<RouteIdentity>) {
            routeListSubject.onNext(t)
        }
    }

    internal object RouteFailureConsumer : Consumer<Throwable> {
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
        override fun run() {
            // A null or empty latest route list counts as failure.
            if (!routeListSubject.value.isNullOrEmpty()) {
                stateSubject.onNext(RouteSearchState.Success)
            } else {
                stateSubject.onNext(RouteSearchState.Failed)
            }
        }
    }
}
