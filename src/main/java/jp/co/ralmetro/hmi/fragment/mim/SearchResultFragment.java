/*
 * Shows numbered search results in a bottom-sheet list over the map and routes user actions from
 * it to other screens. setData must run before the view is built: it supplies the keyword shown in
 * the read-only search bar, the transition mode and the result info. The mode decides whether a
 * row's button sets a route or registers the point, and how detail screens are displayed. A map
 * long-press stores a placeholder POI in mReqPoi and requests a lookup;
 * notifyGeoAddressSearchFinished then turns the first returned address into a selected-point
 * screen. The lifecycle callbacks publish the current result list to NaviStatusManager while the
 * screen is alive and clear it on stop and destroy.
 */
package jp.co.ralmetro.hmi.fragment.mim;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.ui.common.SheetController;
import app.ui.common.SnackbarEvent;
import app.ixmezo.util.TrackingLogger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.linecorp.clovaauto.common.data.Action;
import com.linecorp.clovaauto.common.data.Distance;
import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.UserLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import jp.co.ralmetro.hmi.BaseMapFragment;
import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.UserLocationConverter;
import jp.co.ralmetro.hmi.common.ImageResourceLoader;
import jp.co.ralmetro.hmi.common.PoiCategoryManager;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.SearchResultWrapper;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.hmi.fragment.SearchResultInfo;
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode;
import jp.co.ralmetro.hmi.fragment.TBTSpaceAdjuster;
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment;
import jp.co.ralmetro.hmi.fragment.parts.IconMenuFragment;
import jp.co.ralmetro.hmi.fragment.parts.LockableBottomSheetBehavior;
import jp.co.ralmetro.hmi.util.ErrorTypeUtil;
import jp.co.ralmetro.hmi.util.SearchViewExtKtKt;
import jp.co.ralmetro.navi.ElementsType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;

public class SearchResultFragment extends SearchResultListBaseFragment {

    /**
     * Integer parameter keys, in the same HashMap<Integer, Object> style used by the screen-change
     * requests in this class.
     */
    public static final int ARG_POINT_OF_INTEREST = 1;
    public static final int ARG_SEARCH_TYPE = 11;
    public static final int ARG_KEYWORD = 10;
    public static final int ARG_SEARCH_INFO = 12;

    public static final String TAG = "SearchResultFragment";
    /**
     * Static, so every instance shares one value; it stays empty until setReportUrl is called and
     * is read only when the footer contact button is tapped.
     */
    private static String reportUrl = "";

    /**
     * Set through setData; shown as the search bar query and passed back to SearchFragment when
     * the bar is tapped.
     */
    private String mSearchKeyword;
    /**
     * Defaults to GUIDE_POI until setData replaces it; isPoiRegistration() switches the row button
     * label, the click action, the detail display type and the handling of registration results.
     */
    private SearchTransitionMode mSearchTransitionMode = SearchTransitionMode.GUIDE_POI;
    /**
     * Always written as an AbsFragment.PointOfInterestPoi and cast back to that type, so it must
     * be set by searchPoiByGeoCoordinates before notifyGeoAddressSearchFinished reads it.
     */
    private Object mReqPoi;
    private SearchResultInfo mSearchResultInfo = null;
    /**
     * Initial bottom sheet state; onCreateView switches it to STATE_EXPANDED in landscape, and the
     * value is kept for later view creations.
     */
    private int listDispState = BottomSheetBehavior.STATE_COLLAPSED; // Default value
    private LockableBottomSheetBehavior<View> bottomSheetBehavior;
    private View iconSpaceVertical;
    private View iconSpaceHorizontal;
    /**
     * Keyed by 1-based point number, holding each result's UserLocation or null; onListItemClick
     * reads it with position + 1.
     */
    private final SparseArray<UserLocation> mFavoriteRegisteredArray = new SparseArray<>();
    /**
     * Refreshed in onCreateView and onConfigurationChanged; setLayoutByOrientation reads it
     * instead of querying the configuration again.
     */
    private boolean isLandscape = false;

    /**
     * The TBTSpaceAdjuster is registered as a lifecycle proxy for this fragment.
     */
    public SearchResultFragment() {
        addLifeCycleProxy(new TBTSpaceAdjuster(this));
    }

    /**
     * Updates the shared static URL for all instances, including ones already showing.
     */
    public static void setReportUrl(@NonNull String url) {
        reportUrl = url;
    }

