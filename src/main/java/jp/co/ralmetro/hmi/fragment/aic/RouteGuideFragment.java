/*
 * Shows the turn-by-turn guidance layer that sits over the map while a route is being guided or
 * demonstrated. onCreateView wires the turn lists, action panels, zoom-in guidance surface and
 * swipe gestures, while navigation callbacks (street, ETA, maneuver, speed limit, guidance view)
 * store their latest values in fields and post redraws to the UI thread. The stored values let
 * setGuidePartsVisibility repaint everything into a freshly built view. changeViewLayout computes
 * margins and visibilities from orientation, guide state and turn-list state, then calls
 * switchTurnList. The turn-list and highway flags are shared through NaviStatusManager, and
 * commands queued with setData run in receivedCommand when the fragment is next shown.
 */
package jp.co.ralmetro.hmi.fragment.aic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ixmezo.IxmeZoStateManager;
import app.ixmezo.util.TrackingLogger;

import app.map.bridge.RouteSearchHelper;

import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.PlaceDetail;
import com.linecorp.clovaauto.common.data.RouteFinishedReason;
import com.linecorp.clovaauto.common.data.UserLocation;
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData;
import com.linecorp.clovaauto.common.ui.view.TBTIconView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ixmezo.util.Logger;

import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.GuideRoutePoints;
import jp.co.ralmetro.hmi.ManeuverData;
import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.common.Environment;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.PoiCategoryManager;
import jp.co.ralmetro.hmi.common.PoiLocation;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.RouteSearchSetting;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.SearchResultWrapper;
import jp.co.ralmetro.hmi.common.Settings;
import jp.co.ralmetro.hmi.common.ShareStringGeneratorKt;
import jp.co.ralmetro.hmi.common.parts.CoreImageView;
import jp.co.ralmetro.hmi.common.parts.ImageIcons;
import jp.co.ralmetro.hmi.common.parts.VerticalProgressView;
import jp.co.ralmetro.hmi.event.BassEventHandler;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.NoOperationObserver;
import jp.co.ralmetro.hmi.event.RequestCode;
import jp.co.ralmetro.hmi.event.RoutingManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.hmi.fragment.SearchResultInfo;
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode;
import jp.co.ralmetro.hmi.fragment.TBTSpaceAdjuster;
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment;
import jp.co.ralmetro.hmi.fragment.mim.DisplayRouteFragment;
import jp.co.ralmetro.hmi.fragment.mim.MimSinglePointFragment;
import jp.co.ralmetro.hmi.fragment.mim.MySpotSettingDetailFragment;
import jp.co.ralmetro.hmi.fragment.mim.RouteSelectFragment;
import jp.co.ralmetro.hmi.fragment.mim.SearchResultDetailFragment;
import jp.co.ralmetro.hmi.fragment.mim.SearchResultFragment;
import jp.co.ralmetro.hmi.fragment.parts.ActionPanelFrame;
import jp.co.ralmetro.hmi.fragment.parts.ActionPanelLandFrame;
import jp.co.ralmetro.hmi.fragment.parts.BaseTurnListView;
import jp.co.ralmetro.hmi.fragment.parts.EtaDisplayContents.EtaDisplayMode;
import jp.co.ralmetro.hmi.fragment.parts.IconMenuFragment;
import jp.co.ralmetro.hmi.fragment.parts.LandscapeTbtView;
import jp.co.ralmetro.hmi.fragment.parts.LandscapeTurnListView;
import jp.co.ralmetro.hmi.fragment.parts.ParallelRoadSwitchButton;
import jp.co.ralmetro.hmi.fragment.parts.SwipeBehavior;
import jp.co.ralmetro.hmi.fragment.parts.TurnInfoRecyclerView;
import jp.co.ralmetro.hmi.fragment.parts.TurnListShown;
import jp.co.ralmetro.hmi.fragment.parts.TurnListView;
import jp.co.ralmetro.hmi.util.DistanceExtKt;
import jp.co.ralmetro.hmi.util.ManeuverExtKt;
import jp.co.ralmetro.hmi.util.TurnInfoExtKt;
import jp.co.ralmetro.hmi.util.UtilFragment;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.ElementsType;
import jp.co.ralmetro.navi.EtaInfo;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GuidanceViewInfo;
import jp.co.ralmetro.navi.LaneInfo;
import jp.co.ralmetro.navi.Maneuver;
import jp.co.ralmetro.navi.MapController;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.ParallelRoadType;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PoiType;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.RoutePointType;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.SpeedLimitInfo;
import jp.co.ralmetro.navi.StreetInfo;
import jp.co.ralmetro.navi.TransportationMeansDetail;
import jp.co.ralmetro.navi.TurnInfo;
import jp.co.ralmetro.navi.Unit;

/**
 * Relies on state inherited from AicFragment (mIsFollowCarMode, mMapDispModeType,
 * mCameraHeadingModeType, mTiltAngle, the previous display and heading types) and overrides its
 * event callbacks and command requests; the icon menu it drives is reached through
 * getIconMenuFragment, which may return null.
 */
public class RouteGuideFragment extends AicFragment {

    public static final String TAG = "RouteGuideFragment";

    public static final int ARG_BOOT_MODE = 100;
    public static final int ARG_ROUTE_INFO = 1;
    public static final int ARG_DATA_FIND_ROUTE = 2;
    public static final int ARG_DATA_SHOW_SEARCH_RESULT = 3;
    public static final int ARG_DATA_SHOW_SEARCH = 4;
    public static final int ARG_DATA_SHOW_MY_SPOT_SETTING_DETAIL = 5;
    public static final int ARG_DATA_SHOW_POI_DETAIL = 6;

    /**
     * Command codes stored by setData and acted on in receivedCommand; BOOT_MODE_NONE and
     * BOOT_MODE_GUIDE reach its default branch, so for them only the reset of the pending command
     * happens.
     */
    public static final int BOOT_MODE_NONE = 1;
    public static final int BOOT_MODE_GUIDE = 2;
    public static final int BOOT_MODE_ENTIRE_ROUTE = 3;
    public static final int BOOT_MODE_FIND_ROUTE = 4;
    public static final int BOOT_MODE_SHOW_SEARCH_RESULT = 5;
    public static final int BOOT_MODE_CANCEL_GUIDANCE = 6;
    public static final int BOOT_MODE_RECENTER = 7;
    public static final int BOOT_MODE_SHOW_SEARCH = 8;
    public static final int BOOT_MODE_SHOW_MY_SPOT_SETTING = 9;
    public static final int BOOT_MODE_SHOW_MY_SPOT_SETTING_DETAIL = 10;
    public static final int BOOT_MODE_SHOW_TURN_LIST = 11;
    public static final int BOOT_MODE_HIDE_TURN_LIST = 12;
    public static final int BOOT_MODE_SHOW_POI_DETAIL = 13;

    /**
     * Zero means no pending command: no BOOT_MODE constant equals 0, so receivedCommand falls
     * through its switch and does nothing.
     */
    private int mArgBootMode = 0;
    /**
     * Its type depends on the mode: an ArrayList of PlaceDetail for FIND_ROUTE, SearchResultInfo,
     * SearchTransitionMode, UserLocation or PoiLocation for the other data-carrying modes;
     * receivedCommand casts it accordingly.
     */
    private Object mArgBootData = null;
    /**
     * Heading mode captured when follow-car mode is switched off while the fragment is visible;
     * restoreCameraHedingModeType reapplies it once and onHiddenChanged drops it when the fragment
     * is hidden.
     */
    private CameraHeadingModeType mCameraHeadingModeTypeLastFollowCarModeOn;
    /**
     * One adapter serves both the portrait and the landscape turn list, and it is created only
     * once, so it outlives view recreation and keeps its data across rotations.
     */
    private TurnInfoRecyclerView.RecyclerAdapter mTurnListAdapter;
    private TurnInfoRecyclerView mTurnInfoRecyclerView;
    /**
     * Records whether the turn list should open the next time the fragment is unhidden, and
     * whether that opening animates; the hide branch of onHiddenChanged and a highway event
     * arriving while hidden set it, the show branch consumes it.
     */
    private TurnListShown isTurnListShownPosted = new TurnListShown(false, true);
    /**
     * Holds the three stream subscriptions made by setupSubscribeHighway; clear() disposes them
     * but leaves the container usable, so the same instance can be refilled on every resubscribe.
     */
    private CompositeDisposable highwayComposite = new CompositeDisposable();
    private ParallelRoadSwitchButton mParallelRoadSwitchButton;
    private TurnInfoRecyclerView mLandTurnInfoRecyclerView;
    private StreetInfo mCurrentStreetInfo;
    private EtaInfo mCurrentEtaInfo;
    /**
     * Last height pushed by the TBT height stream; 0 is handled as a collapsed TBT view, which
     * opens the portrait turn list and changes how switchTurnList animates it.
     */
    private int tbtHeight = 0;
    /**
     * Progress shown in the zoom-in guidance bar; onRemainingDistanceChanged sets it to max minus
     * the capped remaining distance and onGuidanceViewAvailable resets it to the configured
     * minimum.
     */
    private float mProgress;
    /**
     * False only while the expanded action panel is open; the requestCanShowFloatingButton
     * override uses it to drop requests that would show the floating button during that time.
     */
    private boolean canShowFloatingButton = true;
    /**
     * Set when a map selection leads to another screen; the next hide then skips capturing the map
     * view profile, and that hide always resets it to false.
     */
    private boolean isNoSaveBeforeMap = false;
    /**
     * True after the user closes the zoom-in guidance; while set, showZoomInGuidanceArea keeps it
     * collapsed, and hideZoomInGuidanceArea clears it so the next guidance view opens expanded.
     */
    private boolean mIsZoomInGuidanceClosed = false;
    /**
     * POI waiting for the reverse address search started by searchPoiByGeoCoordinates or a POI
     * tap; notifyGeoAddressSearchFinished casts it to PointOfInterestPoi, adds the address and
     * opens the selected-point screen.
     */
    private PointOfInterestProxy mReqPoi;
    /**
     * Home or favorite point waiting for its location; notifyGetMySpotFinished and
     * notifyGetFavoriteFinished combine it with the returned UserLocation.
     */
    private MemoryPointWrapper mMemWrapper;
    /**
     * onSearchPointFinished acts only when this holds a request code equal to the one reported,
     * and resets it to null once matched.
     */
    private RequestCode mRequestCodeSearchPoi;
    private SpeedLimitInfo mSpeedLimit;
    /**
     * Last parallel-road availability reported by the engine; it is passed to the switch button
     * whenever the view is built or follow-car mode changes, and cleared with the guidance data.
     */
    private boolean mIsRunningPallarelRoad ;
    /**
     * True from the end of onCreateView until onPause; onResume refreshes the zoom-in guidance
     * only when it is false, because a view built just now was already refreshed by
     * setGuidePartsVisibility.
     */
    private boolean mIsOnCreateViewFinished = false;
    /**
     * Road type currently driven; switchParallelRoad flips it locally at once, and
     * requestSwitchToAlternativeRoad compares against it to reject a switch to the road already
     * driven.
     */
    private ParallelRoadSwitchButton.RunningRoadType mRunningRoadType = ParallelRoadSwitchButton.RunningRoadType.UNKNOWN;
    /**
     * Current and next transportation means, stored by setEtaTransportationIcon and reset to
     * UNKNOWN when guidance stops.
     */
    private TransportationMeansDetail mNowTransportationMeans = TransportationMeansDetail.UNKNOWN;
    private TransportationMeansDetail mNextTransportationMeans = TransportationMeansDetail.UNKNOWN;
    private boolean mIsAbleSpeedLimitVisible = true;
    /**
     * Set on rotation and consumed by onFragmentViewLayoutFinished, which reruns the layout once
     * the view has its new width, since the landscape turn-list margin is half that width.
     */
    private boolean mConfigurationChanged = false;

    /**
     * Built during field initialisation; its constructor registers a map listener and subscribes
     * the highway streams, so highwayComposite, declared above it, must already be initialised at
     * that point.
     */
    private final RouteGuideFragment.RouteGuideResumer mRouteGuideResumer = new RouteGuideFragment.RouteGuideResumer();

