/*
 * Drives screen transitions while a change is pending in a function-state machine. Each
 * requestScreenChange records the target name, then builds the target fragment from the param map.
 * It then either hands it to the SheetController as a popup or commits a FragmentTransaction on
 * the chosen FragmentManager. The caller's activity must implement SheetController on the paths
 * that cast it. When notifyScreenChanged later reports that same name, EventManager is switched to
 * an IdleState. Map, parking and image queries are passed straight through to the EventManager map
 * proxy or controller singletons; most map and guidance callbacks do nothing in this state.
 */
package jp.co.ralmetro.hmi.state.function;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ixmezo.IxmeZoStateManager;
import app.ui.common.SheetController;

import com.linecorp.clovaauto.common.data.UserLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.ralmetro.hmi.BasePopupFragment;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.RoutePoints;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.TurnListOffset;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.RequestCode;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.hmi.fragment.SearchResultInfo;
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode;
import jp.co.ralmetro.hmi.fragment.aic.RouteGuideFragment;
import jp.co.ralmetro.hmi.fragment.aic.SelectedPointFragment;
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment;
import jp.co.ralmetro.hmi.fragment.hmp.MapFragment;
import jp.co.ralmetro.hmi.fragment.mim.DisplayRouteFragment;
import jp.co.ralmetro.hmi.fragment.mim.MimSinglePointFragment;
import jp.co.ralmetro.hmi.fragment.mim.MySpotSettingDetailFragment;
import jp.co.ralmetro.hmi.fragment.mim.MySpotSettingFragment;
import jp.co.ralmetro.hmi.fragment.mim.RouteSelectFragment;
import jp.co.ralmetro.hmi.fragment.mim.RouteSetLocationFragment;
import jp.co.ralmetro.hmi.fragment.mim.SearchResultDetailFragment;
import jp.co.ralmetro.hmi.fragment.mim.SearchResultFragment;
import jp.co.ralmetro.hmi.fragment.mim.SearchResultSelectedPointFragment;
import jp.co.ralmetro.hmi.fragment.mim.SelectFromMapFragment;
import jp.co.ralmetro.hmi.fragment.parts.EtaDisplayContents;
import jp.co.ralmetro.hmi.state.AbsState;
import jp.co.ralmetro.hmi.util.UtilFragment;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.EtaInfo;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.GuidanceViewInfo;
import jp.co.ralmetro.navi.HeadingType;
import jp.co.ralmetro.navi.ImageController;
import jp.co.ralmetro.navi.ImgPictInfo;
import jp.co.ralmetro.navi.Maneuver;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.MapCarData;
import jp.co.ralmetro.navi.MapController;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.ParkingData;
import jp.co.ralmetro.navi.ParkingSearchController;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PointsSortType;
import jp.co.ralmetro.navi.RequestPointsType;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.SpeedLimitInfo;
import jp.co.ralmetro.navi.StreetInfo;

/**
 * State active between a screen change request and the notice that the target screen has appeared;
 * it handles navigation requests and forwards a few data queries.
 */
public class ScreenChangingState extends AbsState {
    public static final String TAG = ScreenChangingState.class.getSimpleName();

    /**
     * Name of the fragment most recently requested, stored by both requestScreenChange overloads.
     * It stays null until the first request, so a notifyScreenChanged call with a null name
     * matches it in that case.
     */
    private String mTargetFragmentName = null;

    @Override
    public String getStateName() {
        return TAG;
    }

    /**
     * Entry point used when only the activity and its SheetController are at hand, so the target
     * is always shown through the popup path rather than a fragment transaction.
     */
    @Override
    public void requestScreenChange(SheetController sheetController, FragmentActivity fragmentActivity, String targetFragmentName, HashMap<Integer, Object> param) {
        String message = "requestScreenChange src: target:" + targetFragmentName;
        // Recorded before the popup is built, so the later notifyScreenChanged can match this name
        // even when showPopupFragment returns early for an unsupported target.
        mTargetFragmentName = targetFragmentName;
        showPopupFragment(sheetController, fragmentActivity, targetFragmentName, param);
    }

