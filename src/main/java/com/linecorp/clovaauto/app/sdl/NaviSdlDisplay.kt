package com.linecorp.clovaauto.app.sdl

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.map.bridge.RouteSearchHelper
import c.e.c.f.streaming.ActiveState
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.app.sdl.search.SdlSearchTextManager
import com.linecorp.clovaauto.app.sdl.search.SdlSearchViewModel
import com.linecorp.clovaauto.common.data.PlaceDetail
import com.linecorp.clovaauto.common.command.Command
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.state.guidance.GuidanceStartedState
import c.e.c.f.viewmodel.ViewModelFactory
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager
import com.linecorp.clovaauto.app.sdl.view.SdlViewType
import com.smartdevicelink.managers.video.SdlRemoteDisplay
import io.reactivex.disposables.CompositeDisposable
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.ralmetro.hmi.QuerySuggestionManager
import jp.co.ralmetro.hmi.data.extraction.ExtractionRepository
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository
import jp.co.ralmetro.navi.DayNightMode
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.Distance
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.MapTheme
import jp.co.ralmetro.navi.PositionController
import app.binding.ViewIds

/**
 * Equal only when value and unit both match; 1 km and 1000 m compare unequal.
 */
@VisibleForTesting
fun compareDistance(a: Distance, b: Distance): Boolean {
    return a.mValue == b.mValue && a.mUnit == b.mUnit
}

/**
 * The screen projected to the head unit: the engine map with its compass, border icon and map
 * buttons. Its map settings (display mode, scale) are kept in SharedPreferences between sessions.
 */
class NaviSdlDisplay(context: Context, display: Display) : SdlRemoteDisplay(context, display), ViewModelStoreOwner {

    lateinit var naviSettingsViewModel: NaviSettingsViewModel
    lateinit var sdlViewModel: SdlViewModel
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var voiceGuidanceManager: VoiceGuidanceManager

    /** Where a Go To Here card points: kept so the card can be drawn again. */
    class GoToHereData(var coords: GeoCoordinates? = null, var name: String = "", var address: String = "")

    enum class DirectionToScroll { NONE, UP, DOWN, LEFT, RIGHT }

    val uiHandler = Handler(Looper.getMainLooper())
    val mapComposite = CompositeDisposable()
    private val viewModelStore = ViewModelStore()
    var viewType: SdlViewType = SdlViewType.MAP
        private set
    val viewTypeStack = Stack<SdlViewType>()
    var goToHereData = GoToHereData()
    var directionToMapScroll = DirectionToScroll.NONE
    val isFollowCarMode = AtomicBoolean(true)

    private val sharedPreference: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    private val mapView: MapView
        get() = findViewById(ViewIds.map_surface_view)

    private val commandComposite = CompositeDisposable()

    /** The search screens' state, shared by the screens the display shows. */
    val sdlSearchViewModel: SdlSearchViewModel by lazy {
        // The application's store when it keeps one: the search screens take theirs from there.
        ViewModelProvider(context.applicationContext as? ViewModelStoreOwner ?: this, viewModelFactory)
            .get(SdlSearchViewModel::class.java)
    }

    /** Moves between the search screens shown over the map. */
    val navController: NavController by lazy {
        SdlViewNavigator.createNavController(findViewById(R.id.sdl_search_container))
    }

    /** Shows the dialogs over the screens. */
    val dialogNavController: NavController by lazy {
        SdlViewNavigator.createNavController(findViewById(R.id.sdl_dialog_container), R.xml.sdl_dialog_graph)
    }

    override fun getViewModelStore(): ViewModelStore = viewModelStore