    @Override
    @NonNull
    protected View onInflateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    /**
     * Clears the POI category change flag and hides the category overlay, hides memory points
     * outside registration mode, and resets the selected list position.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PoiCategoryManager.INSTANCE.isChangePoiCategory().set(false);
        PoiCategoryManager.INSTANCE.invisiblePoiCategory();

        if (!mSearchTransitionMode.isPoiRegistration()) {
            setVisiblityMemoryPoint(false);
        }

        resetSelectNumber();
    }

    /**
     * Hides the floating button while the list is on screen; onStop turns it back on, so the two
     * must stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(false);

        // 検索結果画面で表示された検索地点のリストをセットする
        NaviStatusManager.INSTANCE.setDisplaySearchResult(NaviStatusManager.INSTANCE.getSearchResult());
    }

    /**
     * Undoes both changes made in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(true);

        // 検索結果画面で表示された検索地点のリストを設定から除外する
        NaviStatusManager.INSTANCE.setDisplaySearchResult(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The orientation is captured before the view is built so that the setLayoutByOrientation
        // call near the end uses the current value.
        isLandscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        SearchView searchView = rootView.findViewById(R.id.search_view);

        searchView.setQueryHint(getText(R.string.irr017_mim_00_2));
        searchView.setVisibility(View.VISIBLE);
        // No input type, no focus and no submit button make the bar behave as a button: taps go to
        // clickSearchWord instead of opening a keyboard.
        searchView.setInputType(InputType.TYPE_NULL);
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(false);

        // The later call wins, so the bar ends up expanded with its query visible.
        searchView.setIconifiedByDefault(false);
        SearchViewExtKtKt.setSearchPlateToTranstparent(searchView);

        // Passing false only fills the text and does not submit a query.
        searchView.setQuery(mSearchKeyword, false);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _v) {
                clickSearchWord();
            }
        });
        // The inner text view also gets the size, loses focus and gets its own click listener, so
        // a tap on the query text also reaches clickSearchWord.
        TextView searchList = SearchViewExtKtKt.getSrcTextView(searchView);
        float ts = rootView.getResources().getDimension(R.dimen.search_bar_text_size);
        searchList.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        searchList.setFocusable(false);
        searchList.setFocusableInTouchMode(false);
        searchList.setOnClickListener((v) -> clickSearchWord());

        int searchCancelSize = getResources().getDimensionPixelSize(R.dimen.search_bar_icon_size);
        SearchViewExtKtKt.setSearchIconSize(searchView, searchCancelSize, searchCancelSize);
        // Only when a close icon exists is it restyled and given the clear behaviour.
        ImageView clearIcon = SearchViewExtKtKt.getCloseIconView(searchView);
        if (clearIcon != null) {
            SearchViewExtKtKt.setCloseIconView(searchView, R.drawable.text_delete_40_x_40, searchCancelSize, searchCancelSize);

            // Clearing pops this screen with goBack and, once the back stack has changed, opens
            // SearchFragment with no parameters, so the keyword is not carried over.
            clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SheetController popupHost = (SheetController) getActivity();
                    final Handler handler = new Handler();

                    final FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                        @Override
                        public void onBackStackChanged() {
                            // Posting defers the screen request until the back stack change has
                            // finished being dispatched.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The search screen is requested only while this fragment
                                    // still sits under a BaseMapFragment.
                                    if(getParentFragment() instanceof BaseMapFragment) {
                                        EventManager.getInstance().requestScreenChange(popupHost, null, "SearchFragment", null);
                                    }
                                }
                            });
                            // The listener removes itself after its first callback, so each tap
                            // reacts to exactly one back stack change.
                            fragmentManager.removeOnBackStackChangedListener(this);
                        }
                    });
                    goBack();
                }
            });
        }

        // The toolbar back button is hidden; the back text below takes its role.
        View back = rootView.findViewById(R.id.back_btn);
        back.setVisibility(View.GONE);

        // 地図画面のオプション→エントリーポイント以外のアイコン(左下)を表示しない
        final IconMenuFragment imf = getIconMenuFragment();
        // The icon menu may be absent, so the four icon groups and the compass are hidden only if
        // it exists.
        if (imf != null) {
            imf.setVisibility(false, false, false, false);
            imf.setCompassVisibility(false);
        }

        TextView titleTextView = rootView.findViewById(R.id.title_txt);
        titleTextView.setTextColor(getResources().getColor(R.color.font_color_title_black));

        // The back text reuses the toolbar back handling.
        rootView.findViewById(R.id.back_text).setOnClickListener(v -> onToolbarBackBtnClicked());

        NaviStatusManager.INSTANCE.setDisplaySearchResult(NaviStatusManager.INSTANCE.getSearchResult());

        /* 画面遷移時登録状態が分からなくなるため地点リストを持っておく */
        if (mFavoriteRegisteredArray.size() < 1) {
            // The array is filled only while it is empty, so a rebuilt view keeps entries that
            // setFavoriteRegistered has updated since.
            int arrayIndex = 0;
            for (PointOfInterestProxy poiProxy : getPoi()) {
                SearchResultWrapper poi = (SearchResultWrapper) poiProxy.origin();
                // A result without a SearchResultWrapper is skipped before the counter advances,
                // so it uses up no number: with three results and a null second one, the others
                // are stored under keys 1 and 2.
                if(poi == null) {
                    continue;
                }

                UserLocation newUserLocation = null;
                if (poi.getNewPointOfInterest() != null &&
                        poi.getNewPointOfInterest().getUserLocation() != null) {
                    newUserLocation = poi.getNewPointOfInterest().getUserLocation();
                }
                // The pre-increment makes the first key 1, matching the position + 1 lookup in
                // onListItemClick.
                setFavoriteRegistered(++arrayIndex, newUserLocation);
            }
        }