    /**
     * Picks the FragmentManager, builds or reuses the target fragment, then adds it to a container
     * and the back stack. RouteGuideFragment is special: instead of a new instance, the existing
     * one tagged "RouteGuideFragment" is given its boot mode and data while the back stack is
     * cleared. Every path stamps START_FROM with the source name and START_TRIGGER with NEW, or
     * RESTART when an existing instance is resumed.
     */
    @Override
    public void requestScreenChange(Fragment fragment, String srcFragmentName, String targetFragmentName, HashMap<Integer, Object> param, ScreenDisplayType screenDisplayType) {
        String message = "requestScreenChange src:" + srcFragmentName + " target:" + targetFragmentName;
        // UtilFragment decides from the caller fragment and display type whether the request
        // targets a different base; the result picks the FragmentManager below and, for BASE_MAP
        // targets, whether the sheet is expanded.
        boolean differFromBase = UtilFragment.isBaseDifferent(fragment, screenDisplayType);
        mTargetFragmentName = targetFragmentName;
        Fragment targetFragment;
        FragmentManager fragmentManager;
        if (differFromBase) {
            // A popup request is handed to showPopupFragment with a null activity, so the
            // clear-stack branch there, which needs an activity, is skipped on this path.
            if (screenDisplayType == ScreenDisplayType.POP_UP && fragment.getActivity() instanceof SheetController) {
                showPopupFragment((SheetController) fragment.getActivity(), null, targetFragmentName, param);
                return;
            }

            // Transactions then run on the base map fragment's child manager rather than on the
            // caller's own manager.
            fragmentManager = UtilFragment.getBaseMapFragment(fragment.getActivity()).getChildFragmentManager();
            IxmeZoStateManager.getInstance().reportGNBVisibility(true);

        } else {
            // Same base: the new screen goes into the caller's own FragmentManager, so it joins
            // the caller's back stack.
            fragmentManager = fragment.getFragmentManager();
        }
        // Default arguments for a freshly created screen; reused instances get the trigger
        // rewritten to START_TRIGGER_RESTART before the bundle is attached.
        Bundle bundle = new Bundle();
        bundle.putInt(AbsFragment.START_TRIGGER, AbsFragment.START_TRIGGER_NEW);
        bundle.putString(AbsFragment.START_FROM, srcFragmentName);

        if (RouteGuideFragment.class.getSimpleName().equals(targetFragmentName)) {
            // the action to perform on the route guide screen is passed under key 100
            Integer actionTag = (Integer) param.get(RouteGuideFragment.ARG_BOOT_MODE);
            // One transaction is shared by the switch and committed after it, so the remove done
            // by backToRouteGuideFragment and the show in BOOT_MODE_GUIDE land in a single commit.
            RouteGuideFragment routeGuideFragment;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Auto-unboxing means param must contain an Integer under ARG_BOOT_MODE; a missing key
            // or a null map throws here. An unknown mode still restarts and commits below.
            switch (actionTag) {
                case RouteGuideFragment.BOOT_MODE_NONE:
                    // NONE only unwinds the back stack; the route guide fragment receives no
                    // setData call.
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    break;
                case RouteGuideFragment.BOOT_MODE_GUIDE:
                    // GUIDE unwinds first, then shows the route guide fragment in the same
                    // transaction. The lookup result is used unchecked, so the fragment must
                    // already be registered under that tag.
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    routeGuideFragment = (RouteGuideFragment) fragmentManager.findFragmentByTag("RouteGuideFragment");
                    fragmentTransaction.show(routeGuideFragment);
                    break;
                case RouteGuideFragment.BOOT_MODE_ENTIRE_ROUTE:
                case RouteGuideFragment.BOOT_MODE_SHOW_TURN_LIST:
                case RouteGuideFragment.BOOT_MODE_HIDE_TURN_LIST:
                    // In these modes setData runs before the unwind, and only when the fragment
                    // exists. The mode needs no payload, so null is passed.
                    routeGuideFragment = (RouteGuideFragment) fragmentManager.findFragmentByTag("RouteGuideFragment");
                    if (routeGuideFragment != null) {
                        routeGuideFragment.setData(actionTag, null);
                    }
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    break;
                case RouteGuideFragment.BOOT_MODE_FIND_ROUTE:
                    routeGuideFragment = (RouteGuideFragment) fragmentManager.findFragmentByTag("RouteGuideFragment");
                    if (routeGuideFragment != null) {
                        // Each payload-carrying mode reads its data from its own ARG_DATA_* key. A
                        // missing key passes null through to setData.
                        Object actionData = param.get(RouteGuideFragment.ARG_DATA_FIND_ROUTE);
                        routeGuideFragment.setData(actionTag, actionData);
                    }
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    break;
                case RouteGuideFragment.BOOT_MODE_SHOW_SEARCH_RESULT:
                    routeGuideFragment = (RouteGuideFragment) fragmentManager.findFragmentByTag("RouteGuideFragment");
                    if (routeGuideFragment != null) {
                        Object actionData = param.get(RouteGuideFragment.ARG_DATA_SHOW_SEARCH_RESULT);
                        routeGuideFragment.setData(actionTag, actionData);
                    }
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    break;
                case RouteGuideFragment.BOOT_MODE_CANCEL_GUIDANCE:
                case RouteGuideFragment.BOOT_MODE_RECENTER:
                case RouteGuideFragment.BOOT_MODE_SHOW_MY_SPOT_SETTING:
                    routeGuideFragment = (RouteGuideFragment) fragmentManager.findFragmentByTag("RouteGuideFragment");
                    if (routeGuideFragment != null) {
                        routeGuideFragment.setData(actionTag, null);
                    }
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    break;
                case RouteGuideFragment.BOOT_MODE_SHOW_SEARCH:
                    routeGuideFragment = (RouteGuideFragment) fragmentManager.findFragmentByTag("RouteGuideFragment");
                    if (routeGuideFragment != null) {
                        Object actionData = param.get(RouteGuideFragment.ARG_DATA_SHOW_SEARCH);
                        routeGuideFragment.setData(actionTag, actionData);
                    }
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    break;
                case RouteGuideFragment.BOOT_MODE_SHOW_MY_SPOT_SETTING_DETAIL:
                    routeGuideFragment = (RouteGuideFragment) fragmentManager.findFragmentByTag("RouteGuideFragment");
                    if (routeGuideFragment != null) {
                        Object actionData = param.get(RouteGuideFragment.ARG_DATA_SHOW_MY_SPOT_SETTING_DETAIL);
                        routeGuideFragment.setData(actionTag, actionData);
                    }
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    break;
                case RouteGuideFragment.BOOT_MODE_SHOW_POI_DETAIL:
                    routeGuideFragment = (RouteGuideFragment) fragmentManager.findFragmentByTag("RouteGuideFragment");
                    if (routeGuideFragment != null) {
                        Object actionData = param.get(RouteGuideFragment.ARG_DATA_SHOW_POI_DETAIL);
                        routeGuideFragment.setData(actionTag, actionData);
                    }
                    backToRouteGuideFragment(fragment, fragmentManager, fragmentTransaction, differFromBase);
                    break;
                default:
                    break;
            }
            // Whatever mode ran, the route guide fragment is resumed rather than created, so the
            // trigger is overwritten with RESTART.
            bundle.putInt(AbsFragment.START_TRIGGER, AbsFragment.START_TRIGGER_RESTART);

            // The looked-up fragment is cast and used without a null check, so a
            // RouteGuideFragment must already be added to this manager under that exact tag for
            // the request to succeed.
            Fragment target = fragmentManager.findFragmentByTag("RouteGuideFragment");
            ((RouteGuideFragment) target).setArguments(bundle);
            fragmentTransaction.commit();
            return;
        }

        // Switching on a String uses equals, so only the exact simple class names below are
        // recognised. Any other name falls to default, which leaves targetFragment null, and no
        // fragment is added.
        switch (targetFragmentName) {
            case "SearchFragment": {
                // A null param makes a bare SearchFragment; otherwise display kind, transition
                // mode and search word are read from the map, and any of them may be null.
                if (param != null) {
                    SearchTransitionMode mode;
                    SearchFragment.DisplayItemKind dispitem = (SearchFragment.DisplayItemKind) param.get(SearchFragment.ARG_DISPLAY_ITEM_KIND);
                    mode = (SearchTransitionMode) param.get(SearchFragment.ARG_SEARCH_TYPE);
                    String inputName = (String) param.get(SearchFragment.ARG_SEARCH_WORD);
                    Fragment searchFragment = SearchFragment.Companion.newInsance(dispitem, mode, fragment, inputName);
                    // The special path applies only when a SearchFragment already sits under the
                    // plain tag and the mode is one of the three registration modes. The new
                    // instance then gets a mode-specific tag, e.g. a HOME_REGISTRATION mode yields
                    // "SearchFragment_" plus that mode's string form. That tag is distinct from
                    // "SearchFragment", so a later lookup by the plain name does not return it.
                    if ((SearchFragment) fragmentManager.findFragmentByTag(targetFragmentName) != null
                            && (mode == SearchTransitionMode.HOME_REGISTRATION
                            || mode == SearchTransitionMode.WORK_REGISTRATION
                            || mode == SearchTransitionMode.FAVORITE_REGISTRATION)) {
                        int containerId;
                        // Popup requests go into the popup body container; every other display
                        // type uses the third-layer container. The same rule appears in the common
                        // tail below.
                        if (screenDisplayType == ScreenDisplayType.POP_UP) {
                            containerId = R.id.base_popup_conents;
                        } else {
                            containerId = R.id.container_third_layer;
                        }

                        String tag = String.format( "%s_%s", targetFragmentName, mode.toString());
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Passing the composite tag still hides the route guide fragment, because
                        // that tag never equals "RouteGuideFragment".
                        hideRouteGuideFragmentIfNeeded(tag, fragmentManager, fragmentTransaction);
                        fragmentTransaction.replace(containerId, searchFragment, tag);
                        searchFragment.setArguments(bundle);
                        fragmentTransaction.addToBackStack(tag);
                        fragmentTransaction.commit();
                        return;
                    }
                    targetFragment = searchFragment;
                } else {
                    targetFragment = new SearchFragment();
                }
                break;
            }
            case "SearchResultFragment": {
                SearchResultFragment searchResultFragment = new SearchResultFragment();
                targetFragment = searchResultFragment;
                // Raw cast: the list elements are assumed to be PointOfInterestProxy; a null list
                // skips the array setter, while the text, mode and info setter always runs,
                // possibly with nulls.
                ArrayList<PointOfInterestProxy> poiList = (ArrayList) param.get(SearchResultFragment.ARG_POINT_OF_INTEREST);
                String freeText = (String) param.get(SearchResultFragment.ARG_KEYWORD);
                SearchResultInfo searchResultInfo = (SearchResultInfo) param.get(SearchResultFragment.ARG_SEARCH_INFO);
                SearchTransitionMode transitionMode = (SearchTransitionMode) param.get(SearchResultFragment.ARG_SEARCH_TYPE);
                if (poiList != null) {
                    searchResultFragment.setData(poiList.toArray());
                }
                searchResultFragment.setData(freeText, transitionMode, searchResultInfo);
                break;
            }
            case "SearchResultDetailFragment": {
                SearchResultDetailFragment detailFragment = new SearchResultDetailFragment();
                targetFragment = detailFragment;
                Object poi = param.get(MimSinglePointFragment.ARG_POINT_OF_INTEREST);
                Integer poiRequestId = (Integer) param.get(MimSinglePointFragment.ARG_POINT_ID);
                SearchTransitionMode transitionType = (SearchTransitionMode) param.get(MimSinglePointFragment.ARG_SEARCH_TYPE);
                SearchResultInfo resultInfo = (SearchResultInfo) param.get(SearchResultDetailFragment.ARG_SEARCH_INFO);
                UserLocation maskingLocation = null;
                // The favourite-registration location and the target-fragment link are set only
                // when the request comes from SearchResultFragment; for other callers
                // maskingLocation stays null.
                if (fragment instanceof SearchResultFragment) {
                    maskingLocation = (UserLocation) param.get(SearchResultDetailFragment.ARG_FAVORITE_REGISTERED);
                    targetFragment.setTargetFragment(fragment, 0);
                }

                detailFragment.setData(poi, poiRequestId, transitionType, resultInfo, maskingLocation);
                break;
            }
            case "SearchResultSelectedPointFragment": {
                SearchResultSelectedPointFragment selectedPointFragment = new SearchResultSelectedPointFragment();
                targetFragment = selectedPointFragment;
                Object pointOfInterest = param.get(SearchResultSelectedPointFragment.ARG_POINT_OF_INTEREST);
                SearchTransitionMode transitionMode = (SearchTransitionMode) param.get(SearchResultSelectedPointFragment.ARG_SEARCH_TYPE);
                SearchResultInfo searchResultInfo = (SearchResultInfo) param.get(SearchResultSelectedPointFragment.ARG_SEARCH_INFO);
                selectedPointFragment.setSearchResult(pointOfInterest, transitionMode, searchResultInfo);
                // Extra markers are optional. When the list is present,
                // ARG_DISPLAY_MARKER_BASE_INDEX must also hold an Integer, since the (int) cast
                // unboxes it and a missing value throws.
                ArrayList<PointOfInterestProxy> otherPoints = (ArrayList)param.get(SearchResultSelectedPointFragment.ARG_DISPLAY_MARKER_LIST);
                if( otherPoints != null ){
                    int offset = (int)param.get( SearchResultSelectedPointFragment.ARG_DISPLAY_MARKER_BASE_INDEX );
                    selectedPointFragment.setDispMarkers(otherPoints, offset);
                }
                break;
            }
            case "SelectedPointFragment": {
                Object pointOfInterest = param.get(SelectedPointFragment.ARG_POINT_OF_INTEREST);
                SelectedPointFragment selectedPointFragment = new SelectedPointFragment();
                targetFragment = selectedPointFragment;
                selectedPointFragment.setSearchResult(pointOfInterest);
                break;
            }
            case "RouteSelectFragment": {
                // RouteSelectFragment is reused when one is already registered under its tag, so
                // repeated requests update the same instance rather than stacking copies.
                targetFragment = fragmentManager.findFragmentByTag("RouteSelectFragment");
                if (targetFragment == null) {
                    targetFragment = new RouteSelectFragment();
                }
                // ARG_POINT may carry several shapes, tested in this order: RoutePoints, Map,
                // PointOfInterestProxy, ArrayList. The first match picks the setData overload, and
                // only that branch reads ARG_SEARCH_INFO. Any other type, or null, leaves the
                // fragment's data unchanged.
                if (param.get(RouteSelectFragment.ARG_POINT) instanceof RoutePoints) {
                    RoutePoints points = (RoutePoints)param.get(RouteSelectFragment.ARG_POINT);
                    ((RouteSelectFragment) targetFragment).setData(points);
                }
                else if (param.get(RouteSelectFragment.ARG_POINT) instanceof Map) {
                    Map routePoints = (Map)param.get(RouteSelectFragment.ARG_POINT);
                    ((RouteSelectFragment) targetFragment).setData(routePoints);
                }
                else if (param.get(RouteSelectFragment.ARG_POINT) instanceof PointOfInterestProxy) {
                    SearchResultInfo searchResultInfo = (SearchResultInfo)param.get(RouteSelectFragment.ARG_SEARCH_INFO);
                    PointOfInterestProxy pointOfInterest = (PointOfInterestProxy)param.get(RouteSelectFragment.ARG_POINT);
                    ((RouteSelectFragment) targetFragment).setData(pointOfInterest, searchResultInfo);
                }
                else if (param.get(RouteSelectFragment.ARG_POINT) instanceof ArrayList) {
                    ArrayList<PointOfInterestProxy> mclist = (ArrayList<PointOfInterestProxy>)param.get(RouteSelectFragment.ARG_POINT);
                    ((RouteSelectFragment) targetFragment).setData(mclist);
                }
                // Resuming in place is tried only when the back stack is non-empty and the tag
                // lookup finds a fragment; otherwise the case falls through to the common
                // replace-and-push below.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    Fragment existFrag = fragmentManager.findFragmentByTag(targetFragmentName);
                    if (((RouteSelectFragment) existFrag) != null) {
                        // The sheet is expanded here because this branch returns before the shared
                        // expansion further down.
                        if (differFromBase && (screenDisplayType == ScreenDisplayType.BASE_MAP)) {
                            ((SheetController) fragment.getActivity()).expand();
                        }
                        int backStackCnt = fragmentManager.getBackStackEntryCount();
                        // The fragment is already on top when the newest back stack entry carries
                        // its name. Detach then attach rebuilds its view without adding a back
                        // stack entry. Otherwise popBackStack with flag 0 pops the entries above
                        // that name and keeps the named entry itself.
                        if (targetFragmentName.equals(fragmentManager.getBackStackEntryAt(backStackCnt - 1).getName())) {
                            fragmentManager.beginTransaction().detach(targetFragment).attach(targetFragment).commit();
                        } else {
                            fragmentManager.popBackStack(targetFragmentName, 0);
                        }
                        // The bundle is given to the existing instance after the transaction or
                        // pop has been queued, and the method returns without adding a new back
                        // stack entry.
                        bundle.putInt(AbsFragment.START_TRIGGER, AbsFragment.START_TRIGGER_RESTART);
                        targetFragment.setArguments(bundle);
                        return;
                    }
                }
                break;
            }
            case "RouteSetLocationFragment": {
                // Reused by tag like RouteSelectFragment. Keys 1 and 2 are read as plain integers
                // rather than named constants.
                targetFragment = fragmentManager.findFragmentByTag("RouteSetLocationFragment");
                if (targetFragment == null) {
                    targetFragment = new RouteSetLocationFragment();
                }
                Object routePoints = param.get(1);
                // Key 1 holds either one PointOfInterestProxy or an ArrayList. Anything else
                // reaches the ArrayList cast and throws ClassCastException, and null throws
                // NullPointerException on toArray.
                if (routePoints instanceof PointOfInterestProxy) {
                    ((RouteSetLocationFragment) targetFragment).setData((PointOfInterestProxy) routePoints);
                } else {
                    Object centerOffset = param.get(2);
                    // Key 2 is optional; when it holds an Integer it is passed as the second
                    // setData argument, otherwise the single-argument overload is used.
                    if (centerOffset instanceof Integer) {
                        ((RouteSetLocationFragment) targetFragment).setData(((ArrayList) routePoints).toArray(), ((Integer) centerOffset).intValue());
                    } else {
                        ((RouteSetLocationFragment) targetFragment).setData(((ArrayList) routePoints).toArray());
                    }
                }

                // Resuming in place needs three conditions: an instance under the tag, a different
                // base and BASE_MAP display. Otherwise the fragment, even a reused one, goes
                // through the common replace and gets a further back stack entry.
                if (fragmentManager.findFragmentByTag(targetFragmentName) != null
                        && differFromBase
                        && (screenDisplayType == ScreenDisplayType.BASE_MAP)) {
                    ((SheetController) fragment.getActivity()).expand();

                    // The immediate form pops synchronously, so the named entry is on top again
                    // before the arguments are replaced.
                    fragmentManager.popBackStackImmediate(targetFragmentName, 0);
                    bundle.putInt(AbsFragment.START_TRIGGER, AbsFragment.START_TRIGGER_RESTART);
                    targetFragment.setArguments(bundle);

                    return;
                }
                break;
            }
            case "DisplayRouteFragment": {
                DisplayRouteFragment displayRouteFragment = new DisplayRouteFragment();
                targetFragment = displayRouteFragment;
                // ETA info, display mode and turn-list offset are taken unchecked from param; any
                // missing key is passed on as null.
                EtaInfo etaInfo = (EtaInfo) param.get(DisplayRouteFragment.ARG_ETA_INFO);
                EtaDisplayContents.EtaDisplayMode etaDisplayMode = (EtaDisplayContents.EtaDisplayMode) param.get(DisplayRouteFragment.ARG_ETA_ARRIVAL);
                displayRouteFragment.setData(etaInfo, etaDisplayMode);
                TurnListOffset turnListOffset = (TurnListOffset) param.get(DisplayRouteFragment.ARG_TURNLIST_OFFSET);
                displayRouteFragment.setTurnListOffset(turnListOffset);
                break;
            }
            case "SelectFromMapFragment": {
                SelectFromMapFragment selectFromMapFragment = new SelectFromMapFragment();
                targetFragment = selectFromMapFragment;
                SelectFromMapFragment.DisplayMode displayMode = (SelectFromMapFragment.DisplayMode) param.get(SelectFromMapFragment.ARG_PRESSED_BUTTON_JUDGE);
                SearchTransitionMode transitionMode = (SearchTransitionMode) param.get(SelectFromMapFragment.ARG_SEARCH_TYPE);
                selectFromMapFragment.setData(displayMode, transitionMode);
                break;
            }
            case "MySpotSettingFragment": {
                targetFragment = new MySpotSettingFragment();
                // MySpotSettingFragment gets a target-fragment link only when it is opened from
                // SearchFragment; any other caller leaves it without one.
                if (fragment instanceof SearchFragment) {
                    targetFragment.setTargetFragment(fragment, 0);
                } else {
                    targetFragment.setTargetFragment(null, 0);
                }

                break;
            }
            case "MySpotSettingDetailFragment": {
                targetFragment = new MySpotSettingDetailFragment();
                MemoryPointWrapper memoryPoint = (MemoryPointWrapper) param.get(MySpotSettingDetailFragment.ARG_SPOT_POI_INFO);
                MySpotSettingDetailFragment.CallScreenType callScreenType = (MySpotSettingDetailFragment.CallScreenType) param.get(MySpotSettingDetailFragment.ARG_CALL_SCREEN_TYPE);
                ((MySpotSettingDetailFragment) targetFragment).setData(memoryPoint, callScreenType);
                // MySpotSettingDetailFragment always links back to its caller as target fragment,
                // with request code 0.
                targetFragment.setTargetFragment(fragment, 0);
                break;
            }
            default: {
                targetFragment = null;
                break;
            }
        }