    fun initQuerySuggestionManager(application: Application, extractionRepository: ExtractionRepository,
                                   naviSettingsRepository: NaviSettingsRepository) {
        QuerySuggestionManager.init(application, extractionRepository, naviSettingsRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SdlInjector.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdl_navi_display)
        restoreMapSettings()
        NaviSdlDisplayMapSetup(this, sharedPreference).invoke()
        // While the head unit shows the map, the assistant's navigation commands come here.
        commandComposite.add(SdlCommandProcessor.getCommands()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VoiceCommandConsumer(this)))
        observeSearch()
        navController.graph
        dialogNavController.graph
        ActiveState.activate()
    }

    /** What the search screens, the dialogs and the tab bar ask of the map. */
    private fun observeSearch() {
        val vm = sdlSearchViewModel
        findViewById<View>(R.id.btn_sdl_search).setOnClickListener {
            SdlTrackingServiceLog.sendClick(R.id.btn_sdl_search)
            vm.isCloseButtonPressed.set(false)
            navController.navigate(R.id.action_to_start)
            navController.navigate(R.id.action_to_history)
            SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_DISABLE)
            if (!ScreenLock.isDriverDistractionOn()) {
                SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.START_SEARCH_VIEW, null))
            }
        }
        // The result list is a view type of its own; leaving the go-here card brings back the one it was opened over.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (viewType == SdlViewType.OPEN_GO_TO_HERE && destination.id != R.id.sdl_go_to_here_dest)
                setViewType(if (viewTypeStack.isEmpty()) SdlViewType.MAP else viewTypeStack.pop())
            if (destination.id == R.id.sdl_search_result_dest) setViewType(SdlViewType.SEARCH_RESULT)
            switchViewShowOrHide()
        }
        commandComposite.addAll(
            // At once (the screens ask on the main thread): the guidance-cancel dialog's "yes" asks while it still shows.
            vm.searchRoutePublisher.subscribe { searchRoutes(Command.FindRoute(listOf(it), null, null)) },
            vm.getRouteSelectionIndexPublisher().subscribe { RouteSearchHelper.selectRoute(it) },
            vm.startGuidanceEventPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe { startGuidance() },
            vm.demoStartRequestPublisher.observeOn(AndroidSchedulers.mainThread())
                .subscribe { dialogNavController.navigate(R.id.sdl_dialog_demo_dest) },
            vm.clearMapEventPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe {
                RouteSearchHelper.reset()
                setViewType(SdlViewType.MAP)
                switchViewShowOrHide()
            },
            // Words typed on the phone (or a history keyword) search places; the results show them.
            SdlSearchTextManager.eventPublisher
                .filter { it.type == SdlSearchTextManager.Event.Type.END_INPUT_TEXT && !it.searchText.isNullOrEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    vm.setScreenViewType(SdlTrackingServiceLog.ScreenNameType.SEARCH_TEXT)
                    vm.searchPlaces(it.searchText!!)
                    if (navController.currentDestination?.id != R.id.sdl_search_result_dest) {
                        navController.navigate(R.id.sdl_search_result_dest)
                    }
                },
            // Text input asked for on the car is done on the phone: the car says how.
            SdlSearchTextManager.eventPublisher.filter { it.type == SdlSearchTextManager.Event.Type.START_INPUT_TEXT }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dialogNavController.navigate(R.id.sdl_dialog_start_input_text_dest) },
            // The tab bar's voice button (or the car's) starts and stops the assistant.
            SdlGNBStateManager.getInstance().eventPublisher
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        SdlGNBStateManager.Event.START_VOICE -> PelveniaManager.getInstance().startRecognize()
                        SdlGNBStateManager.Event.STOP_VOICE -> PelveniaManager.getInstance().stopVoice()
                        else -> Unit
                    }
                })
    }

    /** Guidance on the chosen route, for real or as a demo. */
    private fun startGuidance() {
        val route = RouteSearchHelper.getRoutes()?.getOrNull(maxOf(RouteSearchHelper.currentRouteIndex(), 0)) ?: return
        RouteSearchHelper.prepareGuidance()
        NaviStatusManager.setGuidanceInfo(null, null, sdlSearchViewModel.searchRouteDestination)
        if (SdlStateHolder.getRunMode() == SdlStateHolder.RUN_MODE.DEMO) NaviStatusManager.demo(route)
        else NaviStatusManager.start(route)
        navController.navigate(R.id.action_to_start)
        setViewType(SdlViewType.DURING_GUIDANCE)
        switchViewShowOrHide()
    }

    override fun onStop() {
        ActiveState.deactivate()
        commandComposite.clear()
        mapComposite.clear()
        uiHandler.removeCallbacksAndMessages(null)
        viewModelStore.clear()
        naviSettingsViewModel.onCleared()
        super.onStop()
    }

    /** The display mode and scale saved by the last session are what the new map starts with. */
    private fun restoreMapSettings() {
        sharedPreference.getString(KEY_DISP_TYPE, null)
            ?.let { name -> DisplayType.values().firstOrNull { it.name == name } }
            ?.let { mapView.dispMode.value = it }
        if (sharedPreference.contains(KEY_SCALE)) {
            mapView.scaleId.value = sharedPreference.getInt(KEY_SCALE, 0).toShort()
        }
    }

    fun setViewType(type: SdlViewType) {
        viewType = type
        SdlTrackingServiceLog.sendView(type)
    }

    // map state

    fun changeDisplayMode(mode: DisplayType) {
        mapView.setDispMode(mode)
        setCompassVisible(mode)
    }

    fun changeDarkTheme(on: Boolean) {
        mapView.setMapTheme(if (on) MapTheme.MAP_THEME_NIGHT else MapTheme.MAP_THEME_DAY)
    }

    fun changeScaleId(id: Short) {
        mapView.setScale(id)
    }

    fun changeShowMapView(showing: Boolean) {
        mapView.visibility = if (showing) View.VISIBLE else View.INVISIBLE
    }

    fun setMapTheme(dayNightMode: DayNightMode) {
        changeDarkTheme(dayNightMode == DayNightMode.DAYNIGHTMODE_NIGHT)
    }

    /** One compass image per display mode; only the current mode's is shown. */
    fun setCompassVisible(displayType: DisplayType) {
        val shown = when (displayType) {
            DisplayType.TYPE_2DNU -> ViewIds.id_rl_compass_2d_nu
            DisplayType.TYPE_3DHU -> ViewIds.id_rl_compass_3d_hu
            else -> ViewIds.id_rl_compass_2d_hu
        }
        for (id in intArrayOf(ViewIds.id_rl_compass_2d_nu, ViewIds.id_rl_compass_2d_hu, ViewIds.id_rl_compass_3d_hu)) {
            findViewById<View>(id).visibility = if (id == shown) View.VISIBLE else View.GONE
        }
    }

    /** North-up compasses stay still; heading-up ones turn against the car's heading. */
    fun rotateCompass(degrees: Int) {
        findViewById<View>(ViewIds.id_iv_compass_2d_hu).rotation = -degrees.toFloat()
        findViewById<View>(ViewIds.id_iv_compass_3d_hu).rotation = -degrees.toFloat()
    }

    fun showBorderIcon(name: String?) {
        val icon = findViewById<ImageView>(ViewIds.sdl_border_icon)
        icon.contentDescription = name
        icon.visibility = if (name.isNullOrEmpty() || !isFollowCarMode.get()) View.GONE else View.VISIBLE
    }

    /** The border icon is shown only while the map follows the car. */
    fun showBorderIconByFollowCarMode() {
        showBorderIcon(mapView.borderIconUrl.value)
    }

    fun changeIconTrafficJam(isShowTrafficJam: Boolean) {
        findViewById<View>(ViewIds.id_bt_traffic_jam).isSelected = isShowTrafficJam
    }

    /** The map buttons show on the plain map and hide over any panel, list or card. */
    fun switchViewShowOrHide() {
        val onMap = viewType == SdlViewType.MAP || viewType == SdlViewType.DURING_GUIDANCE
        findViewById<View>(ViewIds.id_ll_map_set_disp).visibility = if (onMap) View.VISIBLE else View.GONE
    }

    /** Searches the routes to the command's places; the route list shows when they are found. */
    fun searchRoutes(command: Command.FindRoute) {
        val destination = command.destinations.lastOrNull() ?: return
        // While guiding, the driver is asked first; "yes" searches again from the dialog.
        if (NaviStatusManager.isGuide()) {
            if (dialogNavController.currentDestination?.id != R.id.sdl_dialog_cancel_guidance_dest) {
                sdlSearchViewModel.setRouteDestination(destination)
                dialogNavController.navigate(R.id.sdl_dialog_cancel_guidance_dest)
                return
            }
            endRouteGuidance()
        }
        sdlSearchViewModel.setRouteDestination(destination)
        // The routes start where the car is (before its first fix the engine has no position to start from).
        val start = PositionController.getInstance().currentPosition?.takeIf { it.isEnable }
            ?.let { PlaceDetail("", it.latitude, it.longitude, null, null, null, "", null, null) }
        RouteSearchHelper.routeSearcher.searchRoutes(RouteSearchHelper.RouteRequest(start, listOfNotNull(start) + command.destinations),
            naviSettingsViewModel.isAvoidSmartIC)
        // The state is kept (it starts Idle): this search's end is the first Success or Failed from now.
        mapComposite.add(RouteSearchHelper.routeSearcher.observeSearchState()
            .filter { it == RouteSearchHelper.RouteSearchState.Success || it == RouteSearchHelper.RouteSearchState.Failed }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                // A route search asked by voice ends here, as the phone's routing reports it.
                if (state == RouteSearchHelper.RouteSearchState.Success) {
                    NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.FindRoute)
                    setViewType(SdlViewType.ROUTE_SELECTION)
                    navController.navigate(R.id.sdl_route_selection_dest)
                } else NaviStatusManager.notifyCommandError(NaviStatusManager.Result.FAILED_SEARCH_ROUTING)
            })
    }

    fun endRouteGuidance() {
        // Guidance started here went to the engine directly: the phone's guidance state does not know it.
        if (EventManager.getInstance().guidanceState is GuidanceStartedState) EventManager.getInstance().requestStopGuidance()
        else if (NaviStatusManager.isDemo()) NaviStatusManager.stopDemo() else NaviStatusManager.stop()
        setViewType(SdlViewType.MAP)
        switchViewShowOrHide()
    }

    fun requestDisplayEntireMap() {
        EventManager.getInstance().requestShowEntireRoute()
    }

    /** The card of a place on the map, from which a route there can be searched. */
    fun showGoToHere(coords: GeoCoordinates?, name: String?, address: String?) {
        goToHereData = GoToHereData(coords, name ?: "", address ?: "")
        sdlSearchViewModel.goToHerePlace = coords?.let {
            PlaceDetail(name ?: "", it.getLatitude(), it.getLongitude(), null, null, null, address ?: "", null, null)
        }
        setViewType(SdlViewType.OPEN_GO_TO_HERE)
        navController.navigate(R.id.sdl_go_to_here_dest)
    }

    fun requestRefreshAlarm() {
        naviSettingsViewModel.isAlarmSetting.set(NaviStatusManager.getActiveAlarm().get() != null)
    }

    fun hideOperationButton() {
        findViewById<View>(ViewIds.id_btn_map_scroll_operation).visibility = View.GONE
    }

    companion object {
        const val PREFERENCE_NAME = "sdl_display"
        const val KEY_DISP_TYPE = "SDL_DISPLAY_MAIN_MAP_VIEW_DISP_TYPE"
        const val KEY_SCALE = "SDL_DISPLAY_MAIN_MAP_VIEW_SCALE"
    }
}