        iconSpaceVertical = rootView.findViewById(R.id.icon_space_vertical);
        iconSpaceHorizontal = rootView.findViewById(R.id.icon_space_horizontal);
        // The layout's sheet behaviour must be a LockableBottomSheetBehavior for this cast; it is
        // locked so the user cannot drag the sheet.
        bottomSheetBehavior = (LockableBottomSheetBehavior<View>) BottomSheetBehavior.from(rootView.findViewById(R.id.search_result_bottom_frame));
        bottomSheetBehavior.setLocked(true);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listDispState = BottomSheetBehavior.STATE_EXPANDED;
        }
        // This initial state is applied before setLayoutByOrientation below sets the final state
        // for the orientation.
        bottomSheetBehavior.setState(listDispState);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View v, int newState) {
                // The layout is reapplied on every settled state change of the sheet.
                setLayoutByOrientation();
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
            }
        });

        // The root view is passed directly because getView() is still null while onCreateView is
        // running.
        setLayoutByOrientation(rootView);

        // Reports that the ShowSearchResult command has completed once the view is fully set up.
        NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.ShowSearchResult);

        return rootView;
    }

    /**
     * Clears the displayed result list again, since the fragment may be destroyed without a
     * matching onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 検索結果画面で表示された検索地点のリストを設定から除外する
        NaviStatusManager.INSTANCE.setDisplaySearchResult(null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the cached flag is updated here; setLayoutByOrientation then resizes the sheet and
        // header to match.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setLayoutByOrientation();
    }

    @Override
    protected void onFragmentStart(Bundle args) {
        super.onFragmentStart(args);
        setLayoutByOrientation();
    }

    /**
     * A view event is logged each time the fragment becomes visible again, and not when it is
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            HashMap<String, String> params = new HashMap<>();
            params.put("screenname", "navi");
            params.put("popupname", "search_result");
            TrackingLogger.sendEvent("app", "view", params);
        }
    }

    @Override
    protected void onFragmentBack(Bundle args) {
        super.onFragmentBack(args);
        setLayoutByOrientation();
        super.updateLayout();
    }

    @Override
    protected boolean useFooterView() {
        return true;
    }

    @Override
    protected View getFooterView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.search_result_report_confirm, parent, false);

        view.findViewById(R.id.contact_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("screenname", "navi");
                map.put("popupname", "search_result");
                map.put("click_target", "poi_report");
                TrackingLogger.sendEvent("app", "click", map);
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .setToolbarColor(ContextCompat.getColor(getActivity(), R.color.white))
                        .build();

                // On API 26 and later the Custom Tab intent also gets FLAG_ACTIVITY_NEW_TASK.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                customTabsIntent.launchUrl(getActivity(), Uri.parse(getReportUrl()));
            }
        });

        return view;
    }

    private String getReportUrl() {
        return reportUrl;
    }

    @Override
    protected void listViewOnTouch(MotionEvent motionEvent) {
        super.listViewOnTouch(motionEvent);

        // Only ACTION_DOWN is forwarded, so one touch gesture on the list posts a single
        // list-touched notification.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            NaviStatusManager.INSTANCE.postPoiListTouched();
        }
    }

    @Override
    protected int getTitleID() {
        return -1;
    }

    @Override
    protected void initializeOption(View rootView, Bundle args) {
        View optionView = rootView.findViewById(R.id.option_btn);
        optionView.setVisibility(View.GONE);
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void onListItemClick(@NonNull ListItemData item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("screenname", "navi");
        map.put("popupname", "search_result");
        map.put("click_target", "result_" + String.valueOf(item.getPosition() + 1));
        TrackingLogger.sendEvent("app", "click", map);

        HashMap<Integer, Object> params = new HashMap<>();
        params.put(MimSinglePointFragment.ARG_POINT_OF_INTEREST, item.get());
        // The same 1-based number is the point id for the detail screen and the key into
        // mFavoriteRegisteredArray.
        final int index = item.getPosition() + 1;
        params.put(MimSinglePointFragment.ARG_POINT_ID, index);
        params.put(MimSinglePointFragment.ARG_SEARCH_TYPE, mSearchTransitionMode);
        params.put(SearchResultDetailFragment.ARG_SEARCH_INFO, mSearchResultInfo);
        params.put(SearchResultDetailFragment.ARG_FAVORITE_REGISTERED, mFavoriteRegisteredArray.get(index));

        // Registration mode opens the detail as a pop-up; every other mode uses the base map
        // display.
        requestScreenChange("SearchResultDetailFragment", params, mSearchTransitionMode.isPoiRegistration() ? ScreenDisplayType.POP_UP : ScreenDisplayType.BASE_MAP);

    }

    @Override
    protected int currentVisibleHeight() {
        if (getView() == null) {
            return getResources().getDimensionPixelSize(R.dimen.fragment_search_result_spot_list_height);
        }

        return getView().findViewById(R.id.search_result_bottom_frame).getHeight();
    }

    @Override
    public void notifyGeoAddressSearchFinished(List<GeoAddress> addressList) {
        // A null or empty result is ignored, which leaves mReqPoi unchanged.
        if (addressList == null || addressList.isEmpty()) {
            return;
        }

        // Only the first address is used, and only its short address.
        GeoAddress address = addressList.get(0);

        String result = "getAddress:" + address.getShortAddress();

        AbsFragment.PointOfInterestPoi poiWarapper = (AbsFragment.PointOfInterestPoi) mReqPoi;
        // The element type is POI only when the pending request came from a map element, and
        // UNKNOWN otherwise.
        ElementsType eType = (poiWarapper.isMapElement()? ElementsType.POI : ElementsType.UNKNOWN);
        // The POI is rebuilt with the original coordinates and the short address, then stored in
        // mReqPoi with isMapElement set to false.
        PointOfInterest pointOfInterest = (PointOfInterest) new SearchResultWrapper().copyPoi(poiWarapper.get(), null, poiWarapper.get().getCoordinates(), eType, address.getShortAddress());
        mReqPoi = new AbsFragment.PointOfInterestPoi(pointOfInterest, false);

        HashMap<Integer, Object> params = new HashMap<>();
        params.put(SearchResultSelectedPointFragment.ARG_POINT_OF_INTEREST, mReqPoi);
        params.put(SearchResultSelectedPointFragment.ARG_DISPLAY_MARKER_LIST, getVisiblePoi());
        // The base index is the 1-based number of the top visible row, so the receiver can number
        // the visible markers: top position 3 gives 4.
        params.put(SearchResultSelectedPointFragment.ARG_DISPLAY_MARKER_BASE_INDEX, getTopItemPosition() + 1);
        params.put(SearchResultSelectedPointFragment.ARG_SEARCH_TYPE, mSearchTransitionMode);
        params.put(SearchResultSelectedPointFragment.ARG_SEARCH_INFO, mSearchResultInfo);

        // The same rule as for list clicks picks a pop-up in registration mode and the base map
        // otherwise.
        ScreenDisplayType displayType = mSearchTransitionMode.isPoiRegistration() ? ScreenDisplayType.POP_UP : ScreenDisplayType.BASE_MAP;
        requestScreenChange("SearchResultSelectedPointFragment", params, displayType);
    }

    @Override
    protected String getIconUri(@NonNull ListItemData item) {
        // The 0-based list position becomes a 1-based icon number, so the first row loads icon 1.
        int iconIndex = item.getPosition();

        String indexMessage = "getIconUri iconIndex:" + iconIndex;
        String uri = ImageResourceLoader.loadSearchResultIconToTemp(getContext(), iconIndex + 1);
        String uriMessage = "getIconUri uri:" + uri;
        return uri;
    }

    private void setSpotIconImage(@NonNull ListItemData item, @NonNull ImageView image, @NonNull TextView text) {
        // The marker background is the default icon, and the row's 1-based number is written over
        // it as text.
        image.setBackgroundResource(R.mipmap.list_index_icon_default);
        final int index = item.getPosition() + 1;
        text.setText(String.valueOf(index));
    }

    @Override
    protected ListItemViewHolder createListItemViewHolder(ViewGroup parent) {
        // Each row is inflated from spot_list_item and bound by SearchResultListViewHolder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spot_list_item, parent, false);

        return new SearchResultListViewHolder(itemView);
    }

    /**
     * Pops this screen first, then, after the back stack has changed, reopens SearchFragment with
     * the current keyword and mode, and ClearStack set to false.
     */
    private void clickSearchWord() {
        final SheetController popupHost = (SheetController) getActivity();
        final Handler handler = new Handler();

        final FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<Integer, Object> params = new HashMap<>();
                        params.put(SearchFragment.ARG_SEARCH_TYPE, mSearchTransitionMode);
                        // In registration mode the search screen also offers selecting a point
                        // from the map.
                        if(mSearchTransitionMode.isPoiRegistration()) {
                            params.put(SearchFragment.ARG_DISPLAY_ITEM_KIND, SearchFragment.DisplayItemKind.SELECT_FROM_MAP);
                        }
                        params.put(SearchFragment.ARG_SEARCH_WORD, mSearchKeyword);
                        params.put(SearchFragment.ARG_CLEAR_STACK, false);
                        EventManager.getInstance().requestScreenChange(popupHost,null,"SearchFragment", params);
                    }
                });
                // Removing the listener keeps later back stack changes from reopening the search
                // screen.
                fragmentManager.removeOnBackStackChangedListener(this);
            }
        });
        goBack();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyAddFavoriteFinished(UserLocation location, ErrorType errorType) {
        if (!isTopVisibleFragment()) {
            return;
        }

        notifyUserLocationRegistrationFinished(errorType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyAddMySpotFinished(UserLocation location, ErrorType errorType) {
        if (!isTopVisibleFragment()) {
            return;
        }

        notifyUserLocationRegistrationFinished(errorType);
    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates coordinates) {
        // The base class is notified before the hidden check, so it sees the touch even while this
        // screen is hidden.
        super.onTouchedPointSelected(coordinates);

        if (isHidden()) {
            return;
        }

        // ミドルウェアにタッチリクエスト送信
        searchPoiByGeoCoordinates(coordinates, null);

        // The long-press is logged after the lookup request has been sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("screenname", "navi");
        map.put("popupname", "search_result");
        map.put("click_target", "map_long_press");
        TrackingLogger.sendEvent("app", "click", map);

        // The map touch is cancelled after the lookup has been requested and the event logged.
        EventManager.getInstance().cancelMapTouch();
    }

    @Override
    public void requestShowPoiDetail(double latitude, double longitude, @Nullable String address) {
        // An externally requested point follows the same lookup path as a long-press; the address
        // becomes the placeholder's name, and the map element flag is false.
        searchPoiByGeoCoordinates(new GeoCoordinates(latitude, longitude, false), address);
    }

    private void setLayoutByOrientation() {
        // Uses getView(), so calls made before the view exists or after it is gone do nothing.
        setLayoutByOrientation(getView());
    }

    private void setLayoutByOrientation(View view) {
        // A non-null view means onCreateView has already set bottomSheetBehavior and both icon
        // spacers, which this method uses without checks.
        if (view != null) {
            View root = view.findViewById(R.id.search_result_bottom_frame);
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            View bulletin = view.findViewById(R.id.search_result_header_frame);

            // Landscape turns the sheet into a full-height side panel with the fixed list width,
            // gives the header the same width with no elevation, and shows the horizontal spacer.
            if (isLandscape) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.fragment_search_result_spot_list_width);
                ViewGroup.LayoutParams bulletinParams = bulletin.getLayoutParams();
                bulletinParams.width = layoutParams.width;
                bulletin.setElevation(0);
                iconSpaceVertical.setVisibility(View.GONE);
                iconSpaceHorizontal.setVisibility(View.VISIBLE);

            } else {
                // Portrait collapses the sheet to the fixed list height, uses that height as the
                // peek height, widens the header to full width with the common elevation, and
                // shows the vertical spacer.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.fragment_search_result_spot_list_height);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheetBehavior.setPeekHeight(layoutParams.height);
                ViewGroup.LayoutParams bulletinParams = bulletin.getLayoutParams();
                bulletinParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bulletin.setElevation(getResources().getDimension(R.dimen.common_elevation));
                iconSpaceVertical.setVisibility(View.VISIBLE);
                iconSpaceHorizontal.setVisibility(View.GONE);
            }

            // The changed layout parameters only take effect once a new layout pass is requested.
            root.requestLayout();
        }
    }

    @Override
    public void requestCanShowFloatingButton(boolean b) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setData(@NonNull Object[] params) {
        super.setData(params);
    }

    @NonNull
    @Override
    public String getFragmentName() {
        return TAG;
    }

    /**
     * Binds one result row and recolours it depending on whether it is the selected row.
     */
    private class SearchResultListViewHolder extends ListItemViewHolder {
        private final ImageView spotIconImg;
        private final TextView spotIconTxt;
        private final TextView spotNameTxt;
        private final TextView spotAddressTxt;
        private final TextView
                routeChangeBtn;
        private final TextView spotParkingTxt;
        /**
         * Entry 0 is the normal row look and entry 1 the selected, reversed look chosen in update.
         */
        private final ItemColorResourceIds[] colorIdsTbl = {
                new ItemColorResourceIds(
                        R.color.white,
                        R.color.black,
                        R.color.black,
                        R.color.black_40,
                        R.drawable.btn_search_route_change,
                        R.color.white,
                        R.color.spot_list_item_parking_text_color),
                new ItemColorResourceIds(
                        R.color.blue,
                        R.color.white,
                        R.color.white,
                        R.color.pelvenia_auto_white_40,
                        R.drawable.btn_search_route_change_reverse,
                        R.color.blue,
                        R.color.spot_list_item_parking_text_color)
        };

        SearchResultListViewHolder(View itemView) {
            super(itemView);

            spotIconImg = itemView.findViewById(R.id.spot_icon_img);
            spotIconTxt = itemView.findViewById(R.id.spot_icon_txt);
            spotNameTxt = itemView.findViewById(R.id.spot_name_txt);
            spotAddressTxt = itemView.findViewById(R.id.spot_address_txt);
            routeChangeBtn = itemView.findViewById(R.id.route_change_btn);
            spotParkingTxt = itemView.findViewById(R.id.spot_parking_txt);
            // The button label is fixed once when the holder is created, from the mode current at
            // that time.
            if (mSearchTransitionMode.isPoiRegistration()) {
                routeChangeBtn.setText(R.string.navi_poi_result_add_favorite_places_button);
            } else {
                routeChangeBtn.setText(R.string.navi_poi_result_list_set_button);
            }
        }

        @Override
        protected void update(@NonNull ListItemData item, int position) {
            String name = "";
            String address = "";
            boolean isParking = false;
            // Name, address and parking stay empty or false when the result has no new POI data.
            if(item.get().getNewPoi() != null) {
                name = item.get().getNewPoi().getName();
                address = item.get().getNewPoi().getAddress();

                // 駐車場
                List<String> parkingStatuses = item.get().getNewPoi().getParkingStatuses();
                // The parking label is shown only when the parking status list contains the string
                // "exist".
                if (parkingStatuses != null) {
                    isParking = parkingStatuses.indexOf("exist") != -1;
                }
            }

            setSpotIconImage(item, spotIconImg, spotIconTxt);
            // An empty name falls back to the address, so the row still has a title.
            if (name.equals("")) {
                spotNameTxt.setText(address);
            } else {
                spotNameTxt.setText(name);
            }

            // The distance is taken in metres and formatted, then joined to the address with a
            // middle dot as "distance・address".
            String distance = new Distance(item.get().get().getDistance().getMValue(), Distance.Unit.METER).toFormattedString();
            address = String.format("%s・%s", distance, address);
            spotAddressTxt.setText(address);
            spotParkingTxt.setVisibility(isParking? View.VISIBLE: View.GONE);

            // The listener is set again on every bind because holders are reused for different
            // items.
            if (mSearchTransitionMode.isPoiRegistration()) {
                routeChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRegistrationBtnClick(item);
                    }
                });
            } else {
                routeChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A route button tap also counts as a list touch before the route flow
                        // starts.
                        NaviStatusManager.INSTANCE.postPoiListTouched();
                        onRouteIconClick(item);
                    }
                });
            }

            // The selection number compared here is a 0-based position, the same value
            // setSelectItem stores after subtracting 1.
            if (item.getPosition() == getSelectNumber()) {
                setItemDesign(colorIdsTbl[1]);
            } else {
                setItemDesign(colorIdsTbl[0]);
            }
        }

        private void setItemDesign(ItemColorResourceIds iid) {
            // Each part of the row is recoloured every time, so a reused holder never keeps the
            // previous row's highlight.
            getListItemView().setBackgroundColor(iid.getBackColor());
            spotIconTxt.setTextColor(iid.getIconTextColor());
            spotNameTxt.setTextColor(iid.getNameTextColor());
            spotAddressTxt.setTextColor(iid.getAddressColor());
            routeChangeBtn.setBackground(iid.getBtnBackDrawable());
            routeChangeBtn.setTextColor(iid.getBtnTextColor());
            spotParkingTxt.setTextColor(iid.getParkingTextColor());
        }

        /**
         * Holds resource ids only and resolves them against the fragment's context when read, so
         * reading one while the fragment has no context throws from requireNonNull.
         */
        private class ItemColorResourceIds {
            @ColorRes private final int backColor;
            @ColorRes private final int iconTextColor;
            @ColorRes private final int nameTextColor;
            @ColorRes private final int addressColor;
            @DrawableRes private final int btnBackDrawable;
            @ColorRes private final int btnTextColor;
            @ColorRes private final int parkingTextColor;

            ItemColorResourceIds(@ColorRes int backColor,
                                 @ColorRes int iconTextColor,
                                 @ColorRes int nameTextColor,
                                 @ColorRes int addressColor,
                                 @DrawableRes int btnBackDrawable,
                                 @ColorRes int btnTextColor,
                                 @ColorRes int parkingTextColor
            ) {
                this.backColor = backColor;
                this.iconTextColor = iconTextColor;
                this.nameTextColor = nameTextColor;
                this.addressColor = addressColor;
                this.btnBackDrawable = btnBackDrawable;
                this.btnTextColor = btnTextColor;
                this.parkingTextColor = parkingTextColor;
            }

            /**
             * Turns a colour resource id into a colour value using the fragment's context.
             */
            private int getColor(@ColorRes int cr) { // ColorResource → Color
                return ContextCompat.getColor(Objects.requireNonNull(getContext()), cr);
            }

            int getAddressColor() {
                return getColor(addressColor);
            }
            int getBackColor() {
                return getColor(backColor);
            }
            Drawable getBtnBackDrawable() {
                return ContextCompat.getDrawable(Objects.requireNonNull(getContext()), btnBackDrawable);
            }
            int getBtnTextColor() {
                return getColor(btnTextColor);
            }
            int getIconTextColor() {
                return getColor(iconTextColor);
            }
            int getNameTextColor() {
                return getColor(nameTextColor);
            }
            int getParkingTextColor() {
                return getColor(parkingTextColor);
            }
        }
    }

    /* サービスからの地点登録の通知を画面ごとに振り分ける*/
    private void notifyUserLocationRegistrationFinished(ErrorType errorType) {
        if(mSearchTransitionMode.isPoiRegistration()) {
            if (errorType != ErrorType.NONE) {
                if (ErrorTypeUtil.hasDisplayString(errorType)) {
                    showSnackBar(ErrorTypeUtil.getDisplayString(errorType));
                } else {
                    showCommonErrorSnackBar();
                }
            } else {
                // On success in registration mode, HOME_REGISTRATION maps to HOME,
                // WORK_REGISTRATION to OFFICE, and every other mode to FAVORITE.
                switch (mSearchTransitionMode) {
                    case HOME_REGISTRATION:
                        onFavoriteTransitionFinished(RequestLocationType.HOME);
                        break;
                    case WORK_REGISTRATION:
                        onFavoriteTransitionFinished(RequestLocationType.OFFICE);
                        break;
                    default:
                        onFavoriteTransitionFinished(RequestLocationType.FAVORITE);
                        break;
                }
            }
        } else {
            if (errorType != ErrorType.NONE) {
                if (ErrorTypeUtil.hasDisplayString(errorType)) {
                    showSnackBar(ErrorTypeUtil.getDisplayString(errorType));
                } else {
                    showCommonErrorSnackBar();
                }
            } else {
                // Outside registration mode, success only shows the registered-favourite snackbar.
                showSnackBar(getResources().getString(R.string.navi_poi_result_registered_favorite_text));
            }
        }
    }

    private void showSnackBar(String snackBarStr) {
        // Each snackbar from this method has an action that opens the saved-places list as a
        // pop-up.
        String actionStr = getResources().getString(R.string.navi_poi_result_favorite_place_list_button);
        Function0<Unit>
                listPressEvent = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestScreenChange("MySpotSettingFragment", null, ScreenDisplayType.POP_UP
                );
                return null;
            }
        };
        // Every snackbar from this method carries the same favourite-places action, whether it
        // reports success or failure.
        showNotificationOns(new SnackbarEvent(snackBarStr, actionStr, listPressEvent));
    }

    private void showCommonErrorSnackBar() {
        // The confirm action's callback does nothing and returns null.
        String snackBarStr = getResources().getString(R.string.common_error_temporary);
        String actionStr = getResources().getString(R.string.common_confirm);
        Function0<Unit>
                listPressEvent = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        };
        showNotificationOns(new SnackbarEvent(snackBarStr, actionStr, listPressEvent));
    }

    /**
     * 地図タッチ時に現在の画面にGeoCoordinatesを渡すメソッド
     *
     * @param coord : 画面から返すGeoCoordinates インスタンス
     * @param name  : 画面から返す地名
     */
    private void searchPoiByGeoCoordinates(GeoCoordinates coord, @Nullable String name) {
        // ミドルウェアにタッチリクエストを送信する
        // PointOfInterestPoi の isMapElement は false にする。
        SearchResultWrapper wrapper = new SearchResultWrapper();
        // The placeholder keeps only the coordinates, UNKNOWN as element type and the optional
        // name; notifyGeoAddressSearchFinished later rebuilds it using the short address.
        PointOfInterest pointOfInterest = (PointOfInterest) wrapper.copyPoi(null, null, coord, ElementsType.UNKNOWN, null, name);
        mReqPoi = new AbsFragment.PointOfInterestPoi(pointOfInterest,false);

        // The lookup is requested only after mReqPoi is assigned, so the result handler always
        // finds the placeholder in place.
        EventManager.getInstance().requestSearchPoi(coord);

        String messeage = "searchPoiByGeoCoordinates : mReqPoi:" + ((AbsFragment.PointOfInterestPoi) mReqPoi).get().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume logs a view event, in addition to the one logged when the fragment is
        // unhidden.
        HashMap<String, String> params = new HashMap<>();
        params.put("screenname", "navi");
        params.put("popupname", "search_result");
        TrackingLogger.sendEvent("app", "view", params);

        // リジューム時に必ず検索結果リストを設定する
        NaviStatusManager.INSTANCE.setDisplaySearchResult(NaviStatusManager.INSTANCE.getSearchResult());
    }

    public void setData(String modeStr, SearchTransitionMode mode, final SearchResultInfo resultInfo) {
        // The first parameter is stored as the keyword; onCreateView reads it, so it must be set
        // before the view is created.
        mSearchKeyword = modeStr;
        mSearchTransitionMode = mode;
        mSearchResultInfo = resultInfo;
    }

    void setFavoriteRegistered(int arrayIndex, UserLocation userLocation) {
        // Overwrites any earlier entry under the same 1-based key, and also adds new keys.
        mFavoriteRegisteredArray.put(arrayIndex, userLocation);
    }

    @Override
    protected void onListScrolledManually() {
        HashMap<String, String> params = new HashMap<>();
        params.put("screenname", "navi");
        params.put("popupname", "search_result");
        params.put("event", "scroll_search_result");
        TrackingLogger.sendEvent("app", "event", params);
    }

    @Override
    protected void loadContent(boolean finished, boolean payload) {
        // Only payload updates report completion; other calls do nothing here.
        if (payload) {
            onLoadContentFinished(finished);
        }
    }


    @Override
    public void setSelectItem(int pointNumber) {
        // 地点番号は1始まり、リストの位置は0始まり
        super.setSelectItem(pointNumber-1);
        int first = findFirstCompletelyVisibleItemPosition();
        int last = findLastCompletelyVisibleItemPosition();
        // The list scrolls only when that position is not fully visible: with positions 0 to 3
        // fully visible, point 5 scrolls to position 4.
        if (pointNumber-1 < first || pointNumber-1 > last) {
            smoothScrollToPosition(pointNumber-1);
        }
    }

    private void onRouteIconClick(@NonNull ListItemData item) {
        HashMap<Integer, Object> params = new HashMap<>();
        // Raw keys 1 and 3 carry the selected item and the result info.
        params.put(1, item.get());
        params.put(3, mSearchResultInfo);
        // When the search was started from route location setting, the result goes back to that
        // screen instead of starting a route.
        if (RouteSetLocationFragment.isFromRouteSetLocation) {
            requestScreenChange("RouteSetLocationFragment",
                    params,
                    ScreenDisplayType.BASE_MAP);
        } else {
            // Adding a waypoint uses the variant whose confirmation text is about stopping the
            // current guidance; other actions use the plain request.
            if (mSearchResultInfo != null
                    && mSearchResultInfo.getAction() != null
                    && mSearchResultInfo.getAction().getTarget() == Action.Target.WAYPOINT) {
                requestScreenChangeForMultiModal(getFragmentManager(),
                        R.string.common_confirm_stop_guidance_for_adding_title,
                        R.string.common_confirm_stop_guidance_for_adding,
                        params);
            } else {
                requestScreenChangeForMultiModal(getFragmentManager(), params);
            }
        }
    }

    private void onRegistrationBtnClick(@NonNull ListItemData item) {
        // The transition mode sets the registration type, and the selected item is converted into
        // a request parameter, passing an empty string as the second argument.
        RequestLocationType type = UserLocationConverter.INSTANCE.convertToRequestLocationType(mSearchTransitionMode);

        registerMemoryPoint(UserLocationConverter.INSTANCE.convertToRequestParam(item.get(), ""), type);
    }
}
