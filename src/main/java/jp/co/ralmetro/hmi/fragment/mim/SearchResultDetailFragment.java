/*
 * Shows a detail card for one selected place and lets the user guide to it, register it, favorite
 * it or share it. The place arrives wrapped as a memory point, a search result or a point of
 * interest, and the card's text is filled from whichever source that wrapper holds. The
 * destination button either registers the place (in a registration transition mode) or hands the
 * POI and search info on to route-setting or multi-modal screens. Favorite add and delete requests
 * go through EventManager, and their results come back through the notify callbacks, which update
 * the button and the target SearchResultFragment. A long press on the map or requestShowPoiDetail
 * stores a placeholder POI in mReqPoi and starts a search. The geo-address callback then either
 * refreshes this card or opens the selected-point screen.
 */
package jp.co.ralmetro.hmi.fragment.mim;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.common.SnackbarEvent;
import app.ixmezo.util.TrackingLogger;

import com.linecorp.clovaauto.common.data.Action;
import com.linecorp.clovaauto.common.data.Distance;
import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.LocationType;
import com.linecorp.clovaauto.common.data.UserLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.UserLocationConverter;
import jp.co.ralmetro.hmi.common.ImageResourceLoader;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.PoiCategoryManager;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.SearchResultWrapper;
import jp.co.ralmetro.hmi.common.ShareStringGeneratorKt;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.RequestCode;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.hmi.fragment.SearchResultInfo;
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode;
import jp.co.ralmetro.hmi.fragment.TBTSpaceAdjuster;
import jp.co.ralmetro.hmi.fragment.parts.EditFavoriteNameDialog;
import jp.co.ralmetro.hmi.fragment.parts.FavoriteDialogFragment;
import jp.co.ralmetro.hmi.util.ErrorTypeUtil;
import jp.co.ralmetro.hmi.util.Ipc;
import jp.co.ralmetro.navi.ElementsType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.PoiType;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PositionController;

/**
 * Implements the favorite dialog and name-edit dialog callbacks so both dialogs can report back
 * here. setData should run before the view is created, because onCreateView reads the transition
 * mode, user location and search info; without it the mode stays GUIDE_POI and the other two stay
 * null.
 */
