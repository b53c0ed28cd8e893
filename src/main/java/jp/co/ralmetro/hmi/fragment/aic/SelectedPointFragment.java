/*
 * Shows a summary panel for a point picked on the map: its name, address, distance from the
 * current position, a route button and a share button, in separate portrait and landscape copies.
 * Selection callbacks start asynchronous lookups through EventManager and keep the partly built
 * point in mReqPoi or mMemWrapper. The lookup callbacks turn that into a PointOfInterestProxy and
 * pass it to updateSearchResult. setSearchResult stores it as mPoi and picks a JobSwitch strategy,
 * which then drives UI setup, the map marker, scrolling and moving the map target. When follow-car
 * mode is on, scrolling and the save-area margin change wait until onFollowCarModeChanged reports
 * that follow mode is off.
 */
package jp.co.ralmetro.hmi.fragment.aic;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;

import app.ui.common.SnackbarEvent;
import app.ixmezo.util.TrackingLogger;
import app.map.bridge.MapInfoProxy;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.linecorp.clovaauto.common.data.Distance;
import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.UserLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.common.ImageResourceLoader;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.SearchResultWrapper;
import jp.co.ralmetro.hmi.common.ShareStringGeneratorKt;
import jp.co.ralmetro.hmi.common.parts.CoreImageView;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.RequestCode;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.hmi.fragment.TBTSpaceAdjuster;
import jp.co.ralmetro.hmi.fragment.mim.RouteSelectFragment;
import jp.co.ralmetro.hmi.fragment.parts.EditFavoriteNameDialog;
import jp.co.ralmetro.hmi.fragment.parts.FavoriteDialogFragment;
import jp.co.ralmetro.hmi.fragment.parts.IconMenuFragment;
import jp.co.ralmetro.hmi.util.UtilMap;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.ElementsType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PoiType;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PositionController;
import jp.co.ralmetro.navi.SelectedMapElement;

public class SelectedPointFragment extends AicFragment implements FavoriteDialogFragment.Callback, EditFavoriteNameDialog.Callback {

    public static final String TAG = "SelectedPointFragment";

    public  static final int ARG_POINT_OF_INTEREST = 1;

    /**
     * Strategy for the current point kind. It starts as the plain POI variant, so onCreateView can
     * build the UI before any result arrives, and setSearchResult replaces it.
     */
    private JobSwitch mJobSwitch = new JobSwitchPoi();
    /**
     * Set by scrollTo when it has asked for follow-car mode to be turned off.
     * onFollowCarModeChanged then clears it and performs the postponed scroll.
     */
    private final AtomicBoolean isRequestFollowCarMode = new AtomicBoolean(false);
    /**
     * Set by preMapPositionSetting when it has asked for follow-car mode to be turned off. While
     * it is true, onFollowCarModeChanged(false) calls preMapPositionSetting again so that it can
     * apply the margin.
     */
    private final AtomicBoolean isRequestFollowCarModeForPreMap = new AtomicBoolean(false);

    /**
     * Holds the guiding-state subscription made in onStart. onStop calls clear() rather than
     * dispose(), so the container can take a new subscription on the next onStart.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The visible summary frame for the current orientation, set by setLayoutByOrientation. Its
     * measured height drives the save-area margin and the map center offset.
     */
    private RelativeLayout spotSummaryFrame = null;

    /**
     * A search callback is accepted only when its request code matches this value.
     */
    private RequestCode mRequestCodeSearchPoi;
    /**
     * Point built when a selection is made, before its address lookup returns.
     * notifyGeoAddressSearchFinished reads it to build the displayed result.
     */
    private PointOfInterestPoi mReqPoi;
    /**
     * The point currently shown. It is set only through setSearchResult, and the JobSwitch
     * methods, share and route read it.
     */
    private PointOfInterestProxy mPoi;
    /**
     * Saved point kept while its home, office or favorite location is fetched. The
     * notifyGet*Finished callbacks merge it with the returned location.
     */
    private MemoryPointWrapper mMemWrapper;

    public SelectedPointFragment() {
        // Registers a TBTSpaceAdjuster as a lifecycle proxy for this fragment.
        addLifeCycleProxy(new TBTSpaceAdjuster(this));
    }

