/*
 * Shows the details of one saved place (home, work or a favorite), centers the map on it, and
 * depending on the calling screen offers renaming, deletion or starting a route to it. setData
 * must supply the place and the caller type before the view is built, because onCreateView runs
 * changeViewLayout, then initializeUI, then one per-type initializer, which ends in
 * initializeUICommon. Renames and deletions go out as EventManager requests. Results come back
 * through the notify...Finished callbacks, which refresh the shared mPoiData in place, update the
 * nickname and ask a MySpotSettingFragment target to reload its lists.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.dialog.ActionDialog

import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation

import jp.co.ralmetro.hmi.ErrorType
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.RequestLocationType
import jp.co.ralmetro.hmi.UserLocationConverter
import jp.co.ralmetro.hmi.common.MemoryPointWrapper
import jp.co.ralmetro.hmi.common.PoiCategoryManager
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.event.RequestCode
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.parts.EditFavoriteNameDialog
import jp.co.ralmetro.hmi.util.ErrorTypeUtil
import jp.co.ralmetro.navi.GeoCoordinates

/**
 * Implements EditFavoriteNameDialog.Callback so the rename dialog opened from the favorite layout
 * reports the new name back through onClickPrimaryBtn.
 */
class MySpotSettingDetailFragment : AbsFragment(), EditFavoriteNameDialog.Callback {

    /**
     * SETTING shows rename and delete controls and makes successful edits reload the calling list.
     * SEARCH hides those controls, shows a route button, and in landscape moves the address beside
     * the nickname.
     */
    enum class CallScreenType {
        SETTING,
        SEARCH,
    }

    /**
     * Two-step map positioning that onFragmentStart always runs in order: initializePoint first,
     * then moveTo.
     */
    private interface JobSwitchPoint {
        fun initializePoint()
        fun moveTo()
    }