public class SearchResultDetailFragment extends MimDetailFragment implements
        FavoriteDialogFragment.Callback,
        EditFavoriteNameDialog.Callback {
    public static final String TAG = "SearchResultDetailFragment";
    public static final int ARG_SEARCH_INFO = 10;
    public static final int ARG_FAVORITE_REGISTERED = 11;
    /**
     * Favorite state supplied through setData and refreshed by setFavoriteRegistered. onCreateView
     * uses it instead of the POI's own data only when the target fragment is a
     * SearchResultFragment.
     */
    private UserLocation mUserLocation = null;
    /**
     * Kept when setData passes a null mode. isPoiRegistration() on it switches the button label,
     * the click action, the favorite button visibility and the meaning of a successful
     * registration.
     */
    private SearchTransitionMode mSearchTransitionMode = SearchTransitionMode.GUIDE_POI;

    /**
     * Passed on to the next screen under key 3 and checked for a WAYPOINT action target to choose
     * the confirmation text. It may be null.
     */
    private SearchResultInfo mSearchResultInfo = null;

    /**
     * Non-null exactly when the favorite button shows the "on" image. A click then deletes this
     * location instead of opening the add dialog. Only updateFavoriteRegistrationState writes it,
     * and only while the button is visible.
     */
    private UserLocation mRegisteredFavoriteLocation = null;
    /**
     * Compared with the request code of an incoming search result. It is reset to null on a match,
     * so only the first matching result is applied.
     */
    private RequestCode mRequestCodeSearchPoi;
    /**
     * Holds the PointOfInterestPoi built by searchPoiByGeoCoordinates, replaced by the
     * address-filled copy in notifyGeoAddressSearchFinished. Every shown use casts it to
     * PointOfInterestPoi.
     */
    private Object mReqPoi;
    /**
     * True between a map long press and the geo-address result it triggers. It makes that result
     * open the selected-point screen instead of only refreshing this card.
     */
    private boolean isLongTouchSearch = false;

    /**
     * Cached halves of the combined category/distance line, so either half can change, or the
     * orientation can flip, without losing the other. Both start empty, so category "Cafe" with no
     * distance yet renders as "Cafe・".
     */
    private String categoryText = "";
    private String distanceText = "";

    public SearchResultDetailFragment() {
        // Registered in the constructor so the adjuster is attached before any lifecycle callback
        // of this fragment runs.
        addLifeCycleProxy(new TBTSpaceAdjuster(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    protected View onInflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_result_detail, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The icon menu buttons and compass stay hidden while this card is showing.
        getIconMenuFragment().setVisibility(false, false, false, false);
        getIconMenuFragment().setCompassVisibility(false);

        //タイトル
        TextView titleTxt = v.findViewById(R.id.title_txt);
        titleTxt.setText(R.string.navi_poi_result_card_title_detail_info);
        titleTxt.setVisibility(View.VISIBLE);

        //未使用項目を非表示化
        View tmpExtraSalesEndTime = v.findViewById(R.id.extra_sales_end_time_text);
        // The two extra rows start hidden. setTextInformationCard shows them again only when the
        // POI supplies non-empty detail texts.
        tmpExtraSalesEndTime.setVisibility(View.GONE);
        View tmpExtraComment = v.findViewById(R.id.extra_comment_text);
        tmpExtraComment.setVisibility(View.GONE);

        // スポット詳細画面に遷移時のボタンタイトルを切り替え
        TextView destinationButton = v.findViewById(R.id.destination_btn);
        // The same isPoiRegistration() check is repeated in the click handler, so the label and
        // the action always agree.
        if (mSearchTransitionMode.isPoiRegistration()) {
            destinationButton.setText(R.string.navi_poi_result_add_favorite_places_button);
        } else {
            destinationButton.setText(R.string.navi_poi_result_card_set_button);
        }

        destinationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<Integer, Object> args = new HashMap<>();
                if (mSearchTransitionMode.isPoiRegistration()) {
                    // Maps the transition mode to a registration type. A null result means the
                    // mode has no mapping, and the click then does nothing.
                    RequestLocationType requestLocationType =
                            UserLocationConverter.INSTANCE.convertToRequestLocationType(mSearchTransitionMode);
                    if (requestLocationType != null) {
                        // Registers with an empty name. The result arrives in
                        // notifyAddMySpotFinished or notifyAddFavoriteFinished.
                        registerMemoryPoint(
                                UserLocationConverter.INSTANCE.convertToRequestParam(getPoi(), ""), requestLocationType
                        );
                    }
                } else {
                    // Keys 1 and 3 carry the POI proxy and the search info to whichever screen
                    // comes next.
                    args.put(1, mPoi);
                    args.put(3, mSearchResultInfo);

                    // A static flag marks that the search started from RouteSetLocationFragment.
                    // In that case the POI goes back to that screen, and no click event is
                    // tracked.
                    if (RouteSetLocationFragment.isFromRouteSetLocation) {
                        requestScreenChange(
                                getFragmentManager(), "RouteSetLocationFragment", args
                        );
                    } else {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("screenname", "navi");
                        event.put("popupname", "select_place");
                        event.put("click_target", "set_destination");
                        TrackingLogger.sendEvent("app", "click", event);

                        // Each step of the null check is needed because both the info and its
                        // action can be null. A WAYPOINT target uses the variant with a
                        // stop-guidance confirmation title and message.
                        if (mSearchResultInfo != null && mSearchResultInfo.getAction() != null
                                && mSearchResultInfo.getAction().getTarget() == Action.Target.WAYPOINT) {
                            requestScreenChangeForMultiModal(
                                    getFragmentManager(),
                                    R.string.common_confirm_stop_guidance_for_adding_title,
                                    R.string.common_confirm_stop_guidance_for_adding,
                                    args
                            );
                        } else {
                            requestScreenChangeForMultiModal(getFragmentManager(), args);
                        }
                    }
                }
            }
        });

        // The favorite button is shown unless the place already carries a user location whose type
        // is not Favorite, such as a home or office entry. A Favorite location starts the button
        // "on"; no location starts it "off". POI types not listed below show the button without
        // setting any state.
        boolean showFavoriteButton = false;
        final ImageView favoriteButton = v.findViewById(R.id.favorite_btn);
        if (getPoi() instanceof MemoryPointPoi) {
            // The cast relies on a MemoryPointPoi always wrapping a MemoryPointWrapper as its
            // origin.
            MemoryPointWrapper wrapper = (MemoryPointWrapper) getPoi().origin();
            if (wrapper.getUserLocation() != null) {
                if (wrapper.getUserLocation().getLocationType() instanceof LocationType.Favorite) {
                    updateFavoriteRegistrationState(v, true,
                            wrapper.getUserLocation());
                    showFavoriteButton = true;
                }
            } else {
                updateFavoriteRegistrationState(v, false,null);
                showFavoriteButton = true;
            }
        } else if (getPoi() instanceof SearchResultPoi) {
            UserLocation userLocation = null;
            // SearchResultFragment keeps favorite state per result and hands it over through
            // setData and setFavoriteRegistered. That takes priority over the location embedded in
            // the search result wrapper.
            if (getTargetFragment() instanceof SearchResultFragment) {
                userLocation = mUserLocation;
            } else {
                SearchResultWrapper wrapper = (SearchResultWrapper) getPoi().origin();
                if (wrapper.getNewPointOfInterest() != null
                        && wrapper.getNewPointOfInterest().getUserLocation() != null) {
                    userLocation = wrapper.getNewPointOfInterest().getUserLocation();
                }
            }

            if (userLocation != null) {
                if (userLocation.getLocationType() instanceof LocationType.Favorite) {
                    updateFavoriteRegistrationState(v, true,
                            userLocation);
                    showFavoriteButton = true;
                }
            } else {
                updateFavoriteRegistrationState(v, false,null);
                showFavoriteButton = true;
            }
        } else if (getPoi() instanceof PointOfInterestPoi) {
            com.linecorp.clovaauto.common.data.PointOfInterest newPointOfInterest = getPoi().getNewPoi();
            if (newPointOfInterest != null && newPointOfInterest.getUserLocation() != null) {
                if (newPointOfInterest.getUserLocation().getLocationType() instanceof LocationType.Favorite) {
                    updateFavoriteRegistrationState(v, true,
                            newPointOfInterest.getUserLocation());
                    showFavoriteButton = true;
                }
            } else {
                updateFavoriteRegistrationState(v, false,null);
                showFavoriteButton = true;
            }
        } else {
            showFavoriteButton = true;
        }

        // お気に入り登録・マイスポット登録画面に遷移時のお気に入りボタンの表示制御
        if (mSearchTransitionMode.isPoiRegistration() || !showFavoriteButton) {
            favoriteButton.setVisibility(View.GONE);
        } else {
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A registered location means this click is a delete. The outcome arrives in
                    // notifyDeleteFavoriteFinished.
                    if (mRegisteredFavoriteLocation != null) {
                        EventManager.getInstance().requestDeleteFavorite(mRegisteredFavoriteLocation);
                    } else {
                        String message = "";

                        // The dialog message is the POI name, falling back to the address. A
                        // memory point with no history, or a POI with no new-POI data, returns
                        // without opening the dialog.
                        if (getPoi() instanceof MemoryPointPoi) {
                            MemoryPointWrapper origin =
                                    (MemoryPointWrapper) getPoi().origin();

                            History history = origin.getHistory();
                            if (history == null) {
                                return;
                            }
                            // A history name counts only when it is non-null and non-empty. A null
                            // address leaves the message empty.
                            if (null != history.getPoiName() && !history.getPoiName().equals("")) {
                                message = history.getPoiName();
                            } else if (null != history.getAddress()){
                                message = history.getAddress();
                            }
                        } else {
                            com.linecorp.clovaauto.common.data.PointOfInterest newPrimeridianPoi = getPoi().getNewPoi();
                            if (newPrimeridianPoi == null) {
                                return;
                            }
                            if (!newPrimeridianPoi.getName().equals("")) {
                                message = newPrimeridianPoi.getName();
                            } else {
                                message = newPrimeridianPoi.getAddress();
                            }
                        }

                        // This fragment is passed as the dialog's callback target, so the dialog's
                        // choices come back through the FavoriteDialogFragment.Callback methods
                        // below.
                        new FavoriteDialogFragment.Builder<SearchResultDetailFragment>(SearchResultDetailFragment.this)
                                .setMessage(message)
                                .show(SearchResultDetailFragment.TAG);
                    }
                }
            });
        }

        //詳細情報領域を非表示化
        View detailInfoArea = v.findViewById(R.id.detail_info_area);
        // Guarded because findViewById returns null when the inflated layout has no view with this
        // id.
        if (detailInfoArea != null) {
            detailInfoArea.setVisibility(View.GONE);
        }

        // Name and address are picked in the same source order as the card text. For a memory
        // point the order is its own user location, then the history's user location, then the raw
        // history fields with nulls mapped to "".
        String name = "";
        String address = "";
        if (getPoi() instanceof MemoryPointPoi) {
            MemoryPointWrapper wrapper = (MemoryPointWrapper) getPoi().origin();
            if (wrapper.getUserLocation() != null) {
                setTextByUserLocation(wrapper.getUserLocation(), v);
                name = wrapper.getUserLocation().getName();
                address = wrapper.getUserLocation().getAddress();
            } else if (wrapper.getHistory() != null && wrapper.getHistory().getUserLocation() != null) {
                setTextByUserLocation(wrapper.getHistory().getUserLocation(), v);
                name = wrapper.getHistory().getUserLocation().getName();
                address = wrapper.getHistory().getUserLocation().getAddress();
            } else if (wrapper.getHistory() != null) {
                setTextByHistory(wrapper.getHistory(), v);
                name = wrapper.getHistory().getPoiName() == null ? "" : wrapper.getHistory().getPoiName();
                address = wrapper.getHistory().getAddress() == null ? "" : wrapper.getHistory().getAddress();
            }
        } else if (getPoi() instanceof SearchResultPoi) {
            SearchResultWrapper wrapper = (SearchResultWrapper) getPoi().origin();
            if (wrapper.getNewPointOfInterest() != null) {
                setTextByNewPoi(wrapper.getNewPointOfInterest(), v);
                name = wrapper.getNewPointOfInterest().getName();
                address = wrapper.getNewPointOfInterest().getAddress();
            }
        } else if (getPoi() instanceof PointOfInterestPoi) {
            com.linecorp.clovaauto.common.data.PointOfInterest newPrimeridianPoi = getPoi().getNewPoi();
            if (newPrimeridianPoi != null) {
                setTextByNewPoi(newPrimeridianPoi, v);
                name = newPrimeridianPoi.getName();
                address = newPrimeridianPoi.getAddress();
            }
        }

        // Effectively final copies for the anonymous listener. Sharing therefore uses the values
        // resolved here, not later ones written by updateViews.
        String finalShareName = name;
        String finalShareAddress = address;
        ImageView shareButton = v.findViewById(R.id.share_btn);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLocation(finalShareName, finalShareAddress);
            }
        });

        // The phone text is read at click time, so a number set later by updateViews is dialed. An
        // empty text does nothing.
        final TextView phoneNumber = v.findViewById(R.id.phone_number_txt);
        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.getText().toString().equals("")) {
                    Ipc.callTelephone(getContext(), phoneNumber.getText().toString());
                }
            }
        });

        // Reports the show-search-result command as finished once the card view is fully built.
        NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.ShowSearchResult);
        return v;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View view = getView();
        if (view != null) {
            // The combined line is rebuilt first because its word order depends on orientation.
            // The line limits are then switched to match.
            updateCategoryAndDistanceText(view);
            changeOrientation(view, newConfig.orientation);
        }
    }

    /**
     * Portrait takes line limits from integer resources and lets the category line wrap without
     * limit or ellipsis. Landscape forces every row to one line and ellipsizes the category line
     * at its end. Orientations other than these two leave the current settings unchanged.
     */
    private void changeOrientation(View v, int orientation) {
        TextView spotNameText = v.findViewById(R.id.spot_name_txt);
        TextView addressText = v.findViewById(R.id.address_txt);
        TextView phoneNumberText = v.findViewById(R.id.phone_number_txt);
        TextView extraSalesEndText = v.findViewById(R.id.extra_sales_end_time_text);
        TextView extraComment = v.findViewById(R.id.extra_comment_text);
        TextView categoryAndDistanceText = v.findViewById(R.id.category_and_distance);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The sales-end and comment rows reuse the address line limit.
            spotNameText.setMaxLines(getResources().getInteger(R.integer.spot_detail_frame_spot_name_txt_max_line));
            addressText.setMaxLines(getResources().getInteger(R.integer.spot_detail_frame_address_txt_max_line));
            phoneNumberText.setMaxLines(1);
            extraSalesEndText.setMaxLines(getResources().getInteger(R.integer.spot_detail_frame_address_txt_max_line));
            extraComment.setMaxLines(getResources().getInteger(R.integer.spot_detail_frame_address_txt_max_line));
            categoryAndDistanceText.setMaxLines(Integer.MAX_VALUE);
            categoryAndDistanceText.setEllipsize(null);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spotNameText.setMaxLines(1);
            addressText.setMaxLines(1);
            phoneNumberText.setMaxLines(1);
            extraSalesEndText.setMaxLines(1);
            extraComment.setMaxLines(1);
            categoryAndDistanceText.setMaxLines(1);
            categoryAndDistanceText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    protected int getTitleID() {
        return -1;
    }

    @Override
    protected int getRouteID() {
        return R.string.irr019_mim_00_c;
    }

    @Override
    protected int getSaveErrorID() {
        return R.string.gpu002_ons_07_1;
    }

    @Override
    protected int getSaveID() {
        return R.string.irr019_mim_00_b;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    protected String getIconUri(@Nullable Integer iconIndex) {
        String logMessage = "getIconUri iconIndex:" + iconIndex;
        if (getIconIndex() == 0) {
            return ImageResourceLoader.loadImageToTemp(getContext(), ImageResourceLoader.ImageResourceType.SELECTED_POINT);
        } else if (iconIndex != null) {
            return ImageResourceLoader.loadSelectedSearchResultIconToTemp(getContext(), iconIndex);
        }
        return null;
    }

    @Override
    public void requestCanShowFloatingButton(boolean canShow) {

    }

    @Override
    protected int getMarkerMode() {
        return 2;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Floating buttons are disallowed while this card is started and allowed again in onStop,
        // so the two calls must stay paired.
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(
                false
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(
                true
        );
    }

    @Override
    public void onSearchPointFinished(final int requestCode,
                                      int resultCode,
                                      int pageId,
                                      final PointOfInterest value) {
        String logMessage = "onSearchPointFinished mRequestCodeSearchPoi:" + (mRequestCodeSearchPoi == null ? "null" : mRequestCodeSearchPoi.get()) + " requestCode:" + requestCode + " resultCode:" + resultCode + " pageId:" + pageId;
        // A result is applied only when it matches the stored request code. The code is cleared
        // before the switch, so every other result code also ends the request without any update.
        if (mRequestCodeSearchPoi != null) {
            if (mRequestCodeSearchPoi.get() == requestCode) {
                mRequestCodeSearchPoi = null;
                switch (resultCode) {
                    // Only result code 1 updates the data. The view work is posted to the UI
                    // thread because views may only be changed there.
                    case 1:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateData(value);
                                View view = getView();
                                updateViews(view);
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    public void notifyGeoAddressSearchFinished(List<GeoAddress> value) {
        // A null or empty list is ignored; only the first entry is used.
        if (value != null && !value.isEmpty()) {
            GeoAddress address = value.get(0);
            String logMessage = "getAddress:" + address.getShortAddress();

            // The cast depends on searchPoiByGeoCoordinates having stored a PointOfInterestPoi
            // here before the search. A map element keeps the POI element type; anything else
            // becomes UNKNOWN.
            PointOfInterestPoi reqPoi = (PointOfInterestPoi) mReqPoi;
            ElementsType elementsType = reqPoi.isMapElement() ? ElementsType.POI : ElementsType.UNKNOWN;

            // Copies the requested POI, keeping its coordinates and putting the first result's
            // short address in as its address.
            final PointOfInterest poi = (PointOfInterest) new SearchResultWrapper().copyPoi(
                    reqPoi.get()
                    , null
                    , reqPoi.get().getCoordinates()
                    , elementsType
                    , address.getShortAddress());

            PointOfInterestPoi newPoi = new PointOfInterestPoi(poi, false);

            mReqPoi = null;
            mReqPoi = newPoi;

            if (!isLongTouchSearch) { //ロングタッチ操作以外は、データ更新のみ行う
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateData(poi);
                        View view = getView();
                        updateViews(view);
                    }
                });
            } else { //ロングタッチ操作
                // The selected-point screen receives the new POI, a one-entry marker list holding
                // the current POI, the icon index as marker base, the transition mode and the
                // search info.
                HashMap<Integer, Object> args = new HashMap<>();
                args.put(SearchResultSelectedPointFragment.ARG_POINT_OF_INTEREST, mReqPoi);

                ArrayList<PointOfInterestProxy> poiList = new ArrayList<>(Arrays.asList(mPoi));
                args.put(SearchResultSelectedPointFragment.ARG_DISPLAY_MARKER_LIST, poiList);

                args.put(SearchResultSelectedPointFragment.ARG_DISPLAY_MARKER_BASE_INDEX, getIconIndex());
                args.put(SearchResultSelectedPointFragment.ARG_SEARCH_TYPE, mSearchTransitionMode);
                args.put(SearchResultSelectedPointFragment.ARG_SEARCH_INFO, mSearchResultInfo);

                // In registration mode the screen opens as a pop-up; otherwise it opens over the
                // base map.
                requestScreenChange(
                        "SearchResultSelectedPointFragment",
                        args,
                        mSearchTransitionMode.isPoiRegistration() ? ScreenDisplayType.POP_UP : ScreenDisplayType.BASE_MAP
                );

                // Reset so that a later geo-address result only refreshes this card.
                isLongTouchSearch = false;
            }
        }
    }

    /**
     * Refills the card from mPoi after updateData. An empty or null name falls back to a
     * placeholder string. The distance comes from the POI's stored meter value rather than from
     * the current position.
     */
    private void updateViews(View v) {
        TextView spotName = v.findViewById(R.id.spot_name_txt);
        if (mPoi.get().getName() == null || "".equals(mPoi.get().getName())) {
            spotName.setText(R.string.irr019_mim_00_5);
        } else {
            spotName.setText(mPoi.get().getName());
        }
        spotName.setVisibility(View.VISIBLE);

        TextView address = v.findViewById(R.id.address_txt);
        address.setText(mPoi.get().getAddress());
        address.setVisibility(View.VISIBLE);

        TextView phoneNumber = v.findViewById(R.id.phone_number_txt);
        String pNumber = extractNumber(mPoi.get().getTelNumber());
        // With no digits, an UNKNOWN POI type hides the phone row but keeps its space (INVISIBLE).
        // Other types show a placeholder text instead.
        if (pNumber.equals("")) {
            if (PoiType.UNKNOWN == mPoi.get().getPoiType()) {
                phoneNumber.setVisibility(View.INVISIBLE);
            } else {
                phoneNumber.setText(R.string.irr019_mim_00_8);
                phoneNumber.setVisibility(View.VISIBLE);
            }
        } else {
            phoneNumber.setText(formatPhoneNumber(pNumber));
            phoneNumber.setVisibility(View.VISIBLE);
        }

        Float distValue = mPoi.get().getDistance().getMValue();
        Distance distance = new Distance(distValue, Distance.Unit.METER);
        setDistanceText(distance.toFormattedString(), v);

        //詳細情報領域を非表示化
        View detailInfoArea = v.findViewById(R.id.detail_info_area);
        if (detailInfoArea != null) {
            detailInfoArea.setVisibility(View.GONE);
        }
    }

    /**
     * 現在地からの距離文字列の表示
     *
     * @param latitude  緯度
     * @param longitude 経度
     * @param v         ベースViewのインスタンス
     */
    private void setTextDistance(Double latitude, Double longitude, @NonNull View v) {
        // Measures from the current vehicle position to the target. An empty formatted result
        // leaves the distance shown before unchanged.
        GeoCoordinates points = PositionController.getInstance().getCurrentPosition();
        Distance distance = new Distance(points.getLatitude(), points.getLongitude(), latitude, longitude);
        String distanceStr = distance.toFormattedString();
        if (!distanceStr.equals("")) {
            setDistanceText(distanceStr, v);
        }
    }

    /**
     * カテゴリ文字列の表示
     *
     * @param categoryText カテゴリ文字列
     * @param v            ベースViewのインスタンス
     */
    private void setCategoryText(@NonNull String categoryText, @NonNull View v) {
        // Stores the value before rebuilding, so the distance half already cached is kept.
        this.categoryText = categoryText;
        updateCategoryAndDistanceText(v);
    }

    /**
     * 距離文字列の表示
     *
     * @param distanceText 距離文字列
     * @param v            ベースViewのインスタンス
     */
    private void setDistanceText(@NonNull String distanceText, @NonNull View v) {
        this.distanceText = distanceText;
        updateCategoryAndDistanceText(v);
    }

    /**
     * カテゴリと距離の表示テキストの更新
     *
     * @param v ベースViewのインスタンス
     */
    private void updateCategoryAndDistanceText(@NonNull View v) {
        setCategoryAndDistanceText(categoryText, distanceText, v);
    }

    /**
     * カテゴリと距離の表示テキスト
     *
     * @param categoryText カテゴリ文字列
     * @param distanceText 距離文字列
     * @param v            ベースViewのインスタンス
     */
    private void setCategoryAndDistanceText(@NonNull String categoryText, @NonNull String distanceText, @NonNull View v) {
        TextView textView = v.findViewById(R.id.category_and_distance);
        // Landscape puts the distance first and portrait the category first. For example, "1.2km"
        // and "Cafe" become "1.2km・Cafe" in landscape and "Cafe・1.2km" in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            textView.setText(String.format("%s・%s", distanceText, categoryText));
        } else {
            textView.setText(String.format("%s・%s", categoryText, distanceText));
        }
    }

    /**
     * The name is the user-given name, then the POI name, then "". Phone, category and detail
     * fields are passed empty, so they stay as they were, apart from the phone text.
     */
    private void setTextByUserLocation(@NonNull UserLocation userLocation, @NonNull View v) {
        String addressString = userLocation.getAddress();
        String nameString;
        if (userLocation.getName().equals("")) {
            if (userLocation.getPoiName() != null) {
                nameString = userLocation.getPoiName();
            } else {
                nameString = "";
            }
        } else {
            nameString = userLocation.getName();
        }
        setTextInformationCard(
                nameString,
                addressString,
                "",
                "",
                "",
                "",
                v);
        setTextDistance(userLocation.getLatitude(), userLocation.getLongitude(), v);
    }

    /**
     * Categories are joined with no separator, so ["A","B"] becomes "AB". The first detail text
     * goes to the sales-end row and the second to the comment row; any later ones are ignored.
     */
    private void setTextByNewPoi(@NonNull com.linecorp.clovaauto.common.data.PointOfInterest newPrimeridianPoi, @NonNull View v) {
        String spotName = newPrimeridianPoi.getName();
        String address = newPrimeridianPoi.getAddress();
        String phoneNumber = newPrimeridianPoi.getPhoneNumber();
        phoneNumber = newPrimeridianPoi.getPhoneNumber() == null ? phoneNumber : newPrimeridianPoi.getPhoneNumber();
        String category = "";
        String opHr = "";
        String extraComment = "";
        if (newPrimeridianPoi.getCategories() == null || newPrimeridianPoi.getCategories().size() == 0) {
            category = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (String cat : newPrimeridianPoi.getCategories()) {
                builder.append(cat);
            }
            category = builder.toString();
        }
        if (newPrimeridianPoi.getDetailInfoTexts() == null || newPrimeridianPoi.getDetailInfoTexts().size() == 0) {
            opHr = "";
            extraComment = "";
        } else {
            opHr = newPrimeridianPoi.getDetailInfoTexts().get(0);
            extraComment = newPrimeridianPoi.getDetailInfoTexts().size() >= 2 ? newPrimeridianPoi.getDetailInfoTexts().get(1) : "";
        }
        setTextInformationCard(spotName, address, phoneNumber, category, opHr, extraComment, v);
        setTextDistance(newPrimeridianPoi.getLatitude(), newPrimeridianPoi.getLongitude(), v);
    }

    /**
     * The distance is updated only when both history coordinates are present.
     */
    private void setTextByHistory(@NonNull History history, @NonNull View v) {
        setTextInformationCard(
                history.getPoiName() == null ? "" : history.getPoiName(),
                history.getAddress() == null ? "" : history.getAddress(),
                "",
                "",
                "",
                "",
                v);
        if (history.getLatitude() != null && history.getLongitude() != null) {
            setTextDistance(history.getLatitude(), history.getLongitude(), v);
        }
    }

    /**
     * With both name and address, both rows show. With only an address, it moves into the name row
     * and the address row hides. With only a name, the address row hides. With neither, both rows
     * hide. Category and extra rows are only ever set or shown here, never cleared or hidden. The
     * orientation line limits are applied last.
     */
    private void setTextInformationCard(
            String spotName, String address, String phone, String category, String opHr,
            String extraComment, View v) {
        TextView spotNameTxt = ((TextView) v.findViewById(R.id.spot_name_txt));
        TextView addressTxt = ((TextView) v.findViewById(R.id.address_txt));
        if (!spotName.equals("") && !address.equals("")) {
            spotNameTxt.setText(spotName);
            spotNameTxt.setVisibility(View.VISIBLE);
            addressTxt.setText(address);
            addressTxt.setVisibility(View.VISIBLE);
        } else if (spotName.equals("") && !address.equals("")) {
            spotNameTxt.setText(address);
            spotNameTxt.setVisibility(View.VISIBLE);
            addressTxt.setVisibility(View.GONE);
        } else if (!spotName.equals("") && address.equals("")) {
            spotNameTxt.setText(spotName);
            spotNameTxt.setVisibility(View.VISIBLE);
            addressTxt.setVisibility(View.GONE);
        } else {
            spotNameTxt.setVisibility(View.GONE);
            addressTxt.setVisibility(View.GONE);
        }
        ((TextView) v.findViewById(R.id.phone_number_txt)).setText(formatPhoneNumber(phone));
        if (!category.equals("")) {
            setCategoryText(category, v);
        }
        final TextView opHrTxt = ((TextView) v.findViewById(R.id.extra_sales_end_time_text));
        if (!opHr.equals("")) {
            opHrTxt.setText(opHr);
            opHrTxt.setVisibility(View.VISIBLE);
        }
        final TextView extCommentTxt = ((TextView) v.findViewById(R.id.extra_comment_text));
        if (!extraComment.equals("")) {
            extCommentTxt.setText(extraComment);
            extCommentTxt.setVisibility(View.VISIBLE);
        }
        changeOrientation(v, v.getResources().getConfiguration().orientation);
    }

    /**
     * Does nothing once the fragment is detached from its activity. Otherwise it opens the system
     * share chooser with plain text built from the name and address.
     */
    private void shareLocation(String spotName, String address) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        (ShareCompat.IntentBuilder.from(activity)).setText(
                ShareStringGeneratorKt.generateShareLocationString(
                        spotName, address, getResources()
                )
        ).setType("text/plain").startChooser();
    }

    @Override
    public void onChangeInstance(EditFavoriteNameDialog dialog) {

    }

    /**
     * Saves immediately as a favorite with an empty name.
     */
    @Override
    public void onClickSaveNowBtn() {
        registerMemoryPoint(
                UserLocationConverter.INSTANCE.convertToRequestParam(getPoi(), ""),
                RequestLocationType.FAVORITE
        );
    }

    @Override
    public void onClickSaveWithNameBtn() {
        // Opens the name-edit dialog. Its primary button returns the entered name through
        // onClickPrimaryBtn.
        new EditFavoriteNameDialog.Builder<SearchResultDetailFragment>(
                SearchResultDetailFragment.this
        ).show(TAG);
    }

    @Override
    public void onClickPrimaryBtn(String name) {
        // Same favorite registration as save-now, but with the name the user typed.
        registerMemoryPoint(
                UserLocationConverter.INSTANCE.convertToRequestParam(getPoi(), name),
                RequestLocationType.FAVORITE
        );
    }

    @Override
    public void onClickSecondaryBtn() {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    /**
     * Errors show their specific text when ErrorTypeUtil has one, otherwise a generic
     * temporary-error message. On success in registration mode, the HOME and WORK modes finish as
     * HOME and OFFICE and every other mode as FAVORITE. Outside registration mode, success only
     * shows a snackbar.
     */
    private void notifyUserLocationRegistrationFinished(ErrorType errorType) {
        if (mSearchTransitionMode.isPoiRegistration()) {
            if (errorType != ErrorType.NONE) {
                if (ErrorTypeUtil.hasDisplayString(errorType)) {
                    showSnackBar(ErrorTypeUtil.getDisplayString(errorType));
                } else {
                    showCommonErrorSnackBar();
                }
            } else {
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
                showSnackBar(getResources().getString(R.string.navi_poi_result_registered_favorite_text));
            }
        }
    }

    private void showSnackBar(String message) {
        // The snackbar action opens the spot settings as a pop-up. It returns null to satisfy
        // Kotlin's Function0<Unit> signature from Java.
        Function0<Unit> voidCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestScreenChange(
                        "MySpotSettingFragment",
                        null,
                        ScreenDisplayType.POP_UP);
                return null;
            }
        };
        String mySpotTabBtn = getResources().getString(R.string.navi_poi_result_favorite_place_list_button);
        showNotificationOns(new SnackbarEvent(message, mySpotTabBtn, voidCallback));
    }

    private void showCommonErrorSnackBar() {
        showNotificationOnsWithCloseAction(
                getResources().getString(R.string.common_error_temporary),
                getResources().getString(R.string.common_confirm));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The POI category button is hidden while this card shows. The memory-point button is
        // hidden too, unless the card is in registration mode.
        super.onViewCreated(view, savedInstanceState);
        // POIカテゴリボタンを非表示にする
        PoiCategoryManager.INSTANCE.isChangePoiCategory().set(false);
        PoiCategoryManager.INSTANCE.invisiblePoiCategory();
        if (!mSearchTransitionMode.isPoiRegistration()) {
            // 記録ボタンを非表示にする
            setVisiblityMemoryPoint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A view event is sent both on resume and when the fragment is unhidden, so both ways the
        // card can reappear are counted.
        HashMap<String, String> event = new HashMap<>();
        event.put("screenname", "navi");
        event.put("popupname", "select_place");
        TrackingLogger.sendEvent("app", "view", event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            HashMap<String, String> event = new HashMap<>();
            event.put("screenname", "navi");
            event.put("popupname", "select_place");
            TrackingLogger.sendEvent("app", "view", event);
        }
    }

    /**
     * A null mode keeps the previous one, while the search info and user location are overwritten
     * even with null. The parameter names shadow the fields, hence the explicit this.
     */
    public void setData(Object reqPoi, Integer iconIndex, SearchTransitionMode transitionMode, SearchResultInfo mSearchResultInfo, UserLocation mUserLocation) {
        super.setData(reqPoi, iconIndex);
        if (transitionMode != null) {
            mSearchTransitionMode = transitionMode;
        }
        this.mSearchResultInfo = mSearchResultInfo;
        this.mUserLocation = mUserLocation;
    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates geoCoordinates) {
        super.onTouchedPointSelected(geoCoordinates);

        // A hidden instance ignores long presses, so only the visible card reacts.
        if (isHidden()) {
            return;
        }

        // Stores a placeholder POI and starts the search. The flag then routes the coming
        // geo-address result to the selected-point screen.
        searchPoiByGeoCoordinates(geoCoordinates, null);
        isLongTouchSearch = true;

        HashMap<String, String> event = new HashMap<>();
        event.put("screenname", "navi");
        event.put("popupname", "select_place");
        event.put("click_target", "map_long_press");
        TrackingLogger.sendEvent("app", "click", event);

        EventManager.getInstance().cancelMapTouch();
    }

    @Override
    public void requestShowPoiDetail(double latitude, double longitude, @Nullable String title) {
        // The search carries the given title as the placeholder's name. The long-touch flag is not
        // set, so the result only refreshes this card.
        GeoCoordinates geoCoordinates = new GeoCoordinates(latitude, longitude, false);
        searchPoiByGeoCoordinates(geoCoordinates, title);
    }

    @Override
    public void notifyDeleteFavoriteFinished(final UserLocation userLocation, final ErrorType errorType) {
        // A detached fragment drops the result, since the UI thread is reached through the
        // activity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success needs both no error and a location. The button goes back to "off" and
                // the target fragment's stored state is cleared. Any other outcome shows the error
                // text with a close action.
                if (errorType == ErrorType.NONE && userLocation != null) {
                    View view = getView();
                    if (view != null) {
                        updateFavoriteRegistrationState(view, false, userLocation);
                        setFavoriteRegistered(null);
                        String message = getResources().getString(R.string.navi_poi_result_registered_favorite_delete_text);
                        showSnackBar(message);
                    }
                } else {
                    String message = ErrorTypeUtil.getDisplayString(errorType);
                    showNotificationOnsWithCloseAction(message, getString(R.string.common_confirm));
                }
            }
        });
    }

    @Override
    public void notifyAddMySpotFinished(UserLocation userLocation, ErrorType errorType) {
        // Only the top visible fragment reacts, so an instance lower in the stack shows no
        // snackbar.
        if (!isTopVisibleFragment()) {
            return;
        }

        notifyUserLocationRegistrationFinished(errorType);
    }

    @Override
    public void notifyAddFavoriteFinished(UserLocation userLocation, ErrorType errorType) {
        if (!isTopVisibleFragment()) {
            return;
        }
        notifyUserLocationRegistrationFinished(errorType);
        // On success the button turns "on" and the target SearchResultFragment stores the
        // location, so a rebuilt card shows the same state.
        if (errorType == ErrorType.NONE) {
            View view = getView();
            if (view != null) {
                updateFavoriteRegistrationState(view, true, userLocation);

                // 登録状態をSearchResultFragmentに保持する
                setFavoriteRegistered(userLocation);
            }
        }
    }

    /**
     * Nothing changes while the button is not visible. The image and mRegisteredFavoriteLocation
     * are always updated together so the delete-or-add click stays consistent.
     */
    private void updateFavoriteRegistrationState(View v, boolean favoriteRegistration, UserLocation location) {
        final ImageView favoriteButton = v.findViewById(R.id.favorite_btn);
        if (favoriteButton.getVisibility() == View.VISIBLE) {
            if (favoriteRegistration) {
                favoriteButton.setImageResource(R.drawable.favorite_on);
                mRegisteredFavoriteLocation = location;
            } else {
                favoriteButton.setImageResource(R.drawable.favorite_off);
                mRegisteredFavoriteLocation = null;
            }
        }
    }

    private void setFavoriteRegistered(UserLocation location) {
        String logMessage = "setFavoriteRegistered() : userLocation = " + location;
        // Takes effect only when the target is a SearchResultFragment. There it also mirrors the
        // location into mUserLocation, which onCreateView reads for that target.
        if (getTargetFragment() instanceof SearchResultFragment) {
            ((SearchResultFragment) getTargetFragment()).setFavoriteRegistered(getIconIndex(), location);
            mUserLocation = location;
        }
    }

    /**
     * Builds a POI holding only the coordinates and an optional name, and stores it before sending
     * the request. notifyGeoAddressSearchFinished can then cast it and fill in the address. Only
     * the coordinates are sent with the request.
     */
    private void searchPoiByGeoCoordinates(GeoCoordinates geoCoordinates, @Nullable String poiName) {
        SearchResultWrapper wrapper = new SearchResultWrapper();
        PointOfInterest newPoi = (PointOfInterest) wrapper.copyPoi(null, null, geoCoordinates, ElementsType.UNKNOWN, null, poiName);

        mReqPoi = new PointOfInterestPoi(newPoi, false);
        EventManager eventManager = EventManager.getInstance();
        eventManager.requestSearchPoi(geoCoordinates);
        String logMessage = "searchPoiByGeoCoordinates : mReqPoi:" + ((PointOfInterestPoi) mReqPoi).get().toString();
    }
}