        FragmentActivity activity = fragment.getActivity();
        // Expansion for the common path happens even when targetFragment is null, so an
        // unrecognised name can still expand the sheet. The cast requires the activity to
        // implement SheetController.
        if (differFromBase && (screenDisplayType == ScreenDisplayType.BASE_MAP)) {
            ((SheetController) activity).expand();
        }

        // A transaction is begun in every case, but it is committed only when a target fragment
        // was built.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (targetFragment != null) {
            int containerId;
            if (screenDisplayType == ScreenDisplayType.POP_UP) {
                containerId = R.id.base_popup_conents;
            } else {
                containerId = R.id.container_third_layer;
            }
            // The hide is recorded in the same back-stack transaction as the replace, so popping
            // this entry reverses it and shows the route guide fragment again.
            hideRouteGuideFragmentIfNeeded(targetFragmentName, fragmentManager, fragmentTransaction);
            // The fragment is tagged and pushed with its class simple name. The
            // RouteSelectFragment and RouteSetLocationFragment lookups, and the popBackStack by
            // name, depend on that name to find this entry later.
            fragmentTransaction.replace(containerId, targetFragment, targetFragmentName);
            targetFragment.setArguments(bundle);
            fragmentTransaction.addToBackStack(targetFragmentName);
            fragmentTransaction.commit();
        }
    }

    /**
     * Adds a hide of the route guide fragment to the caller's transaction, unless the incoming tag
     * is the route guide's own name. It does nothing when no such fragment exists or it is already
     * hidden, so a second call adds no duplicate operation.
     */
    private void hideRouteGuideFragmentIfNeeded(String srcFragmentName, FragmentManager fragmentManager, FragmentTransaction fragmentTransaction) {
        String message = "hideRouteGuideFragmentIfNeeded srcTag:" + srcFragmentName;
        if (!srcFragmentName.equals(RouteGuideFragment.class.getSimpleName())) {
            Fragment routeGuideFrag = fragmentManager.findFragmentByTag( RouteGuideFragment.class.getSimpleName());
            if( routeGuideFrag != null && !routeGuideFrag.isHidden()) {
                fragmentTransaction.hide(routeGuideFrag);
            }
        }
    }

    /**
     * Clears this manager's whole back stack so the route guide fragment underneath becomes
     * current, then either expands the sheet or removes the caller. Flag z is the caller's
     * different-base result.
     */
    private void backToRouteGuideFragment(Fragment fragment, FragmentManager fragmentManager,
                                          FragmentTransaction fragmentTransaction, boolean z) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. This call is asynchronous,
        // so the pops run after the current code returns.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (fragment != null) {
            // For a different base the caller belongs to another manager, so it is left in place
            // and the sheet is expanded instead. For the same base the caller is removed in the
            // shared transaction, except when it is the route guide fragment or the map fragment.
            if (z) {
                ((SheetController) fragment.getActivity()).expand();
            } else if (!(fragment instanceof RouteGuideFragment) && !(fragment instanceof MapFragment)) {
                fragmentTransaction.remove(fragment);
            }
        }
    }

    /**
     * Builds a BasePopupFragment for one of three supported targets and shows it through the
     * SheetController. Only SearchFragment can first clear the base map's child back stack, and
     * that needs a non-null activity.
     */
    private void showPopupFragment(SheetController sheetController, FragmentActivity fragmentActivity, String targetFragmentName, HashMap<Integer, Object> param) {
        Fragment screenFragment = null;
        switch (targetFragmentName) {
            case "SearchFragment": {
                SearchFragment.DisplayItemKind kind = null;
                SearchTransitionMode transitionMode = null;
                String keyName = null;
                // Starts as false so a null param means no clearing. A param without
                // ARG_CLEAR_STACK sets it to null, which also fails the TRUE test below.
                Boolean isBackStateClear = false;
                if (param != null) {
                    kind = (SearchFragment.DisplayItemKind) param.get(SearchFragment.ARG_DISPLAY_ITEM_KIND);
                    transitionMode = (SearchTransitionMode) param.get(SearchFragment.ARG_SEARCH_TYPE);
                    keyName = (String) param.get(SearchFragment.ARG_SEARCH_WORD);
                    isBackStateClear = (Boolean) param.get(SearchFragment.ARG_CLEAR_STACK);
                }

                screenFragment = BasePopupFragment.Companion.newSearchInstance(kind, transitionMode, keyName);

                // Clearing happens only when the flag is Boolean.TRUE and an activity was given.
                // With an empty back stack nothing is popped, and the popup is shown directly at
                // the end of the method.
                if (isBackStateClear == Boolean.TRUE && fragmentActivity != null) {
                    final Fragment base = UtilFragment.getBaseMapFragment(fragmentActivity);
                    if (base.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        // The pop is asynchronous, so the popup is not shown here but from a
                        // back-stack listener once the pop has taken effect.
                        base.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        final Fragment finalFragment = screenFragment;
                        final SheetController finalSheetController = sheetController;
                        // show the popup only once the back stack has been cleared
                        base.getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                            // The listener removes itself after its first call, so the popup is
                            // shown once and later back-stack changes do not show it again.
                            @Override
                            public void onBackStackChanged() {
                                finalSheetController.showFragment(finalFragment);
                                base.getChildFragmentManager().removeOnBackStackChangedListener(this);
                            }
                        });
                        // Returning skips the direct showFragment at the end, which would
                        // otherwise show the popup before the stack is cleared.
                        return;
                    }
                }

                break;
            }
            case "MySpotSettingFragment": {
                screenFragment = BasePopupFragment.Companion.newMySpotSettingInstance();
                break;
            }
            case "MySpotSettingDetailFragment": {
                // param must be non-null here, since it is dereferenced without a check; a missing
                // key passes a null point to the factory.
                MemoryPointWrapper point = (MemoryPointWrapper) param.get(MySpotSettingDetailFragment.ARG_SPOT_POI_INFO);
                screenFragment = BasePopupFragment.Companion.newMySpotSettingDetailInstance(point);
                break;
            }
            default: {
                // Targets other than the three handled cases show nothing; because
                // mTargetFragmentName was already set, the state stays pending until a matching
                // notifyScreenChanged arrives.
                String message = targetFragmentName + " is unsaported as the first screen to show in popup";
                return;
            }
        }

        // Reached only by the three supported cases, so screenFragment is always a newly made
        // popup here.
        sheetController.showFragment(screenFragment);
    }

    @Override
    public void notifyScreenChanged(String name) {
        // Compared with equals. When the notified name is the recorded target, the state is
        // switched to IdleState before the notification is forwarded to EventManager. Other names
        // leave this state in place.
        if (Objects.equals(mTargetFragmentName, name)) {
            EventManager.getInstance().setFunctionState(new IdleState());
            // Notification order matters: IdleState is installed before EventManager forwards the
            // notice, so anything triggered by the notice runs against the idle state.
            EventManager.getInstance().notifyScreenChanged(name);
            String message = "change idle to " + name;
        }
    }

    @Override
    public RequestCode requestPoints(PointsSortType sortType, RequestPointsType requestType) {
        String message = TAG + " requestPoints sort:" + sortType + " type:" + requestType;
        // The map proxy returns a plain int request id, which is wrapped in a RequestCode so
        // callers can match the later result.
        int requestId = EventManager.getInstance().getMapInfoProxy().requestPoints(sortType, requestType);
        RequestCode requestCode = new RequestCode();
        requestCode.set(requestId);
        return requestCode;
    }

    @Override
    public MapViewProfile requestGetMapViewProfile() {
        String message = TAG + " requestGetMapViewProfile";
        // When the proxy has no car data yet, the profile is null, and callers must handle that.
        MapCarData carData = EventManager.getInstance().getMapInfoProxy().getMapCarData();
        MapViewProfile mapViewProfile = null;
        if (carData != null) {
            mapViewProfile = new MapViewProfile(carData);
        }

        return mapViewProfile;
    }

    @Override
    public void requestSetCenterOffsetByPixel(PixelCoordinates pixelCoordinates) {
        String message = TAG + " requestSetCenterOffsetByPixel x:" + String.valueOf(pixelCoordinates.getX()) + " y:" + String.valueOf(pixelCoordinates.getY());
        // Passed straight through to the map proxy; pixelCoordinates must be non-null, since it is
        // dereferenced beforehand.
        EventManager.getInstance().getMapInfoProxy().setCenterOffsetByPixel(pixelCoordinates);
    }

    @Override
    public List requestGetAvailablePoiCategories() {
         // Unlike the methods above, this goes to the MapController singleton, not through
         // EventManager's map proxy.
         return MapController.getInstance().getAvailablePoiCategories();
    }

    @Override
    public void setVisiblityMemoryPoint(boolean visible) {
        String message = "setVisiblityMemoryPoint visible:" + Boolean.toString(visible);
        MapInfo info = EventManager.getInstance().getMapInfo();
        // The MapInfo held by EventManager picks which map the memory-point visibility applies to.
        MapController.getInstance().setVisiblityMemoryPoint(info, visible);
    }

    @Override
    public boolean getParkingServiceEnabled() {
        // Read from the ParkingSearchController singleton without caching, so every call reflects
        // its current value.
        boolean result = ParkingSearchController.getInstance().getParkingServiceEnabled();
        String message = "getParkingServiceEnabled ret:" + String.valueOf(result);
        return result;
    }

    @Override
    public int closeParkingList(int requestId, ArrayList<ParkingData> result) {
        String message = "closeParkingList: requestCode:" + String.valueOf(requestId)  + " parkingList.size():" + String.valueOf(result.size());
        // The result list must be non-null, because size() is read before the controller is
        // called; the controller's int result is returned unchanged.
        int ret = ParkingSearchController.getInstance().closeParkingList(requestId, result);
        String retMessage = "closeParkingList ret:" + String.valueOf(ret);
        return ret;
    }

    @Override
    public ArrayList<ImgPictInfo> requestGetCoreImageResource(DayNightMode type, String fileName) {
        // Image lookups by day/night mode and file name go straight to the ImageController
        // singleton.
        return ImageController.getInstance().getCoreImage(type, fileName);
    }

    /**
     * Selection callbacks are ignored while a screen change is pending; the state only waits for
     * the matching notifyScreenChanged.
     */
    @Override
    public void onMemorisedPoiSelected(PointOfInterest pointOfInterest) {

    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates geoCoordinates) {

    }

    /**
     * Returning false reports the touch as not handled by this state.
     */
    @Override
    public boolean notifyMapTouchEvent(Context context, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onSelectElementsOnMap(SelectedMapElement selectedMapElement) {

    }

    /**
     * Map creation, deletion and display results take no action here.
     */
    @Override
    public void onCreateMapFinished(int i, int i1, MapInfo mapInfo) {

    }

    @Override
    public void onDeleteMapFinished(int i, int i1) {

    }

    @Override
    public void onEndNaviFinished(int i, int i1) {

    }

    /**
     * Street, ETA and speed-limit updates are dropped while in this state.
     */
    @Override
    public void onCurrentStreetChanged(StreetInfo streetInfo) {

    }

    @Override
    public void onEtaChanged(EtaInfo etaInfo) {

    }

    @Override
    public void onSpeedLimitChanged(SpeedLimitInfo speedLimitInfo) {

    }

    @Override
    public void onSearchPointFinished(int i, int i1, int i2, PointOfInterest pointOfInterest) {

    }

    @Override
    public void onShowMapFinished(int i, int i1, MapInfo mapInfo) {

    }

    @Override
    public void onGuidanceViewAvailable(boolean b, GuidanceViewInfo guidanceViewInfo) {

    }

    /**
     * Always returns 0 without passing the theme on.
     */
    @Override
    public int setMapThemeOnGuidanceView(GuidanceViewInfo guidanceViewInfo, MapTheme mapTheme) {
        return 0;
    }

    @Override
    public void onManeuverChanged(Maneuver maneuver) {

    }

    @Override
    public void requestSetMapViewSaveArea(MapArea mapArea) {

    }

    @Override
    public void requestCloseFreeTextSearch(int requestId) {

    }

    @Override
    public void requestCancelFreeTextSearch(int requestId) {

    }

    /**
     * Free-text search is not started in this state; the returned id is always 0, and the close
     * and cancel requests above do nothing.
     */
    @Override
    public int requestFreeTextSearch(String s, boolean b) {
        return 0;
    }

    @Override
    public void setMapViewBoundingBox(GeoRectangle geoRectangle) {

    }

    @Override
    public void requestMapScrollTo(GeoCoordinates geoCoordinates) {

    }

    /**
     * Route display, hide and reroute requests are ignored until the state returns to idle.
     */
    @Override
    public void requestDisplayRoutes(ArrayList<RouteInfo> routeInfo, ArrayList<Boolean> isSelected) {

    }

    @Override
    public void requestHideRoutes(ArrayList<RouteInfo> arrayList) {

    }

    @Override
    public void requestReRoutes(ArrayList<RouteInfo> arrayList) {

    }

    @Override
    public void requestSetFollowCarMode(boolean b) {

    }

    @Override
    public void requestSetVoiceGuidance(boolean b) {

    }

    /**
     * Point search and target-point requests take no action here.
     */
    @Override
    public void requestSearchPoi(GeoCoordinates geoCoordinates) {

    }

    @Override
    public void requestSetTargetPoint(GeoCoordinates geoCoordinates) {

    }

    @Override
    public void onCameraHeadingChanged(HeadingType headingType, int i) {

    }

    @Override
    public void onVoiceGuidanceChanged(boolean b) {

    }

    /**
     * Tilt-angle display and navigation end requests are ignored in this state.
     */
    @Override
    public void requestShowMapByTiltAngle(short i, int i1, CameraHeadingModeType cameraHeadingModeType) {

    }

    @Override
    public void requestEndNavi(ApplicationInfo applicationInfo) {

    }

    /**
     * Guidance start is likewise ignored here.
     */
    @Override
    public void onRouteGuidanceStarted() {

    }
}
