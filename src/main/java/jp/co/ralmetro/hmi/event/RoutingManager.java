/*
 * Queues route searches, runs them one at a time on the main thread, and hands a chosen route over
 * to guidance. A caller gets a RoutingRequest or a ResumeGuidanceRequest from createRequest, sets
 * a callback and calls start. The manager keeps one current slot and one pending slot, so a newer
 * request cancels a running normal search and runs once that search finishes. Each request drives
 * the shared route searcher, collects the route identities it returns, reports them through
 * OnRequestFinishedCallback and releases unused routes when it closes or starts guidance. Failed
 * searches are retried from a budget stored on the manager, and NaviStatusManager's guiding flag
 * tells the guiding request when guidance has begun.
 */
package jp.co.ralmetro.hmi.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.linecorp.clovaauto.common.data.PlaceDetail;
import com.linecorp.clovaauto.common.data.PointOfInterest;
import com.linecorp.clovaauto.common.data.UserLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.map.bridge.RouteSearchHelper;

import app.ixmezo.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.SearchResultWrapper;
import jp.co.ralmetro.hmi.common.StringConverter;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.PositionController;
import jp.co.ralmetro.navi.RouteController;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.RoutePointType;
import jp.co.ralmetro.navi.TimeData;

public class RoutingManager {
    /**
     * Delay before a failed search is started again, passed to start(long) and then to
     * postDelayed.
     */
    private static final int RETRY_INTERVAL_MS = 1000;
    /**
     * Retry budget set by createRequest when EventManager allows retries. run takes one from it
     * before each attempt, so 5 allows five attempts in all: 5→4, 4→3, 3→2, 2→1, 1→0, and the
     * failure seen at 0 is reported.
     */
    private static final int RETRY_COUNT_MAX = 5;
    public static final String TAG = "jp.co.ralmetro.hmi.event.RoutingManager";

    /**
     * Holds the guiding-state subscription made in setupGuidance, so unregisterListener can drop
     * it.
     */
    private CompositeDisposable composite = new CompositeDisposable();

    public enum SearchKind {
        ROUTE_SEARCH,
        RESUME_GUIDANCE
    }

    /**
     * Lifecycle of one request: NONE until started, WAITING_FOR_RUN while its run is posted,
     * SEARCHING until the searcher reports, SEARCH_FINISHED while its routes are kept for
     * startGuidance, and CLOSED once deleteRoutes has released them. The two cancelling states
     * decide whether the finish that follows keeps or releases the routes.
     */
    private enum SearchState {
        NONE,
        WAITING_FOR_RUN,
        SEARCHING,
        SEARCH_FINISHED,
        CANCELLING,
        CANCELLING_FOR_CLOSE,
        CLOSED
    }

    /**
     * STARTING is set when guidance is requested for one of this request's routes; GUIDING is set
     * once NaviStatusManager reports that guidance is running.
     */
    private enum GuidingState {
        NONE,
        STARTING,
        GUIDING
    }

    /**
     * Every state change below happens on this main-looper handler, so the slots and the request
     * states are read and written from one thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The request that owns the searcher, from startOnUiThread until callPendingRequestIfNeeded or
     * a retry clears it.
     */
    private RoutingRequest mCurrentRequest;
    /**
     * At most one waiting request. startOnUiThread ignores a third request while this slot is
     * full.
     */
    private RoutingRequest mPendingRequest;
    /**
     * The request whose route was last sent to guidance. It is kept after that request closes so
     * setupGuidance can tell it guidance has started.
     */
    private RoutingRequest mGuidingRuquest;

    /**
     * Retry budget shared by all requests of this manager. createRequest resets it, so creating a
     * new request also changes the budget left to one still running.
     */
    private int mRetryCountRemaining = 0;

    public interface OnRequestFinishedCallback {
        void onSearchRouteFinished(List<RouteSearchHelper.RouteIdentity> routeInfos);
        void onSearchRoutesFinished(List<RouteSearchHelper.RouteIdentity> routeInfos);
        void onRouteSearchFailed(RouteSearchHelper.RouteSearchError errorType);
        void onStartGuidanceFinished(RouteSearchHelper.RouteIdentity routeInfo);
    }

    RoutingManager() {

    }

