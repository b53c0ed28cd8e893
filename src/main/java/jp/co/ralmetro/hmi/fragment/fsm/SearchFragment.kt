/*
 * Runs the navigation search screen: a search bar, a tab pager or a single-page pager chosen by
 * display kind, buttons that open map selection, and a floating card that offers text taken from
 * the clipboard. Typing posts a delayed suggestion SearchRequest and submitting runs a text search
 * at once; the current request is held in mCurrentSearchRequest, and EventManager results reach it
 * through notifySuggestSearchFinished and notifyTextSearchFinished. Those results are posted to
 * the main-thread handler, and showResult then opens a detail screen, a result list or an empty
 * notice. A global layout listener places the clipboard card relative to the visible window frame,
 * and the card is shown only after that placement has run. Choosing a route polls a Timer until
 * the visible frame bottom stops moving, then navigates.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.common.SnackbarEvent
import app.ixmezo.util.TrackingLogger
import com.google.android.material.tabs.TabLayout
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.History
import com.linecorp.clovaauto.common.data.HistoryType
import com.linecorp.clovaauto.common.data.PointOfInterest
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import com.linecorp.clovaauto.common.ui.view.TBTView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.CommandProcessor
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.QuerySuggestionManager
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.RequestLocationType
import jp.co.ralmetro.hmi.common.MemoryPointWrapper
import jp.co.ralmetro.hmi.common.ScreenDisplayType
import jp.co.ralmetro.hmi.common.SearchResultWrapper
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode
import jp.co.ralmetro.hmi.fragment.mim.MimSinglePointFragment
import jp.co.ralmetro.hmi.fragment.mim.MySpotSettingDetailFragment
import jp.co.ralmetro.hmi.fragment.mim.MySpotSettingFragment
import jp.co.ralmetro.hmi.fragment.mim.RouteSetLocationFragment
import jp.co.ralmetro.hmi.fragment.mim.SearchResultFragment
import jp.co.ralmetro.hmi.fragment.mim.SelectFromMapFragment
import jp.co.ralmetro.hmi.fragment.parts.NonSwipeableViewPager
import jp.co.ralmetro.hmi.fragment.parts.SearchPOICategory
import jp.co.ralmetro.hmi.util.setCloseIconView
import jp.co.ralmetro.hmi.util.setSearchIconSize
import jp.co.ralmetro.hmi.util.setSearchPlateToTranstparent
import jp.co.ralmetro.hmi.util.setSrcTextSize
import jp.co.ralmetro.navi.SearchPointsError
import jp.co.ralmetro.navi.SearchResult
import jp.co.ralmetro.navi.SearchSuggestion
import java.util.Timer
import java.util.TimerTask

/**
 * Search screen fragment; the values passed to setData before the view is created (display kind,
 * transition mode, word) pick the pager, the next screen type and the initial query.
 */
class SearchFragment : FsmFragment() {
    companion object {
        @JvmField
        val TAG: String = "SearchFragment"

        /**
         * Polling period of the Timer in requestSearchRoute; it is also the delay before the first
         * check.
         */
        private val SCREEN_CHANGE_START_LAYOUT_BOTTOM_CHECK_TIME: Long = 100 // ms

        /**
         * Both fade animations of the clipboard card run for the same 200 ms.
         */
        private val SEARCH_BY_COPY_LAYOUT_FADEOUT_ANIMATION_TIME: Long = 200 // ms
        private val SEARCH_BY_COPY_LAYOUT_FADEIN_ANIMATION_TIME: Long = 200 // ms

        /**
         * Integer keys of the argument map used when this screen is opened with
         * requestScreenChange, as onMySpotSettingClicked does.
         */
        @JvmField
        val ARG_DISPLAY_ITEM_KIND = 1
        @JvmField
        val ARG_SEARCH_TYPE = 2
        @JvmField
        val ARG_SEARCH_WORD = 3
        @JvmField
        val ARG_CLEAR_STACK = 4

        /**
         * Debounce delay for suggestion requests: each keystroke removes the pending request
         * before posting a new one, so only a word left unchanged for 300 ms is sent.
         */
        private val SEARCH_RUN_DELAY_MS = 300L
        /**
         * Factory; null arguments leave the field defaults in place, and the target fragment's
         * request code is the transition mode's ordinal, or 0 when the mode is null.
         */
        fun newInsance(
            displayTabKind: DisplayItemKind?, searchTransitionMode: SearchTransitionMode?,
            srcFragment: Fragment?, searchWord: String?
        ): SearchFragment {
            val fragment = SearchFragment()
            fragment.setData(displayTabKind, searchTransitionMode, searchWord)
            fragment.setTargetFragment(srcFragment, searchTransitionMode?.ordinal ?: 0)
            return fragment
        }
    }

    private lateinit var mSearchView: SearchView
    /**
     * Visible-frame bottom from the previous poll in requestSearchRoute; navigation starts only
     * when two readings in a row are equal.
     */
    private var mScreenChangeStartLastBottom = 0

    /**
     * Visible-frame bottom seen by topLayoutListener last time; setting it to 0 makes the next
     * layout pass recompute the card position.
     */
    private var mLastVisibleDisplayFrameBottom = 0
    /**
     * Last clipboard suggestion that had text; a later result without text keeps the older value,
     * and the card click reads this field.
     */
    private var suggestion: QuerySuggestionManager.Suggestion? = null
    /**
     * Card Y computed by topLayoutListener; while it is still 0 or below, checkClipboardSuggestion
     * does not show the card.
     */
    private var suggestionCardY = 0F
    /**
     * Set to false while the card fades out, so clicks on the fading card and its close button are
     * ignored.
     */
    private var mIsSuggestionCardClickable = true
    /**
     * Value Listener.
     */
    private val mQueryTextListener = object : SearchView.OnQueryTextListener {
        // Each text change stores the word, schedules a debounced suggestion request and switches
        // between the main layout and the candidate list.
        override fun onQueryTextChange(newText: String): Boolean {
            mSearchWord = newText
            requestSearchSuggestion(newText)
            changeDisplayFrame(newText)
            // Returning false tells SearchView the change was not fully handled by this listener.
            return false
        }

        // Submitting runs a text search immediately, without the suggestion delay, and logs the
        // click.
        override fun onQueryTextSubmit(query: String): Boolean {
            mSearchWord = query
            requestSearch(query, false)
            TrackingLogger.logData(TrackingServiceData.Navi.SearchQueryClick)
            // Returning false lets SearchView also perform its default submit action.
            return false
        }
    }

    private var mMainLayout: View? = null
    private var mCandidateListContainerLayout: View? = null

    private var mCandidateRecyclerView: RecyclerView? = null

    /**
     * Full history list from the last notifyGetAllHistories; refreshCandidateRecentHistoryList
     * copies entries from it into the current request's adapter.
     */
    private val mCandidateRecentList = ArrayList<History>()

    /**
     * Main-looper handler: delayed suggestion requests and every SearchRequest callback run on the
     * UI thread through it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The only request whose results are shown; showResult sets it to null once it has handled a
     * request.
     */
    private var mCurrentSearchRequest: SearchRequest? = null

