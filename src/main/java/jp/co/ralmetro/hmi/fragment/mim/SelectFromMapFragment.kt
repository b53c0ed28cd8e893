/*
 * Lets the user pick a map location in one of two modes, look up its address and distance from
 * where the screen started, and then either register it as a favorite, home or work spot or pass
 * it to the route-setting screen as a destination. In MY_LOCATION a handler loop asks for the
 * map's target point every second. In SELECT_FROM_MAP the point comes from a tap. In both modes
 * the point is held in mRequestingCoordinates while an address search runs, and
 * notifyGeoAddressSearchFinished promotes it to mCenterCoordinates and refreshes the view on the
 * UI thread. The title and initial controls are read from mDisplayMode when the view is created,
 * so setData must run before that for them to match the mode. Scroll and scale callbacks clear the
 * "still at current position" state, and the follow-car button resets it.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ui.common.SnackbarEvent
import app.map.bridge.MapInfoProxy

import com.linecorp.clovaauto.common.data.GeoAddress
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation

import jp.co.ralmetro.hmi.ErrorType
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.RequestLocationType
import jp.co.ralmetro.hmi.TextSearchManager
import jp.co.ralmetro.hmi.common.ImageResourceLoader
import jp.co.ralmetro.hmi.common.PoiCategoryManager
import jp.co.ralmetro.hmi.common.ScreenDisplayType
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.event.MarkerId
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode
import jp.co.ralmetro.hmi.fragment.parts.IconMenuFragment
import jp.co.ralmetro.hmi.util.ErrorTypeUtil
import jp.co.ralmetro.navi.CameraHeadingModeType
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.Distance
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.HeadingType
import jp.co.ralmetro.navi.PoiType
import jp.co.ralmetro.navi.PointOfInterest
import jp.co.ralmetro.navi.PositionController
import jp.co.ralmetro.navi.ScaleChangedCause
import jp.co.ralmetro.navi.SelectedMapElement
import jp.co.ralmetro.navi.Unit

import java.util.HashMap

class SelectFromMapFragment : AbsFragment() {

    /**
     * MY_LOCATION tracks the polled target point and can save at once. SELECT_FROM_MAP waits for a
     * tap before drawing a marker or enabling save.
     */
    enum class DisplayMode {
        MY_LOCATION,
        SELECT_FROM_MAP
    }

    companion object {
        @JvmField
        var TAG = "SelectFromMapFragment"

        @JvmField
        var ARG_PRESSED_BUTTON_JUDGE = 1

        /**
         * Paired with SELECT_FROM_MAP_BUTTON_PRESSED as a true/false value. Its setter is private,
         * so code outside the companion can only read it.
         */
        var MY_LOCATION_BUTTON_PRESSED = true
            private set

        @JvmField
        var ARG_SEARCH_TYPE = 2

        val SELECT_FROM_MAP_BUTTON_PRESSED = false

        /**
         * Passed to setTargetAndScale whenever the map is recentred. RE_CENTER_SCALE_ID is the
         * scale id that does not show the follow-car control in onMapViewScaleChanged.
         */
        private var RE_CENTER_SCALE = 100
        private var RE_CENTER_SCALE_ID: Short = 9

        /**
         * Delay in milliseconds between target-point requests, because postDelayed takes
         * milliseconds.
         */
        private var INTERVAL_TIME = 1000.toLong()
    }

    /**
     * Changed only by setData. It picks the title, the initial UI, and whether taps or polling
     * drive the selection.
     */
    private var mDisplayMode: DisplayMode = DisplayMode.MY_LOCATION
    /**
     * Registration modes send the saved point to registerMemoryPoint, and every other mode sends
     * it to RouteSetLocationFragment. setData keeps this default when it is given null.
     */
    private var mSearchTransitionMode: SearchTransitionMode = SearchTransitionMode.GUIDE_POI

    /**
     * Created without a Looper argument, so it posts to the thread that built the fragment. The
     * polling loop runs on it.
     */
    private val mHandler = Handler()

    /**
     * This is a flag which record current location displayed on screen
     * center is same as current car location or not..
     */
    private var mIsLocatedCurrentPosition: Boolean = false

    /**
     * This is a flag which record scale changed on screen. This is used
     * when user press MyLocation button.
     */
    private var mIsScaleChanged: Boolean = false

    /**
     * Set on the first tap in SELECT_FROM_MAP and never cleared here. It gates marker drawing,
     * enabling the save button, scrolling to the point, and which point the follow-car button
     * recentres on.
     */
    private var mHasPointSelected = false
    /**
     * Holds the first result of the last non-empty address search. The save button does nothing
     * while this is null.
     */
    private var mGeoAddress: GeoAddress?= null
    /**
     * The self-reposting polling task. It stays null until startTargetPointLoop runs.
     */
    private var mRunnable: Runnable? = null
    private var mMapIconHandle: MarkerId? = null

    /**
     * Value used for the follow-car control while the heading is non-zero. It becomes true once
     * the heading returns to 0 and is cleared by the follow-car button.
     */
    private var mSetFollowCarModeVisibility = false

    /**
     * A point whose address search is still pending. notifyGeoAddressSearchFinished moves it into
     * mCenterCoordinates once a non-empty result arrives.
     */
    private var mRequestingCoordinates: GeoCoordinates? = null
    /**
     * The confirmed selected point. It is the destination or registration coordinate and the far
     * end of the distance.
     */
    private var mCenterCoordinates: GeoCoordinates? = null
    /**
     * Captured once in onStart from the current position and kept across restarts, so the distance
     * origin does not move.
     */
    private var mInitCenterCoordinates: GeoCoordinates? = null
    /**
     * The last distance computed by setGeoDistanceString. It is passed into the PointOfInterest
     * built on save.
     */
    private var mCurrentDistance: Distance? = null

    override fun getFragmentName(): String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_select_from_map, container, false)

        // Placeholder text shown until setGeoDistanceString writes a real distance.
        val textView = rootView.findViewById<TextView>(R.id.center_location_distance)
        textView.setText(getString(R.string.stub_distance))

        if (mDisplayMode === DisplayMode.SELECT_FROM_MAP) {
            (rootView!!.findViewById<TextView>(R.id.title_txt)).setText(getString(R.string.navi_for_you_tab_select_from_map_title))
        } else {
            (rootView!!.findViewById<TextView>(R.id.title_txt)).setText(getString(R.string.navi_for_you_tab_select_from_current_location))
        }

        rootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onToolbarBackBtnClicked()
        }

        // Save handler. It needs an address result first, and then branches on whether the
        // transition mode is a registration.
        rootView.findViewById<TextView>(R.id.location_save_btn).setOnClickListener {
            if (mGeoAddress == null) {
                return@setOnClickListener
            }

            if (mSearchTransitionMode.isPoiRegistration()) {
                // Uses the confirmed centre and an empty nickname.
                val temp = convertToRequestParam(mGeoAddress!!, mCenterCoordinates!!, "")

                // Maps the transition mode to a RequestLocationType. A registration mode other
                // than these three registers nothing. The result comes back through
                // notifyAddFavoriteFinished or notifyAddMySpotFinished.
                if (mSearchTransitionMode === SearchTransitionMode.FAVORITE_REGISTRATION) {
                    registerMemoryPoint(temp, RequestLocationType.FAVORITE)
                } else if (mSearchTransitionMode === SearchTransitionMode.HOME_REGISTRATION) {
                    registerMemoryPoint(temp, RequestLocationType.HOME)
                } else if (mSearchTransitionMode === SearchTransitionMode.WORK_REGISTRATION) {
                    registerMemoryPoint(temp, RequestLocationType.OFFICE)
                }
            } else {
                // If any of the three values is still unset, the click is ignored.
                if (mInitCenterCoordinates == null ||
                        mCenterCoordinates == null ||
                        mGeoAddress == null) {
                } else {
                    val destinations = HashMap<Int,
                            Any>()

                    // Builds an unknown-type POI from a fresh copy of the centre coordinates, the
                    // short address and the current distance. The other fields are given empty
                    // strings, an empty byte array and -1.
                    val destination = PointOfInterest(PoiType.UNKNOWN,
                            GeoCoordinates(mCenterCoordinates!!.latitude,
                                    mCenterCoordinates!!.longitude,
                                    true),
                            "",
                            mGeoAddress!!.shortAddress,
                            mCurrentDistance,
                            "",
                            "",
                            false,
                            ByteArray(0),
                            -1)
                    // The route screen receives the destination under key 1 and opens over the
                    // base map.
                    destinations.put(1, AbsFragment.PointOfInterestPoi(destination, true))

                    requestScreenChange(RouteSetLocationFragment.TAG, destinations, ScreenDisplayType.BASE_MAP)
                }
            }
        }

        // Makes this fragment the icon-menu listener, then hides the four menu items and the
        // compass while this screen is shown.
        val iconMenuFragment : IconMenuFragment? = this.iconMenuFragment
        if (iconMenuFragment != null) {
            iconMenuFragment.setOnClickIconMenuListener(this)
        }

        val iconMenuFragment2 : IconMenuFragment? = this.iconMenuFragment
        if (iconMenuFragment2 != null) {
            iconMenuFragment2.setVisibility(false, false,
                    false, false)
        }

        val iconMenuFragment3 : IconMenuFragment? = this.iconMenuFragment
        if (iconMenuFragment3 != null) {
            iconMenuFragment3.setCompassVisibility(false)
        }

        // Runs after the listeners are set, so it only adjusts the visibility, text and enabled
        // state for the current mode.
        initializeUI(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the POI-category change flag and hides POI categories once the view exists.
        PoiCategoryManager.isChangePoiCategory.set(false)
        PoiCategoryManager.invisiblePoiCategory()
    }

    /**
     * Takes the latitude and longitude from coordinates and the name text from the address's
     * shortAddress. The last field is passed as null.
     */
    private fun convertToRequestParam(
            address: GeoAddress,
            coordinates: GeoCoordinates,
            nickName: String): UserLocation.RequestParam {
        return UserLocation.RequestParam(
                nickName,
                coordinates.latitude,
                coordinates.longitude,
                address.shortAddress,
                null)
    }

    /**
     * Shows the error's own text with a button that opens MySpotSettingFragment when the error
     * type has one. Otherwise it shows the generic temporary-error notice.
     */
    private fun notifyUserLocationRegistrationFinished(type: ErrorType) {
        if (ErrorTypeUtil.hasDisplayString(type)) {
            showSnackBar(ErrorTypeUtil.getDisplayString(type))
        } else {
            showCommonErrorSnackBar()
        }
    }

    /**
     * MY_LOCATION shows the selection image and distance and enables save immediately.
     * SELECT_FROM_MAP hides the image, shows prompt texts and disables save until updateView
     * enables it after a tap.
     */
    fun initializeUI(frameView: View) {
        when (mDisplayMode) {
            DisplayMode.MY_LOCATION -> {
                frameView.findViewById<ImageView>(R.id.selected).setVisibility(View.VISIBLE)
                frameView.findViewById<TextView>(R.id.center_location_distance).setVisibility(View.VISIBLE)
                frameView.findViewById<TextView>(R.id.location_save_btn).setEnabled(true)
            }
            DisplayMode.SELECT_FROM_MAP -> {
                frameView.findViewById<TextView>(R.id.ceneter_location_address).setText(getString(R.string.navi_for_you_tab_select_from_map_title))
                frameView.findViewById<ImageView>(R.id.selected).setVisibility(View.GONE)
                frameView.findViewById<TextView>(R.id.center_location_distance).setText(getString(R.string.navi_for_you_tab_not_select_location))
                frameView.findViewById<TextView>(R.id.location_save_btn).setEnabled(false)
            }
        }
    }

    /**
     * Measures from the initial centre to the confirmed centre using the library Distance. It
     * returns early until both points exist.
     */
    private fun setGeoDistanceString() {
        if (mInitCenterCoordinates == null || mCenterCoordinates == null) {
            return
        }
        val distance = com.linecorp.clovaauto.common.data.Distance(mInitCenterCoordinates!!.latitude,
                mInitCenterCoordinates!!.longitude,
                mCenterCoordinates!!.latitude,
                mCenterCoordinates!!.longitude)

        // Only KM and METER are converted. Any other unit leaves mCurrentDistance as it was, but
        // the on-screen text is still updated below.
        when (distance.unit) {
            com.linecorp.clovaauto.common.data.Distance.Unit.KM ->  {
                mCurrentDistance = Distance(distance.value, Unit.KM)
            }
            com.linecorp.clovaauto.common.data.Distance.Unit.METER ->  {
                mCurrentDistance = Distance(distance.value, Unit.METER)
            }
            else -> {}
        }

        // The view can be null after it is destroyed, in which case only mCurrentDistance is
        // updated.
        var locationText: TextView? = null
        view?.let {
            locationText = it.findViewById(R.id.center_location_distance)
        }

        locationText?.let {
            locationText!!.setText(distance.toFormattedString())
        }
    }

    private fun showCommonErrorSnackBar() {
        showNotificationOnsWithCloseAction(
                resources.getString(R.string.common_error_temporary),
                resources.getString(R.string.common_confirm))
    }

    /**
     * The snackbar's action button opens MySpotSettingFragment as a pop-up.
     */
    private fun showSnackBar(message: String) {
        val buttonLabel = resources.getString(R.string.navi_poi_result_favorite_place_list_button)
        val callback: () -> kotlin.Unit = {
            requestScreenChange(MySpotSettingFragment.TAG, null, ScreenDisplayType.POP_UP)
        }
        showNotificationOns(SnackbarEvent(
                message,
                buttonLabel,
                callback))
    }

    /**
     * Clears the appointed icon. It is called before a new marker is drawn and when leaving the
     * screen by screen change, back or destroy.
     */
    fun removeMarker() {
        clearMarker(MapInfoProxy.MapIconKind.AppointedIcon)
    }

    /**
     * Requests the target point once right away, then reposts itself every INTERVAL_TIME. Each
     * answer arrives in onGetTargetPointFinished, and only onStop ends the loop.
     */
    private fun startTargetPointLoop() {
        mRunnable = object : Runnable {
            override fun run() {
                EventManager.getInstance().getTargetPoint()
                mHandler.postDelayed(mRunnable, INTERVAL_TIME)
            }
        }

        mHandler.post(mRunnable)
    }

    override fun onStart() {
        super.onStart()
        // Each start assumes the map is on the current position, so the first polled results snap
        // back to the initial centre.
        mIsLocatedCurrentPosition = true

        if (mInitCenterCoordinates == null) {
            mInitCenterCoordinates = PositionController.getInstance().currentPosition
        }
        // Recentres on the same initial point each time the fragment starts.
        EventManager.getInstance().setTargetAndScale(mInitCenterCoordinates, RE_CENTER_SCALE)
        if (mDisplayMode === DisplayMode.MY_LOCATION) {
            startTargetPointLoop()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the polling loop so that no target-point requests are made while the fragment is
        // stopped.
        mHandler.removeCallbacks(mRunnable)
    }

    /**
     * Taps are ignored in MY_LOCATION. In SELECT_FROM_MAP the tapped point becomes pending and its
     * address search starts, and the answer arrives in notifyGeoAddressSearchFinished.
     */
    override fun onTouchedPointSelected(coordinate: GeoCoordinates) {
        // MyLocation Mode
        if (mDisplayMode === DisplayMode.MY_LOCATION) {
            return
        }

        // SelectFromMap Mode
        mHasPointSelected = true
        mRequestingCoordinates = coordinate
        TextSearchManager.instance.geoAddressSearch(coordinate)
        EventManager.getInstance().cancelMapTouch()
    }

    override fun onPostShowMap(
            mapMode: Short,
            cameraHeadingModeType: CameraHeadingModeType, displayType: DisplayType) {}

    override fun onPreScreenChange(nextScreenTag: String) {
        super.onPreScreenChange(nextScreenTag)
        removeMarker()
    }

    /**
     * Ignores failed results or disabled coordinates. In MY_LOCATION the pending point snaps back
     * to the initial centre and the map is recentred only while the map is unscrolled and the
     * scale unchanged. Otherwise the polled point is taken. Either way the polled coordinate is
     * what gets searched.
     */
    override fun onGetTargetPointFinished(
            requestCode: Int, resultCode: Int, coordinate: GeoCoordinates?) {
        if (resultCode != 0 || !coordinate!!.isEnable) {
            return
        }

        if (mDisplayMode === DisplayMode.MY_LOCATION) {
            if (mIsLocatedCurrentPosition && !mIsScaleChanged) {
                mRequestingCoordinates = mInitCenterCoordinates
                EventManager.getInstance().setTargetAndScale(mRequestingCoordinates, RE_CENTER_SCALE)
            } else {
                mRequestingCoordinates = coordinate
            }
            TextSearchManager.instance.geoAddressSearch(coordinate)
        }
    }

    /**
     * An empty result keeps the previous address and centre, leaves the pending point in place and
     * sends an empty address name. A non-empty result uses the first entry and promotes the
     * pending point. If no point was pending, the old centre is kept.
     */
    override fun notifyGeoAddressSearchFinished(geoAddress: List<GeoAddress>) {
        var addressName = ""
        if (!geoAddress.isEmpty()) {
            addressName = geoAddress[0].shortAddress ?: ""
            mGeoAddress = geoAddress[0]
            mCenterCoordinates = mRequestingCoordinates ?: mCenterCoordinates
            mRequestingCoordinates = null
        }

        when (mDisplayMode) {
            // MY_LOCATION always rewrites the address text.
            DisplayMode.MY_LOCATION -> updateView(addressName, true)
            DisplayMode.SELECT_FROM_MAP -> {
                // In SELECT_FROM_MAP the marker is only drawn after a tap whose centre is known. The
                // old marker is cleared first, so at most one appointed icon is shown.
                if (mHasPointSelected && mCenterCoordinates != null) {
                    removeMarker()
                    val imagePath = ImageResourceLoader.loadImageToTemp(
                            context,
                            ImageResourceLoader.ImageResourceType.SELECT_FROM_MAP_POINT)
                    addMarker(
                            MapInfoProxy.MapIconType.AppointedIcon,
                            mCenterCoordinates!!,
                            imagePath)
                    updateView(addressName, true)
                } else {
                    // Before any tap the address text is left alone, but the distance is still
                    // refreshed.
                    updateView(addressName, false)
                }

            }
        }
    }

    /**
     * Does nothing without an activity. Otherwise all view work runs on the UI thread, and an
     * empty address is shown as the generic "selected position" title.
     */
    private fun updateView(readAddress: String, isAddressChange: Boolean) {
        val activity = activity ?: return

        activity.runOnUiThread(object : Runnable {
            override fun run() {
                if (isAddressChange) {
                    view?.findViewById<TextView>(R.id.ceneter_location_address)?.let {
                        val addressString: String = if ( readAddress == "") {
                            getString(R.string.navi_map_new_poi_detail_selected_position_title)
                        } else {
                            readAddress
                        }
                        it.setText(addressString)
                    }
                }

                // Does nothing until both mInitCenterCoordinates and mCenterCoordinates are set.
                setGeoDistanceString()
                // After a tap in SELECT_FROM_MAP, this enables save, reveals the distance and
                // scrolls the map to the confirmed point.
                if (mDisplayMode === DisplayMode.SELECT_FROM_MAP && mHasPointSelected) {
                    view?.findViewById<TextView>(R.id.location_save_btn)?.let {
                        it.isEnabled = true
                    }

                    view?.findViewById<TextView>(R.id.center_location_distance)?.let {
                        it.visibility = View.VISIBLE
                    }

                    EventManager.getInstance().requestMapScrollTo(mCenterCoordinates)
                }
            }
        })
    }

    /**
     * Any scroll means the map is no longer on the current position. This stops the snap-back in
     * onGetTargetPointFinished and shows the follow-car control.
     */
    override fun onScroll(
            e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        mIsLocatedCurrentPosition = false
        setFollowCarModeVisibility(true)
    }

    /**
     * Any scale change stops the MY_LOCATION snap-back. The follow-car control is only shown when
     * the new scale id is not RE_CENTER_SCALE_ID.
     */
    override fun onMapViewScaleChanged(scaleId: Short, changeCause: ScaleChangedCause) {
        super.onMapViewScaleChanged(scaleId, changeCause)
        mIsScaleChanged = true
        if (scaleId != RE_CENTER_SCALE_ID) {
            setFollowCarModeVisibility(true)
        }
    }

    /**
     * A non-zero angle shows the control only if the flag is armed, and an angle of 0 arms it.
     * After a follow-car click, a rotation shows nothing until the heading has been 0 once.
     */
    override fun onCameraHeadingChanged(headingType: HeadingType, headingAngle: Int) {
        super.onCameraHeadingChanged(headingType, headingAngle)
        if (headingAngle != 0) {
            setFollowCarModeVisibility(mSetFollowCarModeVisibility)
        } else {
            mSetFollowCarModeVisibility = true
        }
    }

    /**
     * NONE completes the favorite transition, and any other error is reported to the user.
     */
    override fun notifyAddFavoriteFinished(location: UserLocation?, type: ErrorType?) {
        if (type === ErrorType.NONE) {
            onFavoriteTransitionFinished(RequestLocationType.FAVORITE)
        } else {
            notifyUserLocationRegistrationFinished(type!!)
        }
    }

    override fun notifyAddMySpotFinished(location: UserLocation?, type: ErrorType?) {
        if (type === ErrorType.NONE) {
            // A Home spot completes as HOME. Any other type, or a null location, completes as
            // OFFICE.
            if (location?.locationType == LocationType.MySpot.Home) {
                onFavoriteTransitionFinished(RequestLocationType.HOME)
            } else {
                onFavoriteTransitionFinished(RequestLocationType.OFFICE)
            }
        } else {
            notifyUserLocationRegistrationFinished(type!!)
        }
    }

    override fun notifyBackPressed(): Boolean {
        removeMarker()
        return super.notifyBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeMarker()
    }

    /**
     * Restores the default heading and resets all three flags. MY_LOCATION requests a target point
     * at once, which then snaps to the initial centre. SELECT_FROM_MAP recentres on the chosen
     * point, or on the initial centre if nothing was tapped.
     */
    override fun onClickSetFollowCarMode() {
        super.onClickSetFollowCarMode()
        setToDefaultCameraHeadingModeType()
        
        mIsLocatedCurrentPosition = true
        mIsScaleChanged = false
        mSetFollowCarModeVisibility = false

        if (mDisplayMode === DisplayMode.MY_LOCATION) {
            EventManager.getInstance().getTargetPoint()
        } else {
            if (mHasPointSelected) {
                EventManager.getInstance().setTargetAndScale(mCenterCoordinates, RE_CENTER_SCALE)
            } else {
                EventManager.getInstance().setTargetAndScale(mInitCenterCoordinates, RE_CENTER_SCALE)
            }

        }
    }

    override fun onSaveAreaChanged() {}
    override fun onSelectElementsOnMap(element: SelectedMapElement?) {
        super.onSelectElementsOnMap(element)
    }

    /**
     * A null mode keeps the current transition mode.
     */
    fun setData(displayMode: DisplayMode, mode: SearchTransitionMode?) {
        mDisplayMode = displayMode
        mSearchTransitionMode = mode ?: mSearchTransitionMode
    }
}