    /**
     * One search for a fixed list of route points. It runs as a Runnable on mHandler, keeps the
     * returned route identities in mRouteInfoList, and owns them until they are released in
     * deleteRoutes.
     */
    public class RoutingRequest extends RequestCode implements Runnable {
        public final String TAG = RoutingRequest.class.getName();

        protected final ArrayList<RoutePointInfoProxy> mRoutePointInfos;
        private OnRequestFinishedCallback mCallback;

        protected final ArrayList<RouteOption> mRouteOptions = new ArrayList<>();
        /**
         * A set, so a route emitted twice is stored and later released once. The guiding route is
         * removed from it before release so that route stays alive.
         */
        protected final Set<RouteSearchHelper.RouteIdentity> mRouteInfoList = new HashSet<>();
        /**
         * Subscriptions to the searcher for the current attempt. They are cleared before each run
         * and after a finish, so a retry never leaves two sets of observers.
         */
        protected CompositeDisposable searchRoutesDisposable = new CompositeDisposable();
        protected SearchState mSearchState = SearchState.NONE;
        protected GuidingState mGuidingState = GuidingState.NONE;
        protected RouteSearchHelper.RouteIdentity mGuidingRoute;
        protected SearchKind mSearchKind = SearchKind.ROUTE_SEARCH;

        /**
         * Only the options are copied into mRouteOptions. The point list is kept as the caller's
         * own list, so changes made to it before run are used by the search.
         */
        public RoutingRequest(@NonNull RouteOption[] routeOptions, @NonNull ArrayList<RoutePointInfoProxy> routePointInfos) {
            for (RouteOption routeOption : routeOptions) {
                String[] s = new String[7];
                s[0] = "RoutingRequest s_date:" + routeOption.getDepartureDate();
                s[1] = " s_time:" + routeOption.getDepartureTime();
                s[2] = " a_date:" + routeOption.getArrivalDate();
                s[3] = " a_time:" + routeOption.getArrivalTime();
                s[4] = " adult:" + routeOption.getAdultNum();
                s[5] = " child:" + routeOption.getChildNum();
                mRouteOptions.add(routeOption);
            }

            mRoutePointInfos = routePointInfos;
        }

        /**
         * Marks the search as cancelled for replacement, not for close. If the searcher then
         * reports a Canceled failure, setSearchFailed sends it to setSearchFinished, which keeps
         * the state SEARCH_FINISHED and starts the pending request.
         */
        @UiThread
        private void cancelSearch() {
            mSearchState = SearchState.CANCELLING;
            RouteController.getInstance().cancelSearchRoutes(get());
        }

        /**
         * Close action for each state. In NONE it only drops this request if it is the one waiting
         * in the pending slot. In WAITING_FOR_RUN the posted run is removed before anything is
         * released. The cancelling and CLOSED states take no action here.
         */
        private void closeOnUiThread() {
            switch (mSearchState) {
                case NONE:
                    if (mPendingRequest == this) {
                        mSearchState = SearchState.CLOSED;
                        mPendingRequest = null;
                    }
                    break;
                case WAITING_FOR_RUN:
                    mHandler.removeCallbacks(this);
                    deleteRoutes();
                    callPendingRequestIfNeeded();
                    break;
                case SEARCHING:
                    cancelSearchForClose();
                    break;
                case SEARCH_FINISHED:
                    deleteRoutes();
                    callPendingRequestIfNeeded();
                    break;
            }
        }

        /**
         * Releases every route this request collected except the one sent to guidance, then marks
         * the request CLOSED. An empty set only changes the state.
         */
        @UiThread
        private void deleteRoutes() {
            if (mGuidingRoute != null) {
                mRouteInfoList.remove(mGuidingRoute);
            }

            if (mRouteInfoList.size() > 0) {
                for (RouteSearchHelper.RouteIdentity routeInfo : mRouteInfoList) {
                    routeInfo.release();
                }
                mRouteInfoList.clear();
            }
            mSearchState = SearchState.CLOSED;
        }