    // States related registration.
    private var mRegistrationLocationType: RequestLocationType? = null
    /**
     * Registration flags stay set until the notify*Reload methods clear them; onStart clears only
     * mIsRegistrationFinished and the location type.
     */
    private var mIsFavoriteRegistrationFinished = false

    private var mIsMySpotRegistrationFinished = false

    /**
     * True when either registration flag was set by a successful result; onStart shows the
     * snackbar once and then clears it.
     */
    private var mIsRegistrationFinished = false

    private val composite = CompositeDisposable()
    private var mDisplayTabKind = DisplayItemKind.NAVI_FOR_YOU_TAB
    private var mSearchTransitionMode = SearchTransitionMode.GUIDE_POI
    private var mSearchWord: String = ""
    /**
     * Created eagerly, cancelled and set to null in onDestroyView; requestSearchRoute makes a new
     * one when it is null, because a cancelled Timer cannot schedule tasks again.
     */
    private var mScreenChangeStartCheckTimer: Timer? = Timer()

    /**
     * Rechecks the clipboard each time the window regains focus, such as after returning from
     * another app.
     */
    private val listenerCheckClipboard = object : ViewTreeObserver.OnWindowFocusChangeListener{
        override fun onWindowFocusChanged(hasFocus: Boolean) {
            if (hasFocus) checkClipboardSuggestion()
        }
    }