    private inner class JobSwitchPointMarker : JobSwitchPoint {
        /**
         * Passes true to setVisiblityMemoryPoint, then sets both the map target and
         * DEFAULT_MAP_SCALE from the stored coordinates. It sets no target when there is no
         * location.
         */
        override fun initializePoint() {
            setVisiblityMemoryPoint(true)

            val memoryPointWrapper = mPoiData
            val userLocation = memoryPointWrapper?.userLocation
            if (userLocation != null) {
                EventManager.getInstance().setTargetAndScale(
                    GeoCoordinates(
                        userLocation.latitude,
                        userLocation.longitude, true
                    ), DEFAULT_MAP_SCALE
                )
            }
        }

        /**
         * Does nothing until EventManager reports map info. Otherwise it requests the stored point
         * as target and leaves the scale unchanged.
         */
        override fun moveTo() {
            val eventManager = EventManager.getInstance()
            if (eventManager.mapInfo == null) {
                return
            } else {
                val memoryPointWrapper = mPoiData
                if (memoryPointWrapper != null) {
                    val userLocation = memoryPointWrapper.userLocation
                    if (userLocation != null) {
                        EventManager.getInstance().requestSetTargetPoint(
                            GeoCoordinates(
                                userLocation.latitude,
                                userLocation.longitude, true
                            )
                        )
                        return
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "MySpotSettingDetailFragment"
        const val ARG_SPOT_POI_INFO = 1
        const val ARG_CALL_SCREEN_TYPE = 2

        /**
         * Scale passed together with the first centering in initializePoint.
         */
        private const val DEFAULT_MAP_SCALE = 100
    }

    /**
     * Null until setData runs. A null value equals neither constant, so initializeUIFavorite takes
     * its non-SEARCH branch and updateCallerScreenIfNeeded does nothing.
     */
    private var mCallScreenType: CallScreenType? = null
    /**
     * Assigned only by setData. The update callbacks later overwrite its contents in place through
     * createFrom when the ids match.
     */
    private var mPoiData: MemoryPointWrapper? = null
    private var mRequestCodeSearchPoi: RequestCode? = null
    /**
     * Fixed to the marker implementation, which reads mPoiData each time it is called.
     */
    private var mJobSwitchPoint: JobSwitchPoint = JobSwitchPointMarker()

    /**
     * Runs at view creation and on every configuration change, so rotation re-anchors the address
     * row. In SEARCH mode it first clears the BELOW and END_OF anchors (an anchor id of 0 removes
     * the rule) before adding the anchors for the current orientation.
     */
    private fun changeViewLayout(rootView: View?) {
        val layParams =
            rootView?.findViewById<LinearLayout>(R.id.spot_detail_frame)?.layoutParams as LinearLayout.LayoutParams
        if (mCallScreenType == CallScreenType.SEARCH) {
            val addressView = rootView?.findViewById<TextView>(R.id.address_txt)?.layoutParams as RelativeLayout.LayoutParams
            addressView.addRule(RelativeLayout.BELOW, 0)
            addressView.addRule(RelativeLayout.END_OF, 0)
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                addressView.addRule(RelativeLayout.END_OF, R.id.separator_dot)
                addressView.addRule(RelativeLayout.BELOW, R.id.nickname_txt)
                // toPx(8) gives 12 px at density 1.5.
                addressView.topMargin = toPx(8)
            } else {
                addressView.addRule(RelativeLayout.BELOW, R.id.name_txt)
                addressView.topMargin = 0
            }
        }
        // Rebuilds texts, visibilities and listeners for the current mode before the frame height
        // is set to WRAP_CONTENT.
        initializeUI(rootView)
        layParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * Back always goes to onToolbarBackBtnClicked. Home and Office get their own layouts; every
     * other type, including a missing location, uses the favorite layout.
     */
    private fun initializeUI(rootView: View?) {
        rootView?.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onToolbarBackBtnClicked()
            }
        })

        when (mPoiData?.userLocation?.locationType) {
            is LocationType.MySpot.Home -> {
                initializeUIMyHome(rootView)
            }
            is LocationType.MySpot.Office -> {
                initializeUIMyWork(rootView)
            }
            else -> {
                initializeUIFavorite(rootView)
            }
        }
    }

    /**
     * Picks among four layouts by which strings are non-empty. Both present: name and address
     * rows, plus the separator dot only in landscape SEARCH. Only the address: it moves into the
     * name row. Only the name: the name row alone. Neither: all three hidden. rootView must not be
     * null here.
     */
    private fun initializeUICommon(rootView: View?, poiName: String, address: String) {
        val nameView = rootView!!.findViewById<TextView>(R.id.name_txt)
        val addressView = rootView.findViewById<TextView>(R.id.address_txt)
        val separator = rootView.findViewById<TextView>(R.id.separator_dot)

        if (poiName != "" && address != "") {
            nameView.text = poiName
            nameView.visibility = View.VISIBLE

            addressView.text = address
            addressView.visibility = View.VISIBLE

            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && mCallScreenType == CallScreenType.SEARCH) {
                separator.visibility = View.VISIBLE
            } else {
                separator.visibility = View.GONE
            }
        } else if (poiName == "" && address != "") {
            nameView.text = address
            nameView.visibility = View.VISIBLE

            addressView.visibility = View.GONE
            separator.visibility = View.GONE
        } else if (poiName != "" && address == "") {
            nameView.text = poiName
            nameView.visibility = View.VISIBLE

            addressView.visibility = View.GONE
            separator.visibility = View.GONE
        } else {
            nameView.visibility = View.GONE
            addressView.visibility = View.GONE
            separator.visibility = View.GONE
        }
    }