        /**
         * Starts at once if the current slot is free. Otherwise this request takes the pending
         * slot and a running ROUTE_SEARCH is cancelled to make room. A RESUME_GUIDANCE current
         * request is not cancelled, so the pending one waits for it to finish. A request that is
         * not in NONE, or that finds the pending slot full, does nothing.
         */
        @UiThread
        private void startOnUiThread(long delayTimeMS) {
            if (mSearchState == SearchState.NONE) {
                if (mCurrentRequest == null) {
                    mSearchState = SearchState.WAITING_FOR_RUN;
                    mCurrentRequest = this;
                    // Posting, rather than calling run directly, lets closeOnUiThread cancel the
                    // run with removeCallbacks while the state is WAITING_FOR_RUN.
                    mHandler.postDelayed(this, delayTimeMS);
                } else {
                    if (mPendingRequest == null) {
                        mPendingRequest = this;
                        // 現在検索中のものを終了させる
                        if (mCurrentRequest.mSearchKind == SearchKind.ROUTE_SEARCH) {
                            mCurrentRequest.cancelSearch();
                        }
                    }
                }
            } else {
                String[] s = new String[1];
                s[0] = "caling on illegal state at startOnUiThread:" + mSearchState;
            }
        }

        /**
         * Used when the results are no longer wanted. A running search is cancelled and then
         * finished at once through setSearchRoutesSuccess. Because the state is
         * CANCELLING_FOR_CLOSE at that point, setSearchFinished releases the routes and frees the
         * current slot instead of keeping them. The callback still gets onSearchRoutesFinished.
         */
        @UiThread
        protected void cancelSearchForClose() {
            if (mSearchState == SearchState.SEARCHING) {
                mSearchState = SearchState.CANCELLING_FOR_CLOSE;
                RouteSearchHelper.routeSearcher.cancelSearch();

                setSearchRoutesSuccess();
            } else if (mSearchState == SearchState.SEARCH_FINISHED) {
                deleteRoutes();
                callPendingRequestIfNeeded();
            } else {
                String[] s = new String[1];
                s[0] = "caling on illegal state at cancelSearchForClose:" + mSearchState;
            }
        }