    /**
     * Reads a suggestion from the clipboard on the io scheduler and handles it on the main thread,
     * fading the card in only if it is not already visible.
     */
    private fun checkClipboardSuggestion() {
        // Drops any earlier clipboard subscription so at most one is pending.
        composite.clear()
        // No clipboard suggestion is offered while a MySpotSettingFragment is in the back stack.
        if(isMyPlaceSetting()) return
        val disposable = QuerySuggestionManager.getSuggestionFromClipboard()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<QuerySuggestionManager.Suggestion> { data ->
            data?.let {
                // Only a suggestion with text replaces the stored one.
                if(it.text != null) { suggestion = it }
            }
            // Shows the card only once topLayoutListener has placed it (Y above 0) and a
            // suggestion with text exists.
            if (suggestionCardY > 0 && suggestion?.text != null) {

                val autoPasteText = requireView().findViewById<TextView>(R.id.clipboard_address)
                autoPasteText.text = suggestion?.text
                // After the text has been shown, the suggestion's fingerprint is passed to
                // QuerySuggestionManager.dismiss.
                data.fingerPrint?.let { QuerySuggestionManager.dismiss(it) }

                // The fade-in starts only when the card is hidden; the fade-out is cancelled first
                // so the two animators do not both change alpha.
                if(requireView().findViewById<RelativeLayout>(R.id.search_by_copy_layout).visibility != View.VISIBLE) {
                    requireView().findViewById<RelativeLayout>(R.id.search_by_copy_layout).visibility = View.VISIBLE
                    searchByCopyLayoutFadeoutAnimation.cancel()
                    searchByCopyLayoutFadeinAnimation.start()
                    mIsSuggestionCardClickable = true

                    TrackingLogger.sendEvent(
                        "app",
                        "view", mutableMapOf(
                            "screenname" to "navi",
                            "popupname" to "search_suggestion"
                        )
                    )
                }
            }
        }, Consumer<Throwable> { })
        // Kept in composite so onStop and the next check can dispose it.
        composite.add(disposable)
    }

    /**
     * Walks every back stack entry, looks up the fragment tagged with the entry's name, and
     * returns true on the first MySpotSettingFragment; without a fragment manager it returns
     * false.
     */
    private fun isMyPlaceSetting() : Boolean  {

        val manager = this@SearchFragment.fragmentManager ?: return false
        val backStackCount = manager.backStackEntryCount

        for (i in 0 until backStackCount) {

            // 指定されたエントリの取得
            val entry = manager.getBackStackEntryAt(i)

            // Entries whose name has no matching fragment give null, which fails the type check
            // and is skipped.
            var frag = manager.findFragmentByTag(entry.name)
            if (frag is MySpotSettingFragment) {
                return true
            }
        }
        return false
    }
    /**
     * Hides the clipboard card: forgets the suggestion, swaps fade-in for fade-out and blocks
     * clicks until the next fade-in.
     */
    private fun dismissClipboard() {
        suggestion = null
        searchByCopyLayoutFadeinAnimation.cancel()
        searchByCopyLayoutFadeoutAnimation.start()
        mIsSuggestionCardClickable =false
        // Resetting to 0 makes the next global layout count as a change, so the card position is
        // computed again.
        mLastVisibleDisplayFrameBottom = 0
    }
    /**
     * 【初期化処理】.
     *
     * FsmFragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.fragment_search, container, false)

        /*
         * 現在地へ
         */
        view.findViewById<RelativeLayout>(R.id.my_location_btn).setOnClickListener {
            // Opens map selection as a pop-up in MY_LOCATION mode, passing the current transition
            // mode on.
            val args = HashMap<Int, Any>().apply {
                put(SelectFromMapFragment.ARG_PRESSED_BUTTON_JUDGE,
                    SelectFromMapFragment.DisplayMode.MY_LOCATION)
                put(SelectFromMapFragment.ARG_SEARCH_TYPE, mSearchTransitionMode)
            }
            requestScreenChange(SelectFromMapFragment.TAG, args, ScreenDisplayType.POP_UP)
            clearFocus()

        }

        /*
         * 地図から選ぶ
         */
        view.findViewById<RelativeLayout>(R.id.select_from_map_btn).setOnClickListener {
            // Same screen as the current-location button, in SELECT_FROM_MAP mode.
            val args = HashMap<Int, Any>().apply {
                put(SelectFromMapFragment.ARG_PRESSED_BUTTON_JUDGE,
                    SelectFromMapFragment.DisplayMode.SELECT_FROM_MAP)
                put(SelectFromMapFragment.ARG_SEARCH_TYPE, mSearchTransitionMode)
            }
            requestScreenChange(SelectFromMapFragment.TAG, args, ScreenDisplayType.POP_UP)
            clearFocus()
        }

        /*
         * タブ生成
         */
        val viewPager = view.findViewById<NonSwipeableViewPager>(R.id.main_viewpager)
        // SELECT_FROM_MAP uses a single-page pager with no tab bar and shows the map-selection
        // frame; NAVI_FOR_YOU_TAB shows tabs only; DISPLAY_ALL_ITEM shows both.
        when (mDisplayTabKind) {
            DisplayItemKind.SELECT_FROM_MAP -> {
                viewPager.adapter = SearchGuidanceHistoriesPagerAdapter(childFragmentManager)

                val selectLayout = view.findViewById<View>(R.id.select_from_map_frame)
                selectLayout.visibility = View.VISIBLE
                val tab = view.findViewById<TabLayout>(R.id.main_tab)
                tab.visibility = View.GONE
            }
            DisplayItemKind.NAVI_FOR_YOU_TAB -> {
                viewPager.adapter = SearchFragmentPagerAdapter(childFragmentManager)

                val selectLayout = view.findViewById<View>(R.id.select_from_map_frame)
                selectLayout.visibility = View.GONE
                val tab = view.findViewById<TabLayout>(R.id.main_tab)
                tab.visibility = View.VISIBLE
            }
            DisplayItemKind.DISPLAY_ALL_ITEM -> {
                viewPager.adapter = SearchFragmentPagerAdapter(childFragmentManager)

                val selectLayout = view.findViewById<View>(R.id.select_from_map_frame)
                selectLayout.visibility = View.VISIBLE
                val tab = view.findViewById<TabLayout>(R.id.main_tab)
                tab.visibility =  View.VISIBLE
            }
        }

        // Must run after the adapter is set, because setupWithViewPager builds the tabs from it.
        initializeTab(view, viewPager)

        /*
         * 中止
         */
        view.findViewById<TextView>(R.id.cancel).setOnClickListener {
            onToolbarBackBtnClicked()
        }

        /*
         * Search コントロール.
         */
        mSearchView = view.findViewById(R.id.search_view)

        // Keeps the search field expanded and applies icon sizes, the transparent plate, the query
        // listener and the close icon.
        mSearchView.apply {
            setIconifiedByDefault(false)

            // 【検索バー内の虫眼鏡サイズ調整】
            val iconSize = this@SearchFragment.resources.getDimensionPixelSize(R.dimen.search_bar_icon_size)
            setSearchIconSize(iconSize, iconSize)

            setOnQueryTextListener(mQueryTextListener)
            setOnQueryTextFocusChangeListener(onCreateViewQueryFocusChangeListener)

            setSearchPlateToTranstparent()
            setIconified(false)

            setCloseIconView(
                R.drawable.text_delete_40_x_40,
                iconSize,
                iconSize)
        }
        //SearchViewのフォントサイズを切り替え
        mSearchView.setSrcTextSize(requireContext().resources.getDimension(R.dimen.search_bar_text_size))

        /*
         * サジェスト・候補
         */
        initializeUI(view)
        // initializeUI must run first: changeDisplayFrame dereferences the layouts it looks up
        // with !!.
        changeDisplayFrame(mSearchWord)
        // A word passed to setData is put back into the field without submitting.
        if (!mSearchWord.isEmpty()) {
            mSearchView.setQuery(mSearchWord, false)
        }
        // Forces topLayoutListener to compute the card position on its first layout pass.
        mLastVisibleDisplayFrameBottom = 0
        val topLayout = view.findViewById<FrameLayout>(R.id.search_top_layout)
        // Removing before adding keeps the listener registered only once.
        topLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(topLayoutListener)
        topLayout?.viewTreeObserver?.addOnGlobalLayoutListener(topLayoutListener)

        // A new view starts with no clipboard suggestion; checkClipboardSuggestion fills it later.
        suggestion = null
        view.findViewById<RelativeLayout>(R.id.search_by_copy_layout).setOnClickListener {
            if (mIsSuggestionCardClickable) {
                suggestion?.let {
                    when {
                        // A suggestion with both coordinates opens the POI detail directly;
                        // otherwise its text is submitted as a search and the card is hidden.
                        it.latitude != null && it.longitude != null -> {
                            CommandProcessor.onReceive(Command.ShowPoiDetail(it.latitude!!, it.longitude!!, it.poiName))
                        }
                        else -> {
                            mSearchView.setQuery(it.text, true)
                            dismissClipboard()
                        }
                    }

                    TrackingLogger.sendEvent(
                        "app",
                        "click", mutableMapOf(
                            "screenname" to "navi",
                            "popupname" to "search_suggestion",
                            "click_target" to "search_suggestion",
                            "used_data_source" to it.dataSource.toString()
                        )
                    )
                }
            }
        }

        // Close button on the card; ignored while the card is fading out.
        view.findViewById<FrameLayout>(R.id.close_btn_frame).setOnClickListener {
            if (mIsSuggestionCardClickable) {
                dismissClipboard()

                TrackingLogger.sendEvent(
                    "app",
                    "click", mutableMapOf(
                        "screenname" to "navi",
                        "popupname" to "search_suggestion",
                        "click_target" to "close_suggestion"
                    )
                )
            }
        }

        // Attaches the alpha update listeners and starts the card at alpha 0.
        searchByCopyLayoutFadeSetting(view)

        // Opening in a POI registration mode reports the AddUserLocation command as finished to
        // NaviStatusManager.
        if (mSearchTransitionMode.isPoiRegistration()) {
            NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.AddUserLocation)
        }

        return view
    }

    private fun initializeTab(
            view: View,
        pager: NonSwipeableViewPager
    ) {
        // Links the tabs to the pager, bolds the selected tab's text, restores the deselected
        // tab's text, and clears search focus on selection and reselection.
        val tabLayout = view.findViewById<TabLayout>(R.id.main_tab)
        tabLayout.setupWithViewPager(pager)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                clearFocus()
                changeTabTextToBold(tabLayout, tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabTextToNormal(tabLayout, tab)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
                clearFocus()
            }
        })

        // Tab 0 is bolded here because the initial selection goes through no listener call.
        changeTabTextToBold(tabLayout, tabLayout.getTabAt(0))
    }

    /**
     * Finds the tab's text as child 1 of the tab view inside the TabLayout's first child; a null
     * tab makes the !! throw.
     */
    private fun changeTabTextToBold(tabLayout: TabLayout, tab: TabLayout.Tab?) {
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab?.getPosition()!!) as LinearLayout
        val textView = vgTab.getChildAt(1) as TextView
        // setTextAppearance(int) exists from API 23; older versions need the Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(R.style.tab_text_selected);
        } else {
            textView.setTextAppearance(context, R.style.tab_text_selected);
        }
    }
    /**
     * Counterpart of changeTabTextToBold, applying the unselected style through the same child
     * path.
     */
    private fun changeTabTextToNormal(tabLayout: TabLayout, tab: TabLayout.Tab?) {
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab?.getPosition()!!) as LinearLayout
        val textView = vgTab.getChildAt(1) as TextView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(R.style.tab_text_unselected)
        } else {
            textView.setTextAppearance(context, R.style.tab_text_unselected)
        }
    }

    /**
     * Looks up the layouts used by changeDisplayFrame and binds the current request's adapter to
     * the list, if a request exists.
     */
    private fun initializeUI(view: View) {
        mMainLayout = view.findViewById(R.id.main_layout)
        mCandidateListContainerLayout =
            view.findViewById(R.id.candidate_list_container_layout)
        mCandidateRecyclerView =
            view.findViewById(R.id.search_tool_bar_suggestion_list)
        // Any scroll that starts drags focus away from the search field.
        mCandidateRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    clearFocus()
                }
            }
        })
        refreshCandidateRecentHistoryList()
        setCandidateList()
    }

    /**
     * Undoes the listeners added for this view, hides the card, stops both animators and drops the
     * Timer so no poll runs without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The focus listener was added in onViewCreated and is removed here.
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(listenerCheckClipboard)
        view?.findViewById<FrameLayout>(R.id.search_top_layout)?.viewTreeObserver?.removeOnGlobalLayoutListener(topLayoutListener)
        dismissClipboard();
        searchByCopyLayoutFadeinAnimation.cancel()
        searchByCopyLayoutFadeoutAnimation.cancel()
        mScreenChangeStartCheckTimer?.cancel()
        mScreenChangeStartCheckTimer = null
    }

    /**
     * Stops event delivery and removes any pending delayed request from the handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventManager.getInstance().removeEventListener(this)
        cancelCurrentSearchRequest()
    }
    /**
     * Clipboard checks happen on window focus, in onStart and through the card listeners set up in
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnWindowFocusChangeListener(listenerCheckClipboard)
    }
    /**
     * Logs a view event each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        TrackingLogger.sendEvent(
            "app",
            "view",
            mutableMapOf(
                "screenname" to "navi",
                "popupname" to "search"))
    }

    /**
     * Checks the clipboard, then shows a registration snackbar once for the type saved by
     * onActivityResult.
     */
    override fun onStart() {
        super.onStart()
        checkClipboardSuggestion()
        // HOME, OFFICE and FAVORITE each pick their own message; any other type gives an empty
        // message.
        if (mIsRegistrationFinished) {
            val message = when (mRegistrationLocationType) {
                RequestLocationType.HOME -> {
                    resources.getString(R.string.navi_poi_result_registered_home_text)
                }
                RequestLocationType.OFFICE -> {
                    resources.getString(R.string.navi_poi_result_registered_work_text)
                }
                RequestLocationType.FAVORITE -> {
                    resources.getString(R.string.navi_poi_result_registered_favorite_text)
                }
                else -> {
                    ""
                }
            }
                showNotificationOns(SnackbarEvent(
                    message,
                    resources.getString(R.string.navi_poi_result_favorite_place_list_button)
                ) {
                    requestScreenChange(MySpotSettingFragment.TAG, null, ScreenDisplayType.POP_UP)
                })
            // Reset so the snackbar appears once per result; the favorite and MySpot flags keep
            // their values.
            mIsRegistrationFinished = false
            mRegistrationLocationType = null
        }
    }
    /**
     * Disposes the pending clipboard subscription while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        composite.clear()
    }

    /**
     * Reapplies size values when the orientation changes while a view exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.let {
            changeOrientation(it, newConfig.orientation)
        }
    }

    /**
     * Reloads the separator height from resources so the value for the new configuration applies,
     * then requests layout.
     */
    private fun changeOrientation(view: View, orientation: Int) {
        // ディスプレイFrameの調整
        mCandidateListContainerLayout?.findViewById<View>(R.id.candidate_list_bar)?.layoutParams?.apply {
            height = resources.getDimension(R.dimen.search_suggestion_separator_height).toInt()
        }
        mCandidateListContainerLayout?.requestLayout()
    }

    /**
     * Passes this fragment and its TAG as the source of the screen change.
     */
    public override fun requestScreenChange(
        tag: String, args: HashMap<Int, Any>?,
        screenDisplayType: ScreenDisplayType
    ) {
        requestScreenChange(this,TAG, tag, args, screenDisplayType)
    }

    /**
     * {@inheritDoc}.
     */
    override fun getFragmentName(): String {
        return TAG
    }

    /**
     * Only RESULT_OK with a RequestLocationType extra is handled; FAVORITE sets the favorite flag,
     * HOME and OFFICE set the MySpot flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val locationType = data
                    ?.getSerializableExtra(Intent.EXTRA_RETURN_RESULT)
                // Non-RequestLocationType extras, including null, are ignored.
                if (locationType is RequestLocationType) {
                    when (locationType) {
                        RequestLocationType.FAVORITE -> {
                            mIsFavoriteRegistrationFinished = true
                        }
                        RequestLocationType.HOME, RequestLocationType.OFFICE -> {
                            mIsMySpotRegistrationFinished = true
                        }
                        else -> {}
                    }
                    // For example, a HOME result sets the MySpot flag, so this becomes true and
                    // onStart shows the home message.
                    mIsRegistrationFinished = mIsFavoriteRegistrationFinished || mIsMySpotRegistrationFinished
                    mRegistrationLocationType = locationType
                }
            }
        }
    }

    // =========================================================================
    //  候補リストの表示 / 非表示
    // =========================================================================

    /**
     * 検索バーのフォーカス変更リスナー.
     */
    private val onCreateViewQueryFocusChangeListener: View.OnFocusChangeListener
        get() = View.OnFocusChangeListener { _, _ -> }


    /**
     * 検索ワード未入力にて、サジェスト候補を表示させる.
     */
    fun changeDisplayFrame(checkText:String){
        // Empty text shows the main layout and hides the candidate list; non-empty text shows the
        // list and leaves the main layout's visibility as it is.
        if (checkText.isEmpty()) {
            // 検索ワード未入力の状態のカラム一覧を表示
            mMainLayout!!.visibility = View.VISIBLE
            mCandidateListContainerLayout!!.visibility = View.GONE
        } else {
            mCandidateListContainerLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * Focusを外す
     */
    fun clearFocus() {
        mSearchView.clearFocus()
    }

    /**
     * Only clears the stored word; the text in the search field is not changed.
     */
    fun clearSearchWord() {
        mSearchWord = ""
    }


    /**
     * ルート設定へ遷移する.
     *
     * @param item 検索結果
     */
    fun requestSearchRoute(item: MemoryPointWrapper) {
        // Wraps the history point as a PointOfInterestProxy and goes through the keyboard-wait
        // navigation.
        requestSearchRoute(AbsFragment.MemoryPointPoi(item))
    }

    // =========================================================================
    // 検索リスト押下処理
    // =========================================================================

    /**
     * 検索リストクリック時処理.
     *
     * @param suggestionItem クリックされたリストアイテム
     */
    fun onSuggestionListClicked(suggestionItem: SuggestionItem) {

        // 残っていた検索リクエストをキャンセルする.
        cancelCurrentSearchRequest()

        // Suggestion text is written into the search field and submitted; results, guidance
        // history and home entries open their detail screen; other types do nothing.
        when (suggestionItem.mType) {
            SuggestionItem.SuggestionItemType.SEARCH_SUGGESTION -> {
                requestSearch(suggestionItem.getSuggestedQueryStringText(), true)
            }

            SuggestionItem.SuggestionItemType.SEARCH_RESULT -> {
                showResultDetail(suggestionItem.mSearchResult!!)
            }

            SuggestionItem.SuggestionItemType.GUIDANCE_HISTORY -> {
                showResultDetail(suggestionItem.mGuidanceHistory!!)
            }

            SuggestionItem.SuggestionItemType.HOME -> {
                showResultDetail(suggestionItem.mHomeInfo!!)
            }

            else -> {}
        }
    }

    /**
     * 履歴アイテムを選択した時の処理.
     *
     * @param history 履歴アイテム
     */
    fun selectHistoryItem(history: History) {

        // SEARCH entries repeat the search; VISIT entries open the detail in registration modes
        // and start route setting otherwise.
        when (history.type) {
            HistoryType.SEARCH -> {
                requestSearch(history.display, false)
            }

            HistoryType.VISIT -> {
                val outer = MemoryPointWrapper().createFrom(history)
                outer?.let {
                    // A history that createFrom cannot convert gives null and no navigation
                    // happens.
                    if (mSearchTransitionMode.isPoiRegistration()) {
                        showResultDetail(it)
                    } else {
                        requestSearchRoute(it)
                    }
                }
                clearFocus()
            }

            else -> {}
        }
    }

    // =========================================================================
    // 検索処理
    // =========================================================================

    /**
     * 詳細検索をリクエスト.
     *
     * @param searchWord 検索ワード
     * @param isQueryUpdateRequired 入力文字を置換する場合はtrue
     */
    fun requestSearch(searchWord: String, isQueryUpdateRequired: Boolean) {
        // Clearing focus here is meant to close the keyboard before the results are shown.
        mSearchView.clearFocus()

        // With replacement, setQuery submits the text, the query listener's submit calls back here
        // with false, and that second call runs the search.
        if (isQueryUpdateRequired) {
            mSearchView.setQuery(searchWord, true)
            return
        }

        // Stored so notifySuggestSearchFinished highlights against the searched word.
        mSearchWord = searchWord

        cancelCurrentSearchRequest()

        // Text searches skip the delay: run() is called directly, so EventManager receives the
        // request before the progress dialog appears.
        val request = SearchRequest(searchWord, false)
        mCurrentSearchRequest = request
        request.run()

        showProgressDialog(null, null, null, true)
    }

    override fun setToDefaultCameraHeadingModeType() {
    }

    /**
     * Starts a delayed suggestion request, unless one for the same word is already current, then
     * rebuilds the candidate list from the new request's adapter.
     */
    private fun requestSearchSuggestion(searchWord: String) {
        // A pending suggestion for the same word is kept as it is; a current text search for that
        // word, or any other word, is removed from the handler and replaced.
        if (null != mCurrentSearchRequest) {
            if (mCurrentSearchRequest?.mSearchWord == searchWord) {
                // 同じSuggestionリクエストのときだけ続行
                if (mCurrentSearchRequest!!.mAsSuggestion) {
                    return
                }
            }
            cancelCurrentSearchRequest()
        }

        // 空の場合は生成しない
        if (!searchWord.isEmpty()) {
            // Each SearchRequest builds its own adapter, so the candidate list is swapped for an
            // empty one on every keystroke until results arrive.
            mCurrentSearchRequest = SearchRequest(searchWord, true)
            mHandler.postDelayed(mCurrentSearchRequest!!, SEARCH_RUN_DELAY_MS)
        } else {
            // Suggestionを表示しようとしたが空白になった場合
            mCurrentSearchRequest = null
        }

        // Fills the new adapter with matching history before it is bound to the list.
        refreshCandidateRecentHistoryList()
        setCandidateList()
    }

    /**
     * Shows the candidate list and hides the no-result notice; showEmptyNotice does the reverse.
     */
    fun showCandidateListLayout() {
        val view = requireView()

        (view.findViewById<FrameLayout>(R.id.candidate_list_layout)).visibility =
            View.VISIBLE
        (view.findViewById<LinearLayout>(R.id.search_no_result_layout)).visibility =
            View.GONE
    }

    private fun showEmptyNotice() {

        // All Result frame to invisible.
        val view = requireView()

        (view.findViewById<FrameLayout>(R.id.candidate_list_layout)).visibility =
            View.GONE
        (view.findViewById<LinearLayout>(R.id.search_no_result_layout)).visibility =
            View.VISIBLE
    }

    /**
     * Acts on the current request's state and then sets the current request to null; DONE routes
     * on result count, FAILED shows the empty notice, and other states only clear focus.
     */
    fun showResult() {
        mCurrentSearchRequest?.run {
            // Inside run, mSearchWord and mSearchResults resolve to the request's own properties,
            // not the fragment's.
            when (mState) {
                SearchRequestState.DONE -> {
                    val size = mSearchResults.size
                    when {
                        // One hit opens its detail directly, e.g. a single match goes to
                        // SearchResultDetailFragment; two or more open SearchResultFragment; zero
                        // shows the empty notice.
                        size == 1 -> {
                            suppressChangePreDisplayTurnList()
                            // Show candidate detail if only one hit of search result.
                            val result = mSearchResults[0]
                            showResultDetail(result)
                        }
                        // Both branches that navigate first set the NaviStatusManager suppress
                        // flag.
                        size > 1 -> {
                            suppressChangePreDisplayTurnList()
                            showResultList(mSearchWord, mSearchResults)
                        }
                        else -> {
                            showEmptyNotice()
                        }
                    }
                }
                SearchRequestState.FAILED -> {
                    showEmptyNotice()
                }
                else -> {
                    // Do nothing
                }
            }

            mSearchView.clearFocus()
            mCurrentSearchRequest = null
        }
    }

    /**
     * Removes a request that is still waiting in the handler; it does not set
     * mCurrentSearchRequest to null, so results may still reach a request that has already run.
     */
    fun cancelCurrentSearchRequest() {
        mCurrentSearchRequest?.run {
            mHandler.removeCallbacks(this)
        }
    }

    /**
     * Navigates to route setting only after the visible window frame stops changing, checking
     * every 100 ms.
     */
    fun requestSearchRoute(pointOfInterestProxy: PointOfInterestProxy) {

        // コマンドがアプリに到達したその時点のディスプレイ情報を保持する
        view?.let {
            val topLayout = it.findViewById<FrameLayout>(R.id.search_top_layout)
            if (topLayout != null) {
                val r = Rect()
                topLayout.getWindowVisibleDisplayFrame(r)
                // Baseline bottom as the call happens; the first poll compares against it.
                mScreenChangeStartLastBottom = r.bottom
            }
        }
        clearFocus()
        // Reset search
        cancelCurrentSearchRequest()

        // キーボード消去完了まで待って遷移
        if (mScreenChangeStartCheckTimer == null) {
            // A Timer cancelled earlier cannot take new tasks, so a fresh one is made.
            mScreenChangeStartCheckTimer = Timer()
        }
        // Example: a baseline of 600 and polls reading 900 and then 1080 update the stored value;
        // the next poll reading 1080 again matches and navigates.
        mScreenChangeStartCheckTimer?.schedule(object : TimerTask() {
            override fun run() {
                view?.let {
                    val topLayout = it.findViewById<FrameLayout>(R.id.search_top_layout)
                    if (topLayout != null) {
                        val r = Rect()
                        topLayout.getWindowVisibleDisplayFrame(r)

                        val visibleHeight = r.bottom
                        // A changed bottom means the frame is still moving, so the loop keeps
                        // polling.
                        if (mScreenChangeStartLastBottom != visibleHeight) {
                            // need wait loop.
                            mScreenChangeStartLastBottom = visibleHeight
                        } else {
                            // bottom is same, finish wait loop and change screen.
                            val args = HashMap<Int, Any>().apply {
                                put(1, pointOfInterestProxy)
                            }

                            // When the flag on RouteSetLocationFragment is set, the point goes
                            // back to that screen; otherwise it goes to the multimodal screen
                            // change.
                            if(RouteSetLocationFragment.isFromRouteSetLocation) {
                                requestScreenChange(fragmentManager, RouteSetLocationFragment.TAG, args)
                            }else {
                                requestScreenChangeForMultiModal(fragmentManager, args)
                            }
                            // cancel loop in timertask.
                            mScreenChangeStartCheckTimer?.cancel()
                            // Cancelling the Timer ends the repeating task, so navigation happens
                            // once.
                            mScreenChangeStartCheckTimer = null
                        }
                    }
                }
            }
        }, SCREEN_CHANGE_START_LAYOUT_BOTTOM_CHECK_TIME, SCREEN_CHANGE_START_LAYOUT_BOTTOM_CHECK_TIME)
    }

    /**
     * Opens the detail screen for one search result, with point ID 1 and the current transition
     * mode.
     */
    protected  fun showResultDetail(searchResult: SearchResult) {
        val args = HashMap<Int, Any>()
        args[MimSinglePointFragment.ARG_POINT_OF_INTEREST] = AbsFragment.SearchResultPoi(searchResult)
        // Both detail overloads pass the same arguments and differ only in the point wrapper.
        args[MimSinglePointFragment.ARG_POINT_ID] = 1
        args[MimSinglePointFragment.ARG_SEARCH_TYPE] = mSearchTransitionMode
        requestScreenChange("SearchResultDetailFragment", args, resolveNextScreen(mSearchTransitionMode))
    }

    protected fun showResultDetail(guidanceHistory: MemoryPointWrapper) {
        val args = HashMap<Int, Any>()
        args[MimSinglePointFragment.ARG_POINT_OF_INTEREST] = AbsFragment.MemoryPointPoi(guidanceHistory)
        args[MimSinglePointFragment.ARG_POINT_ID] = 1
        args[MimSinglePointFragment.ARG_SEARCH_TYPE] = mSearchTransitionMode
        requestScreenChange("SearchResultDetailFragment", args, resolveNextScreen(mSearchTransitionMode))
    }

    /**
     * POI registration modes open results as pop-ups; other modes put them over the base map.
     */
    private fun resolveNextScreen(searchTransitionMode: SearchTransitionMode) : ScreenDisplayType {
        return if (searchTransitionMode.isPoiRegistration()) {
            ScreenDisplayType.POP_UP
        } else {
            ScreenDisplayType.BASE_MAP
        }
    }

    /**
     * Wraps each result as SearchResultPoi, keeping the order, and passes the list with the
     * keyword and mode to SearchResultFragment.
     */
    protected fun showResultList(searchWord: String, searchResults: ArrayList<SearchResult>) {
        val args = HashMap<Int, Any>()
        val pointList = ArrayList<Any>().apply {
            for (searchResult in searchResults) {
                add(AbsFragment.SearchResultPoi(searchResult))
            }
        }
        args[SearchResultFragment.ARG_POINT_OF_INTEREST] = pointList
        args[SearchResultFragment.ARG_KEYWORD] = searchWord
        args[SearchResultFragment.ARG_SEARCH_TYPE] = mSearchTransitionMode
        requestScreenChange("SearchResultFragment", args, resolveNextScreen(mSearchTransitionMode))
    }

    /**
     * 検索リクエストを行う.
     *
     * @property mSearchWord 検索ワード
     * @property mAsSuggestion サジェストとしてか否か
     */
    inner class SearchRequest(
        val mSearchWord: String,
        val mAsSuggestion: Boolean
    ) : Runnable {
        /**
         * Shadows the outer TAG inside this class.
         */
        internal val TAG: String = SearchRequest::class.java.name

        /**
         * READY until run() sends the request, EXECUTING after, then DONE or FAILED through
         * setDone on the main thread.
         */
        var mState: SearchRequestState = SearchRequestState.READY

        /**
         * run() holds this lock while sending the request and setting the state.
         */
        private val lock = Object()

        /**
         * Filled by addSearchResults on the main thread; showResult reads it once the request is
         * DONE.
         */
        val mSearchResults: ArrayList<SearchResult> = ArrayList()
        private var isInitializeRequest = false
        private var isFinished = false

        /**
         * Each request owns its candidate adapter; setCandidateList binds it to the list.
         */
        val mCandidateRecyclerAdapter: CandidateRecyclerAdapter

        /**
         * requireContext() throws if the fragment is detached, so a request can only be built
         * while attached.
         */
        init {
            val context = requireContext()
            mCandidateRecyclerAdapter = CandidateRecyclerAdapter(context)
            mCandidateRecyclerAdapter.init()
            mCandidateRecyclerAdapter.setOnItemClickListener(object : CandidateRecyclerAdapter.OnSearchCandidateItemClickListener {
                override fun onHistoryItemClicked(recentHistoryItem: RecentHistoryItem) = selectHistoryItem(recentHistoryItem.getHistory())
                override fun onSuggestionItemClicked(suggestionItem: SuggestionItem) = onSuggestionListClicked(suggestionItem)
            })
        }

        /**
         * Sent either as a suggestion search, which also refreshes history, or as a text search;
         * the request is not sent again if run() is called twice only because the handler no
         * longer holds it.
         */
        override fun run() {
            synchronized(lock) {
                // An empty word returns before EventManager is called, leaving the state at READY.
                if (mSearchWord == "") {
                    // 空文字指定の場合は何もしない
                    return
                }
                // The suggestion branch also refreshes history, so matching entries appear next to
                // the pending suggestions.
                if (mAsSuggestion) {
                    EventManager.getInstance().requestSuggestSearch(mSearchWord)
                    refreshCandidateRecentHistoryList()
                } else {
                    EventManager.getInstance().requestTextSearch(mSearchWord)
                }

                // Set after the EventManager call on whatever thread ran this request, which here
                // is the main thread.
                mState = SearchRequestState.EXECUTING
            }
        }

        /**
         * Posted to the main thread; OK gives DONE and any other code gives FAILED, then
         * showResult runs.
         */
        fun setDone(requestId: Int, resultCode: SearchPointsError) {
            mHandler.post {
                isFinished = true
                mState = if (resultCode == SearchPointsError.OK) {
                    SearchRequestState.DONE
                } else {
                    SearchRequestState.FAILED
                }
                showResult()
            }
        }

        /**
         * Suggestions are added to this request's adapter on the main thread; a null list adds
         * nothing.
         */
        fun addSearchSuggestions(
            requestId: Int,
            searchSuggestions: ArrayList<SearchSuggestion>?
        ) {
            mHandler.post {
                searchSuggestions?.let { mCandidateRecyclerAdapter.addSearchSuggestions(it) }
            }
        }

        /**
         * Posted to the same handler as setDone, so results posted first are stored before
         * showResult reads them.
         */
        fun addSearchResults(requestId: Int, searchResults: ArrayList<SearchResult>?) {
            mHandler.post {
                searchResults?.let { mSearchResults.addAll(it) }
            }
        }

        /**
         * Reports the flag as it is; no method of this class sets it.
         */
        fun isInitializeRequest(): Boolean = isInitializeRequest
    }

     /**
      * Sets the shared atomic flag in NaviStatusManager before a result screen is opened.
      */
     private fun suppressChangePreDisplayTurnList() {
        NaviStatusManager.isSuppressChangeDisplayTurnList.set(true)
    }

    /**
     * Converts each suggestion into a highlighted SearchSuggestion against the fragment's current
     * word, keeping the order, and hands them to the current request.
     */
    override fun notifySuggestSearchFinished(suggestions: List<String>) {
        val searchSuggestions = ArrayList<SearchSuggestion>().apply {
            for (suggestionText in suggestions) {
                add(generateHighlitingText(suggestionText, mSearchWord))
            }
        }
        mCurrentSearchRequest?.addSearchSuggestions(0, searchSuggestions)
    }

    /**
     * Wraps each POI in a SearchResultWrapper holding both the raw and the converted point, then
     * adds the results and marks the request done.
     */
    override fun notifyTextSearchFinished(poiList: List<PointOfInterest>) {
        val searchResults = ArrayList<SearchResult>()
        for(result in poiList) {
            val resultWrapper = SearchResultWrapper().apply {
                setNewPointOfInterest(result)
                setPointOfInterest(convertPoi(result))
            }
            searchResults.add(resultWrapper)
        }
        // With no current request, the results are dropped.
        mCurrentSearchRequest?.addSearchResults(0, searchResults)
        // Posted after addSearchResults, so the handler runs showResult only once the list has
        // been filled.
        mCurrentSearchRequest?.setDone(0, SearchPointsError.OK)
    }

    /**
     * 「登録が完了」のSnackbarを非表示/再表示管理するためのフラグ : お気に入り登録が完了したかどうか.
     *
     * @return TRUE: お気に入り登録が完了した/ FALSE：お気に入り登録が完了しなかった
     */
    fun isReloadFavoriteRequired(): Boolean {
        return mIsFavoriteRegistrationFinished
    }

    /**
     * 「登録が完了」のSnackbarを非表示/再表示管理するためのフラグ : MySpot登録が完了したかどうか.
     *
     * @return TRUE: MySpot登録が完了した/ FALSE：MySpot登録が完了しなかった
     */
    fun isReloadMySpotRequired(): Boolean {
        return mIsMySpotRegistrationFinished
    }

    /**
     * 「登録が完了」のSnackbarを非表示/再表示管理するためのフラグ : お気に入り登録が完了したかどうかを通知する.
     */
    fun notifyFavoriteListReloadRequired() {
        mIsFavoriteRegistrationFinished = true
    }

    /**
     * 「登録が完了」のSnackbarを非表示/再表示管理するためのフラグ : お気に入り登録が完了しなかったことを通知する.
     */
    fun notifyFavoriteListReload() {
        mIsFavoriteRegistrationFinished = false
    }


    /**
     * 「登録が完了」のSnackbarを非表示/再表示管理するためのフラグ : MySpot登録が完了したかどうかを通知する.
     */
    fun notifyMySpotListReloadRequired() {
        mIsMySpotRegistrationFinished = true
    }

    /**
     * 「登録が完了」のSnackbarを非表示/再表示管理するためのフラグ : MySpot登録が完了しなかったことを通知する.
     */
    fun notifyMySpotListReload() {
        mIsMySpotRegistrationFinished = false
    }

    /**
     * home/officeの登録画面遷移処理..
     *
     * @param searchPoiCategory home or office.
     */
    fun onMySpotSettingClicked(searchPoiCategory: SearchPOICategory) {
        // 遷移
        val args = HashMap<Int, Any>()
        // Opens a new SearchFragment in map-selection mode: OFFICE maps to WORK_REGISTRATION and
        // any other category to HOME_REGISTRATION.
        val displayMyPlace: DisplayItemKind = DisplayItemKind.SELECT_FROM_MAP
        val searchMode: SearchTransitionMode = when(searchPoiCategory) {
            SearchPOICategory.OFFICE -> {
                SearchTransitionMode.WORK_REGISTRATION
            }
            else -> {
                SearchTransitionMode.HOME_REGISTRATION
            }
        }
        // Passed as false under ARG_CLEAR_STACK, with the kind and mode under their own keys.
        val clearStack: Boolean = false

        args[ARG_DISPLAY_ITEM_KIND] = displayMyPlace
        args[ARG_SEARCH_TYPE] = searchMode
        args[ARG_CLEAR_STACK] = clearStack
        requestScreenChange(SearchFragment.TAG, args, ScreenDisplayType.POP_UP)
    }

    /**
     * MySpot設定画面遷移処理.
     */
    fun onGoMySpotSetting() {
        // 遷移
        requestScreenChange(MySpotSettingFragment.TAG, null, ScreenDisplayType.POP_UP)
    }

    /**
     * MemoryPointWrapper(Home/Officeの設定点）.
     */
    fun onGoMySpotSettingDetail(poiData: MemoryPointWrapper) {
        val args = HashMap<Int, Any>()
        args[MySpotSettingDetailFragment.ARG_CALL_SCREEN_TYPE] =
            MySpotSettingDetailFragment.CallScreenType.SEARCH
        args[MySpotSettingDetailFragment.ARG_SPOT_POI_INFO] =
            poiData
        requestScreenChange(MySpotSettingDetailFragment.TAG, args, ScreenDisplayType.POP_UP)
    }

    /**
     * {@inheritDoc}.
     */
    override fun onPreScreenChange(nextScreenTag: String) {
        super.onPreScreenChange(nextScreenTag)
        EventManager.getInstance().removeEventListener(this)
    }

    // -------------------------------------------------------------------------
    // HISTORY
    // -------------------------------------------------------------------------

    fun notifyGetAllHistories(histories: List<History>) {

        // Replaces the stored history with the new list, then rebuilds the current request's
        // history rows.
        mCandidateRecentList.run {
            clear()
            addAll(histories)
        }

        refreshCandidateRecentHistoryList()
    }

    /**
     * With no current request, nothing happens; history rows are added only to the current
     * request's adapter.
     */
    private fun refreshCandidateRecentHistoryList() {

        // 現在の検索リクエストの候補リストに履歴を追加する.
        mCurrentSearchRequest?.run {
            // Clears earlier history rows so repeated refreshes do not add the same entries twice.
            mCandidateRecyclerAdapter.initHistory()
            for (history in mCandidateRecentList) {
                // Stops at the adapter's own history limit, so at most that many rows are added.
                if (mCandidateRecyclerAdapter.isReachedLismitOfHistoryItemCount()) {
                    break
                }

                // The fragment's word, not the request's, is used; createFrom may return null, and
                // such a history is skipped.
                val newsItem = RecentHistoryItem.createFrom(history, this@SearchFragment.mSearchWord)
                newsItem?.let {
                        mCandidateRecyclerAdapter.addRecentSearchHistoryItem(
                            it
                        )
                    }
            }
        }
    }

    /**
     * Binds the current request's adapter to the list and shows it; with no request, the list
     * keeps its old adapter.
     */
    private fun setCandidateList() {
        mCurrentSearchRequest?.mCandidateRecyclerAdapter?.let {
            mCandidateRecyclerView?.apply {
                adapter = it
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 表示Poi種別を変更する.
     */
    fun setData(displayTabKind: DisplayItemKind?, searchTransitionMode: SearchTransitionMode?, searchWord: String?) {
        // Null arguments leave the current values, so a partial update keeps the rest.
        displayTabKind?.let {
            mDisplayTabKind = it
        }
        searchTransitionMode?.let {
            mSearchTransitionMode = it
        }
        searchWord?.let {
            mSearchWord = it
        }
     }
    /**
     * Chooses the pager and whether the tab bar and the map-selection frame are shown in
     * onCreateView.
     */
    enum class DisplayItemKind {
        NAVI_FOR_YOU_TAB,
        SELECT_FROM_MAP,
        DISPLAY_ALL_ITEM
    }

    /**
     * Lifecycle of a SearchRequest as read by showResult.
     */
    enum class SearchRequestState {
        READY,
        EXECUTING,
        DONE,
        FAILED
    }
    // -------------------------------------------------------------------------
    // View Adaptor
    // -------------------------------------------------------------------------
    inner class SearchFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Two pages: position 0 and any unknown position give SearchForYouTabFragment, and
         * position 1 gives SearchFavoriteTabFragment.
         */
        private val NUM_OF_TAB: Int = 2
        override fun getCount(): Int {
            return NUM_OF_TAB
        }

        /**
         * instantiateItem on FragmentPagerAdapter returns the fragment already added for that
         * position, or makes one through getItem.
         */
        fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment {
            return instantiateItem(viewPager, position) as Fragment
        }

        override fun getItem(position: Int): Fragment {
            var fragment: Fragment?
            when (position) {
                0 -> {
                    fragment = SearchForYouTabFragment()
                }
                1 -> {
                    fragment = SearchFavoriteTabFragment()
                }
                else -> {
                    // Positions outside 0 and 1 fall back to the first tab's fragment and an empty
                    // title.
                    fragment = SearchForYouTabFragment()
                }
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {

            var title: String?
            when (position) {
                0 -> {
                    title = resources.getString(R.string.navi_for_you_tab_titile)
                }
                1 -> {
                    title = resources.getString(R.string.navi_favorite_places_tab_title)
                }
                else -> {
                    title = ""
                }
            }
            return title
        }
    }

    /**
     * Single page used in SELECT_FROM_MAP mode; the tab bar is hidden there, so the title is
     * empty.
     */
    inner class SearchGuidanceHistoriesPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        private val NUM_OF_TAB: Int = 1
        override fun getCount(): Int {
            return NUM_OF_TAB
        }

        fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment {
            // Always asks for page 0, whatever position is passed, because there is only one page.
            return instantiateItem(viewPager, 0) as Fragment
        }

        override fun getItem(position: Int): Fragment {
            val fragment = SearchForYouTabFragment()
            // The page is told it is in map-selection mode.
            fragment.setDisplayKind(DisplayItemKind.SELECT_FROM_MAP)
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }
    }

    /**
     * Places the clipboard card above the bottom of the visible window frame whenever that bottom
     * changes, for example when the keyboard opens or closes.
     */
    private val topLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // 表示領域サイズの変化判定.
            val activity = this@SearchFragment
            val topLayout = activity.view?.findViewById<FrameLayout>(R.id.search_top_layout)
            if (topLayout != null) {
                val r = Rect()
                topLayout.getWindowVisibleDisplayFrame(r)
                // Layout passes with an unchanged bottom do nothing, so the card Y is not set
                // again each frame.
                val displayStateChanged =
                    mLastVisibleDisplayFrameBottom != r.bottom
                if (displayStateChanged) {
                    mLastVisibleDisplayFrameBottom = r.bottom
                    // Visible height is the frame's bottom minus its top.
                    val visibleHeight = r.bottom - r.top
                    val spaceHeightTemp = activity.resources.getDimensionPixelSize(R.dimen.fragment_search_search_by_copy_layout_margin_bottom)
                    val suggestionCard = activity.requireView().findViewById<RelativeLayout>(R.id.search_by_copy_layout)
                    val suggestionCardHeight = suggestionCard.layoutParams.height
                    // Example: frame top 0 and bottom 1000, card height 120 and margin 24 give a
                    // card Y of 1000 - 144 = 856.
                    suggestionCardY = (visibleHeight - (suggestionCardHeight + spaceHeightTemp)).toFloat()
                    val tbt: TBTView? = activity.activity?.findViewById(R.id.tbt_view)
                    // In portrait, when the activity's tbt_view exists and is visible, its height
                    // is also subtracted; with a 200 px view the example above becomes 656.
                    suggestionCardY -= ((if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && (tbt != null) && tbt.visibility == View.VISIBLE) tbt.height else 0)).toFloat()
                    activity.requireView().findViewById<RelativeLayout>(R.id.search_by_copy_layout).y = suggestionCardY
                }
            }
        }
    }

    /**
     * Fade-in of the clipboard card, alpha 0 to 1 over 200 ms on a cubic curve shared with the
     * fade-out.
     */
    private  val searchByCopyLayoutFadeinAnimation = ValueAnimator.ofFloat(0F, 1F).apply {
        duration = SEARCH_BY_COPY_LAYOUT_FADEIN_ANIMATION_TIME
        // The same control points are used for both directions, so fade-in and fade-out move at
        // matching speeds.
        interpolator = PathInterpolatorCompat.create(0.33f, 0.1f, 0.5f, 0.9f)
    }

    /**
     * Connects both animators to the card's alpha; it runs from onCreateView, after both animator
     * fields were set at construction.
     */
    private fun searchByCopyLayoutFadeSetting(root: View) {
        searchByCopyLayoutFadeinAnimation.apply {

            // 毎フレーム呼び出される
            addUpdateListener { animation -> // ここで0〜1.0に変化するアニメーション値を取得する
                val layout = requireView().findViewById<RelativeLayout>(R.id.search_by_copy_layout)
                // The card is looked up again on every frame so the current view is used.
                if (layout != null) {
                    val alpha = animation.animatedValue as Float
                    layout.alpha = alpha
                }
            }
        }

        // The fade-out also hides the card once alpha reaches 0, so a transparent card no longer
        // takes touches.
        searchByCopyLayoutFadeoutAnimation.apply {
            // 毎フレーム呼び出される
            addUpdateListener { animation -> // ここで0〜1.0に変化するアニメーション値を取得する
                val alpha = animation.animatedValue as Float
                requireView().findViewById<RelativeLayout>(R.id.search_by_copy_layout)?.alpha = alpha
                // ValueAnimator gives exactly the end value 0 on the last frame, which is when the
                // card becomes GONE.
                if(alpha == 0F) {
                    requireView().findViewById<RelativeLayout>(R.id.search_by_copy_layout)?.visibility = View.GONE
                }
            }
        }

        // The card starts fully transparent, so the first fade-in begins from alpha 0. This runs
        // from onCreateView, before the fragment has its view, so the new root is passed in.
        root.findViewById<RelativeLayout>(R.id.search_by_copy_layout)?.alpha = 0F
    }

    /**
     * Declared after the function that uses it, which is fine because that function only runs from
     * onCreateView, after construction set up this field.
     */
    private val searchByCopyLayoutFadeoutAnimation = ValueAnimator.ofFloat(1F, 0F).apply {
        duration = SEARCH_BY_COPY_LAYOUT_FADEOUT_ANIMATION_TIME
        interpolator = PathInterpolatorCompat.create(0.33f, 0.1f, 0.5f, 0.9f)
    }
}