    /**
     * The nickname comes from userLocation.name, while the name and address rows get poiName and
     * address through initializeUICommon.
     */
    private fun initializeUIFavorite(rootView: View?) {
        val titleView = rootView?.findViewById<TextView>(R.id.title_txt)
        titleView?.text = getString(R.string.navi_favorite_places_tab_title)
        titleView?.visibility = View.VISIBLE

        val nicknameView = rootView?.findViewById<TextView>(R.id.nickname_txt)
        val nickname = mPoiData?.userLocation?.name ?: ""
        nicknameView?.text = nickname

        val nicknameButton = rootView?.findViewById<ImageView>(R.id.nickname_btn)
        val deleteButton = rootView?.findViewById<ImageView>(R.id.delete_btn)
        val routeBtn = rootView?.findViewById<TextView>(R.id.destination_btn)
        if (mCallScreenType == CallScreenType.SEARCH) {
            val laParams = rootView?.findViewById<View>(R.id.spot_detail_frame)?.layoutParams
            // Uses the long-area dimension for SEARCH. This throws if the fragment has no context.
            laParams!!.height = context!!.resources.getDimension(R.dimen.poi_my_spot_detail_area_long_height).toInt()
            // INVISIBLE rather than GONE keeps the hidden buttons' space in the layout.
            nicknameButton?.visibility = View.INVISIBLE
            deleteButton?.visibility = View.INVISIBLE

            if (routeBtn != null) {
                routeBtn.visibility = View.VISIBLE
                // The flag is read once, when the listener is installed, not when the button is
                // clicked.
                if (RouteSetLocationFragment.isFromRouteSetLocation) {
                    routeBtn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val fragmentArg = HashMap<Int, Any>()
                            // Key 1 for RouteSetLocationFragment, while the other branch uses
                            // RouteSelectFragment.ARG_POINT. Both wrap mPoiData as it is at click
                            // time.
                            fragmentArg[1] = AbsFragment.MemoryPointPoi(mPoiData)
                            requestScreenChange(fragmentManager, RouteSetLocationFragment.TAG, fragmentArg)
                        }
                    })
                } else {
                    routeBtn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val fragmentArg = HashMap<Int, Any>()
                            fragmentArg[RouteSelectFragment.ARG_POINT] = AbsFragment.MemoryPointPoi(mPoiData)
                            requestScreenChangeForMultiModal(fragmentManager, fragmentArg)
                        }
                    })
                }
            }
        } else {
            // The SETTING branch, also taken when mCallScreenType is null. The !! calls throw if
            // the layout lacks these views.
            nicknameButton!!.visibility = View.VISIBLE
            nicknameButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Passes the nickname currently shown, which updateViews may have changed
                    // since setup, to the dialog together with TAG.
                    val fragmentTag = nicknameView!!.text
                    val dialog = EditFavoriteNameDialog.Builder(this@MySpotSettingDetailFragment)
                    dialog.show(TAG, fragmentTag as String)
                }
            })

            deleteButton!!.visibility = View.VISIBLE
            deleteButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    registerDeletePopup()
                }
            })

            routeBtn!!.visibility = View.GONE
        }

        val poiName = mPoiData?.userLocation?.poiName ?: ""
        val address = mPoiData?.userLocation?.address ?: ""
        initializeUICommon(rootView, poiName, address)
    }

    /**
     * Home keeps a fixed label and nickname with no rename button, so it cannot be renamed here.
     * Delete is shown in both caller modes, and the route button is always hidden.
     */
    private fun initializeUIMyHome(rootView: View?) {
        val titleView = rootView?.findViewById<TextView>(R.id.title_txt)
        titleView?.text = getString(R.string.common_poi_home)
        titleView?.visibility = View.VISIBLE

        val nicknameButton = rootView?.findViewById<ImageView>(R.id.nickname_btn)
        nicknameButton?.visibility = View.GONE

        val nicknameView = rootView?.findViewById<TextView>(R.id.nickname_txt)
        nicknameView?.text = getString(R.string.common_poi_home)

        val deleteButton = rootView?.findViewById<ImageView>(R.id.delete_btn)
        deleteButton?.visibility = View.VISIBLE
        deleteButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                registerDeletePopup()
            }
        })

        val routeBtn = rootView?.findViewById<View>(R.id.destination_btn)
        routeBtn?.visibility = View.GONE

        val poiName = mPoiData?.userLocation?.poiName ?: ""
        val address = mPoiData?.userLocation?.address ?: ""
        initializeUICommon(rootView, poiName, address)
    }

    /**
     * Same as initializeUIMyHome but with the work label.
     */
    private fun initializeUIMyWork(rootView: View?) {
        val titleView = rootView?.findViewById<TextView>(R.id.title_txt)
        titleView?.text = getString(R.string.common_poi_work)
        titleView?.visibility = View.VISIBLE

        val nicknameButton = rootView?.findViewById<ImageView>(R.id.nickname_btn)
        nicknameButton?.visibility = View.GONE

        val nicknameView = rootView?.findViewById<TextView>(R.id.nickname_txt)
        nicknameView?.text = getString(R.string.common_poi_work)

        val deleteButton = rootView?.findViewById<ImageView>(R.id.delete_btn)
        deleteButton?.visibility = View.VISIBLE
        deleteButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                registerDeletePopup()
            }
        })

        val routeBtn = rootView?.findViewById<View>(R.id.destination_btn)
        routeBtn?.visibility = View.GONE

        val poiName = mPoiData?.userLocation?.poiName ?: ""
        val address = mPoiData?.userLocation?.address ?: ""
        initializeUICommon(rootView, poiName, address)
    }

    /**
     * Does nothing if the fragment is detached. With a location it asks for confirmation. If the
     * location is missing, it reports an OTHER failure at once through notifyDeleteMySpotFinished,
     * which shows the error.
     */
    private fun registerDeletePopup() {
        val activity = activity
        if (activity != null) {
            val userLocation = mPoiData?.userLocation
            if (userLocation != null) {
                val builder = ActionDialog.Builder(activity)
                builder.setTitle(R.string.navi_myspot_delete_favorite_place)
                builder.setMessage(R.string.navi_myspot_delete_favorite_place_text)
                builder.setPositiveButton(R.string.common_delete) {
                    // The type is read from the location captured when the dialog was built. Home
                    // and Office map to the matching RequestLocationType; any other type is
                    // deleted as a favorite. The results arrive in notifyDeleteMySpotFinished or
                    // notifyDeleteFavoriteFinished.
                    when (userLocation.locationType) {
                        is LocationType.MySpot.Home -> EventManager.getInstance().requestDeleteMySpot(RequestLocationType.HOME)
                        is LocationType.MySpot.Office -> EventManager.getInstance().requestDeleteMySpot(RequestLocationType.OFFICE)
                        else -> EventManager.getInstance().requestDeleteFavorite(userLocation)
                    }
                }
                // The cancel handler takes no action.
                builder.setNegativeButton(R.string.common_cancel) {}
                builder.show()
            } else {
                notifyDeleteMySpotFinished(null, ErrorType.OTHER)
            }
        }
    }

    // Converts dp to pixels
    private fun toPx(dp: Int): Int {
        // Uses the system display metrics, not the fragment's context, and truncates the result.
        // For example, 8 dp at density 1.5 is 12 px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the orientation-dependent rules and rebinds the UI on the existing view.
        changeViewLayout(view)
    }

    /**
     * Hides the icon menu items, the compass and the follow-car control, then builds the layout.
     * EditUserLocation is reported finished only after the screen is populated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.fragment_my_spot_setting_detail, container, false) as View

        val iconMenuFragment = iconMenuFragment
        iconMenuFragment!!.setVisibility(false, false, false, false)

        getIconMenuFragment()!!.setCompassVisibility(false)
        getIconMenuFragment()!!.setFollowCarModeVisibility(false)

        changeViewLayout(view)

        NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.EditUserLocation)
        return view
    }

    override fun onFragmentStart(startArgs: Bundle) {
        super.onFragmentStart(startArgs)
        // initializePoint sets scale and target first. moveTo then re-requests the target only if
        // map info is available.
        mJobSwitchPoint.initializePoint()
        mJobSwitchPoint.moveTo()
    }

    override fun getFragmentName(): String {
        return TAG
    }

    /**
     * Must be called before onCreateView and onFragmentStart, which read both fields. These fields
     * are assigned only here.
     */
    fun setData(memoryPointWrapper: MemoryPointWrapper, callScreenType: CallScreenType) {
        mCallScreenType = callScreenType
        mPoiData = memoryPointWrapper
    }

    /**
     * Empty override, so scroll gestures have no effect on this screen.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        // don't do anything
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the category-change flag before hiding the POI category display.
        PoiCategoryManager.isChangePoiCategory.set(false)
        PoiCategoryManager.invisiblePoiCategory()
    }

    /**
     * Refreshes only the nickname and only for favorites. Home and work labels are fixed strings,
     * and the name and address rows are not redrawn.
     */
    private fun updateViews(rootView: View) {
        if (mPoiData?.userLocation?.locationType is LocationType.Favorite) {
            val nickNameV = rootView.findViewById<TextView>(R.id.nickname_txt)
            nickNameV.text = mPoiData?.userLocation?.name ?: ""
        }
    }

    /**
     * Acts only for SETTING callers whose targetFragment is a MySpotSettingFragment. It always
     * restarts the favorite list request, then flags the home/office list or the favorite list for
     * reload.
     */
    private fun updateCallerScreenIfNeeded(isHomeOfficeEdit: Boolean) {
        if (mCallScreenType == CallScreenType.SETTING) {
            val fragment = targetFragment
            if (fragment is MySpotSettingFragment) {
                val settingFragment = fragment as MySpotSettingFragment?
                settingFragment!!.startRequestFavoriteList()
                if (isHomeOfficeEdit) {
                    settingFragment.notifyMySpotListReloadRequired()
                } else {
                    settingFragment.notifyFavoriteListReloadRequired()
                }
            }
        }
    }

    /**
     * On success with a location, copies the new data into mPoiData only when the ids match, then
     * updates the nickname and reloads the caller's home/office list on the UI thread. Otherwise
     * it shows the error text with a confirm action.
     */
    override fun notifyUpdateMySpotFinished(userLocation: UserLocation?, errorType: ErrorType) {
        if (errorType == ErrorType.NONE && userLocation != null) {
            val myPoiData = mPoiData
            if (myPoiData != null) {
                if (userLocation.id == myPoiData.userLocation.id) {
                    myPoiData.createFrom(userLocation)
                }
                if (myPoiData != null) {
                    MemoryPointWrapper().createFrom(userLocation)
                }
            }
            // Throws if the fragment is detached when the result arrives.
            activity!!.runOnUiThread(object : Runnable {
                override fun run() {
                    updateViews(view!!)
                    updateCallerScreenIfNeeded(true)
                }
            })
        } else {
            showNotificationOnsWithCloseAction(ErrorTypeUtil.getDisplayString(errorType), getString(R.string.common_confirm))
        }
    }

    /**
     * Same flow as notifyUpdateMySpotFinished, but it flags the favorite list for reload instead.
     */
    override fun notifyUpdateFavoriteFinished(userLocation: UserLocation?, errorType: ErrorType) {
        if (errorType == ErrorType.NONE && userLocation != null) {
            val myPoiData = mPoiData
            if (myPoiData != null) {
                if (userLocation.id == myPoiData.userLocation.id) {
                    myPoiData.createFrom(userLocation)
                }
                if (myPoiData != null) {
                    MemoryPointWrapper().createFrom(userLocation)
                }
            }
            activity!!.runOnUiThread(object : Runnable {
                override fun run() {
                    updateViews(view!!)
                    updateCallerScreenIfNeeded(false)
                }
            })
        } else {
            showNotificationOnsWithCloseAction(ErrorTypeUtil.getDisplayString(errorType), getString(R.string.common_confirm))
        }
    }

    /**
     * Ignored when detached. On success it reloads the caller's favorites and leaves the screen;
     * on failure it shows the error with a confirm action and stays.
     */
    override fun notifyDeleteFavoriteFinished(userLocation: UserLocation?, errorType: ErrorType) {
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    if (errorType === ErrorType.NONE) {
                        updateCallerScreenIfNeeded(false)
                        goBack()
                    } else {
                        val message = ErrorTypeUtil.getDisplayString(errorType)
                        showNotificationOnsWithCloseAction(message, getString(R.string.common_confirm))
                    }
                }
            })
        }
    }

    /**
     * Also receives the immediate OTHER failure from registerDeletePopup. Unlike favorite
     * deletion, its error notification has no confirm action.
     */
    override fun notifyDeleteMySpotFinished(type: RequestLocationType?, errorType: ErrorType) {
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    if (errorType === ErrorType.NONE) {
                        updateCallerScreenIfNeeded(true)
                        goBack()
                    } else {
                        val displayString = ErrorTypeUtil.getDisplayString(errorType)
                        showNotificationOns(displayString)
                    }
                }
            })
        }
    }

    /**
     * text is the name entered in EditFavoriteNameDialog, merged into a request by
     * UserLocationConverter. Home and Office go through requestUpdateMySpot; Favorite goes through
     * requestUpdateFavorite with the original location. Any other type or a missing location sends
     * nothing. Results arrive in the notifyUpdate...Finished callbacks.
     */
    override fun onClickPrimaryBtn(text: String) {
        val userLocation = mPoiData?.userLocation
        if (userLocation != null) {
            when (userLocation.locationType) {
                is LocationType.MySpot.Home -> {
                    EventManager.getInstance().requestUpdateMySpot(
                            RequestLocationType.HOME,
                            UserLocationConverter.convertToRequestParam(userLocation, text)
                    )
                }
                is LocationType.MySpot.Office -> {
                    EventManager.getInstance().requestUpdateMySpot(
                            RequestLocationType.OFFICE,
                            UserLocationConverter.convertToRequestParam(userLocation, text)
                    )
                }
                is LocationType.Favorite -> {
                    EventManager.getInstance().requestUpdateFavorite(
                            userLocation,
                            UserLocationConverter.convertToRequestParam(userLocation, text)
                    )
                }
            }
        }
    }

    /**
     * The dialog's secondary button needs no handling here.
     */
    override fun onClickSecondaryBtn() {}

    /**
     * Dialog instance changes are not tracked here.
     */
    override fun onChangeInstance(instance: EditFavoriteNameDialog) {}
}