    @Override
    protected boolean setMapCenterOffset(View parentView) {
        // The result is true if the parent already set an offset, or if this method sets one
        // below.
        boolean ret = super.setMapCenterOffset(parentView);

        View mapSurfaceView = parentView.getRootView().findViewById(R.id.map_surface_view);
        View saveArea = parentView.findViewById(R.id.save_area);
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) saveArea.getLayoutParams();
        int height = spotSummaryFrame.getMeasuredHeight();
        // The pixel offset is applied only after preMapPositionSetting has set the save area's
        // bottom margin to the frame height. Until then the save area does not yet exclude the
        // panel. Example: frame height 300 and margin 300 gives an offset request; margin 0 leaves
        // the parent's result unchanged.
        if (rllp.bottomMargin == height) {
            PixelCoordinates pixelCoordinates = UtilMap.calcMapCenterOffset(mapSurfaceView, saveArea);
            if (null != pixelCoordinates) {
                requestSetCenterOffsetByPixel(pixelCoordinates);
                ret = true;
            }
        }

        return ret;
    }

    @Override
    protected void preMapPositionSetting(View parentView) {
        int height = spotSummaryFrame.getMeasuredHeight();
        View saveArea = parentView.findViewById(R.id.save_area);
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) saveArea.getLayoutParams();
        // Nothing is left to do once the margin already matches the frame height, so repeated
        // calls are cheap.
        if (rllp.bottomMargin == height) {
            return;
        }
        // The flag stops a second request for follow mode off while the first is still pending.
        // The re-call from onFollowCarModeChanged takes the else branch because the flag is then
        // true.
        if (mIsFollowCarMode && isRequestFollowCarModeForPreMap.get() == false) {
            //自車表示中の場合は、自車表示を解除して、現在の地図位置を補正する
            EventManager.getInstance().requestSetFollowCarMode(false);
            isRequestFollowCarModeForPreMap.set(true);
        } else {
            // The flag is cleared before the margin is applied, so a later follow-mode change does
            // not trigger this adjustment again.
            isRequestFollowCarModeForPreMap.set(false);
            rllp.bottomMargin = height;
            saveArea.setLayoutParams(rllp);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation swaps which frame copy is visible, so the UI is rebuilt into the newly chosen
        // frame with the current strategy.
        setLayoutByOrientation(getView());

        mJobSwitch.initializeUI(getView(), getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected_point, container, false);
        // The layout must be chosen before initializeUI, because both the portrait and landscape
        // views are filled in, but only the chosen frame is shown.
        setLayoutByOrientation(view);
        mJobSwitch.initializeUI(view, getArguments());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the selection marker so that it does not stay on the map after the fragment is
        // gone.
        mJobSwitch.removeMarker();
    }

    @Override
    protected void onFragmentBack(@NonNull Bundle data) {
        // The marker is refreshed before the parent's handling, and the map target is moved to the
        // point afterwards.
        mJobSwitch.updateMarker();
        super.onFragmentBack(data);
        mJobSwitch.moveTo();
    }

    @Override
    protected void onFragmentStart(@NonNull Bundle data) {
        mJobSwitch.updateMarker();
        // Goes through the fragment's scrollTo, so the scroll is postponed when follow-car mode is
        // on.
        scrollTo();
        super.onFragmentStart(data);
    }

    @Override
    public void onFollowCarModeChanged(boolean isFollowCarMode) {
        // Only the switch to off matters. Both postponed actions wait for follow-car mode to be
        // released.
        if (isFollowCarMode) {
            return;
        }
        if (isRequestFollowCarModeForPreMap.get()) {
        //自車表示 OFF 完了かつ preMapPositionSetting から呼び出された場合は地図位置補正を実行する
            preMapPositionSetting(getView());
        }

        if (isRequestFollowCarMode.get()) {
        //自車表示 OFF 完了かつ scrollTo から呼び出された場合は地図表示位置を POI に戻す
            isRequestFollowCarMode.set(false);
            mJobSwitch.scrollTo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden-state changes can arrive while the fragment is detached, when getView and the
        // resources are not usable.
        if (!isAdded()) {
            return;
        }

        super.onHiddenChanged(hidden);

        // When the panel becomes visible again, the marker is restored and the same view event as
        // in onResume is logged.
        if (!hidden) {
            mJobSwitch.updateMarker();

            HashMap<String, String> dics = new HashMap<String, String>();
            dics.put("screenname", "navi");
            dics.put("popupname", "select_place");
            TrackingLogger.sendEvent("app", "view", dics);
        }
    }

    @Override
    protected void onPreScreenChange(@NonNull String type) {
        String logMessage = "onPreScreenChange:" + type;
        super.onPreScreenChange(type);
        // Removes the selection marker before another screen takes over.
        mJobSwitch.removeMarker();
    }

    @Override
    public void onResume() {
        super.onResume();

        HashMap<String, String> dics = new HashMap<String, String>();
        dics.put("screenname", "navi");
        dics.put("popupname", "select_place");
        TrackingLogger.sendEvent("app", "view", dics);
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Any map drag closes this panel and returns to the previous screen.
        goBack();
    }

    @Override
    public void onSavePointsFinished(int requestCode, int result, ArrayList<MemoryPoint> points) {

        String displayText = getResources().getString(R.string.navi_poi_result_registered_favorite_text);

        // A result of 0 keeps the success text. Any other value switches to the save-error text.
        // In both cases the snackbar action opens the saved-places list.
        if(result != 0)
        {
            displayText = getResources().getString(R.string.common_error_not_save_favorite);
        }

        //登録結果の表示
        showNotificationOns(new SnackbarEvent(
            displayText,
            getResources().getString(R.string.navi_poi_result_favorite_place_list_button),
            new Function0<Unit>() {
                public Unit invoke() {
                    requestScreenChange("MySpotSettingFragment", null, ScreenDisplayType.POP_UP);
                    return null;
                }
            } 
            ));

    }

    @Override
    public void onSearchPointFinished(int requestCode, int result, int pageId, PointOfInterest poi) {
        String logMessage = "onSearchPointFinished mRequestCodeSearchPoi:" + ((mRequestCodeSearchPoi == null) ? "null" : mRequestCodeSearchPoi.get()) + " requestCode:" + requestCode + " resultCode:" + result + " pageId:" + pageId;
        // Callbacks from other requests are ignored. Clearing the code afterwards means that a
        // repeated callback with the same code is ignored too.
        if (mRequestCodeSearchPoi == null || mRequestCodeSearchPoi.get() != requestCode) {
            return;
        }
        mRequestCodeSearchPoi = null;

        // Only a result of 1 is treated as success here. A result of 1 with a null point is still
        // dropped.
        if (result != 1) {
            return;
        }

        if (poi == null) {
            return;
        }
        // A point found by search is wrapped with the flag false, so setSearchResult selects
        // JobSwitchMarkedPoint for it.
        updateSearchResult(new PointOfInterestPoi(poi, false));

    }

    @Override
    public void onSelectElementsOnMap(SelectedMapElement selectedElement) {
        getFragmentName();
        String logMessage = "onSelectElementsOnMap element:" + ((selectedElement == null) ? "null" : selectedElement.toString());
        // A tap that selects nothing closes the panel.
        if (selectedElement == null) {
            //POIを選択していないため、地図画面に戻る
            goBack();
            getFragmentName();
            return;
        }

        switch (selectedElement.getMType()) {
            case POI: {
                PointOfInterest result = EventManager.getInstance().getPOIByMapElement(selectedElement);
                if (null == result) {
                    getFragmentName();
                    break;
                }

                // Starts an asynchronous lookup at the element's position. The true flag is read
                // back later through isMapElement, so the result uses the plain POI strategy and
                // no extra marker is added.
                EventManager.getInstance().requestSearchPoi(selectedElement.getMPosition());

                mReqPoi = createReqPoi(result, result.getCoordinates(), selectedElement.getMType(), /*isSearched*/true);
            } break;
            case FAVORITE: {
                MemoryPointWrapper mpw = EventManager.getInstance().getPointByMapElement(selectedElement);
                if (null == mpw) {
                    getFragmentName();
                    break;
                }

                // The copy keeps the saved point while its location is fetched. The request sent
                // depends on the point's type.
                mMemWrapper = (MemoryPointWrapper) new SearchResultWrapper().copyPoi(null, mpw,
                        mpw.get().getPoi().getCoordinates(),
                        selectedElement.getMType(), null);

                PointOfInterest poi = mpw.get().getPoi();
                switch (poi.getPoiType()) {
                    case HOME: {
                        EventManager.getInstance().requestGetMySpot(RequestLocationType.HOME);
                    } break;

                    case FAVORITE: {
                        // Among favorite-type points, an icon URI equal to this literal is fetched
                        // as the office spot.
                        if (poi.getIconUri().equals("markid:3")) {
                            EventManager.getInstance().requestGetMySpot(RequestLocationType.OFFICE);
                        } else {
                            // For other favorites, the tel-number field holds the favorite id. A
                            // non-numeric value makes Integer.valueOf throw NumberFormatException.
                            int id = Integer.valueOf(poi.getTelNumber());
                            EventManager.getInstance().requestGetFavorite(id);
                        }
                    } break;

                    default: {
                    } break;
                }
            } break;
            default:
                getFragmentName();
                break;
        }

        getFragmentName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // While this panel is started the floating button is suppressed. onStop allows it again.
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(false);
        changeIconMenuViewVisibilityByGuidingState();
    }

    @Override
    public void onStop() {
        super.onStop();
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(true);
        // Stops guiding-state updates, so they do not reach the icon menu while the fragment is
        // stopped.
        mCompositeDisposable.clear();
    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates coordinates) {

        // A bare map touch has no POI yet. The copy is built from the coordinates alone with type
        // UNKNOWN and the flag false, so the result is shown with a marker.
        EventManager.getInstance().requestSearchPoi(coordinates);

        mReqPoi = createReqPoi(null, coordinates, ElementsType.UNKNOWN, /*isSearched*/false);

        changeDisplayOfScaleButton(getView(), getIconMenuFragment());
        // Ends the touch handling in the map once the point has been taken.
        EventManager.getInstance().cancelMapTouch();
        String logMessage = "onTouchedPointSelected : mReqPoi:" + mReqPoi.get().toString();
    }

    @Override
    public void requestShowPoiDetail(double lat, double lon, @Nullable String targetStationName) {
        // Works like onTouchedPointSelected, but the station name is passed on as the point's
        // custom name.
        GeoCoordinates coordinates = new GeoCoordinates(lat, lon, false);

        EventManager.getInstance().requestSearchPoi(coordinates);

        mReqPoi = createReqPoi(null, coordinates, ElementsType.UNKNOWN, /*isSearched*/false, targetStationName);

        changeDisplayOfScaleButton(getView(), getIconMenuFragment());
        EventManager.getInstance().cancelMapTouch();
    }

    private AbsFragment.PointOfInterestPoi createReqPoi(PointOfInterest poi,
                                                        GeoCoordinates coordinate,
                                                        ElementsType poiType,
                                                        boolean isSearched) {
        // Delegates with no custom name.
        return createReqPoi(poi, coordinate, poiType, isSearched, null);
    }

    private AbsFragment.PointOfInterestPoi createReqPoi(PointOfInterest poi,
                                                        GeoCoordinates coordinate,
                                                        ElementsType poiType,
                                                        boolean isSearched,
                                                        @Nullable String costomName) {
        SearchResultWrapper srw = new SearchResultWrapper();

        // Builds the displayed point through SearchResultWrapper.copyPoi from the given POI, which
        // may be null, plus the coordinates, element type and optional custom name.
        PointOfInterest updatedPoi = (PointOfInterest) srw.copyPoi(poi,
                null,
                coordinate,
                poiType,
                null,
                costomName);
        // The boolean becomes the value that setSearchResult later reads through isMapElement.
        return new AbsFragment.PointOfInterestPoi(updatedPoi, isSearched);
    }

    @Override
    public void onClickPrimaryBtn(String name) {
        PointOfInterest poi = mPoi.get();
        // Copies every field of the shown point except the name, which is replaced by the text the
        // user entered. The copy is then saved as a favorite.
        PointOfInterest namePoi = new PointOfInterest(poi.getPoiType(), poi.getCoordinates(),
                name,
                poi.getAddress(),
                poi.getDistance(),
                poi.getTelNumber(),
                poi.getIconUri(),
                poi.getHasDetailInfo(),
                poi.getGuideMetaData(),
                poi.getLocationHandle());
        registerMemoryPoint(namePoi, PoiType.FAVORITE);
    }

    @Override
    public void onClickSecondaryBtn() {
    }

    @Override
    public void onChangeInstance(EditFavoriteNameDialog control) {
    }

    @Override
    public void onClickSaveNowBtn() {
        // Saves the shown point as a favorite under its current name.
        registerMemoryPoint(mPoi.get(), PoiType.FAVORITE);
    }

    @Override
    public void onClickSaveWithNameBtn() {
        // Opens the name dialog with this fragment as its callback owner.
        new EditFavoriteNameDialog.Builder<>(this).show(TAG);
    }

    @Override
    public void onClickSetFollowCarMode() {
        getFragmentName();
        // The map target is set to the point before the parent turns follow-car mode on.
        mJobSwitch.moveTo();
        super.onClickSetFollowCarMode();
        getFragmentName();
    }

    private void changeDisplayOfScaleButton(View parentView, final IconMenuFragment iconMenuFragment) {
        Rect rectPoiSummaryFrame = convertViewToRect(parentView.findViewById(R.id.spot_summary_frame));
        // The summary frame and the zoom-out button are compared using their layout positions.
        Rect rectScaleButton = convertViewToRect(iconMenuFragment.getView().findViewById(R.id.zoom_out_btn));
        boolean isGuiding = ((NaviStatusManager.INSTANCE.getNavigationContext()).getGuideInProgress());
        // Rect.intersect also shrinks rectPoiSummaryFrame to the overlap, but that rectangle is
        // local and is not used again. Example: frame (0,800,1080,1200) and button
        // (980,700,1060,780) do not overlap, so the scale is force-updated.
        boolean isPoiSummaryFrameScaleButtonOverlap = rectPoiSummaryFrame.intersect(rectScaleButton); //地点概要の枠と重複するか
        boolean isForceUpdateScale = !isPoiSummaryFrameScaleButtonOverlap;
        // The icon menu is shown only while no route guidance is running.
        iconMenuFragment.setVisibility(!isGuiding, isForceUpdateScale, false, false);
    }

    private Rect convertViewToRect(View parentView) {
        // These are coordinates relative to the view's parent, so both views must be laid out
        // before they mean anything.
        return new Rect(parentView.getLeft(), parentView.getTop(), parentView.getRight(), parentView.getBottom());
    }

    private void changeIconMenuViewVisibilityByGuidingState() {
        final IconMenuFragment iconMenuFragment = getIconMenuFragment();
        // Updates the icon menu on the main thread whenever the guiding state emits. The
        // subscription is kept in mCompositeDisposable so that onStop can end it.
        Disposable disposable = NaviStatusManager.INSTANCE.isGuiding()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGuiding) throws Exception {
                        iconMenuFragment.setVisibility(!isGuiding, true, false, false);
                    }
                });
        mCompositeDisposable.add(disposable);
        // Applies the current guiding state right away, so the menu is correct before the first
        // emission arrives.
        iconMenuFragment.setVisibility(!(NaviStatusManager.INSTANCE.getNavigationContext()).getGuideInProgress(), true, false, false);
    }

    private void onClickRouteButton() {
        HashMap<String, String> dics = new HashMap<String, String>();
        dics.put("screenname", "navi");
        dics.put("popupname", "select_place");
        dics.put("click_target", "set_destination");
        TrackingLogger.sendEvent("app", "click", dics);

        HashMap<Integer, Object> args = new HashMap<>();
        // The current point is passed to the next screen under RouteSelectFragment.ARG_POINT.
        args.put(RouteSelectFragment.ARG_POINT, mPoi);
        // The route screen receives the whole point proxy, not only its coordinates.
        requestScreenChangeForMultiModal(getFragmentManager(), args);
    }

    public boolean setSearchResult(Object data) {
        // A map-element POI keeps the plain strategy, which has no marker and no share button.
        // Other POIs get the marked strategy, which adds a marker and a share button. Saved points
        // get the memory strategy, which adds a share button. Null or any other type returns false
        // and leaves the state unchanged.
        if (data instanceof AbsFragment.PointOfInterestPoi) {
            AbsFragment.PointOfInterestPoi poi = (AbsFragment.PointOfInterestPoi) data;
            String logMessage = "setSearchResult : data is PointOfInterest isMapElement " + (poi.isMapElement());
            mPoi = poi;
            if (poi.isMapElement()) {
                mJobSwitch = new JobSwitchPoi();
            } else {
                mJobSwitch = new JobSwitchMarkedPoint();
            }
        } else if (data instanceof AbsFragment.MemoryPointPoi) {
            mPoi = (AbsFragment.MemoryPointPoi)data;
            mJobSwitch = new JobSwitchMemoryPoint();
        }else {
            return false;
        }
        return true;
    }

    @Override
    public void notifyGeoAddressSearchFinished(List<GeoAddress> addrList) {
        // A null or empty list is ignored and the panel keeps its current content. Only the first
        // address is used, and its short form becomes the address of the copied point.
        if (addrList == null || addrList.isEmpty()) {
            return;
        }

        // The pending request is read once, so all the steps below use the same request.
        PointOfInterestPoi reqPoi = mReqPoi;
        GeoAddress addr = addrList.get(0);
        String logMessage = "getAddress:" +  addr.getShortAddress();
        // The element type follows the flag, so a map element stays POI and a touched point stays
        // UNKNOWN.
        ElementsType elementType = reqPoi.isMapElement() ? ElementsType.POI : ElementsType.UNKNOWN;
        PointOfInterest poi = (PointOfInterest) new SearchResultWrapper()
                .copyPoi(reqPoi.get(), null, reqPoi.get().getCoordinates(), elementType, addr.getShortAddress());
        PointOfInterestPoi searchResult = new PointOfInterestPoi(poi, reqPoi.isMapElement());
        updateSearchResult(searchResult);
    }

    @Override
    public void notifyGetMySpotFinished(UserLocation location, ErrorType error) {
        if (error != ErrorType.NONE) {
            return;
        }
        // Merges the saved point kept in onSelectElementsOnMap with the fetched location. Any
        // error result leaves the panel as it was.
        MemoryPointWrapper searchResult = new MemoryPointWrapper().set(mMemWrapper.get(), location);

        updateSearchResult(new MemoryPointPoi(searchResult));
    }

    @Override
    public void notifyGetFavoriteFinished(UserLocation location, ErrorType error) {
        if (error != ErrorType.NONE) {
            return;
        }
        // Same merge as for my-spot results, but for a favorite fetched by id.
        MemoryPointWrapper searchResult = new MemoryPointWrapper().set(mMemWrapper.get(), location);

        updateSearchResult(new MemoryPointPoi(searchResult));
    }

    @Override
    public void onBorderIconChanged(boolean visible, final String borderIconUri) {
        String logMessage = "onBorderIconChanged visible:" + visible + " borderImg:" + borderIconUri;

        Activity activity = getActivity();
        // The callback may run off the UI thread, so the view change is posted to it. The change
        // is dropped when the activity or the view is gone.
        if(activity == null)return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View fragmentView = getView();
                if (fragmentView == null) return;

                View fragmentBorderIconView = fragmentView.findViewById(R.id.fragment_border_icon);
                // A hidden border icon is GONE, so it takes no layout space. When shown, it loads
                // the given URI.
                if (!visible) {
                    fragmentBorderIconView.setVisibility(View.GONE);
                } else {
                    fragmentBorderIconView.setVisibility(View.VISIBLE);
                    CoreImageView coreImageView = fragmentBorderIconView.findViewById(R.id.road_info);
                    coreImageView.setCoreImageUri(borderIconUri);
                }
            }
        });
    }

    private void updateSearchResult(PointOfInterestProxy searchResult) {
        // Unsupported result types stop here, before any UI work.
        if (!setSearchResult(searchResult)) {
            return;
        }

        final Activity activity = getActivity();

        if (activity == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is read inside the runnable because it may have been destroyed before
                // the runnable runs.
                final View view = getView();
                if (view != null) {
                    // Args are null here, because the point comes from mPoi and not from the
                    // fragment arguments.
                    mJobSwitch.initializeUI(view, null);
                    mJobSwitch.updateMarker();
                    SelectedPointFragment.this.scrollTo();
                }
            }
        });
    }

    private void setLayoutByOrientation(View view) {
        // Only one of the two frame copies stays visible. The chosen one becomes spotSummaryFrame
        // for the height-based margin and offset logic.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            spotSummaryFrame = view.findViewById(R.id.id_rl_spot_frame);
            view.findViewById(R.id.id_rl_spot_frame_land).setVisibility(View.GONE);
        } else {
            spotSummaryFrame = view.findViewById(R.id.id_rl_spot_frame_land);
            view.findViewById(R.id.id_rl_spot_frame).setVisibility(View.GONE);
        }
        spotSummaryFrame.setVisibility(View.VISIBLE);
    }

    private void scrollTo() {
        // While follow-car mode is on, scrolling is postponed until onFollowCarModeChanged(false)
        // runs the strategy's scrollTo.
        if (mIsFollowCarMode) {
            //自車表示中の場合は、自車表示を解除して、その後 scrollTo を実行する
            EventManager.getInstance().requestSetFollowCarMode(false);
            isRequestFollowCarMode.set(true);
        } else {
            mJobSwitch.scrollTo();
        }
    }

    private void shareLocation() {
        String logMessage = "Share Location by Fragment[" + mPoi.get().getName() + "]";

        if (getActivity() == null)
            return;
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity());
        // Generic POI points share an empty name, so only their address is shared. Other point
        // types share their name as well.
        String poiName = (mPoi.get().getPoiType() == PoiType.POI ? "" : mPoi.get().getName());
        builder.setText(ShareStringGeneratorKt.generateShareLocationString(poiName, mPoi.get().getAddress(), getResources()));
        builder.setType("text/plain");
        // Opens the system share chooser with plain text.
        builder.startChooser();
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public void requestCanShowFloatingButton(boolean canShow) {
        //処理なし
    }

    class JobSwitchMemoryPoint extends JobSwitchPoi{
        /**
         * Same as the plain strategy, but the share buttons are shown after the parent has hidden
         * them.
         */
        @Override
        public void initializeUI(View fragmentView, Bundle args) {
            super.initializeUI(fragmentView, args);
            fragmentView.findViewById(R.id.share_btn).setVisibility(View.VISIBLE);
            fragmentView.findViewById(R.id.share_btn_land).setVisibility(View.VISIBLE);
        }
    }

    class JobSwitchPoi implements JobSwitch{

        @Override
        public void initializeUI(final View fragmentView, Bundle args) {
            final IconMenuFragment iconMenuFragment = getIconMenuFragment();
            if (iconMenuFragment != null) {
                iconMenuFragment.setOnClickIconMenuListener(SelectedPointFragment.this);
                iconMenuFragment.setMapDispModeTypeResource(mMapDispModeType);
                iconMenuFragment.rotateDispModeResource(mHeadingAngle);
                // In these two display modes, the compass control of the icon menu is disabled.
                if ((mMapDispModeType == DisplayType.TYPE_2DNU) || (mMapDispModeType == DisplayType.TYPE_3DNU)) {
                    iconMenuFragment.setDispModeCompassEnable(false);
                }
            }

            String nameText = mPoi.get().getName();
            TextView name = (TextView) fragmentView.findViewById(R.id.poi_name);
            TextView nameLand = (TextView) fragmentView.findViewById(R.id.poi_name_land);
            // A point with no name, or an empty name, is labelled with a generic selected-position
            // title.
            if(nameText == null || "".equals(nameText)){
                name.setText(R.string.navi_map_new_poi_detail_selected_position_title);
                nameLand.setText(R.string.navi_map_new_poi_detail_selected_position_title);
            } else{
                name.setText(nameText);
                nameLand.setText(nameText);
            }

            // Hidden by default. The marked and memory strategies make these visible again after
            // calling this method.
            fragmentView.findViewById(R.id.share_btn).setVisibility(View.GONE);
            fragmentView.findViewById(R.id.share_btn_land).setVisibility(View.GONE);

            TextView address = (TextView) fragmentView.findViewById(R.id.poi_address);
            TextView addressLand = (TextView) fragmentView.findViewById(R.id.poi_address_land);
            address.setText(mPoi.get().getAddress());
            addressLand.setText(mPoi.get().getAddress());

            TextView distance = (TextView) fragmentView.findViewById(R.id.poi_distance);
            TextView distanceLand = (TextView) fragmentView.findViewById(R.id.poi_distance_land);

            GeoCoordinates gc = PositionController.getInstance().getCurrentPosition();
            GeoCoordinates poiGc = mPoi.get().getCoordinates();
            // Straight distance from the current vehicle position to the point, formatted by
            // Distance.
            Distance dis = new Distance(gc.getLatitude(), gc.getLongitude(), poiGc.getLatitude(), poiGc.getLongitude());
            String distanKm = dis.toFormattedString();
            distance.setText(distanKm);
            distanceLand.setText(distanKm);

            View routeBtn = fragmentView.findViewById(R.id.route_btn);
            View routeBtnLand = fragmentView.findViewById(R.id.route_btn_land);
            routeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRouteButton();
                }
            });
            routeBtnLand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRouteButton();
                }
            });

            ImageView shareBtn = (ImageView)fragmentView.findViewById(R.id.share_btn);
            ImageView shareBtnLand = (ImageView)fragmentView.findViewById(R.id.share_btn_land);
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareLocation();
                }
            });
            shareBtnLand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareLocation();
                }
            });

            // The panel opens expanded. Swiping it down to the hidden state closes the screen
            // through goBack.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(fragmentView.findViewById(R.id.spot_summary_frame));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (behavior != null) {
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            goBack();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            }

            // Runs once after the next layout pass, when the frame and button positions are known.
            // It then removes itself so that later layouts do not repeat the overlap check.
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (fragmentView != null && iconMenuFragment.getView() != null) {
                        changeDisplayOfScaleButton(fragmentView, iconMenuFragment);
                    }
                    fragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };

            fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        @Override
        public void moveTo() {
            // Does nothing until a point has been set.
            if (mPoi != null) {
                // Sets the point as the map target and calls setFollowCarModeVisibility(false).
                EventManager.getInstance().requestSetTargetPoint(mPoi.get().getCoordinates());
                setFollowCarModeVisibility(false);
            }
        }

        @Override
        public void removeMarker() {
            // Clears every icon of the kind used for the selection marker.
            clearMarker(MapInfoProxy.MapIconKind.AppointedIcon);
        }

        @Override
        public void scrollTo() {
            // Needs mPoi to be set, since there is no null check here.
            EventManager.getInstance().requestMapScrollTo(mPoi.get().getCoordinates());
            setFollowCarModeVisibility(false);
        }

        @Override
        public void updateMarker() {
            // With a point set, the plain strategy only removes the marker. Subclasses call this
            // first and then add their own marker, so at most one marker remains.
            if (mPoi == null) {
                return;
            }

            removeMarker();
        }
    }

    class JobSwitchMarkedPoint extends JobSwitchPoi {

        @Override
        public void initializeUI(View fragmentView, Bundle args) {
            super.initializeUI(fragmentView, args);
            fragmentView.findViewById(R.id.share_btn).setVisibility(View.VISIBLE);
            fragmentView.findViewById(R.id.share_btn_land).setVisibility(View.VISIBLE);
        }

        @Override
        public void updateMarker() {
            // Removes any previous marker before adding the new one, so repeated updates do not
            // pile markers up.
            super.updateMarker();
            // Copies the selected-point image into a temporary file, and the marker at the point's
            // coordinates uses that path.
            String path = ImageResourceLoader.loadImageToTemp(SelectedPointFragment.this.getContext(), ImageResourceLoader.ImageResourceType.SELECTED_POINT);
            SelectedPointFragment.this.addMarker(MapInfoProxy.MapIconType.AppointedIcon, mPoi.get().getCoordinates(),path);
        }
    }

    /**
     * Per-kind behaviour for the shown point, chosen in setSearchResult and called from the
     * lifecycle callbacks and updateSearchResult.
     */
    interface JobSwitch {
        void initializeUI(View fragmentView, Bundle args);
        void removeMarker();
        void updateMarker();
        void scrollTo();
        void moveTo();
    }
}