        /**
         * Can be called from any thread: the close logic runs later on the main looper, after any
         * start already posted by the same caller.
         */
        public void close() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String[] s = new String[1];
                    s[0] = TAG;
                    closeOnUiThread();
                    String[] s2 = new String[1];
                    s2[0] = TAG;
                }
            });
        }

        /**
         * Called from the guiding-state subscription on the outer manager. It reports the route
         * chosen in startGuidanceOnUiThread, which may be null if guidance began without this
         * request choosing one.
         */
        @UiThread
        protected void onRouteGuidanceStarted() {
            mGuidingState = GuidingState.GUIDING;
            if (mCallback != null) {
                mCallback.onStartGuidanceFinished(mGuidingRoute);
            }
        }

        /**
         * One search attempt. It takes one from the shared retry budget, converts every route
         * point (start included) into the via list, and passes the start separately. A point with
         * no poi adds a null entry and cannot serve as the start.
         */
        @Override
        @UiThread
        public void run() {
            if (mRetryCountRemaining > 0) {
                mRetryCountRemaining--;
            }
            mSearchState = SearchState.SEARCHING;
            final ArrayList<PlaceDetail> viaPlaces = new ArrayList<>();
            PlaceDetail startPlace = null;
            for (RoutePointInfoProxy routePointInfo : mRoutePointInfos) {
                PlaceDetail placeDetail = toPlaceDetai(routePointInfo);
                viaPlaces.add(placeDetail);
                if (routePointInfo.getRoutePointType() == RoutePointType.START) {
                    startPlace = placeDetail;
                }
            }

            // Removes the previous attempt's observers before subscribing again, so a retry
            // reports each result once.
            searchRoutesDisposable.clear();
            RouteSearchHelper.routeSearcher.searchRoutes(new RouteSearchHelper.RouteRequest(startPlace,
                    viaPlaces),NaviSettingsManager.Companion.getInstance().getIsAvoidSmartIC());
            // Each emitted batch is added to the owned set and forwarded as it comes. The whole
            // list reaches the caller later through onSearchRoutesFinished.
            searchRoutesDisposable.add(
                    RouteSearchHelper.routeSearcher.getRouteResults()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<RouteSearchHelper.RouteIdentity>>() {
                                @Override
                                @UiThread
                                public void accept(List<RouteSearchHelper.RouteIdentity> routeIdentities) throws Exception {
                                    mRouteInfoList.addAll(routeIdentities);
                                    if (mCallback != null) {
                                        mCallback.onSearchRouteFinished(routeIdentities);
                                    }
                                }
                            })
            );

            searchRoutesDisposable.add(
                    RouteSearchHelper.routeSearcher.observeSearchState()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<RouteSearchHelper.RouteSearchState>() {
                                @Override
                                @UiThread
                                public void accept(RouteSearchHelper.RouteSearchState searchState) {
                                    // Only Success and Failed end the attempt. Any other state the
                                    // searcher emits is ignored here.
                                    switch (searchState) {
                                        case Success:
                                            setSearchRoutesSuccess();
                                            break;
                                        case Failed:
                                            setSearchFailed(searchState.getError());
                                            break;
                                    }
                                }
                            })
            );
        }

        public void setOnRequestFinishedCallback(OnRequestFinishedCallback callback) {
            mCallback = callback;
        }

        /**
         * A Canceled error ends the request through setSearchFinished with no retry, no error
         * callback and no log line. Other errors, including a null one, are logged. They are then
         * either retried, when budget remains, or reported and finished.
         */
        @UiThread
        protected void setSearchFailed(RouteSearchHelper.RouteSearchError error) {
            StringBuilder strBuilder = new StringBuilder("search routes failed!");
            if (error != null) {
                switch (error) {
                    case Canceled:
                        setSearchFinished();
                        return;
                    case ResumePointIsNotAvailable:
                        strBuilder.append(" ResumePointIsNotAvailable");
                        break;
                    case SdkNotInitialized:
                        strBuilder.append(" SdkNotInitialized");
                        break;
                    case UnknownError:
                        strBuilder.append(" other error");
                        if (error.getErrorCode() != 0) {
                            strBuilder.append(" errorCode=");
                            strBuilder.append(error.getErrorCode());
                        }
                        break;
                }
            }

            Logger.log(strBuilder.toString());

            // A retry clears the routes, resets the searcher, removes any posted run, and returns
            // the request to NONE with the current slot empty. That way start(RETRY_INTERVAL_MS)
            // passes the NONE check in startOnUiThread and schedules run again after one second.
            if (mRetryCountRemaining != 0) {
                // リトライ
                deleteRoutes();
                mRouteInfoList.clear();
                RouteSearchHelper.routeSearcher.reset();
                mHandler.removeCallbacks(this);
                mSearchState = SearchState.NONE;
                mCurrentRequest = null;
                start(RETRY_INTERVAL_MS);
            } else {
                if (mCallback != null) {
                    mCallback.onRouteSearchFailed(error);
                }
                NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.FAILED_SEARCH_ROUTING);
                setSearchFinished();
            }
        }

        /**
         * Ends an attempt on either path. In CANCELLING_FOR_CLOSE the routes are released and the
         * request becomes CLOSED. In any other state they are kept in SEARCH_FINISHED for
         * startGuidance. Either way the current slot is freed and a waiting request is started
         * before the callback runs.
         */
        @UiThread
        protected void setSearchFinished() {
            String[] s = new String[1];
            s[0] = "setSearchFinished mSearchState:" + mSearchState;
            // Ends retrying, unless a queued request already owns the shared budget.
            if (mPendingRequest == null) {
                mRetryCountRemaining = 0;
            }
            if (mSearchState == SearchState.CANCELLING_FOR_CLOSE) {
                deleteRoutes();
                callPendingRequestIfNeeded();
            } else {
                mSearchState = SearchState.SEARCH_FINISHED;
                callPendingRequestIfNeeded();
            }
            if (mCallback != null) {
                // The callback receives the searcher's current route list, not this request's set,
                // so it can differ from what was collected when a search was cut short.
                mCallback.onSearchRoutesFinished(RouteSearchHelper.routeSearcher.getRoutes());
            }
            // Disposes the subscriptions, so later searcher emissions no longer reach this
            // request.
            searchRoutesDisposable.clear();
        }

        /**
         * Reports the FindRoute command as finished to NaviStatusManager before the shared
         * finishing steps.
         */
        @UiThread
        protected void setSearchRoutesSuccess() {
            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.FindRoute);
            setSearchFinished();
        }

        public void start() {
            start(0l);
        }

        /**
         * Callable from any thread. The check that the route belongs to this request happens on
         * the main thread.
         */
        public void startGuidance(@NonNull final RouteSearchHelper.RouteIdentity routeInfo, final boolean demoMode) {
            String[] s = new String[1];
            s[0] = "startGuidance:" + routeInfo.getId();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    startGuidanceOnUiThread(routeInfo, demoMode);
                }
            });
        }

        /**
         * Only a route this request collected is accepted; any other is logged and ignored. Each
         * point is rebuilt with makePlaceDetail, so the destination carries the arrival time and
         * distance of the chosen route. With several VIA points, the last one in the list is the
         * one passed on.
         */
        @UiThread
        protected void startGuidanceOnUiThread(@NonNull RouteSearchHelper.RouteIdentity routeInfo, boolean demoMode) {
            if (mRouteInfoList.contains(routeInfo)) {
                mGuidingState = GuidingState.STARTING;
                mGuidingRoute = routeInfo;
                mGuidingRuquest = this;

                PlaceDetail startPlace;
                PlaceDetail viaPlace = null;
                PlaceDetail destinationPlace;
                destinationPlace = startPlace = viaPlace;
                for (RoutePointInfoProxy routePointInfo : mRoutePointInfos) {
                    PlaceDetail placeDetail = makePlaceDetail(mGuidingRoute.getRouteInfo(), routePointInfo);
                    switch (routePointInfo.getRoutePointType()) {
                        case START:
                            startPlace = placeDetail;
                            break;
                        case VIA:
                            viaPlace = placeDetail;
                            break;
                        case DESTINATION:
                            destinationPlace = placeDetail;
                            break;
                    }
                }

                // With no START point, the trip starts from the vehicle's current position and has
                // empty text fields.
                if (startPlace == null) {
                    GeoCoordinates geoCoordinates = PositionController.getInstance().getCurrentPosition();
                    startPlace = new PlaceDetail("", geoCoordinates.getLatitude(), geoCoordinates.getLongitude(), null, "", "", "", null, "");
                }

                if (demoMode) {
                    EventManager.getInstance().requestStartDemoGuidance(mGuidingRoute, startPlace, viaPlace, destinationPlace);
                } else {
                    EventManager.getInstance().requestStartGuidance(mGuidingRoute, startPlace, viaPlace, destinationPlace);
                }

                // After guidance is requested, the other routes are no longer needed. deleteRoutes
                // keeps mGuidingRoute because it was set above, and a search still running is
                // cancelled for close.
                if (mSearchState == SearchState.SEARCH_FINISHED) {
                    deleteRoutes();
                    callPendingRequestIfNeeded();
                } else {
                    if (mSearchState == SearchState.SEARCHING) {
                        cancelSearchForClose();
                    }
                }
            } else {
                Logger.log("invalid routeInfo requested at startGuidanceOnUiThread");
            }
        }

        /**
         * Runs startOnUiThread after the delay. The delay is measured from when the posted call
         * runs, not from this call.
         */
        public void start(final long delayTimeMS) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String[] s = new String[1];
                    s[0] = TAG;
                    startOnUiThread(delayTimeMS);
                    String[] s2 = new String[1];
                    s2[0] = TAG;
                }
            });
        }

        /**
         * A normal search never resumes guidance. The manager's isResumingPrevGuidance relies on
         * this override point.
         */
        public boolean isResumingPrevGuidance() {
            return false;
        }
    }

    /**
     * Restores a previously guided route instead of offering a choice. It uses resumeRoute and,
     * the first time, starts guidance itself on the first route returned.
     */
    public class ResumeGuidanceRequest extends RoutingRequest {
        public final String TAG = ResumeGuidanceRequest.class.getName();

        public ResumeGuidanceRequest(@NonNull RouteOption[] routeOptions, @NonNull ArrayList<RoutePointInfoProxy> routePointInfos) {
            super(routeOptions, routePointInfos);
            mSearchKind = SearchKind.RESUME_GUIDANCE;
        }

        @Override
        public boolean isResumingPrevGuidance() {
            // True from creation until the request closes, and also after closing while guidance
            // is still STARTING. For example, after startGuidanceOnUiThread runs deleteRoutes the
            // state is CLOSED, but this stays true until onRouteGuidanceStarted sets GUIDING.
            boolean ret = mSearchState != SearchState.CLOSED || mGuidingState == GuidingState.STARTING;
            String[] s = new String[1];
            s[0] = "isResumingPrevGuidance:" + Boolean.toString(ret);
            return ret;
        }

        @Override
        protected void onRouteGuidanceStarted() {
            super.onRouteGuidanceStarted();
        }

        /**
         * Asks the engine to resume the saved route (resumeRoute rather than searchRoutes) and
         * observes the searcher's state.
         */
        @UiThread
        @Override
        public void run() {
            if (mRetryCountRemaining > 0) {
                mRetryCountRemaining--;
            }
            mSearchState = SearchState.SEARCHING;

            searchRoutesDisposable.clear();
            RouteSearchHelper.routeSearcher.setAvoidSmartIc(NaviSettingsManager.Companion.getInstance().getIsAvoidSmartIC());
            // The saved points may come in any order: the engine takes start, via, destination.
            PlaceDetail startPlace = null;
            final ArrayList<PlaceDetail> places = new ArrayList<>();
            // Example: points saved as [DESTINATION, START, VIA] are passed as start, via,
            // destination. Points of any other type are left out.
            for (RoutePointType type : new RoutePointType[]{RoutePointType.START, RoutePointType.VIA, RoutePointType.DESTINATION}) {
                for (RoutePointInfoProxy routePointInfo : mRoutePointInfos) {
                    if (routePointInfo.getRoutePointType() == type) {
                        PlaceDetail placeDetail = toPlaceDetai(routePointInfo);
                        places.add(placeDetail);
                        if (type == RoutePointType.START) {
                            startPlace = placeDetail;
                        }
                    }
                }
            }
            RouteSearchHelper.routeSearcher.resumeRoute(new RouteSearchHelper.RouteRequest(startPlace, places));
            searchRoutesDisposable.add(
                    RouteSearchHelper.routeSearcher.observeSearchState()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<RouteSearchHelper.RouteSearchState>() {
                                @Override
                                @UiThread
                                public void accept(RouteSearchHelper.RouteSearchState searchState) {
                                    switch (searchState) {
                                        case Success:
                                            // 復帰可能なルートが存在する
                                            List<RouteSearchHelper.RouteIdentity> routes = RouteSearchHelper.routeSearcher.getRoutes();

                                            if (routes != null && !routes.isEmpty()) {
                                                // Only the first returned route is kept. It is added
                                                // to the set before setSearchRoutesSuccess, so
                                                // startGuidanceOnUiThread accepts it. That call then
                                                // sees SEARCH_FINISHED, releases the rest and keeps
                                                // this route.
                                                RouteSearchHelper.RouteIdentity routeInfo = routes.get(0);
                                                mRouteInfoList.add(routeInfo);

                                                setSearchRoutesSuccess();
                                                // 初回のみガイダンスに持っていく
                                                if (mGuidingRoute == null) {
                                                    startGuidanceOnUiThread(routeInfo, false);
                                                    // Once guidance is requested, no retry is left for
                                                    // later failures of this resume.
                                                    mRetryCountRemaining = 0;
                                                }
                                            } else {
                                                // 復帰可能なルートがない
                                                if (mGuidingRoute == null) {
                                                    // With nothing to resume on the first try, setting
                                                    // this state makes setSearchFinished release and
                                                    // close the request instead of keeping it open.
                                                    mSearchState = SearchState.CANCELLING_FOR_CLOSE;
                                                }
                                                setSearchFinished();
                                            }
                                            break;
                                        case Failed:
                                            setSearchFailed(searchState.getError());
                                            break;
                                    }
                                }
                            })
            );

        }
    }

    /**
     * Chooses the request type from searchKind and resets the manager-wide retry budget to
     * RETRY_COUNT_MAX or 0, depending on EventManager's retry setting. The request is not started
     * here.
     */
    @NonNull
    public RoutingRequest createRequest(@NonNull SearchKind searchKind, RouteOption[] routeOptions, @NonNull ArrayList<RoutePointInfoProxy> routePointInfos) {
        String[] s = new String[3];
        s[0] = "createRequest searchKind:" + searchKind;
        s[1] = " routeOptions:" + routeOptions;
        s[2] = " routePointInfos:" + routePointInfos;

        RoutingRequest request;
        if (searchKind == SearchKind.RESUME_GUIDANCE) request = new ResumeGuidanceRequest(routeOptions, routePointInfos);
        else request = new RoutingRequest(routeOptions, routePointInfos);
        if (EventManager.getInstance().isRetryFindRoute()) {
            mRetryCountRemaining = RETRY_COUNT_MAX;
        } else {
            mRetryCountRemaining = 0;
        }

        return request;
    }

    /**
     * Frees the current slot first, so the pending request's start, which is posted, finds the
     * slot empty and runs instead of queueing again.
     */
    private void callPendingRequestIfNeeded() {
        mCurrentRequest = null;
        if (mPendingRequest != null) {
            RoutingRequest requestToRun = mPendingRequest;

            mPendingRequest = null;
            requestToRun.start();
        }
    }

    /**
     * Only the current request is asked. A ResumeGuidanceRequest that has closed and freed the
     * slot no longer counts, even while its guidance is STARTING.
     */
    public boolean isResumingPrevGuidance() {
        boolean guide = mCurrentRequest != null && mCurrentRequest.isResumingPrevGuidance();
        String[] s = new String[1];
        s[0] = "isResumingPrevGuidance:" + Boolean.toString(guide);
        return guide;
    }

    /**
     * Clears any earlier subscription first, so calling registerListener twice leaves one
     * observer. When guidance turns on, the saved resume parameter is cleared and the guiding
     * request is told. When it turns off, the request is dropped only if isGuide also reports no
     * guidance.
     */
    private void setupGuidance() {
        composite.clear();
        final Disposable d = NaviStatusManager.INSTANCE.isGuiding()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
            @Override
            @UiThread
            public void accept(Boolean guide) throws Exception {
                if (guide) {
                    // ガイダンス開始判定
                    // パラーメータは消す
                    NaviStatusManager.INSTANCE.onResumeRouteParamFound(false);
                    if (mGuidingRuquest != null) mGuidingRuquest.onRouteGuidanceStarted();
                } else {
                    // ガイダンス終了判定
                    if (!NaviStatusManager.INSTANCE.isGuide()) {
                        mGuidingRuquest = null;
                    }
                }
            }
        });
        composite.add(d);
    }

    public void registerListener() {
        setupGuidance();
    }

    public void unregisterListener() {
        composite.clear();
    }

    /**
     * Builds a PlaceDetail with no arrival time and no distance, which is the form used for
     * searching.
     */
    private PlaceDetail toPlaceDetai(RoutePointInfoProxy infoProxy) {
        return toPlaceDetai(infoProxy, null, null);
    }
    /**
     * Fills the fields from whichever poi kinds match, in order, and later matches overwrite
     * earlier ones. A poi of no listed kind gives empty strings and coordinates 0.0, 0.0. A
     * missing poi gives null. Null name and address become empty strings.
     */
    private PlaceDetail toPlaceDetai(RoutePointInfoProxy infoProxy, Date arrivalDate, String distance) {
        PointOfInterestProxy poi = infoProxy.getPoi();
        if (poi == null) {
            return null;
        }

        String name = "";
        String address = "";
        UserLocation userLocation = null;
        String poiId = "";
        String chainStoreName = "";
        double latitude = 0.0;
        double longitude = 0.0;
        if (infoProxy.getPoi() instanceof AbsFragment.PointOfInterestPoi) {
            PlaceDetail placeDetail = ((AbsFragment.PointOfInterestPoi)infoProxy.getPoi()).getPlaceDetail();
            if (placeDetail != null) {
                name = placeDetail.getName();
                address = placeDetail.getAddress();
                userLocation = placeDetail.getUserLocation();
                poiId = placeDetail.getPoiId();
                chainStoreName = placeDetail.getChainStoreName();
                latitude = placeDetail.getLatitude();
                longitude = placeDetail.getLongitude();
            } else {
                name = infoProxy.getPoi().get().getName();
                address = infoProxy.getPoi().get().getAddress();
                latitude = infoProxy.getPoi().get().getCoordinates().getLatitude();
                longitude = infoProxy.getPoi().get().getCoordinates().getLongitude();
            }
        }
        // A saved user location wins over history. From history, each field is taken only when it
        // is non-null, so missing coordinates stay 0.0.
        if (infoProxy.getPoi() instanceof  AbsFragment.MemoryPointPoi) {
            MemoryPointWrapper memoryPointWrapper = (MemoryPointWrapper) infoProxy.getPoi().origin();

            if (memoryPointWrapper.getUserLocation() != null) {
                userLocation = memoryPointWrapper.getUserLocation();
                name = userLocation.getName();
                address = userLocation.getAddress();
                latitude = userLocation.getLatitude();
                longitude = userLocation.getLongitude();
            } else if (memoryPointWrapper.getHistory() != null) {
                name = memoryPointWrapper.getHistory().getDisplay();
                if (memoryPointWrapper.getHistory().getLatitude() != null) {
                    latitude = memoryPointWrapper.getHistory().getLatitude();
                }
                if (memoryPointWrapper.getHistory().getLongitude() != null) {
                    longitude = memoryPointWrapper.getHistory().getLongitude();
                }
                if (memoryPointWrapper.getHistory().getPoiId() != null) {
                    poiId = memoryPointWrapper.getHistory().getPoiId();
                }
                if (memoryPointWrapper.getHistory().getUserLocation() != null) {
                    userLocation = memoryPointWrapper.getHistory().getUserLocation();
                }
                if (memoryPointWrapper.getHistory().getAddress() != null) {
                    address = memoryPointWrapper.getHistory().getAddress();
                }
            }
        }
        if (infoProxy.getPoi() instanceof AbsFragment.SearchResultPoi) {
            // A search result wrapped in SearchResultWrapper supplies the full field set.
            // Otherwise only name, address and coordinates come from the navigation POI.
            if (infoProxy.getPoi().origin() instanceof SearchResultWrapper) {
                PointOfInterest poiFromOrigin = ((SearchResultWrapper)infoProxy.getPoi().origin()).getNewPointOfInterest();
                if (poiFromOrigin != null) {
                    name = poiFromOrigin.getName();
                    address = poiFromOrigin.getAddress();
                    userLocation = poiFromOrigin.getUserLocation();
                    poiId = poiFromOrigin.getPoiId();
                    chainStoreName = poiFromOrigin.getChainStoreName();
                    latitude = poiFromOrigin.getLatitude();
                    longitude = poiFromOrigin.getLongitude();
                }
            } else {
                jp.co.ralmetro.navi.PointOfInterest poiFromOrigin = infoProxy.getPoi().get();
                if (poiFromOrigin != null) {
                    name = poiFromOrigin.getName();
                    address = poiFromOrigin.getAddress();
                    latitude = poiFromOrigin.getCoordinates().getLatitude();
                    longitude = poiFromOrigin.getCoordinates().getLongitude();
                }
            }
        }

        return new PlaceDetail(name == null ? "" : name,
                latitude, longitude, arrivalDate, distance, poiId,
                address == null ? "" : address, userLocation, chainStoreName);
    }

    /**
     * Like toPlaceDetai, but for the DESTINATION point it adds the route's arrival time and its
     * distance formatted with the km and m string resources. Other points keep a null date and an
     * empty distance.
     */
    private PlaceDetail makePlaceDetail(RouteInfo routeInfo, RoutePointInfoProxy infoProxy) {
        PointOfInterestProxy poi = infoProxy.getPoi();
        if (poi == null) {
            return null;
        }

        TimeData arrivalTime = routeInfo.getRouteProcess().getArrivalTime();
        Context context = EventManager.getInstance().getApplicationContext();

        Date arrivalDate = null;
        String distance = "";
        if (infoProxy.getRoutePointType() == RoutePointType.DESTINATION) {
            // Calendar months start at 0, so a TimeData month of 3 becomes Calendar.MARCH (2). The
            // fields are read as UTC time.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.set(arrivalTime.getYear(),
                    arrivalTime.getMonth() - 1,
                    arrivalTime.getDay(),
                    arrivalTime.getHour(),
                    arrivalTime.getMinute(),
                    arrivalTime.getSecond());
            arrivalDate = calendar.getTime();
            distance = StringConverter.distance2String(context.getResources(), R.string.cmn_distance_km2, R.string.cmn_distance_km,
                    R.string.cmn_distance_m, routeInfo.getRouteProcess().getDistance().getMValue());
        }

        return toPlaceDetai(infoProxy, arrivalDate, distance);
    }
}