    /**
     * The TBTSpaceAdjuster proxy is attached at construction, before any lifecycle callback, so it
     * sees every callback of this fragment.
     */
    public RouteGuideFragment() {
        addLifeCycleProxy(new TBTSpaceAdjuster(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_route_guide, container, false);

        // Reused when the view is recreated, keeping the turn data already loaded.
        if (mTurnListAdapter == null) {
            mTurnListAdapter = new TurnInfoRecyclerView.RecyclerAdapter(getContext(), TBTIconView.LayoutType.STANDALONE, R.layout.turn_list_item);
        }
        mTurnInfoRecyclerView = (TurnInfoRecyclerView) view.findViewById(R.id.turn_info_list);
        // Tells the no-operation observer which list is being scrolled, stops the turn-list return
        // timer while the user drags and restarts it once scrolling settles, so the list does not
        // auto-return mid-scroll; each settled scroll is also logged.
        mTurnInfoRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                NoOperationObserver.INSTANCE.setTurnInfoRecyclerView(mTurnInfoRecyclerView);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    NoOperationObserver.INSTANCE.getTurnListReturnTimer().stop();
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    NoOperationObserver.INSTANCE.getTurnListReturnTimer().restart();
                    TrackingLogger.logData(TrackingServiceData.Navi.ScrollTurnListEvent.INSTANCE);
                }
            }

        });

        ((TurnListView) view.findViewById(R.id.turn_list_frame)).setOnVisibleAnimationChangedListener(new BaseTurnListView.VisibleChangedAnimationListener() {
            // When the portrait list finishes appearing, the TBT spacer is hidden; when it
            // finishes disappearing during guidance, the spacer returns, the closed state is
            // reported and the layout is recomputed for a closed list.
            @Override
            public void onAnimationEnd(int visibility) {
                if (visibility == View.VISIBLE) {
                    view.findViewById(R.id.tbt_space).setVisibility(View.GONE);
                } else {
                    if (visibility == View.GONE && NaviStatusManager.INSTANCE.isGuide()) {
                        view.findViewById(R.id.tbt_space).setVisibility(View.VISIBLE);
                        NaviStatusManager.INSTANCE.reportDisplayTurnList(false);
                        changeViewLayout(true, getView(), false);
                    }
                }
            }

            @Override
            public void onAnimationStart(int visibility) {
                // The spacer is hidden at the start of either animation so it does not sit under
                // the list while it slides.
                if (visibility == View.VISIBLE || visibility == View.GONE) {
                    view.findViewById(R.id.tbt_space).setVisibility(View.GONE);
                }
            }
        });

        mTurnInfoRecyclerView.setAdapter(mTurnListAdapter);

        // The landscape list shares the adapter with the portrait list; setTurnList still
        // refreshes both views.
        mLandTurnInfoRecyclerView = (TurnInfoRecyclerView) view.findViewById(R.id.land_turn_info_list);
        mLandTurnInfoRecyclerView.setAdapter(mTurnListAdapter);
        // Same timer handling as the portrait list, but registers the landscape list with the
        // observer.
        mLandTurnInfoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                NoOperationObserver.INSTANCE.setTurnInfoRecyclerView(mLandTurnInfoRecyclerView);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    NoOperationObserver.INSTANCE.getTurnListReturnTimer().stop();
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    NoOperationObserver.INSTANCE.getTurnListReturnTimer().restart();
                    TrackingLogger.logData(TrackingServiceData.Navi.ScrollTurnListEvent.INSTANCE);
                }
            }
        });

        // Closes the list through the same layout path as a swipe; the closed state itself is
        // reported by the animation-end listener above.
        view.findViewById(R.id.turn_list_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeViewLayout(true, getView(), false);
                TrackingLogger.logData(TrackingServiceData.Navi.CloseTurnListEvent.INSTANCE);
            }
        });

        mParallelRoadSwitchButton = (ParallelRoadSwitchButton) view.findViewById(R.id.parallel_road_switch_btn_view);
        // Initialised from the stored fields, so a recreated view shows the same availability and
        // road type as before.
        mParallelRoadSwitchButton.notifySwitchToAlternativeRoadAvailablityChanged(mIsRunningPallarelRoad, mIsFollowCarMode, mRunningRoadType);

        mParallelRoadSwitchButton.setOnParallelRoadBtnClickListener(new ParallelRoadSwitchButton.OnParallelRoadBtnClickListener() {
            @Override
            public void onParallelRoadBtnClicked() {
                switchParallelRoad();
            }
        });


        // Demo guidance counts as guiding here; outside guidance the whole fragment view is
        // hidden.
        if (isGuiding()) {
            setGuidePartsVisibility(true, view);
            view.setVisibility(View.VISIBLE);
            changeViewLayout(true, view, NaviStatusManager.INSTANCE.isDisplayTurnList());
        } else {
            setGuidePartsVisibility(false, view);
            view.setVisibility(View.GONE);
        }

        // The compass is disabled in both north-up display types when the camera is not following
        // the car.
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            iconMenuFragment.setMapDispModeTypeResource(mMapDispModeType);
            iconMenuFragment.setOnClickIconMenuListener(this);
            iconMenuFragment.setFollowCarModeVisibility(!mIsFollowCarMode);
            if ((mMapDispModeType == DisplayType.TYPE_2DNU || mMapDispModeType == DisplayType.TYPE_3DNU) && !mIsFollowCarMode) {
                iconMenuFragment.setDispModeCompassEnable(false);
            }

        }

        // Tapping either the zoom-in surface or its dimmed background collapses the zoom-in
        // guidance and marks it as closed by the user.
        view.findViewById(R.id.zoom_up_surface_view_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeZoomInGuidance();
            }
        });

        view.findViewById(R.id.zoom_in_guidance_frame_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeZoomInGuidance();
            }
        });

        // Tapping outside the expanded action panel closes it and starts the idle timer that fits
        // the current follow-car state; canShowFloatingButton is set true before the request so
        // the override lets the show request through.
        view.findViewById(R.id.action_panel_background_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View fragmentView = getView();
                if (fragmentView != null) {
                    fragmentView.findViewById(R.id.action_panel_background_frame).setVisibility(View.GONE);
                    if (mIsFollowCarMode) {
                        startNoOperationObserver(NoOperationObserver.NoOperationType.ICONMENU_TRANSPARENT);
                    } else {
                        startNoOperationObserver(NoOperationObserver.NoOperationType.SET_FOLLOWCARMODE);
                    }
                    canShowFloatingButton = true;
                    requestCanShowFloatingButton(canShowFloatingButton);
                }
            }
        });

        // Three panels show the same ETA: portrait, landscape, and the landscape one inside the
        // turn list, which is shown dark.
        final ActionPanelFrame actionPanelFrame = ((ActionPanelFrame) view.findViewById(R.id.action_panel_frame));
        setOnClickLisnerToActionPanel(actionPanelFrame);

        final ActionPanelLandFrame actionPanelLandFrame = ((ActionPanelLandFrame) view.findViewById(R.id.action_panel_land_frame));
        setOnClickLisnerToActionPanel(actionPanelLandFrame);

        final ActionPanelLandFrame actionPanelTurnListLandFrame = ((ActionPanelLandFrame) view.findViewById(R.id.turn_list_action_panel_land_frame));
        setOnClickLisnerToActionPanel(actionPanelTurnListLandFrame);
        actionPanelTurnListLandFrame.setDisplayRouteBtnResource(false, true);
        actionPanelTurnListLandFrame.setDarkMode(true);


        // The tapped portrait panel is called with null, then its resulting mode is copied to both
        // landscape panels so all three show the same ETA form.
        android.view.View.OnClickListener onPortraitEtaPanelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionPanelFrame.changeEtaContents(null);
                EtaDisplayMode mode = actionPanelFrame.getMEtaDisplayMode();
                actionPanelLandFrame.changeEtaContents(mode);
                actionPanelTurnListLandFrame.changeEtaContents(mode);
            }
        };

        // Same as above with the landscape panel as the source; the turn-list landscape panel
        // shares this listener, so tapping it also reads the landscape panel's mode.
        android.view.View.OnClickListener onLandEtaPanelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionPanelLandFrame.changeEtaContents(null);
                EtaDisplayMode mode = actionPanelLandFrame.getMEtaDisplayMode();
                actionPanelFrame.changeEtaContents(mode);
                actionPanelTurnListLandFrame.changeEtaContents(mode);
            }
        };

        actionPanelFrame.setOnEtaContentsClickListener(onPortraitEtaPanelClickListener);
        actionPanelLandFrame.setOnEtaContentsClickListener(onLandEtaPanelClickListener);
        actionPanelTurnListLandFrame.setOnEtaContentsClickListener(onLandEtaPanelClickListener);

        // Arrow sizes for the current and next maneuver in the landscape TBT view come from
        // dimension resources, in height, width order.
        LandscapeTbtView landTbtView = ((LandscapeTbtView) view.findViewById(R.id.layout_land_tbt));
        landTbtView.setCurrentGuideArrowSize(getContext().getResources().getDimensionPixelOffset(R.dimen.land_tbt_arrow_height),
                getContext().getResources().getDimensionPixelOffset(R.dimen.land_tbt_arrow_width));
        landTbtView.setNextGuideArrowSize(getContext().getResources().getDimensionPixelOffset(R.dimen.land_tbt_next_arrow_height),
                getContext().getResources().getDimensionPixelOffset(R.dimen.land_tbt_next_arrow_width));

        // Behaves exactly like tapping the panel background: close, restart the idle timer, allow
        // the floating button again.
        view.findViewById(R.id.action_panel_expanded_up_navi_setting_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View fragmentView = getView();
                if (fragmentView != null) {
                    fragmentView.findViewById(R.id.action_panel_background_frame).setVisibility(View.GONE);
                    if (mIsFollowCarMode) {
                        startNoOperationObserver(NoOperationObserver.NoOperationType.ICONMENU_TRANSPARENT);
                    } else {
                        startNoOperationObserver(NoOperationObserver.NoOperationType.SET_FOLLOWCARMODE);
                    }
                    canShowFloatingButton = true;
                    requestCanShowFloatingButton(canShowFloatingButton);
                }
            }
        });

        view.findViewById(R.id.action_panel_expanded_up_home_menu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSetting();
            }
        });

        ToggleButton guide_toggle_button = (ToggleButton) view.findViewById(R.id.action_panel_expanded_up_sound_control_btn);
        // The fragment's view is the lifecycle owner of this observer. setChecked fires the change
        // listener when the state differs, which writes the same value back.
        NaviSettingsManager.Companion.getInstance().isGuidanceActive().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isActive) {
                guide_toggle_button.setChecked(isActive);
            }
        });
        guide_toggle_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NaviSettingsManager.Companion.getInstance().setGuidanceActive(isChecked);
            }
        });

        // Logs the click, then opens search through onClickSearchBar, which restores the previous
        // display type before leaving.
        view.findViewById(R.id.action_panel_expanded_middle_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> extra = new HashMap();
                extra.put("screenname", "navi");
                extra.put("popupname", "navi_setting");
                extra.put("click_target", "route_search");
                TrackingLogger.sendEvent("app", "click", extra);

                onClickSearchBar();
                canShowFloatingButton = true;
                requestCanShowFloatingButton(canShowFloatingButton);
            }
        });

        // Starts a new route search to the guided destination, logging through the runnable when
        // the screen change runs; the stop reason is set even when no destination exists and
        // nothing else happens.
        view.findViewById(R.id.action_panel_expanded_middle_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuideRoutePoints pointInfo = GuideRoutePoints.INSTANCE;
                PlaceDetail dest = pointInfo.getDestination().get();

                if(dest != null) {
                    HashMap<Integer, Object> args = new HashMap<>();
                    args.put(RouteSelectFragment.ARG_POINT, pointInfo);
                    requestScreenChangeForMultiModal(getFragmentManager(), args, createResearchClickLogSendingRunndable());
                }
                NaviStatusManager.INSTANCE.setStopGuidanceReason(RouteFinishedReason.CANCELED_BY_TOUCH);
            }
        });

        // Shares the ETA as plain text through the system chooser; nothing happens without an
        // activity, a destination or a received ETA.
        view.findViewById(R.id.action_panel_expanded_middle_eta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> extra = new HashMap();
                extra.put("screenname", "navi");
                extra.put("popupname", "navi_setting");
                extra.put("click_target", "eta");
                TrackingLogger.sendEvent("app", "click", extra);

                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                PlaceDetail dest = GuideRoutePoints.INSTANCE.getDestination().get();
                if (dest != null && mCurrentEtaInfo != null) {
                    ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
                    builder.setText(ShareStringGeneratorKt.generateShareEtaString(
                            dest.getAddress(),
                            mCurrentEtaInfo.getArrivalTime(),
                            getResources()
                    ));
                    builder.setType("text/plain");
                    builder.startChooser();
                }
            }
        });

        // Releases the floating button, records a touch cancellation and stops guidance, which
        // also turns follow-car mode on.
        view.findViewById(R.id.action_panel_expanded_bottom_stop_guidance_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canShowFloatingButton = true;
                requestCanShowFloatingButton(canShowFloatingButton);
                NaviStatusManager.INSTANCE.setStopGuidanceReason(RouteFinishedReason.CANCELED_BY_TOUCH);
                stopGuidance();
            }
        });

        setEtaTransportationIcon(view);

        // The open state is reported before the layout runs, so switchHighwayBtnVisibility inside
        // changeViewLayout already sees the list as open and hides the highway button.
        view.findViewById(R.id.open_turn_list_floating_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NaviStatusManager.INSTANCE.reportDisplayTurnList(true);
                changeViewLayout(true, getView(), true);
                TrackingLogger.logData(TrackingServiceData.Navi.HighwayFloatingClick.INSTANCE);
            }
        });

        view.findViewById(R.id.land_tbt_view_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NaviStatusManager.INSTANCE.reportDisplayTurnList(true);
                changeViewLayout(true, getView(), true);
                TrackingLogger.logData(TrackingServiceData.Tbt.TbtClick.INSTANCE);
            }
        });


        // Landscape list closes on an end-to-start swipe, fading between the two configured swipe
        // distances; the close is reported, laid out and logged.
        SwipeBehavior landTurnListBehavior = new SwipeBehavior();
        landTurnListBehavior.setStartAlphaSwipeDistance(0.1f);
        landTurnListBehavior.setEndAlphaSwipeDistance(0.6f);
        landTurnListBehavior.setSwipeDirection(SwipeBehavior.SWIPE_DIRECTION_END_TO_START);
        landTurnListBehavior.setListener(new SwipeBehavior.SwipeListener() {
            @Override
            public void onDragStateChanged(int state) {

            }

            @Override
            public void onSwipe(View view) {
                NaviStatusManager.INSTANCE.reportDisplayTurnList(false);
                changeViewLayout(true, getView(), false);
                TrackingLogger.logData(TrackingServiceData.Navi.CloseTurnListEvent.INSTANCE);
            }
        });
        ((CoordinatorLayout.LayoutParams) view.findViewById(R.id.land_turn_list_content).getLayoutParams()).setBehavior(landTurnListBehavior);

        SwipeBehavior portraitTurnListBehavior = new SwipeBehavior();
        portraitTurnListBehavior.setSwipeDirection(SwipeBehavior.SWIPE_DIRECTION_ANY);
        portraitTurnListBehavior.setVerticalSwipeDirection(SwipeBehavior.VERTICAL_ANY);
        portraitTurnListBehavior.setListener(new SwipeBehavior.SwipeListener() {
            @Override
            public void onDragStateChanged(int state) {

            }

            @Override
            public void onSwipe(View view) {
                // canScrollVertically(1) is false when the list is at its bottom or cannot scroll,
                // so a swipe only closes it then, and a swipe while content remains below is left
                // to scrolling.
                if (!mTurnInfoRecyclerView.canScrollVertically(1)) {
                    changeViewLayout(true, getView(), false);
                    TrackingLogger.logData(TrackingServiceData.Navi.CloseTurnListEvent.INSTANCE);
                }
            }
        });
        ((CoordinatorLayout.LayoutParams) view.findViewById(R.id.turn_list_constraint_frame).getLayoutParams()).setBehavior(portraitTurnListBehavior);

        // Resubscribes after view creation; the method clears first, so calls from here, the
        // resumer and onRegisterFragmentEventListener never stack subscriptions.
        setupSubscribeHighway();
        // Run again at the end so the layout reflects the panels, listeners and turn-list state
        // set up above.
        changeViewLayout(true, view, NaviStatusManager.INSTANCE.isDisplayTurnList());

        // Set last, so onResume right after creation skips its zoom-in refresh.
        mIsOnCreateViewFinished = true;
        return view;
    }

    /**
     * Is guiding now.
     *
     * @return status of guiding.
     */
    private boolean isGuiding() {
        // Demo guidance counts; code that must exclude the demo calls
        // NaviStatusManager.INSTANCE.isGuide() directly.
        return NaviStatusManager.INSTANCE.isGuide() || NaviStatusManager.INSTANCE.isDemo();
    }

    /**
     * Whether the screen is in landscape orientation.
     */
    private Boolean isLandscape() {
        // Read from the current resources, so it reflects the new orientation once
        // onConfigurationChanged has run.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * アクションパネルのアクション初期設定.
     *
     * @param panelRoot アクションパネルのルートレイアウト
     */
    private void setOnClickLisnerToActionPanel(View panelRoot) {
        // Opens the route overview only when maneuver data exists, passing the ETA, the ETA mode
        // of the panel visible for the current orientation and turn-list state, and the landscape
        // list's scroll offset.
        panelRoot.findViewById(R.id.display_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NaviStatusManager.INSTANCE.getManeuverData() != null) {
                    HashMap<Integer, Object> args = new HashMap<>();
                    args.put(DisplayRouteFragment.ARG_ETA_INFO, mCurrentEtaInfo);

                    EtaDisplayMode mode = isLandscape() ?
                            (NaviStatusManager.INSTANCE.isDisplayTurnList() ?
                                    ((ActionPanelLandFrame) getView().findViewById(R.id.turn_list_action_panel_land_frame)).getMEtaDisplayMode() :
                                    ((ActionPanelLandFrame) getView().findViewById(R.id.action_panel_land_frame)).getMEtaDisplayMode())
                            : ((ActionPanelFrame) getView().findViewById(R.id.action_panel_frame)).getMEtaDisplayMode();

                    args.put(DisplayRouteFragment.ARG_ETA_ARRIVAL, mode);
                    args.put(DisplayRouteFragment.ARG_TURNLIST_OFFSET, mLandTurnInfoRecyclerView.getOffset());
                    requestScreenChange(getFragmentManager(), "DisplayRouteFragment", args);
                    TrackingLogger.logData(TrackingServiceData.Navi.ShowOverviewClick.INSTANCE);
                }
            }
        });


        // Opens the expanded panel and starts HIDE_ACTIONPANEL directly on the observer:
        // startNoOperationObserver would skip it because the background frame was just made
        // visible. Passing false always reaches the base, since the override forwards every hide
        // request.
        panelRoot.findViewById(R.id.action_panel_expand_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View fragmentView = getView();
                if (fragmentView != null) {
                    fragmentView.findViewById(R.id.action_panel_background_frame).setVisibility(View.VISIBLE);

                    HashMap<String, String> extra = new HashMap();
                    extra.put("screenname", "navi");
                    extra.put("popupname", "navi_setting");
                    TrackingLogger.sendEvent("app", "view", extra);

                    NoOperationObserver.INSTANCE.start(NoOperationObserver.NoOperationType.HIDE_ACTIONPANEL);
                    canShowFloatingButton = false;
                    requestCanShowFloatingButton(canShowFloatingButton);
                }
            }
        });
    }

    /**
     * Stop guidance.
     */
    private void stopGuidance() {
        // Demo and real guidance are both stopped when either runs; follow-car mode is requested
        // even when nothing was guiding.
        if (isGuiding()) {
            EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
            EventManager.getInstance().requestStopGuidance();
        }
        EventManager.getInstance().requestSetFollowCarMode(true);
    }

    @Override
    public void onDestroy() {
        // Removes the resumer's map listener, which may already have removed itself after the
        // first map show.
        MapController.getInstance().removeListener(mRouteGuideResumer.mMapEventListener);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        EventManager.getInstance().removeEventListener(this);
        super.onDetach();
    }

    /**
     * Subscriptions follow the fragment's event registration: made here, cleared in
     * onRemoveFragmentEventListener.
     */
    @Override
    protected void onRegisterFragmentEventListener() {
        super.onRegisterFragmentEventListener();

        setupSubscribeHighway();
    }

    @Override
    protected void onRemoveFragmentEventListener() {
        super.onRemoveFragmentEventListener();

        clearSubscribeHighway();
    }

    /**
     * Logs the dashboard settings click before the base handling.
     */
    @Override
    public void onClickSetting() {
        HashMap<String, String> extra = new HashMap();
        extra.put("screenname", "navi");
        extra.put("popupname", "dashboard");
        extra.put("click_target", "navi_settings");
        TrackingLogger.sendEvent("app", "click", extra);

        super.onClickSetting();
    }

    @Override
    public void onClickSearchBar() {
        // Takes the engine's current profile, puts back the display type saved before a temporary
        // change, forgets the saved types, and stores the profile so it can be reapplied when this
        // fragment returns.
        MapViewProfile data = EventManager.getInstance().requestGetMapViewProfile();

        if (mPrevMapDispModeType != null) {
            data.setMapDisplayTypeNumber(mPrevMapDispModeType);
            mPrevCameraHeadingModeType = null;
            mPrevMapDispModeType = null;
        }
        setMapViewProfile(data);

        super.onClickSearchBar();
    }

    /**
     * Turns follow-car mode on, then restores the heading mode saved when it was turned off, if
     * any.
     */
    @Override
    public void onClickSetFollowCarMode() {
        getFragmentName();
        EventManager.getInstance().requestSetFollowCarMode(true);
        restoreCameraHedingModeType();
        getFragmentName();
    }

    @Override
    public void onClickCompass() {
        getFragmentName();
        super.onClickCompass();
        getFragmentName();
    }

    @Override
    public void onClickZoomIn() {
        super.onClickZoomIn();
    }

    @Override
    public void onClickZoomOut() {
        super.onClickZoomOut();
    }

    @Override
    public void onClickTProbe() {
        super.onClickTProbe();
    }

    /**
     * The street is stored before posting, so the posted runnable draws the newest value and
     * setGuidePartsVisibility can redraw it later.
     */
    @Override
    public void onCurrentStreetChanged(StreetInfo street) {
        mCurrentStreetInfo = street;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCurrentRoadName(getView(), mCurrentStreetInfo);
                }
            });
        }
    }

    /**
     * Follow-car mode goes into the stored profile when there is one, so it takes effect when that
     * profile is applied; otherwise it is requested at once.
     */
    @Override
    public void onRouteGuidanceStarted() {
        super.onRouteGuidanceStarted();

        MapViewProfile data = getMapViewProfile();
        if (data == null) {
            EventManager.getInstance().requestSetFollowCarMode(true);
        } else {
            data.setFollowCarMode(true);
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = getView();
        // The lane frame starts hidden; setRecentInfo makes it visible when the first maneuver
        // with a valid distance arrives.
        view.findViewById(R.id.lane_info_frame).setVisibility(View.GONE);

        setGuidePartsVisibility(true, view);

        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        iconMenuFragment.setVisibility(false, true, true, false);
        iconMenuFragment.switchFloatingBtnView(true);
        EventManager.getInstance().notifyScreenChanged(RouteGuideFragment.class.getSimpleName());
        // Handler() binds to the calling thread's looper, so the layout pass runs as a later
        // message after the visibility changes above.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                changeViewLayout(true, getView(), NaviStatusManager.INSTANCE.isDisplayTurnList());
            }
        });
    }

    /**
     * ナビゲーション終了時の処理.
     */
    @Override
    @UiThread
    public boolean onRouteGuidanceStopped() {
        // Clears the shared guidance state first, then the icon menu, stored data, transport icon,
        // switch button and guide parts; every turn-list and highway flag is reset, and true is
        // returned.
        NaviStatusManager.INSTANCE.clearGuidance();

        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        iconMenuFragment.setVisibility(true, true, true, true);
        iconMenuFragment.switchFloatingBtnView(false);

        clearGuidanceData();

        setEtaTransportationIcon(TransportationMeansDetail.UNKNOWN, TransportationMeansDetail.UNKNOWN);

        // ナビ停止時に切替ボタンを破棄
        mParallelRoadSwitchButton.notifyRouteGuideStopped();

        setGuidePartsVisibility(false, getView());

        NaviStatusManager.INSTANCE.reportDisplayTurnList(false);
        NaviStatusManager.INSTANCE.reportHighwayModeInfo(false);
        isTurnListShownPosted.setTurnListShownPosted(false);
        NaviStatusManager.INSTANCE.isSuppressChangeDisplayTurnList().set(false);
        return true;
    }

    @UiThread
    @Override
    public void onGuidingTransportationMeansChanged(final TransportationMeansDetail nowTransportationMeans,
                                                    final TransportationMeansDetail nextTransportationMeans) {
        String msg = "onGuidingTransportationMeansChanged now:" + nowTransportationMeans + " next:" + nextTransportationMeans;
        // Only forwards both values to setEtaTransportationIcon, which stores them.
        setEtaTransportationIcon(nowTransportationMeans, nextTransportationMeans);
    }
    @Override
    @UiThread
    public void onEtaChanged(EtaInfo etaInfo) {
        // Stored before posting so the posted runnable and later view rebuilds use the newest ETA;
        // all three action panels receive it.
        mCurrentEtaInfo = etaInfo;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ActionPanelFrame) getView().findViewById(R.id.action_panel_frame)).setEtaInfo(mCurrentEtaInfo);
                    ((ActionPanelLandFrame) getView().findViewById(R.id.action_panel_land_frame)).setEtaInfo(mCurrentEtaInfo);
                    ((ActionPanelLandFrame) getView().findViewById(R.id.turn_list_action_panel_land_frame)).setEtaInfo(mCurrentEtaInfo);
                }
            });
        }
    }

    @Override
    public void onRemainingDistanceChanged(GuidanceViewInfo viewInfo, final Distance distance) {
        String msg = "onRemainingDistanceChanged distance:" + distance;

        // ステータスの更新
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View fragmentView = getView();
                    if (fragmentView != null) {
                        VerticalProgressView progressBar = ((VerticalProgressView) fragmentView.findViewById(R.id.zoom_up_surface_progress_bar));
                        // The bar fills as the turn nears: the remaining distance is capped at the
                        // maximum, so with a maximum of 300 and 120 remaining progress is 180, and
                        // any distance of 300 or more gives 0.
                        float maxValue = Environment.mZoomInGuidanceMax;
                        progressBar.setMax(maxValue);
                        mProgress = maxValue - Math.min(maxValue, distance.getMValue());
                        progressBar.setProgress(mProgress);
                    }
                }
            });
        }
    }

    @Override
    public void onManeuverChanged(final Maneuver maneuver) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Updates lane icons, both turn lists and the landscape TBT view from one
                    // maneuver on the UI thread.
                    setRecentInfo(getView(), maneuver);
                    setTurnList(getView(), maneuver);

                    setTbTView(getView().findViewById(R.id.layout_land_tbt), maneuver);
                }
            });
        }
    }

    @Override
    public void onSpeedLimitChanged(final SpeedLimitInfo speedLimit) {
        // Stored for view rebuilds; setSpeedLimitData posts to the UI thread again, which is
        // harmless when already on it.
        mSpeedLimit = speedLimit;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setSpeedLimitData(getView(), mSpeedLimit);
                }
            });
        }
    }

    @Override
    public void onSearchPointFinished(int requestCode, int resultCode, int favoriteId, PointOfInterest poi) {
        String msg = "onSearchPointFinished";
        msg += " mRequestCodeSearchPoi:" + ((mRequestCodeSearchPoi == null)? "null": mRequestCodeSearchPoi.get());
        msg += " requestCode:" + requestCode;
        msg += " resultCode:" + resultCode;
        msg += " pageId:" + favoriteId;

        // Ignored unless a request code is pending; on a match the pending code is cleared first,
        // so a repeated report with the same code is ignored.
        if (mRequestCodeSearchPoi == null) {
            return;
        }

        if (mRequestCodeSearchPoi.get() == requestCode) {
            mRequestCodeSearchPoi = null;

            switch (resultCode) {
                // Result code 1 opens the selected-point screen unless the fragment is hidden;
                // every other code is ignored, and in both cases the pending code stays cleared.
                case 1:
                    if (isHidden()) {
                        break;
                    }
                    if (isGuiding()) {
                        // ナビゲーション中はデモンストレーションを停止する
                        EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
                    }

                    HashMap<Integer, Object> args = new HashMap();
                    args.put(SelectedPointFragment.ARG_POINT_OF_INTEREST, new PointOfInterestPoi(poi, false));
                    requestScreenChange(getFragmentManager(), "SelectedPointFragment", args);
                    // The coming hide then skips saving the map profile, keeping the one from
                    // before the point was chosen.
                    isNoSaveBeforeMap = true;
                    break;
                default:
                    break;
            }
        }

    }
    /* ------------------------------------------------------------------------------------------ */
    /* Event Inteface                                                                             */
    /* ------------------------------------------------------------------------------------------ */
    @Override
    public void onFollowCarModeChanged(final boolean enabled) {
        // The flag is updated on the calling thread right away; only view work is posted. Turning
        // follow-car off while visible saves the heading mode and, during real guidance, starts
        // the timer that turns it back on.
        String msg = "onFollowCarModeChange follocarmode:" + enabled;
        Activity activity = getActivity();
        /* フラグ値を設定 */
        mIsFollowCarMode = enabled;
        if (!enabled && !isHidden()) {
            mCameraHeadingModeTypeLastFollowCarModeOn = mCameraHeadingModeType;

            if (NaviStatusManager.INSTANCE.isGuide()) {
                startNoOperationObserver(NoOperationObserver.NoOperationType.SET_FOLLOWCARMODE);
            }
        }

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The posted runnable may run after the fragment was removed, so isAdded
                    // guards the icon menu and view work.
                    if (isAdded()) {
                        IconMenuFragment iconMenuFragment = getIconMenuFragment();
                        if (iconMenuFragment != null) {
                            iconMenuFragment.setFollowCarModeVisibility(!enabled);
                            updateCompassIcon();
                            if (enabled) {
                                startNoOperationObserver(NoOperationObserver.NoOperationType.ICONMENU_TRANSPARENT);
                            }
                        }

                        // While guiding, the lane frame shows only when following the car; the
                        // portrait action panel shows when following or when the turn list is
                        // open, and the landscape layout never shows it.
                        if (isGuiding()) {
                            getView().findViewById(R.id.lane_infomation_frame).setVisibility(
                                    enabled ? View.VISIBLE : View.GONE
                            );


                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                getView().findViewById(R.id.action_panel_frame).setVisibility(
                                        enabled || NaviStatusManager.INSTANCE.isDisplayTurnList() ? View.VISIBLE : View.GONE
                                );
                            } else {
                                getView().findViewById(R.id.action_panel_frame).setVisibility(View.GONE);
                            }
                        }
                        // Both the highway button and the parallel-road button depend on
                        // follow-car mode, so they are refreshed here.
                        switchHighwayBtnVisibility();
                        mParallelRoadSwitchButton.notifyFollowCarModeChanged(mIsRunningPallarelRoad, mIsFollowCarMode, mRunningRoadType);
                    } else {
                        Logger.error("onFollowCarModeChanged fragment is not added yet.");
                    }
                }
            });
        }

    }

    @Override
    protected void onCameraHeadingModeChanged() {
        getFragmentName();
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            // Tilt 90 selects the 2D type, any other tilt the 3D type; for example HEADING_UP with
            // tilt 60 gives TYPE_3DHU. Other heading modes keep the previous display type.
            switch (mCameraHeadingModeType) {
                case NORTH_UP:
                    mMapDispModeType = mTiltAngle == 90 ? DisplayType.TYPE_2DNU : DisplayType.TYPE_3DNU;
                    break;
                case HEADING_UP:
                    mMapDispModeType = mTiltAngle == 90 ? DisplayType.TYPE_2DHU : DisplayType.TYPE_3DHU;
                    break;
                default:
                    break;
            }
            iconMenuFragment.setMapDispModeTypeResource(mMapDispModeType);
            updateCompassIcon();
        }
        getFragmentName();
    }

    @Override
    public void onGuidanceViewAvailable(final boolean available, final GuidanceViewInfo info) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String msg = "onGuidanceViewAvailable#run";
                    msg += "  available:" + Boolean.toString(available);
                    if (available) {
                        if (info != null) {
                            // Each new guidance view starts the progress bar from the configured
                            // minimum until distance updates arrive.
                            mProgress = Environment.mZoomInGuidanceMin;

                            DayNightMode dayNightMode = EventManager.getInstance().requestGetDayOrNightState();
                            MapTheme mapTheme = convertDayNightModeToMapTheme(dayNightMode);
                            // Only day and night map to a theme; any other mode yields null and
                            // the guidance view keeps its theme.
                            if (mapTheme != null) {
                                NaviStatusManager.INSTANCE.setMapThemeOnGuidanceView(mapTheme);
                            }

                            showZoomInGuidanceArea(getView());
                        } else {
                            Logger.error("info is null at onGuidanceViewAvailable");
                        }
                    } else {
                        hideZoomInGuidanceArea();
                    }
                }
            });
        } else {
            Logger.error("activity is null at onGuidanceViewAvailable");
        }
    }

    @Override
    public void onDayNightModeChanged(DayNightMode dayNightMode) {
        GuidanceViewInfo guidanceViewInfo = NaviStatusManager.INSTANCE.getGuidanceView();
        if (guidanceViewInfo != null) {
            MapTheme mapTheme = convertDayNightModeToMapTheme(dayNightMode);
            if (mapTheme != null) {
                NaviStatusManager.INSTANCE.setMapThemeOnGuidanceView(mapTheme);
            }
        }
    }

    @Override
    public void onTouchTimerStarted() {
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            iconMenuFragment.setTransparent(true);
        }
    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates coordinates) {
        // The long press is logged only when no fragment sits on top, but the point search runs
        // whenever this fragment is not hidden, and the map touch is cancelled so it is not
        // handled again.
        boolean isTop = isTopVisible();
        String msg = "isTopVisible isTop = " + isTop;
        if(isTop) {
            HashMap<String, String> extra = new HashMap();
            extra.put("screenname", "navi");
            extra.put("click_target", "map_long_press");
            TrackingLogger.sendEvent("app", "click", extra);
        }
        if (!isHidden()) {
            searchPoiByGeoCoordinates(coordinates, null);
            EventManager.getInstance().cancelMapTouch();
        }
    }

    @Override
    public void onSelectElementsOnMap(SelectedMapElement mapElement) {
        getFragmentName();
        String msg = "onSelectElementsOnMap element:" + ((mapElement == null)? "null": mapElement);
        if (isHidden()) {
            getFragmentName();
            return;
        }

        if (mapElement == null) {
            getFragmentName();
            return;
        }

        switch (mapElement.getMType()) {

            // A map POI is copied with its coordinates and element type into mReqPoi, flagged as a
            // map element; the search by position finishes in notifyGeoAddressSearchFinished,
            // which adds the address and opens the selected-point screen.
            case POI: {
                if (isGuiding()) {
                    // ナビゲーション中はデモンストレーションを停止する
                    EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
                }

                HashMap<Integer, Object> args = new HashMap<>();
                PointOfInterest p = EventManager.getInstance().getPOIByMapElement(mapElement);
                EventManager.getInstance().requestSearchPoi(mapElement.getMPosition());
                PointOfInterest poi = (PointOfInterest)new SearchResultWrapper().copyPoi(p, null, p.getCoordinates(), mapElement.getMType(), null);
                mReqPoi = new AbsFragment.PointOfInterestPoi(poi, true);
                isNoSaveBeforeMap = true;
                break;
            }

            // A home or favorite marker keeps a copy of the memory point in mMemWrapper and
            // requests its location; the answer arrives in notifyGetMySpotFinished or
            // notifyGetFavoriteFinished.
            case FAVORITE: {
                MemoryPointWrapper memory = EventManager.getInstance().getPointByMapElement(mapElement);
                if (memory != null) {
                    if (isGuiding()) {
                        // ナビゲーション中はデモンストレーションを停止する
                        EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
                    }

                    mMemWrapper = (MemoryPointWrapper)new SearchResultWrapper().copyPoi(null, memory, memory.get().getPoi().getCoordinates(), mapElement.getMType(), null);
                    switch (memory.get().getPoi().getPoiType()) {
                        case HOME: // ホーム
                            EventManager.getInstance().requestGetMySpot(RequestLocationType.HOME);
                            break;

                        case FAVORITE : // お気に.
                        {
                            // A favorite whose icon URI matches this marker string is fetched as
                            // the office spot; any other favorite keeps its id in the phone-number
                            // field.
                            if(memory.get().getPoi().getIconUri().equals("markid:3")) {
                                EventManager.getInstance().requestGetMySpot(RequestLocationType.OFFICE);
                            } else {
                                // Integer.valueOf throws NumberFormatException when that field is
                                // not a decimal integer.
                                int favoriteId = Integer.valueOf(memory.get().getPoi().getTelNumber());
                                EventManager.getInstance().requestGetFavorite(favoriteId);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    isNoSaveBeforeMap = true;
                }
                break;
            }
            default:
                getFragmentName();
                break;
        }
        getFragmentName();
    }

    @Override
    public void notifyGetMySpotFinished(UserLocation uLoc, ErrorType error) {
        // Failed lookups are dropped silently; the stored point is combined with the returned
        // location, so mMemWrapper must have been set by a FAVORITE selection first.
        if(error != ErrorType.NONE){
            return;
        }
        if (!isHidden()) {
            MemoryPointWrapper wrapper = new MemoryPointWrapper().set(mMemWrapper.get(), uLoc);

            HashMap<Integer, Object> args = new HashMap();
            args.put(SelectedPointFragment.ARG_POINT_OF_INTEREST, new MemoryPointPoi(wrapper));
            requestScreenChange(getFragmentManager(), "SelectedPointFragment", args);
        }
    }

    @Override
    public void notifyGetFavoriteFinished(UserLocation uLoc, ErrorType error) {
        // Same as the my-spot result: errors are ignored and the stored point gets the returned
        // location.
        if(error != ErrorType.NONE){
            return;
        }
        if (!isHidden()) {
            MemoryPointWrapper wrapper = new MemoryPointWrapper().set(mMemWrapper.get(), uLoc);

            HashMap<Integer, Object> args = new HashMap();
            args.put(SelectedPointFragment.ARG_POINT_OF_INTEREST, new MemoryPointPoi(wrapper));
            requestScreenChange(getFragmentManager(), "SelectedPointFragment", args);
        }
    }

    @Override
    public void notifyGeoAddressSearchFinished(List<GeoAddress> addresses) {
        String msg = "notifyGeoAddressSearchFinished:" + isHidden();
        if (!isHidden()) {
            // Only the first address is used, as the short address on a fresh copy of mReqPoi; an
            // empty or null list leaves mReqPoi unchanged and opens nothing. The element type is
            // POI for map taps and UNKNOWN for coordinate searches.
            if (addresses != null && !addresses.isEmpty()) {
                if (isGuiding()) {
                    // ナビゲーション中はデモンストレーションを停止する
                    EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
                }

                GeoAddress address = addresses.get(0);

                AbsFragment.PointOfInterestPoi poiRequest = (AbsFragment.PointOfInterestPoi)mReqPoi;
                PointOfInterest poi = (PointOfInterest)new SearchResultWrapper().copyPoi(poiRequest.get(), null, poiRequest.get().getCoordinates(), poiRequest.isMapElement()? ElementsType.POI: ElementsType.UNKNOWN, address.getShortAddress());
                mReqPoi = new AbsFragment.PointOfInterestPoi(poi, poiRequest.isMapElement());

                // screen transitions.
                HashMap<Integer, Object> args = new HashMap();
                args.put(SelectedPointFragment.ARG_POINT_OF_INTEREST, mReqPoi);
                requestScreenChange(getFragmentManager(), "SelectedPointFragment", args);
            }
        }
    }

    @Override
    public void notifyHomeMenuOpened() {
        // Opening the home menu during guidance stops only the demo.
        if (isGuiding()) {
            EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
        }
    }

    @Override
    public void onSwitchToAlternativeRoadFinished(int requestCode, int resultCode) {
        // Any result other than -1 flips the shared highway flag, mirroring the switch between the
        // two roads.
        if (resultCode != -1) {
            NaviStatusManager manager = NaviStatusManager.INSTANCE;
            manager.reportHighwayModeInfo(!manager.isHighway());
        }
    }

    @Override
    public void onSwitchToAlternativeRoadAvailablityChanged(boolean enabled, ParallelRoadType parallelRoadType) {
        // store the flag.
        mIsRunningPallarelRoad = enabled;
        // Stored before posting so a later view rebuild uses it; a HIGHWAY type reports highway
        // mode on, while other types leave the shared highway flag unchanged.
        mRunningRoadType = ParallelRoadSwitchButton.RunningRoadType.convertToRunningRoadType(parallelRoadType);

        if (mRunningRoadType == ParallelRoadSwitchButton.RunningRoadType.HIGHWAY) {
            NaviStatusManager.INSTANCE.reportHighwayModeInfo(true);
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View v = getView();
                    if (v == null) {
                        return;
                    }
                    mParallelRoadSwitchButton.notifySwitchToAlternativeRoadAvailablityChanged(enabled, mIsFollowCarMode, mRunningRoadType);
                }
            });
        }

    }

    @Override
    public void notifyNoOperation(NoOperationObserver.NoOperationType type) {
        switch (type) {
            // The timeout after the touch timer sets the icon menu's transparency back, but only
            // while following the car.
            case ICONMENU_TRANSPARENT:
                if (mIsFollowCarMode) {
                    IconMenuFragment iconMenuFragment = getIconMenuFragment();
                    if (iconMenuFragment != null) {
                        iconMenuFragment.setTransparent(false);
                    }
                }
                break;
            // After a period without input, follow-car mode is turned back on through the same
            // path as the icon.
            case SET_FOLLOWCARMODE:
                if (!mIsFollowCarMode) {
                    onClickSetFollowCarMode();
                }
                break;
            // The panel is closed before the next timer starts, because startNoOperationObserver
            // starts nothing while the background frame is visible. The case continues into
            // default, which only breaks.
            case HIDE_ACTIONPANEL:
                View fragmentView = getView();
                if (fragmentView != null) {
                    fragmentView.findViewById(R.id.action_panel_background_frame).setVisibility(View.GONE);
                    canShowFloatingButton = true;
                    requestCanShowFloatingButton(canShowFloatingButton);
                }
                if (mIsFollowCarMode) {
                    startNoOperationObserver(NoOperationObserver.NoOperationType.ICONMENU_TRANSPARENT);
                } else {
                    startNoOperationObserver(NoOperationObserver.NoOperationType.SET_FOLLOWCARMODE);
                }
            default:
                break;

        }
        String msg = "notifyNoOperation:" + type;
    }

    @Override
    public void onBorderIconChanged(final boolean visible, final String borderImg) {
        String msg = "onBorderIconChanged visible:" + visible + " borderImg:" + borderImg;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View fragmentView = getView();
                    if (fragmentView != null) {
                        View borderIcon = fragmentView.findViewById(R.id.fragment_border_icon);
                        if (!visible) {
                            borderIcon.setVisibility(View.GONE);
                        } else {
                            ((CoreImageView) borderIcon.findViewById(R.id.road_info)).setCoreImageUri(borderImg);
                            borderIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onFragmentStart(Bundle bundle) {

    }

    /**
     * Returns the fixed tag; the calls to it elsewhere in this class discard the result.
     */
    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    protected void setToDefaultCameraHeadingModeType() {
    }


    /**
     * Shows or hides the guidance parts.
     *
     * @param enabled true to show the guidance parts, false to hide them.
     * @param view  fragment view
     */
    private void setGuidePartsVisibility(boolean enabled, View view) {
        // Repaints every stored value into the given view, so a rebuilt view matches the current
        // guidance; the zoom-in guidance is shown or removed depending on whether a guidance view
        // exists, and the expanded panel is always closed.
        if (view != null) {
            int visibility = enabled ? View.VISIBLE : View.GONE;
            view.findViewById(R.id.lane_infomation_frame).setVisibility(visibility);
            changeViewLayout(enabled, view, NaviStatusManager.INSTANCE.isDisplayTurnList());
            Maneuver maneuver = null;
            ManeuverData data = NaviStatusManager.INSTANCE.getManeuverData();
            if (data != null) {
                maneuver = data.getManeuver();
            }
            setRecentInfo(view, maneuver);
            ((ActionPanelFrame) view.findViewById(R.id.action_panel_frame)).setEtaInfo(mCurrentEtaInfo);
            ((ActionPanelLandFrame) view.findViewById(R.id.action_panel_land_frame)).setEtaInfo(mCurrentEtaInfo);
            ((ActionPanelLandFrame) view.findViewById(R.id.turn_list_action_panel_land_frame)).setEtaInfo(mCurrentEtaInfo);
            setTurnList(view, maneuver);
            setTbTView(view.findViewById(R.id.layout_land_tbt), maneuver);
            setCurrentRoadName(view, mCurrentStreetInfo);
            setSpeedLimitData(view, mSpeedLimit);
            GuidanceViewInfo guidanceViewInfo = NaviStatusManager.INSTANCE.getGuidanceView();
            if (guidanceViewInfo != null) {
                showZoomInGuidanceArea(view);
            } else {
                hideZoomInGuidanceArea();
            }
            view.findViewById(R.id.action_panel_background_frame).setVisibility(View.GONE);

            View land_tbt_view = view.findViewById(R.id.layout_land_tbt);
            // The landscape TBT view is shown only in landscape while enabled and is always hidden
            // in portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                land_tbt_view.setVisibility(enabled ? View.VISIBLE : View.GONE);
            } else {
                land_tbt_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The frame appears, but the surface opens only when the user has not closed it and the camera
     * follows the car; otherwise closeZoomInGuidance sets the closed flag, which keeps it
     * collapsed until hideZoomInGuidanceArea resets it.
     */
    private void showZoomInGuidanceArea(View view) {
        if (view != null) {
            view.findViewById(R.id.zoom_in_guidance_frame).setVisibility(View.VISIBLE);
            if (!mIsZoomInGuidanceClosed && mIsFollowCarMode) {
                expandZoomInGuidance(view);
            } else {
                closeZoomInGuidance();
            }
        }
    }

    /**
     * Removing the container's views destroys the guidance surface, whose callback deletes the
     * guidance view; the closed flag is reset for the next one.
     */
    private void hideZoomInGuidanceArea() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.zoom_in_guidance_frame).setVisibility(View.GONE);
            FrameLayout container = (FrameLayout) view.findViewById(R.id.zoom_up_surface_view_container);
            container.removeAllViews();
            mIsZoomInGuidanceClosed = false;
            view.findViewById(R.id.zoom_in_guidance_frame_background).setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyGuidanceInfo() {
    }

    @Override
    public boolean notifyBackPressed() {
        stopGuidance();
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is recomputed for the new orientation at once, the adapter rebuilds its
        // category columns, and the flag makes onFragmentViewLayoutFinished repeat the layout once
        // the width is known.
        changeViewLayout(true, getView(), NaviStatusManager.INSTANCE.isDisplayTurnList());
        mTurnListAdapter.resetCategoryColumns();

        mConfigurationChanged = true;
    }

    /**
     * Zoom in guidance close
     */
    private void closeZoomInGuidance() {

        // Hides the progress parts with INVISIBLE so they keep their space, removes the surface,
        // which destroys its guidance view, and marks the guidance as closed by the user.
        View view = getView();

        if (view != null) {
            view.findViewById(R.id.distance_progress).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.zoom_up_surface_progress_bar).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.zoom_up_surface_view_container).setVisibility(View.GONE);
            view.findViewById(R.id.zoom_in_guidance_frame_background).setVisibility(View.GONE);

            FrameLayout container = (FrameLayout) view.findViewById(R.id.zoom_up_surface_view_container);
            container.removeAllViews();
            mIsZoomInGuidanceClosed = true;
        }
    }

    /**
     * Stores both means so they can be drawn again when the view is rebuilt.
     */
    private void setEtaTransportationIcon(TransportationMeansDetail nowTransportationMeans,
                                          TransportationMeansDetail nextTransportationMeans) {
        mNowTransportationMeans = nowTransportationMeans;
        mNextTransportationMeans = nextTransportationMeans;
        setEtaTransportationIcon(getView());
    }

    private void setEtaTransportationIcon(View view) {
    }

    /**
     * Sets up the display contents of the landscape TBT view.
     */
    private void setTbTView(View tbtRoot, Maneuver maneuver) {
        // A null maneuver or a missing TBT pair leaves the view unchanged; the instanceof test
        // also covers a null root.
        if (maneuver == null) {
            return;
        }

        if (tbtRoot instanceof LandscapeTbtView) {
            LandscapeTbtView tbtView = (LandscapeTbtView) tbtRoot;
            Pair<TurnInfo, TurnInfo> tbtInfo = ManeuverExtKt.getTBTInfo(maneuver);
            if (tbtInfo == null) {
                return;
            }

            // The first of the pair is the current turn: arrow, converted distance with its status
            // code, and street name with its image code.
            tbtView.setCurrentGuideArrow(tbtInfo.getFirst());
            tbtView.setDistance(DistanceExtKt.convertToPelveniaDistance(tbtInfo.getFirst().getDistance()), tbtInfo.getFirst().getStatusCode());
            tbtView.setStreetName(TurnInfoExtKt.getImageCode(tbtInfo.getFirst()), TurnInfoExtKt.displayText(tbtInfo.getFirst()));
            // Without a second turn the next arrow is cleared with nulls, so a stale arrow does
            // not remain.
            if (tbtInfo.getSecond() != null) {
                // set the second TBT.
                tbtView.setNextGuideArrow(TurnInfoExtKt.getImageCode(tbtInfo.getSecond()), tbtInfo.getSecond());
            } else {
                tbtView.setNextGuideArrow(null, null);
            }
        }
    }

    /**
     * Configuration setup for turn-by-turn list.
     *
     * @param view rootView.
     * @param maneuver maneuver data. if null, nothing is updated.
     */
    private void setTurnList(View view, Maneuver maneuver) {
        if (mTurnListAdapter == null) {
            Logger.error("mTurnListAdapter is null at setTurnList");
            return;
        }

        if (maneuver != null) {
            ArrayList<TurnInfo> turnInfoData = maneuver.getTurnInfo();
            if (turnInfoData != null) {
                // Lists are refreshed only with more than one entry; a maneuver with a single
                // turn, or none, leaves the previous list on screen.
                if (turnInfoData.size() > 1)  {
                    mTurnInfoRecyclerView.refresh(turnInfoData);
                    mLandTurnInfoRecyclerView.refresh(turnInfoData);
                }
            }
        }
    }

    /**
     * Sets the lane information.
     *
     * @param view  fragment root view
     * @param maneuver maneuver data. if null, then current data will cleared.
     */
    private void setRecentInfo(View view, Maneuver maneuver) {
        // Returns when the view is null; a null maneuver clears the icons but leaves the frame's
        // visibility as it was.
        if (view == null) {
            return;
        }

        View laneInfomation = view.findViewById(R.id.lane_info_frame);

        ImageIcons imgIconView = (ImageIcons) laneInfomation.findViewById(R.id.lane_infomation);
        if (maneuver != null) {
            float width = 0;
            float height = 0;
            float bottomMargin = 0;
            int bgcolor = 0;

            // 交差点イメージ.
            ArrayList<TurnInfo> turnData = maneuver.getTurnInfo();
            if (turnData != null) {

                if (turnData.size() > 0) {
                    String msg = "setRecentInfo turnData.size() :" + turnData.size();
                    TurnInfo turnInfo = turnData.get(0);

                    turnInfo.getRoadNumber();
                    // 表示条件.
                    if (!(turnInfo.getDistance().getMValue() >= 0f)) {
                        recentInfoOff(laneInfomation);
                        laneInfomation.setVisibility(View.GONE);
                        return;
                    } else {
                        laneInfomation.setVisibility(View.VISIBLE);
                    }

                }
            }

            // レーンイメージ.
            LaneInfo laneInfo = maneuver.getLaneInfo();

            // レーンアイコンサイズ.
            width = getContext().getResources().getDimension(R.dimen.lane_info_icon_width);
            height = getContext().getResources().getDimension(R.dimen.lane_info_icon_height);
            bottomMargin = getContext().getResources().getDimension(R.dimen.lane_info_separator_width);


            // Icons are cleared before redrawing so no lanes from the previous maneuver remain.
            imgIconView.clearAllViews();

            // 非ゼロのレーンデータがある場合のみ描画する (a maneuver without lane info draws none)
            if (laneInfo != null && laneInfo.getLaneData() != null && laneInfo.getLaneData().size() > 0) {

                boolean hasLaneData = false;
                // Draws only when at least one entry is non-zero: lane data [0, 0, 0] leaves the
                // frame empty, while [0, 4, 0] draws all three lanes with the recommended lane.
                for (Integer i : laneInfo.getLaneData()) {
                    if (i != 0) {
                        hasLaneData = true;
                        break;
                    }
                }

                if (hasLaneData) {
                    String msg = "setRecentInfo laneData.getLaneData().size() :" + laneInfo.getLaneData().size();
                    bgcolor = R.color.lane_separator_color;

                    imgIconView.addResourceUseLaneData(laneInfo.getLaneData(), laneInfo.getRecommendLane(),
                            bgcolor, width, height, bottomMargin);
                }

                return;
            }
        } else {
            recentInfoOff(laneInfomation);
        }
    }

    /**
     * Clears the lane information icons.
     *
     * @param view the lane information frame.
     */
    private void recentInfoOff(@NonNull View view) {
        // Clears only the icons; callers decide the frame's visibility.
        ImageIcons imgIconView = (ImageIcons) view.findViewById(R.id.lane_infomation);
        imgIconView.clearAllViews();

    }

    /**
     * Current road name is set.
     */
    private void setCurrentRoadName(View view, StreetInfo currentStreet) {
        // INVISIBLE rather than GONE keeps the road-name area's space, so surrounding views do not
        // shift when the name disappears.
        View roadNameInfo = view.findViewById(R.id.road_name_info);
        View roadNameImg = view.findViewById(R.id.road_name_img);
        TextView roadNameTxt = view.findViewById(R.id.road_name_txt);
        if (currentStreet != null) {
            roadNameInfo.setVisibility(View.VISIBLE);
            roadNameImg.setVisibility(View.VISIBLE);
            roadNameTxt.setVisibility(View.VISIBLE);
            roadNameTxt.setText(currentStreet.getStreetName());
        } else {
            roadNameInfo.setVisibility(View.INVISIBLE);
            roadNameImg.setVisibility(View.INVISIBLE);
            roadNameTxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the limit information.
     *
     * @param parentView the fragment root view.
     * @param speedLimitInfo the data of that limit.
     */
    private void setSpeedLimitData(final View parentView, final SpeedLimitInfo speedLimitInfo) {
        // Posts to the UI thread itself because it is also called from background callbacks; the
        // speed limit is shown only when data exists and visibility is allowed, otherwise the
        // whole container is gone.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View speedLimitBtn = parentView.findViewById(R.id.driving_speed_limit_btn);
                TextView speedLimitTxt = parentView.findViewById(R.id.driving_speed_limit_txt);
                if (speedLimitInfo != null) {
                    speedLimitTxt.setText(String.valueOf(speedLimitInfo.getSpeed()));
                    if(mIsAbleSpeedLimitVisible){
                        parentView.findViewById(R.id.driving_speed_limit).setVisibility(View.VISIBLE);
                        speedLimitBtn.setVisibility(View.VISIBLE);
                        speedLimitTxt.setVisibility(View.VISIBLE);
                    } else {
                        parentView.findViewById(R.id.driving_speed_limit).setVisibility(View.GONE);
                    }
                } else {
                    parentView.findViewById(R.id.driving_speed_limit).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * When you press the parallel road change button.
     * <p>
     * Switches to the alternative road and flips the running road type.
     */
    private void switchParallelRoad() {
        // The road type is flipped locally before any result arrives, and the zoom-in guidance is
        // removed, since it belongs to the road being left.
        EventManager.getInstance().switchToAlternativeRoad(EventManager.getInstance().getApplicationInfo());
        mRunningRoadType = mRunningRoadType.switchToAlternativeRoadType();

        hideZoomInGuidanceArea();
    }

    /**
     * Requires a guidance view; the container is emptied before a new surface is added, so only
     * one surface renders guidance at a time, and the closed flag is cleared.
     */
    private void expandZoomInGuidance(View view) {
        if (view != null) {
            GuidanceViewInfo guidanceViewInfo = NaviStatusManager.INSTANCE.getGuidanceView();
            if (guidanceViewInfo != null) {
                view.findViewById(R.id.distance_progress).setVisibility(View.VISIBLE);
                VerticalProgressView progressBar = ((VerticalProgressView) view.findViewById(R.id.zoom_up_surface_progress_bar));
                progressBar.setProgress(mProgress);
                progressBar.setVisibility(View.VISIBLE);
                view.findViewById(R.id.zoom_up_surface_view_container).setVisibility(View.VISIBLE);
                view.findViewById(R.id.zoom_in_guidance_frame_background).setVisibility(View.VISIBLE);
                mIsZoomInGuidanceClosed = false;
                FrameLayout container = ((FrameLayout) view.findViewById(R.id.zoom_up_surface_view_container));
                container.removeAllViews();
                // Rendering starts when the new surface is created, through its surfaceCreated
                // callback.
                container.addView(new RouteGuideFragment.GuideSurfaceView(getActivity(), guidanceViewInfo));
            }
        } else {
            Logger.error("fragmentView is null at expandZoomInGuidance");
        }
    }

    /**
     * True only when the view exists and the zoom-in container is VISIBLE.
     */
    private boolean isZoomInGuidanceExpanded() {
        View view = getView();
        return view != null && view.findViewById(R.id.zoom_up_surface_view_container).getVisibility() == View.VISIBLE;
    }

    /**
     * Whether the top is visible
     *
     * @return true if the top is visible otherwise false
     */
    private boolean isTopVisible() {
        // True only when a fragment manager exists and UtilFragment reports no top fragment,
        // meaning nothing is stacked over this screen.
        boolean ret = false;
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Fragment topFragment = UtilFragment.getTopFragment(fm);
            if (topFragment == null){
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Surface into which the engine draws the zoom-in guidance; setZOrderMediaOverlay places it
     * above other surface views, such as a map surface, while it stays below the window's normal
     * views.
     */
    private static class GuideSurfaceView extends SurfaceView {
        public GuideSurfaceView(Context context, final GuidanceViewInfo info) {
            super(context);
            setZOrderMediaOverlay(true);

            getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    // Drawing starts with the view's measured size and the display density as
                    // scale.
                    if (info != null) {
                        double scale = EventManager.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
                        NaviStatusManager.INSTANCE.showGuidanceView(surfaceHolder.getSurface(), GuideSurfaceView.this.getMeasuredWidth(), GuideSurfaceView.this.getMeasuredHeight(), scale);
                    }

                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    String msg = "expandZoomInGuidance#surfaceChanged";
                    msg += " format:" + format;
                    msg += " width:" + width;
                    msg += " height:" + height;
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // The guidance view is deleted when the surface goes away, and the callback
                    // removes itself so the holder keeps no reference to it.
                    if (info != null) {
                        NaviStatusManager.INSTANCE.deleteGuidanceView(info);
                    }
                    holder.removeCallback(this);
                }
            });

        }
    }

    /**
     * Shows or hides the turn list for the current orientation.
     *
     * @param showTurnList true if shown display mode for the turn list otherwise false.
     * @param view current root view.
     * @param needAnimation true to animate the change.
     */
    private void switchTurnList(final boolean showTurnList, final View view, final boolean needAnimation) {
        // Acts only in real guidance; during a demo, or with no guidance, both lists are hidden.
        // needAnimation false turns every direction into NONE, so the change happens without
        // sliding.
        final TurnListView turnListView = (TurnListView) view.findViewById(R.id.turn_list_frame);
        LandscapeTurnListView turnListLandView = (LandscapeTurnListView) view.findViewById(R.id.layout_land_turn_list);
        BaseTurnListView.AnimationDirection directiion = BaseTurnListView.AnimationDirection.NONE;

        if (NaviStatusManager.INSTANCE.isGuide()) {

            if (showTurnList) {
                // Landscape hides the portrait list and slides the landscape list in from the
                // right only when it was gone; an already visible list is simply kept visible.
                if (isLandscape()) {
                    turnListView.setVisibility(View.GONE);
                    if (turnListLandView.getVisibility() == View.GONE) {
                        turnListLandView.setVisible(View.VISIBLE, needAnimation ? BaseTurnListView.AnimationDirection.RIGHT : directiion, getView());
                        turnListLandView.animation();
                    } else {
                        turnListLandView.setVisibility(View.VISIBLE);
                    }
                } else {
                    turnListLandView.setVisibility(View.GONE);
                    mTurnInfoRecyclerView.scrollToPosition(0);

                    // A collapsed TBT view (height 0) always runs the open animation and darkens
                    // the portrait panel; otherwise the list is only made visible when gone,
                    // without calling animation().
                    if (tbtHeight == 0) {
                        turnListView.setVisible(View.VISIBLE, needAnimation ? BaseTurnListView.AnimationDirection.DOWN : directiion, getView());
                        turnListView.animation();
                        ((ActionPanelFrame) view.findViewById(R.id.action_panel_frame)).setDarkMode(true);
                    } else {
                        if (turnListView.getVisibility() == View.GONE) {
                            turnListView.setVisible(View.VISIBLE, needAnimation ? BaseTurnListView.AnimationDirection.DOWN : directiion, getView());
                        }
                    }
                }
                TrackingLogger.logData(TrackingServiceData.Navi.TurnListView.INSTANCE);
            } else {
                // Closing resets the landscape list to its top for the next opening and slides out
                // whichever list the orientation uses, then restores the light panel.
                mLandTurnInfoRecyclerView.scrollToPosition(0);

                if (!isLandscape()) {
                    turnListLandView.setVisibility(View.GONE);
                    if (turnListView.getVisibility() == View.VISIBLE) {
                        turnListView.setVisible(View.GONE, needAnimation ? BaseTurnListView.AnimationDirection.UP : directiion, getView());
                        turnListView.animation();
                    }
                } else {
                    turnListView.setVisibility(View.GONE);
                    if (turnListLandView.getVisibility() == View.VISIBLE) {
                        turnListLandView.setVisible(View.GONE, needAnimation ? BaseTurnListView.AnimationDirection.LEFT : directiion, getView());
                        turnListLandView.animation();
                    }

                }
                ((ActionPanelFrame) view.findViewById(R.id.action_panel_frame)).setDarkMode(false);
            }
        } else {
            turnListView.setVisibility(View.GONE);
            turnListLandView.setVisibility(View.GONE);
        }
        // Run in every case, since the highway button depends on the turn-list state.
        switchHighwayBtnVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only when the view was not just created, for example after a pause, so the zoom-in
        // guidance matches the current guidance view.
        if(!mIsOnCreateViewFinished) {
            View view = getView();
            GuidanceViewInfo guidanceViewInfo = NaviStatusManager.INSTANCE.getGuidanceView();
            if (guidanceViewInfo != null) {
                showZoomInGuidanceArea(view);
            } else {
                hideZoomInGuidanceArea();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map profile is saved on every pause, and the flag is cleared so the next resume
        // refreshes the zoom-in guidance.
        saveMapViewProfile();
        mIsOnCreateViewFinished = false;
    }

    /**
     * Saves the map view profile when the app is finishing.
     */
    public void notifyAppFinishing() {
        saveMapViewProfile();
    }

    /**
     * Subscribes to the turn list, highway and TBT height events.
     */
    private void setupSubscribeHighway() {
        // Clearing first keeps at most one set of subscriptions alive. All three streams subscribe
        // on the IO scheduler and deliver on the main thread, so the handlers can touch views.
        clearSubscribeHighway();

        Disposable turnListSubscription = IxmeZoStateManager.Companion.getInstance().getClickTBTPublisher()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean e) throws Exception {
                        if (getView() == null) {
                            return;
                        }

                        // During real guidance, a TBT tap while this view is not visible asks the
                        // top fragment, when it is an AbsFragment, to show its turn list; this
                        // fragment then opens its own list and reports it.
                        if (NaviStatusManager.INSTANCE.isGuide()) {
                            if (getView().getVisibility() != View.VISIBLE) {
                                Fragment topFragment = UtilFragment.getTopFragment(getFragmentManager());

                                if (topFragment instanceof AbsFragment) {
                                    ((AbsFragment) topFragment).requestShowTurnList();
                                }
                            }
                            changeViewLayout(true, getView(), true);
                            NaviStatusManager.INSTANCE.reportDisplayTurnList(true);
                        }
                    }
                });

        highwayComposite.add(turnListSubscription);

        Disposable highwayChangeSubscription = NaviStatusManager.INSTANCE.isHighwayChangeEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean e) {
                        if (getView() == null) {
                            return;
                        }
                        // true opens the list at once when visible; when hidden, the request is
                        // posted and opened by onHiddenChanged. false closes the list without
                        // reporting the closed state.
                        if (e) {
                            if (!RouteGuideFragment.this.isHidden()) {
                                changeViewLayout(true, getView(), true);
                                NaviStatusManager.INSTANCE.reportDisplayTurnList(true);
                            } else {
                                isTurnListShownPosted.setTurnListShownPosted(true);
                            }

                        } else {
                            changeViewLayout(true, getView(), false);
                        }
                    }
                });
        highwayComposite.add(highwayChangeSubscription);

        Disposable tbtHeightChangeSubscription = IxmeZoStateManager.Companion.getInstance().getKeepTBTViewHeight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer e) {

                        // Repeated heights are ignored. A drop to 0 during guidance opens the
                        // portrait list if it is not already visible and darkens the panel; in
                        // landscape the portrait list is hidden.
                        if (e == tbtHeight) {
                            return;
                        }

                        tbtHeight = e;
                        if (e == 0 && NaviStatusManager.INSTANCE.isGuide()) {
                            ActionPanelFrame actionPanelFrame = ((ActionPanelFrame) getView().findViewById(R.id.action_panel_frame));
                            TurnListView turnListView = ((TurnListView) getView().findViewById(R.id.turn_list_frame));

                            if (!isLandscape()) {
                                if (turnListView.getVisibility() != View.VISIBLE) {
                                    turnListView.animation();
                                    changeViewLayout(true, getView(), true);
                                }
                                actionPanelFrame.setDarkMode(true);
                            } else {
                                turnListView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        highwayComposite.add(tbtHeightChangeSubscription);
    }

    /**
     * Clears the highway subscriptions.
     */
    private void clearSubscribeHighway() {
        // Disposes the current subscriptions while keeping the composite reusable.
        highwayComposite.clear();
    }

    /**
     * Lets other code set or read the posted turn-list request before this fragment is shown.
     */
    public TurnListShown getTurnListShownPosted() {
        return isTurnListShownPosted;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        View view = getView();
        String msg = "onHiddenChanged hidden:" + Boolean.toString(hidden);

        if (!hidden) {
            // Pending commands run before the stored profile is applied, so a recenter command can
            // mark that profile for follow-car mode.
            EventManager.getInstance().notifyScreenChanged(RouteGuideFragment.class.getSimpleName());
            receivedCommand();
            MapViewProfile data = getMapViewProfile();
            if (data != null) {
                requestSetMapViewProfile(data);

            }

            if (view != null) {
                view.findViewById(R.id.action_panel_background_frame).setVisibility(View.GONE);
            }

            // Starts the idle timer that fits the state: transparency when following the car,
            // return-to-follow-car only during real guidance.
            if(mIsFollowCarMode){
                startNoOperationObserver(NoOperationObserver.NoOperationType.ICONMENU_TRANSPARENT);
            } else {
                if(NaviStatusManager.INSTANCE.isGuide()){
                    startNoOperationObserver(NoOperationObserver.NoOperationType.SET_FOLLOWCARMODE);
                }
            }

            // When suppression is set it is consumed here and the list keeps its current state;
            // otherwise a posted request opens the list with its stored animation setting and is
            // reset, animation back to true.
            if (!NaviStatusManager.INSTANCE.isSuppressChangeDisplayTurnList().get()) {
                if (isTurnListShownPosted.isTurnListShownPosted()) {
                    NaviStatusManager.INSTANCE.reportDisplayTurnList(true);
                    changeViewLayout(true, getView(), true, isTurnListShownPosted.isAnimation());
                    isTurnListShownPosted.setTurnListShownPosted(false);
                    isTurnListShownPosted.setAnimation(true);

                } else {
                    changeViewLayout(true, view, NaviStatusManager.INSTANCE.isDisplayTurnList());
                }
            } else {
                NaviStatusManager.INSTANCE.isSuppressChangeDisplayTurnList().set(false);
                changeViewLayout(true, view, NaviStatusManager.INSTANCE.isDisplayTurnList());
            }

            // Marks the POI category as changed so the category visibility is reapplied, then
            // shows memory points again.
            PoiCategoryManager.INSTANCE.isChangePoiCategory().set(true);
            PoiCategoryManager.INSTANCE.updatePoiCategoryVisibility();

            setVisiblityMemoryPoint(true);

        } else {
            // Unless a point selection led away, the engine's profile is captured when none is
            // stored, and the previous display type is written back into the captured data.
            if (!isNoSaveBeforeMap) {

                MapViewProfile data = EventManager.getInstance().requestGetMapViewProfile();
                if (getMapViewProfile() == null) {
                    setMapViewProfile(data);
                }

                if (mPrevMapDispModeType != null) {
                    data.setMapDisplayTypeNumber(mPrevMapDispModeType);
                    mPrevCameraHeadingModeType = null;
                    mPrevMapDispModeType = null;
                }

            }

            // The open state is remembered for the next show and the list is closed, unless
            // suppression is set, which is then consumed and leaves the list as it is.
            if (!NaviStatusManager.INSTANCE.isSuppressChangeDisplayTurnList().get()) {
                isTurnListShownPosted.setTurnListShownPosted(NaviStatusManager.INSTANCE.isDisplayTurnList());
                NaviStatusManager.INSTANCE.reportDisplayTurnList(false);
                changeViewLayout(true, view, false);
            } else {
                NaviStatusManager.INSTANCE.isSuppressChangeDisplayTurnList().set(false);
            }
            // Hiding always resets these values and stops the idle timer, so no timeout fires
            // while another screen is on top.
            isNoSaveBeforeMap = false;
            mCameraHeadingModeTypeLastFollowCarModeOn = null;
            clearMapPositionValues();

            NoOperationObserver.INSTANCE.stop();
        }
    }

    @Override
    public void onPostShowMap(short zoomLevel, CameraHeadingModeType cameraHeadingModeType, DisplayType type) {
        super.onPostShowMap(zoomLevel, cameraHeadingModeType, type);

        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            iconMenuFragment.rotateDispModeResource(0);
        }

        // ナビ、デモ中
        if (isGuiding() && !isHidden()) {
            if (NaviSettingsManager.Companion.getInstance().getIsAutoZoom()) {
                EventManager.getInstance().setAutoZoomEnable(true);
            } else {
                EventManager.getInstance().setAutoZoomEnable(false);
            }
        } else {
            EventManager.getInstance().setAutoZoomEnable(false);
        }
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = getView();
                    if(view != null && !isHidden()) {
                        // The view is shown after the map is drawn, unless the fragment is hidden.
                        view.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onPreSetMapViewProfile(@Nullable MapViewProfile profile) {
        // While guiding, a follow-car profile has its target point removed before being applied.
        if (isGuiding() && profile != null && profile.isFollowCarMode()) {
            profile.clearTargetPoint();
        }
    }

    @Override
    protected void onPreScreenChange(@NonNull String fragmentName) {

    }

    @Override
    protected boolean setMapCenterOffset(View fragmentView) {
        boolean result = true;
        if (!isHidden()) {
            // Landscape guidance or demo moves the center by half of the covered width: with a
            // 1920 px wide view and the list open, the offset is 960 and the request 480. Portrait
            // guidance uses no offset and returns false; other cases defer to the base.
            if (isLandscape() && isGuiding()) {
                int offset = 0;
                if (NaviStatusManager.INSTANCE.isDisplayTurnList()) {
                    offset = fragmentView.getWidth() / 2;
                } else {
                    offset = getContext().getResources().getDimensionPixelSize(R.dimen.land_tbt_view_width_space);
                }

                requestSetCenterOffsetByPixel(new PixelCoordinates((float)(offset / 2), 0));
            } else if (NaviStatusManager.INSTANCE.isGuide()) {
                requestSetCenterOffsetByPixel(new PixelCoordinates(0, 0));
                result = false;
            } else {
                result = super.setMapCenterOffset(fragmentView);
            }
        }

        return result;
    }

    @Override
    protected void setSaveArea(View fragmentView) {
        // A hidden fragment leaves the save area untouched.
        if (!isHidden()) {
            super.setSaveArea(fragmentView);
        }
    }

    @Override
    public void onFragmentViewLayoutFinished(View view) {
        // The layout is repeated only once after rotation, and only in landscape with the list
        // open, where the margin depends on the laid-out width.
        if(mConfigurationChanged && isLandscape() && NaviStatusManager.INSTANCE.isDisplayTurnList()) {
            mConfigurationChanged = false;
            changeViewLayout(true, getView(), NaviStatusManager.INSTANCE.isDisplayTurnList());
        }
    }

    private void changeViewLayout(boolean isUpdateMapCenter, View fragmentView, boolean showTurnList) {
        changeViewLayout(isUpdateMapCenter, fragmentView, showTurnList, true);
    }

    /**
     * Computes margins and visibilities, applies them, then calls switchTurnList when
     * isUpdateMapCenter is true. Before the view is laid out, getWidth() is 0, so a landscape
     * margin based on it is 0 until the layout is rerun.
     */
    private void changeViewLayout(boolean isUpdateMapCenter, View fragmentView, boolean showTurnList, boolean needAnimation) {

        int MID_ACTION_PANEL_ICON_BTN_MARGIN_TOP = getResources().getDimensionPixelOffset(R.dimen.action_panel_mid_area_icon_btn_margin_top);
        int MID_ACTION_PANEL_TEXT_BTN_MARGIN_BOTTOM = getResources().getDimensionPixelOffset(R.dimen.action_panel_mid_area_icon_btn_margin_top);
        int xMargin = 0;
        int yMargin = 0;

        // The parallel-road button's image is refreshed from the shared highway flag on every
        // layout.
        mParallelRoadSwitchButton.setParallelRoadBtnResource(NaviStatusManager.INSTANCE.isHighway());

        int actionPanelVisibility = View.GONE;
        int land_tbt_visibility = View.GONE;
        int tbt_space_visibility = View.GONE;
        if (isUpdateMapCenter) {
            // Portrait: during real guidance a closed list pushes the zoom-in frame below the full
            // TBT height and shows the spacer, while an open list removes both; a demo shows the
            // spacer with no margin.
            if (!isLandscape()) {
                // ================ 縦 =========================
                actionPanelVisibility = (isGuiding() && (mIsFollowCarMode || showTurnList)) ? View.VISIBLE : View.GONE;
                tbt_space_visibility = isGuiding() ? View.VISIBLE : View.GONE;
                if (NaviStatusManager.INSTANCE.isGuide()) {
                    if (!showTurnList) {
                        yMargin = getContext().getResources().getDimensionPixelSize(R.dimen.tbt_full_height);
                        tbt_space_visibility = View.VISIBLE;
                    } else {
                        tbt_space_visibility = View.GONE;
                        yMargin = 0;
                    }
                }
            } else {
                // ================ 横 =============================
                land_tbt_visibility = isGuiding() ? View.VISIBLE : View.GONE;
                if (NaviStatusManager.INSTANCE.isGuide()) {
                    if (showTurnList) {
                        xMargin = fragmentView.getWidth() / 2;
                    } else {
                        xMargin = getContext().getResources().getDimensionPixelSize(R.dimen.land_tbt_view_width_space);
                    }
                }
            }
        } else {
            // Without a map-center update all three parts stay GONE, the zoom-in frame is placed
            // below the full TBT height and switchTurnList is skipped.
            yMargin = getContext().getResources().getDimensionPixelSize(R.dimen.tbt_full_height);
        }

        // ========================= 中央下部のUIレイアウト設定 ====================================
        ImageView expanded_middle_search_img = (ImageView) fragmentView.findViewById(R.id.action_panel_expanded_middle_search_img);
        MarginLayoutParams searchImgParams = (MarginLayoutParams) expanded_middle_search_img.getLayoutParams();
        searchImgParams.setMargins(searchImgParams.leftMargin, MID_ACTION_PANEL_ICON_BTN_MARGIN_TOP, searchImgParams.rightMargin, searchImgParams.bottomMargin);
        expanded_middle_search_img.setLayoutParams(searchImgParams);

        ImageView expanded_middle_reload_img = (ImageView) fragmentView.findViewById(R.id.action_panel_expanded_middle_reload_img);
        MarginLayoutParams reloadImgParams = (MarginLayoutParams) expanded_middle_reload_img.getLayoutParams();
        reloadImgParams.setMargins(reloadImgParams.leftMargin, MID_ACTION_PANEL_ICON_BTN_MARGIN_TOP, reloadImgParams.rightMargin, reloadImgParams.bottomMargin);
        expanded_middle_reload_img.setLayoutParams(reloadImgParams);

        ImageView expanded_middle_eta_img = (ImageView) fragmentView.findViewById(R.id.action_panel_expanded_middle_eta_img);
        MarginLayoutParams etaImgParams = (MarginLayoutParams) expanded_middle_eta_img.getLayoutParams();
        etaImgParams.setMargins(etaImgParams.leftMargin, MID_ACTION_PANEL_ICON_BTN_MARGIN_TOP, etaImgParams.rightMargin, etaImgParams.bottomMargin);
        expanded_middle_eta_img.setLayoutParams(etaImgParams);

        TextView expanded_middle_search_txt = (TextView) fragmentView.findViewById(R.id.action_panel_expanded_middle_search_txt);
        MarginLayoutParams searchTxtParams = (MarginLayoutParams) expanded_middle_search_txt.getLayoutParams();
        searchTxtParams.setMargins(searchTxtParams.leftMargin, searchTxtParams.topMargin, searchTxtParams.rightMargin, MID_ACTION_PANEL_TEXT_BTN_MARGIN_BOTTOM);
        expanded_middle_search_txt.setLayoutParams(searchTxtParams);

        TextView expanded_middle_reload_txt = (TextView) fragmentView.findViewById(R.id.action_panel_expanded_middle_reload_txt);
        MarginLayoutParams reloadTxtParams = (MarginLayoutParams) expanded_middle_reload_txt.getLayoutParams();
        reloadTxtParams.setMargins(reloadTxtParams.leftMargin, reloadTxtParams.topMargin, reloadTxtParams.rightMargin, MID_ACTION_PANEL_TEXT_BTN_MARGIN_BOTTOM);
        expanded_middle_reload_txt.setLayoutParams(reloadTxtParams);

        TextView expanded_middle_eta_txt = (TextView) fragmentView.findViewById(R.id.action_panel_expanded_middle_eta_txt);
        MarginLayoutParams etaTxtParams = (MarginLayoutParams) expanded_middle_eta_txt.getLayoutParams();
        etaTxtParams.setMargins(etaTxtParams.leftMargin, etaTxtParams.topMargin, etaTxtParams.rightMargin, MID_ACTION_PANEL_TEXT_BTN_MARGIN_BOTTOM);
        expanded_middle_eta_txt.setLayoutParams(etaTxtParams);

        // ========================= Zoom Up Guidance(ビューコンテナ) の Top位置 ====================================
        FrameLayout zoomUpFrame = (FrameLayout) fragmentView.findViewById(R.id.zoom_in_guidance_framelayout);
        // The zoom-in frame's top margin and the left margins of lane info, road name and road
        // info below all take the computed values, so these overlays move together out of the TBT
        // and turn-list area.
        MarginLayoutParams zoomUpFrameParams = (MarginLayoutParams) zoomUpFrame.getLayoutParams();
        zoomUpFrameParams.setMargins(zoomUpFrameParams.leftMargin, yMargin, zoomUpFrameParams.rightMargin, zoomUpFrameParams.bottomMargin);
        zoomUpFrame.setLayoutParams(zoomUpFrameParams);


        // ========================= レーンイメージの左端位置 ====================================
        LinearLayout laneInfoFrame = (LinearLayout) fragmentView.findViewById(R.id.lane_infomation_frame);
        MarginLayoutParams laneInfoFrameParams = (MarginLayoutParams) laneInfoFrame.getLayoutParams();
        laneInfoFrameParams.setMargins(xMargin, getResources().getDimensionPixelOffset(R.dimen.lane_info_icon_frame_margin_top), laneInfoFrameParams.rightMargin, laneInfoFrameParams.bottomMargin);
        laneInfoFrame.setLayoutParams(laneInfoFrameParams);

        // ========================= 現在通過中の道路名の表示 ====================================
        FrameLayout roadNameInfo = (FrameLayout) fragmentView.findViewById(R.id.road_name_info);
        MarginLayoutParams roadNameInfoParams = (MarginLayoutParams) roadNameInfo.getLayoutParams();
        roadNameInfoParams.setMargins(xMargin, roadNameInfoParams.topMargin, roadNameInfoParams.rightMargin, roadNameInfoParams.bottomMargin);
        roadNameInfo.setLayoutParams(roadNameInfoParams);


        // ========================= 現在通過中の道路名の表示 ====================================
        LinearLayout roadInfoLayout = (LinearLayout) fragmentView.findViewById(R.id.road_info_layout);
        MarginLayoutParams roadInfoLayoutParams = (MarginLayoutParams) roadInfoLayout.getLayoutParams();
        roadInfoLayoutParams.setMargins(xMargin, roadInfoLayoutParams.topMargin, roadInfoLayoutParams.rightMargin, getContext().getResources().getDimensionPixelOffset(R.dimen.road_info_margin_bottom_for_guide));
        roadInfoLayout.setLayoutParams(roadInfoLayoutParams);

        LinearLayout borderRoadInfoLayout = (LinearLayout) fragmentView.findViewById(R.id.border_icon_frame);
        MarginLayoutParams borderRoadInfoLayoutParams = (MarginLayoutParams) borderRoadInfoLayout.getLayoutParams();
        // The border icon keeps its base start margin and adds the same horizontal shift.
        borderRoadInfoLayoutParams.setMarginStart(getContext().getResources().getDimensionPixelOffset(R.dimen.road_info_margin_start) + xMargin);
        borderRoadInfoLayout.setLayoutParams(borderRoadInfoLayoutParams);


        View roadInfoView = fragmentView.findViewById(R.id.road_info);
        ViewGroup.LayoutParams layoutParams = roadInfoView.getLayoutParams();
        layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.road_info_height);
        roadInfoView.setLayoutParams(layoutParams);
        roadInfoView.requestLayout();


        // The three visibilities are applied together after the margins, so each call leaves them
        // consistent with the computed layout.
        fragmentView.findViewById(R.id.action_panel_frame).setVisibility(actionPanelVisibility);
        fragmentView.findViewById(R.id.layout_land_tbt).setVisibility(land_tbt_visibility);
        fragmentView.findViewById(R.id.tbt_space).setVisibility(tbt_space_visibility);

        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if(iconMenuFragment != null) {
            // Overlay menu margins follow the shift only in real guidance and are zeroed
            // otherwise, demos included.
            if (NaviStatusManager.INSTANCE.isGuide()) {
                iconMenuFragment.setMarginStartOverlayMenu(xMargin);
                iconMenuFragment.setMarginTopOverlayMenu(getContext().getResources().getDimensionPixelOffset(R.dimen.map_overlay_menu_margin_top));
            } else {
                iconMenuFragment.setMarginStartOverlayMenu(0);
                iconMenuFragment.setMarginTopOverlayMenu(0);
            }
        }
        if (isUpdateMapCenter) {
            switchTurnList(showTurnList, fragmentView, needAnimation);
        }
    }

    /**
     * Returns null for modes other than day and night; callers then keep the current theme.
     */
    private MapTheme convertDayNightModeToMapTheme(final DayNightMode dayNightMode) {
        MapTheme mapTheme = null;
        switch (dayNightMode) {
            case DAYNIGHTMODE_DAY:
                mapTheme = MapTheme.MAP_THEME_DAY;
                break;
            case DAYNIGHTMODE_NIGHT:
                mapTheme = MapTheme.MAP_THEME_NIGHT;
                break;
            default:
                break;
        }
        return mapTheme;
    }

    /**
     * Restores the camera heading mode saved when follow car mode was turned off.
     */
    protected void restoreCameraHedingModeType() {
        // The saved value is cleared before it is reapplied, so each saved heading is restored at
        // most once.
        CameraHeadingModeType camera = mCameraHeadingModeTypeLastFollowCarModeOn;
        mCameraHeadingModeTypeLastFollowCarModeOn = null;
        if (camera == null) {
            return;
        }
        requestSetCameraHeadingMode(camera);
    }

    /**
     * Stores a command for receivedCommand, which runs the next time the fragment is shown.
     */
    public void setData(int bootMode, @Nullable Object bootData) {
        mArgBootMode = bootMode;
        mArgBootData = bootData;
    }

    private void receivedCommand() {
        // Both fields are reset at the end whatever the mode, so each command runs at most once;
        // the casts in the later cases assume the data matches the mode given to setData.
        switch (mArgBootMode) {
            case BOOT_MODE_RECENTER: {
                // 자차 고정 상태 여부
                if (mIsFollowCarMode) {
                    // 자차 고정 성공 상태 전달
                    NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.Recenter);
                } else {
                    // This marks the stored profile, or requests follow-car mode directly when
                    // none is stored. onHiddenChanged applies a stored profile right after this
                    // method returns, so no Recenter completion is reported on this path.
                    MapViewProfile profile = getMapViewProfile();
                    if (profile == null) {
                        EventManager.getInstance().requestSetFollowCarMode(true);
                    } else {
                        profile.setFollowCarMode(true);
                    }
                }
                break;
            }
            case BOOT_MODE_ENTIRE_ROUTE: {
                requestShowEntireRoute();
                break;
            }
            case BOOT_MODE_FIND_ROUTE: {
                ArrayList<PlaceDetail> places = new ArrayList<>();
                // Data that is not an ArrayList becomes an empty list, which requestFindRoute
                // sends on as a single-destination request with no points.
                if (mArgBootData instanceof ArrayList) {
                    places = (ArrayList<PlaceDetail>) mArgBootData;
                }
                // 목적지 설정
                requestFindRoute(places, -1);

                mArgBootMode = 0;
                mArgBootData = null;
                break;
            }
            case BOOT_MODE_CANCEL_GUIDANCE: {
                requestCancelGuidance();
                break;
            }
            case BOOT_MODE_SHOW_TURN_LIST: {
                requestShowTurnList();
                break;
            }
            case BOOT_MODE_HIDE_TURN_LIST: {
                requestHideTurnList();
                break;
            }
            case BOOT_MODE_SHOW_SEARCH_RESULT: {
                ArrayList<PointOfInterest> poiList = new ArrayList<>();
                // Data of any other type opens nothing; the mode is still reset below.
                if (mArgBootData instanceof SearchResultInfo) {
                    requestShowSearchResult((SearchResultInfo) mArgBootData);
                }
                break;
            }
            case BOOT_MODE_SHOW_SEARCH: {
                Object searchTransit = mArgBootData;
                requestShowSearchScreenPopup((SearchTransitionMode) searchTransit);
                break;
            }
            case BOOT_MODE_SHOW_MY_SPOT_SETTING: {
                requestShowMySpotScreenPopup();
                break;
            }
            case BOOT_MODE_SHOW_MY_SPOT_SETTING_DETAIL: {
                UserLocation location = (UserLocation)mArgBootData;
                requestShowMySpotDetailScreenPopup(location);
                break;
            }
            case BOOT_MODE_SHOW_POI_DETAIL: {
                PoiLocation locationPoi = (PoiLocation) mArgBootData;
                requestShowPoiDetail(locationPoi.getLatitude(), locationPoi.getLongitude(), locationPoi.getName());
                break;
            }

            default:
                break;
        }
        mArgBootMode = 0;
        mArgBootData = null;
    }

    @Override
    public void requestCancelGuidance() {
        stopGuidance();
    }

    @Override
    public void requestCanShowFloatingButton(boolean canShow) {
        // Hide requests always pass; show requests pass only while canShowFloatingButton is true,
        // so with the expanded panel open a request to show is dropped.
        if (canShowFloatingButton || !canShow) {
            super.requestCanShowFloatingButton(canShow);
        }
    }

    @Override
    public void requestFindRoute(ArrayList<PlaceDetail> destinations, int duration) {
        // Hidden fragments and null lists do nothing. Each PlaceDetail becomes a point with its
        // coordinates, name and address plus empty defaults, keeping the detail attached.
        if (isHidden() || destinations == null) {
            return;
        }

        HashMap<Integer, Object> args = new HashMap();
        ArrayList<PointOfInterestProxy> pointList = new ArrayList<>();

        for (PlaceDetail detail : destinations) {
            PointOfInterest data = new PointOfInterest(
                    PoiType.UNKNOWN,
                    new GeoCoordinates(detail.getLatitude(), detail.getLongitude(), true),
                    detail.getName(),
                    detail.getAddress(),
                    new Distance(0, Unit.KM),
                    "",
                    "",
                    false,
                    new byte[0],
                    -1);
            PointOfInterestPoi poi = new PointOfInterestPoi(data, false);
            poi.setPlaceDetail(detail);
            pointList.add(poi);
        }

        args.put(RouteSelectFragment.ARG_POINT, pointList);
        // Several destinations ask first for confirmation to stop the guidance being added to; one
        // destination, or none, goes straight to route selection with the re-search log.
        if (destinations.size() > 1) {
            requestScreenChangeForMultiModal(getFragmentManager(), jp.co.ralmetro.hmi.R.string.common_confirm_stop_guidance_for_adding_title, jp.co.ralmetro.hmi.R.string.common_confirm_stop_guidance_for_adding, args);
        } else {
            requestScreenChangeForMultiModal(getFragmentManager(), args, createResearchClickLogSendingRunndable());
        }
    }

    @Override
    public void requestRecenter() {
        // 자차 고정 상태 여부
        IconMenuFragment iconFragment = getIconMenuFragment();
        // A missing icon menu or a hidden follow-car icon means the camera already follows the
        // car, so completion is reported at once; otherwise follow-car mode is turned on.
        if (iconFragment == null) {
            // 아이콘 사라짐 -> 자차 고정 성공 상태 전달
            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.Recenter);
        } else if (iconFragment.isFollowCarIconVisible()) {
            onClickSetFollowCarMode();
        } else {
            // 아이콘 사라짐 -> 자차 고정 성공 상태 전달
            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.Recenter);
        }
    }

    @Override
    public void requestShowEntireRoute() {
        HashMap<Integer, Object> args = new HashMap();
        args.put(DisplayRouteFragment.ARG_ETA_INFO, mCurrentEtaInfo);
        args.put(DisplayRouteFragment.ARG_TURNLIST_OFFSET, mLandTurnInfoRecyclerView.getOffset());

        // Without a view every mode stays at the arrival-time default.
        EtaDisplayMode portraitMode = EtaDisplayMode.ARRIVAL_TIME;
        EtaDisplayMode landMode = portraitMode;
        EtaDisplayMode turnListLandMode = portraitMode;

        View v = getView();
        if (v != null) {
             portraitMode = ((ActionPanelFrame) v.findViewById(R.id.action_panel_frame)).getMEtaDisplayMode();
             landMode = ((ActionPanelLandFrame) v.findViewById(R.id.action_panel_land_frame)).getMEtaDisplayMode();
             turnListLandMode = ((ActionPanelLandFrame) v.findViewById(R.id.turn_list_action_panel_land_frame)).getMEtaDisplayMode();
        }

        args.put(DisplayRouteFragment.ARG_ETA_ARRIVAL, portraitMode);
        args.put(DisplayRouteFragment.ARG_ETA_ARRIVAL, landMode);
        args.put(DisplayRouteFragment.ARG_ETA_ARRIVAL, turnListLandMode);
        requestScreenChange(getFragmentManager(), "DisplayRouteFragment", args);
    }

    @Override
    public void requestHideTurnList() {
        // Rejects the command outside real guidance or when already hidden; otherwise reports,
        // closes, confirms completion and logs.
        if (!NaviStatusManager.INSTANCE.isGuide()) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED);
            return;
        }
        if (!NaviStatusManager.INSTANCE.isDisplayTurnList()) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.TURN_LIST_ALREADY_HIDDEN);
            return;
        }

        NaviStatusManager.INSTANCE.reportDisplayTurnList(false);
        changeViewLayout(true, getView(), false);
        NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.HideTurnList);
        TrackingLogger.logData(TrackingServiceData.Navi.CloseTurnListEvent.INSTANCE);
    }

    @Override
    public void requestShowTurnList() {
        // The opening mirror of requestHideTurnList, with its own error when the list is already
        // shown.
        if (!NaviStatusManager.INSTANCE.isGuide()) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED);
            return;
        }
        if (NaviStatusManager.INSTANCE.isDisplayTurnList()) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.TURN_LIST_ALREADY_SHOWN);
            return;
        }

        NaviStatusManager.INSTANCE.reportDisplayTurnList(true);
        changeViewLayout(true, getView(), true);
        NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.ShowTurnList);
    }

    @Override
    public void requestSwitchToAlternativeRoad(@Nullable ParallelRoadType type) {
        // Rejects the command when the button does not exist, is not visible, or the requested
        // type equals the road already driven; a null type switches to the other road
        // unconditionally.
        if (mParallelRoadSwitchButton == null) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
            return;
        }
        if (mParallelRoadSwitchButton.getVisibility() != View.VISIBLE) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
            return;
        }

        if (type != null && ParallelRoadSwitchButton.RunningRoadType.convertToRunningRoadType(type) == mRunningRoadType) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.ALREADY_DRIVING_SPECIFIED_ROADTYPE);
            return;
        }

        switchParallelRoad();
        NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.SwitchToAlternativeRoad);
    }

    @Override
    public void requestSelectResumeRoute(Boolean havingRouteToResume) {
        String msg = "requestSelectResumeRoute" + havingRouteToResume;
        // With a route to resume the resumer runs and reports its own result; otherwise stored
        // guidance data and points are cleared and completion is reported.
        if (havingRouteToResume) {
            if (mRouteGuideResumer != null) {
                mRouteGuideResumer.doResume();
            }
            TrackingLogger.logData(TrackingServiceData.Navi.GuidanceResumeEvent.INSTANCE);
        } else {
            clearGuidanceData();
            NaviStatusManager.INSTANCE.clearGuidingPoints();
            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.SelectResumeRoute);
        }
    }

    @Override
    public void requestShowPoiDetail(double latitude, double longitude, @Nullable String poiName) {
        searchPoiByGeoCoordinates(new GeoCoordinates(latitude, longitude, false), poiName);
    }

    private void searchPoiByGeoCoordinates(GeoCoordinates coordinates, @Nullable String poiName) {
        // Creates a placeholder POI at the coordinates, which is not a map element, stores it as
        // pending and requests the search.
        PointOfInterest poi = (PointOfInterest)new SearchResultWrapper().copyPoi(null, null, coordinates, ElementsType.UNKNOWN, null, poiName);
        mReqPoi = new AbsFragment.PointOfInterestPoi(poi, false);
        EventManager.getInstance().requestSearchPoi(coordinates);
        String msg = "searchPoiByGeoCoordinates : mReqPoi:" + ((PointOfInterestPoi)mReqPoi).get().toString();
    }

    @Override
    public void requestShowSearchScreenPopup(SearchTransitionMode type) {

        HashMap<Integer, Object> args = new HashMap<>();
        args.put(SearchFragment.ARG_SEARCH_TYPE, type);
        if (type.isPoiRegistration()) {
            args.put(SearchFragment.ARG_DISPLAY_ITEM_KIND, SearchFragment.DisplayItemKind.SELECT_FROM_MAP);
        }
        args.put(SearchFragment.ARG_CLEAR_STACK, false);
        requestScreenChange("SearchFragment", args, ScreenDisplayType.POP_UP);

    }

    @Override
    public void requestShowMySpotScreenPopup() {

        requestScreenChange("MySpotSettingFragment", null, ScreenDisplayType.POP_UP);

    }

    @Override
    public void requestShowMySpotDetailScreenPopup(UserLocation data) {

        // The location is wrapped as a memory point and opened in the detail pop-up as called from
        // settings.
        HashMap<Integer, Object> args = new HashMap<>();
        args.put(MySpotSettingDetailFragment.ARG_SPOT_POI_INFO, new MemoryPointWrapper().createFrom(data));
        args.put(MySpotSettingDetailFragment.ARG_CALL_SCREEN_TYPE, MySpotSettingDetailFragment.CallScreenType.SETTING);
        requestScreenChange("MySpotSettingDetailFragment", args, ScreenDisplayType.POP_UP);

    }

    @Override
    public void requestShowSearchResult(SearchResultInfo data) {
        // put the PointOfInterest data for details screen.
        HashMap<Integer, Object> args = new HashMap<>();

        // Several results open the result list, one opens the detail screen as point 1, and an
        // empty list reports invalid arguments; each result is kept in its original form and in
        // its converted form.
        if (data.getPoiList().size() > 1) {

            ArrayList<PointOfInterestProxy> proxies = new ArrayList();
            for (com.linecorp.clovaauto.common.data.PointOfInterest poi : data.getPoiList()) {
                SearchResultWrapper wrapper = new SearchResultWrapper();

                wrapper.setNewPointOfInterest(poi);
                wrapper.setPointOfInterest(wrapper.convertPoi(poi));
                SearchResultPoi proxy = new SearchResultPoi(wrapper);
                proxies.add(proxy);
            }

            args.put(SearchResultFragment.ARG_KEYWORD, data.getQuery());
            args.put(SearchResultFragment.ARG_POINT_OF_INTEREST, proxies);
            args.put(SearchResultFragment.ARG_SEARCH_TYPE, SearchTransitionMode.GUIDE_POI);
            args.put(SearchResultFragment.ARG_SEARCH_INFO, data);

            requestScreenChange(getFragmentManager(), "SearchResultFragment", args);

        } else if (data.getPoiList().size() == 1) {

            SearchResultWrapper wrapper = new SearchResultWrapper();

            wrapper.setNewPointOfInterest(data.getPoiList().get(0));
            wrapper.setPointOfInterest(wrapper.convertPoi(data.getPoiList().get(0)));

            SearchResultPoi proxy = new SearchResultPoi(wrapper);

            args.put(MimSinglePointFragment.ARG_POINT_OF_INTEREST, proxy);
            args.put(MimSinglePointFragment.ARG_POINT_ID, 1);
            args.put(MimSinglePointFragment.ARG_SEARCH_TYPE, SearchTransitionMode.GUIDE_POI);
            args.put(SearchResultDetailFragment.ARG_SEARCH_INFO, data);

            requestScreenChange(getFragmentManager(), "SearchResultDetailFragment", args);
        } else {
            // error.
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_ARGS);
        }
    }

    /**
     * Resumes a previously guided route: the saved points are loaded once the map is first shown,
     * and doResume later starts the route search from them.
     */
    private class RouteGuideResumer {

        private RouteSearchSetting mRouteSearchSetting;
        private RoutingManager.RoutingRequest mRoutingRequest;
        private String TAG = RouteGuideResumer.class.getSimpleName();
        private boolean isPrevGuideResumingDone = false;
        private ArrayList<RoutePointInfoProxy> mRoutePointInfoList = new ArrayList<>();

        /**
         * The route request is sent on the UI thread behind a progress dialog; without a request,
         * or without an activity, the dialog is dismissed and a routing failure is reported.
         */
        private void resumePrevGuidance() {
            Activity activity = getActivity();

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog(getString(jp.co.ralmetro.hmi.R.string.common_routing), null, null, false);

                        // mRouteSearchSetting is non-null here: doResume calls this only with a
                        // non-empty point list, and points are added only when a destination was
                        // loaded, which also sets the setting.
                        mRoutingRequest = EventManager.getInstance().requestResumeRoute(mRouteSearchSetting.createRouteOptions(), mRoutePointInfoList, 0L);

                        if (mRoutingRequest != null) {
                            mRoutingRequest.setOnRequestFinishedCallback(mRoutingRequestCallback);
                            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.SelectResumeRoute);
                        } else {
                            dismissProgressDialog();
                            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.FAILED_SEARCH_ROUTING);
                            Logger.warn("mRoutingRequest == null at resumePrevGuidance#run");
                        }
                    }
                });
            } else {
                dismissProgressDialog();
                NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.FAILED_SEARCH_ROUTING);
            }
        }

        private BassEventHandler.BaseMapEventListener mMapEventListener = new BassEventHandler.BaseMapEventListener() {
            @Override
            public void onShowMapFinished(int requestCode, int resultCode, final MapInfo mapInfo) {
                // Runs once: the flag and the listener removal keep later map shows from reloading
                // points. Only the destination is required; the list is filled in destination,
                // start, via order.
                if (!isPrevGuideResumingDone) {
                    String msg ="onShowMapFinished";
                    msg += " requestCode:" + requestCode;
                    msg += " resultCode:" + resultCode;

                    isPrevGuideResumingDone = true;
                    mRoutePointInfoList.clear();

                    PointOfInterestProxy start = Settings.loadGuidingPoint(getContext(), RoutePointType.START);
                    PointOfInterestProxy via = Settings.loadGuidingPoint(getContext(), RoutePointType.VIA);
                    PointOfInterestProxy dest = Settings.loadGuidingPoint(getContext(), RoutePointType.DESTINATION);
                    if (dest != null) {
                        RoutePointInfoProxy destInfo = new RoutePointInfoProxy(dest, RoutePointType.DESTINATION);
                        mRoutePointInfoList.add(destInfo);
                        mRouteSearchSetting = RouteSearchSetting.load(getContext());
                        mRouteSearchSetting.destination = dest;

                        if (start != null) {
                            mRouteSearchSetting.startingPoint = start;
                            RoutePointInfoProxy startInfo = new RoutePointInfoProxy(start, RoutePointType.START);
                            mRoutePointInfoList.add(startInfo);
                        }

                        if (via != null) {
                            mRouteSearchSetting.viaPoint = via;
                            RoutePointInfoProxy viaInfo = new RoutePointInfoProxy(via, RoutePointType.VIA);
                            mRoutePointInfoList.add(viaInfo);
                        }

                        NaviStatusManager.INSTANCE.onResumeRouteParamFound(true);
                    }
                    MapController.getInstance().removeListener(mMapEventListener);
                }
            }
        };

        private RoutingManager.OnRequestFinishedCallback mRoutingRequestCallback = new RoutingManager.OnRequestFinishedCallback() {
            @Override
            public void onStartGuidanceFinished(final RouteSearchHelper.RouteIdentity identity) {
                // A started route closes the progress dialog and shows its notification; a failed
                // search shows the error. The other two callbacks do nothing here.
                dismissProgressDialog();
                showRouteNotificationOns(identity);
            }

            @Override
            public void onSearchRouteFinished(List<RouteSearchHelper.RouteIdentity> startRouteIdentities) {

            }

            @Override
            public void onSearchRoutesFinished(List<RouteSearchHelper.RouteIdentity> startRouteIdentities) {

            }

            @Override
            public void onRouteSearchFailed(final RouteSearchHelper.RouteSearchError error) {
                showRouteErrorOns(error);
            }
        };

        void doResume() {
            // An empty point list, meaning no destination was saved, clears all guidance data and
            // reports both missing resume parameters and a routing failure.
            if (mRoutePointInfoList.size() > 0) {
                resumePrevGuidance();
            } else {
                clearGuidanceData();
                NaviStatusManager.INSTANCE.clearGuidingPoints();
                NaviStatusManager.INSTANCE.onResumeRouteParamFound(false);
                NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.FAILED_SEARCH_ROUTING);
            }
        }

        /**
         * Runs during field initialisation of the fragment, before its constructor body and before
         * any view exists; the stream handlers check for a missing view.
         */
        private RouteGuideResumer() {
            MapController.getInstance().addListener(mMapEventListener);

            setupSubscribeHighway();
        }

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    /**
     * Nothing is started while the expanded panel's background is visible, so no other timer runs
     * while the panel is open.
     */
    private void startNoOperationObserver(NoOperationObserver.NoOperationType type) {
        View v = getView();
        if(v != null) {
            if (v.findViewById(R.id.action_panel_background_frame).getVisibility() != View.VISIBLE) {
                NoOperationObserver.INSTANCE.start(type);
            }
        }
    }

    /**
     * clear the data on the guidance.
     */
    private void clearGuidanceData() {

        // Stored guidance values are reset and the turn list is closed through the layout; the
        // layout call needs a non-null view.
        mSpeedLimit = null;
        mCurrentEtaInfo = null;
        mCurrentStreetInfo = null;
        mIsRunningPallarelRoad = false;
        mRunningRoadType = ParallelRoadSwitchButton.RunningRoadType.UNKNOWN;

        NaviStatusManager.INSTANCE.reportDisplayTurnList(false);
        changeViewLayout(true, getView(), false);
    }

    /**
     * The highway turn-list button shows only on a highway, with the list closed and the camera
     * following the car.
     */
    private void switchHighwayBtnVisibility() {
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment == null) {
            return;
        }
        if (NaviStatusManager.INSTANCE.isHighway() && !NaviStatusManager.INSTANCE.isDisplayTurnList() && mIsFollowCarMode) {
            iconMenuFragment.setTurnListBtnVisibility(true);
        } else {
            iconMenuFragment.setTurnListBtnVisibility(false);
        }
    }

    /**
     * Applies one ETA mode to all three action panels; without a view nothing happens.
     */
    public void setEtaDisplayMode(EtaDisplayMode mode) {
        View v = getView();
        if (v != null) {
            ((ActionPanelFrame) v.findViewById(R.id.action_panel_frame)).setEtaDisplayMode(mode);
            ((ActionPanelLandFrame) v.findViewById(R.id.action_panel_land_frame)).setEtaDisplayMode(mode);
            ((ActionPanelLandFrame) v.findViewById(R.id.turn_list_action_panel_land_frame)).setEtaDisplayMode(mode);
        }
    }

    /**
     * Runs when the re-search screen change proceeds and logs the click as a re-search from the
     * navi settings pop-up.
     */
    private Runnable createResearchClickLogSendingRunndable() {
        return new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> extra = new HashMap();
                extra.put("screenname", "navi");
                extra.put("popupname", "navi_setting");
                extra.put("click_target", "re_search");
                TrackingLogger.sendEvent("app", "click", extra);

            }
        };
    }
}
