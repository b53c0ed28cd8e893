package jp.co.ralmetro.hmi

import android.view.Surface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.map.bridge.RouteSearchHelper.RouteIdentity
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.NavigationContext
import com.linecorp.clovaauto.common.data.PlaceDetail
import com.linecorp.clovaauto.common.data.RouteFinishedReason
import com.linecorp.clovaauto.common.data.RouteFinishedServiceData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import jp.co.ralmetro.hmi.common.GuidanceViewEvent
import jp.co.ralmetro.hmi.common.RemainingDistanceEvent
import jp.co.ralmetro.hmi.common.SwitchAlternativeRoadFinishEvent
import jp.co.ralmetro.hmi.common.SwitchRoadEvent
import jp.co.ralmetro.hmi.common.TransportationMeansEvent
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.navi.ApplicationInfo
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.Distance
import jp.co.ralmetro.navi.EtaInfo
import jp.co.ralmetro.navi.GuidanceController
import jp.co.ralmetro.navi.GuidanceEventListener
import jp.co.ralmetro.navi.GuidanceViewInfo
import jp.co.ralmetro.navi.Maneuver
import jp.co.ralmetro.navi.ManeuverStatus
import jp.co.ralmetro.navi.MapInfo
import jp.co.ralmetro.navi.MapTheme
import jp.co.ralmetro.navi.ParallelRoadType
import jp.co.ralmetro.navi.RoutePointType
import jp.co.ralmetro.navi.SpeedLimitInfo
import jp.co.ralmetro.navi.TransportationMeansDetail
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The state of route guidance and of the command being run.
 *
 * Guidance: start/stop/demo go to the engine's GuidanceController, whose events land here and are
 * passed on to the screens as streams. Commands: one command runs at a time (trySetCommand); its
 * end is published on commandResult.
 */
object NaviStatusManager : GuidanceEventListener() {

    /** How a command ended. */
    enum class Result {
        FINISHED,
        INVALID_ARGS,
        INVALID_OPERATION,
        UNACCEPTABLE_STATE_NOT_IDLE_STATE,
        UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED,
        UNACCEPTABLE_STATE_RESUMING_ROUTE,
        UNABLE_TO_TRANSITION_INITIAL_SCREEN,
        FAILED_SEARCH_ROUTING,
        USER_CANCELED_SEARCH_ROUTING,
        TURN_LIST_ALREADY_SHOWN,
        TURN_LIST_ALREADY_HIDDEN,
        ALREADY_DRIVING_SPECIFIED_ROADTYPE
    }

    /** The kinds of command that report their end; each is named after its Command class. */
    enum class CommandType {
        FindRoute,
        CancelGuidance,
        SwitchToAlternativeRoad,
        ShowEntireRoute,
        Recenter,
        ChangeMapView,
        IncreaseZoomLevelDataModel,
        DecreaseZoomLevelDataModel,
        AddUserLocation,
        ShowUserLocations,
        EditUserLocation,
        SelectResumeRoute,
        SetAlarm,
        ShowTurnList,
        HideTurnList,
        ShowPoiDetail,
        ShowSearchResult;

        fun matches(command: Command): Boolean = unwrap(command).javaClass.simpleName == name
    }

    class CommandResult(val command: Command, val result: Result)

    enum class GuidanceStatus {
        START,
        STOP
    }

    /** Guidance started or stopped; token names one guidance from its start to its stop. */
    class GuidanceStatusChangeEvent(val status: GuidanceStatus, val token: String, val reason: RouteFinishedReason?)

    // ---- commands ----

    private var currentCommand: Command? = null

    @JvmField
    val commandResult: Subject<CommandResult> = PublishSubject.create<CommandResult>().toSerialized()

    fun getCommandResult(): Observable<CommandResult> = commandResult

    /** Takes the command as the running one; false while another command runs. */
    @Synchronized
    fun trySetCommand(command: Command): Boolean {
        if (currentCommand != null) {
            return false
        }
        currentCommand = command
        return true
    }

    /** Ends the running command as finished, when it is of the given type. */
    fun notifyCommandFinished(type: CommandType) {
        val command = synchronized(this) {
            val running = currentCommand ?: return
            if (!type.matches(running)) return
            currentCommand = null
            running
        }
        commandResult.onNext(CommandResult(command, Result.FINISHED))
    }

    /** Ends the running command with the error. */
    fun notifyCommandError(result: Result) {
        val command = synchronized(this) {
            val running = currentCommand ?: return
            currentCommand = null
            running
        }
        commandResult.onNext(CommandResult(command, result))
    }

    private fun unwrap(command: Command): Command =
        if (command is Command.NullVoice) unwrap(command.command) else command

    // ---- guidance state ----

    private val guide = AtomicBoolean(false)
    private val demo = AtomicBoolean(false)
    private val highway = AtomicBoolean(false)
    private val displayTurnList = AtomicBoolean(false)

    @Volatile
    private var routeIdentity: RouteIdentity? = null

    @Volatile
    private var guidanceViewInfo: GuidanceViewInfo? = null

    @Volatile
    private var token: String? = null

    @Volatile
    private var stopReason: RouteFinishedReason? = null

    @Volatile
    @JvmField
    var maneuverData: ManeuverData? = null

    fun getManeuverData(): ManeuverData? = maneuverData

    fun isGuide(): Boolean = guide.get()

    fun isDemo(): Boolean = demo.get()

    fun isHighway(): Boolean = highway.get()

    fun isDisplayTurnList(): Boolean = displayTurnList.get()

    fun getRouteInfo(): RouteIdentity? = routeIdentity

    fun getGuidanceView(): GuidanceViewInfo? = guidanceViewInfo

    @JvmField
    val activeAlarm = AtomicReference<Command?>()

    fun getActiveAlarm(): AtomicReference<Command?> = activeAlarm

    val isSuppressChangeDisplayTurnList = AtomicBoolean(false)

    val scaleId = AtomicInteger()

    val displayType = AtomicReference<DisplayType?>()

    @Volatile
    private var searchResult: Command.ShowSearchResult? = null

    @Volatile
    private var displaySearchResult: Command.ShowSearchResult? = null

    fun setSearchResult(command: Command.ShowSearchResult?) {
        searchResult = command
    }

    fun getSearchResult(): Command.ShowSearchResult? = searchResult

    /** The result list now on screen, reported to the voice service as display state. */
    fun setDisplaySearchResult(command: Command.ShowSearchResult?) {
        displaySearchResult = command
    }

    fun getDisplaySearchResult(): Command.ShowSearchResult? = displaySearchResult

    fun setStopGuidanceReason(reason: RouteFinishedReason?) {
        stopReason = reason
    }

    /** "Go here" is offered while no guidance runs. */
    fun isShowGoToHere(): Boolean = !isGuide()

    // ---- streams ----

    private fun <T> flow(subject: Subject<T>): Flowable<T> = subject.toFlowable(BackpressureStrategy.BUFFER)

    private val guidingSubject = PublishSubject.create<Boolean>().toSerialized()
    private val maneuverSubject = PublishSubject.create<Maneuver>().toSerialized()
    private val etaSubject = PublishSubject.create<EtaInfo>().toSerialized()
    private val speedLimitSubject = PublishSubject.create<SpeedLimitInfo>().toSerialized()
    private val voiceGuidanceSubject = PublishSubject.create<Boolean>().toSerialized()
    private val guidanceViewSubject = PublishSubject.create<GuidanceViewEvent>().toSerialized()
    private val switchRoadSubject = PublishSubject.create<SwitchRoadEvent>().toSerialized()
    private val remainingDistanceSubject = PublishSubject.create<RemainingDistanceEvent>().toSerialized()
    private val transportationSubject = PublishSubject.create<TransportationMeansEvent>().toSerialized()
    private val pointReachSubject = PublishSubject.create<RoutePointType>().toSerialized()
    private val activeRouteSubject = PublishSubject.create<Boolean>().toSerialized()
    private val switchAlternativeSubject = PublishSubject.create<SwitchAlternativeRoadFinishEvent>().toSerialized()
    private val highwaySubject = PublishSubject.create<Boolean>().toSerialized()
    private val turnListSubject = PublishSubject.create<Boolean>().toSerialized()

    @JvmField
    val guidanceStatusChangeEvent: Subject<GuidanceStatusChangeEvent> =
        PublishSubject.create<GuidanceStatusChangeEvent>().toSerialized()

    @JvmField
    val isGuiding: Flowable<Boolean> = flow(guidingSubject)

    fun isGuiding(): Flowable<Boolean> = isGuiding

    val maneuver: Flowable<Maneuver> = flow(maneuverSubject)

    fun getEtaInfo(): Flowable<EtaInfo> = flow(etaSubject)

    fun getSpeedLimitChangeEvent(): Flowable<SpeedLimitInfo> = flow(speedLimitSubject)

    fun getVoiceGuidanceStatusChangeEvent(): Flowable<Boolean> = flow(voiceGuidanceSubject)

    fun getGuidanceViewInfo(): Flowable<GuidanceViewEvent> = flow(guidanceViewSubject)

    fun getSwitchRoadAvailable(): Flowable<SwitchRoadEvent> = flow(switchRoadSubject)

    fun getGuidanceViewRemainingDistance(): Flowable<RemainingDistanceEvent> = flow(remainingDistanceSubject)

    fun getTransportationMeansChangeEvent(): Flowable<TransportationMeansEvent> = flow(transportationSubject)

    fun getPointReach(): Flowable<RoutePointType> = flow(pointReachSubject)

    fun getActiveRouteChangeEvent(): Flowable<Boolean> = flow(activeRouteSubject)

    fun getSwitchAlternativeRoadFinish(): Flowable<SwitchAlternativeRoadFinishEvent> = flow(switchAlternativeSubject)

    fun isHighwayChangeEvent(): Observable<Boolean> = highwaySubject

    @JvmField
    val isDisplayTurnListChangeEvent: Observable<Boolean> = turnListSubject

    fun isDisplayTurnListChangeEvent(): Observable<Boolean> = isDisplayTurnListChangeEvent

    /** Whether a route to resume was found at start-up. */
    val isResumeRouteEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun onResumeRouteParamFound(found: Boolean) {
        isResumeRouteEnabled.onNext(found)
    }

    private val canShowFloatingButton = MutableLiveData<Boolean>()

    fun canShowFloatingButton(): LiveData<Boolean> = canShowFloatingButton

    fun postCanShowFloatingButton(canShow: Boolean) {
        canShowFloatingButton.postValue(canShow)
    }

    val isPoiListTouched = MutableLiveData<Boolean>()

    fun postPoiListTouched() {
        isPoiListTouched.postValue(true)
    }

    fun reportDisplayTurnList(shown: Boolean) {
        if (displayTurnList.getAndSet(shown) != shown) {
            turnListSubject.onNext(shown)
        }
    }

    fun reportHighwayModeInfo(isHighway: Boolean) {
        if (highway.getAndSet(isHighway) != isHighway) {
            highwaySubject.onNext(isHighway)
        }
    }

    // ---- navigation context ----

    /** What the voice service is told about the guidance: whether it runs and between which places. */
    @JvmField
    var navigationContext: NavigationContext = NavigationContext()

    fun getNavigationContext(): NavigationContext = navigationContext

    private fun updateNavigationContext() {
        navigationContext = if (isGuide()) {
            NavigationContext(true, GuideRoutePoints.departure.get(),
                listOfNotNull(GuideRoutePoints.wayPoint.get(), GuideRoutePoints.destination.get()))
        } else {
            // After a guidance, why it ended goes to the assistant as service data.
            NavigationContext(serviceData = stopReason?.let { RouteFinishedServiceData(it) })
        }
    }

    // ---- guidance requests ----

    private val controller: GuidanceController
        get() = GuidanceController.getInstance()

    private val applicationInfo: ApplicationInfo?
        get() = EventManager.getInstance().applicationInfo

    private val mapInfo: MapInfo?
        get() = EventManager.getInstance().mapInfo

    init {
        controller.addListener(this)
    }

    /** The points in the order the guidance states pass them on: start, waypoint, destination. */
    fun setGuidanceInfo(origin: PlaceDetail?, via: PlaceDetail?, destination: PlaceDetail?) {
        GuideRoutePoints.set(origin, via, destination)
    }

    fun clearGuidingPoints() {
        GuideRoutePoints.set(null, null, null)
    }

    fun start(route: RouteIdentity) {
        routeIdentity = route
        demo.set(false)
        controller.startGuidance(applicationInfo, mapInfo, route.routeInfo)
    }

    fun demo(route: RouteIdentity) {
        routeIdentity = route
        demo.set(true)
        controller.startDemoGuidance(applicationInfo, mapInfo, route.routeInfo)
    }

    /** Runs the demo of the same route again (a demo that reached its end). */
    fun restartDemo() {
        val route = routeIdentity ?: return
        demo.set(true)
        controller.startDemoGuidance(applicationInfo, mapInfo, route.routeInfo)
    }

    fun stopDemo() {
        val route = routeIdentity ?: return
        demo.set(false)
        controller.stopDemoGuidance(applicationInfo, mapInfo, route.routeInfo)
    }

    fun stop() {
        val route = routeIdentity ?: return
        controller.stopRouteGuidance(applicationInfo, mapInfo, route.routeInfo)
    }

    /** Forgets the guided route and what the engine reported about it. */
    fun clearGuidance() {
        routeIdentity = null
        maneuverData = null
        guidanceViewInfo = null
        demo.set(false)
        reportHighwayModeInfo(false)
    }

    fun setVoiceGuidance(appInfo: ApplicationInfo?, on: Boolean): Int = controller.setVoiceGuidance(appInfo, on)

    /** The engine's answer to the switch, or null when no guidance runs. */
    fun switchToAlternativeRoad(): Int? =
        if (isGuide()) controller.switchToAlternativeRoad(applicationInfo) else null

    fun switchToNextTransportationMeans(mapInfo: MapInfo?): Int = controller.switchToNextTransportationMeans(mapInfo)

    fun showGuidanceView(surface: Surface, width: Int, height: Int, scale: Double): Int {
        val info = guidanceViewInfo ?: return -1
        return controller.showGuidanceView(applicationInfo, info, surface, width, height, scale)
    }

    fun deleteGuidanceView(info: GuidanceViewInfo): Int = controller.deleteGuidanceView(info)

    fun setMapThemeOnGuidanceView(theme: MapTheme): Int {
        val info = guidanceViewInfo ?: return -1
        return controller.setMapThemeOnGuidanceView(info, theme)
    }

    // ---- engine events ----

    override fun onRouteGuidanceStarted(errorCode: Int, errorSrc: Int) {
        if (errorCode != 0) {
            return
        }
        guide.set(true)
        stopReason = null
        val newToken = UUID.randomUUID().toString()
        token = newToken
        updateNavigationContext()
        guidingSubject.onNext(true)
        guidanceStatusChangeEvent.onNext(GuidanceStatusChangeEvent(GuidanceStatus.START, newToken, null))
    }

    override fun onRouteGuidanceStopped(errorCode: Int, errorSrc: Int) {
        if (!guide.getAndSet(false)) {
            return
        }
        updateNavigationContext()
        guidingSubject.onNext(false)
        guidanceStatusChangeEvent.onNext(GuidanceStatusChangeEvent(GuidanceStatus.STOP, token ?: "", stopReason))
        token = null
    }

    override fun onGuidanceViewAvailable(available: Boolean, guidanceViewInfo: GuidanceViewInfo?) {
        this.guidanceViewInfo = if (available) guidanceViewInfo else null
        guidanceViewSubject.onNext(GuidanceViewEvent(available, guidanceViewInfo))
    }

    override fun onShowGuidanceViewFinished(errorCode: Int, errorSrc: Int, guidanceViewInfo: GuidanceViewInfo?) = Unit

    override fun onDeleteGuidanceViewFinished(errorCode: Int, errorSrc: Int) = Unit

    override fun onRoutePointReached(routePointType: RoutePointType) {
        pointReachSubject.onNext(routePointType)
    }

    override fun onActiveRouteChanged() {
        activeRouteSubject.onNext(true)
    }

    override fun onEtaChanged(etaInfo: EtaInfo) {
        etaSubject.onNext(etaInfo)
    }

    override fun onRemainingDistanceChanged(guidanceViewInfo: GuidanceViewInfo?, distance: Distance?) {
        remainingDistanceSubject.onNext(RemainingDistanceEvent(guidanceViewInfo, distance))
    }

    override fun onGuidingTransportationMeansChanged(nowTransportationMeans: TransportationMeansDetail?,
                                                     nextTransportationMeans: TransportationMeansDetail?) {
        transportationSubject.onNext(TransportationMeansEvent(nowTransportationMeans, nextTransportationMeans))
    }

    override fun onSpeedLimitChanged(speedLimitInfo: SpeedLimitInfo) {
        speedLimitSubject.onNext(speedLimitInfo)
    }

    override fun onManeuverChanged(maneuver: Maneuver, maneuverStatus: ManeuverStatus?) {
        maneuverData = ManeuverData(maneuver, maneuverStatus)
        maneuverSubject.onNext(maneuver)
    }

    override fun onSwitchToAlternativeRoadFinished(errorCode: Int, errorSrc: Int) {
        switchAlternativeSubject.onNext(SwitchAlternativeRoadFinishEvent(errorCode, errorSrc))
    }

    override fun onSwitchToAlternativeRoadAvailablityChanged(available: Boolean, parallelRoadType: ParallelRoadType?) {
        switchRoadSubject.onNext(SwitchRoadEvent(available, parallelRoadType))
    }

    override fun onVoiceGuidanceChanged(errorCode: Int, errorSrc: Int, voiceRec: Boolean) {
        if (errorCode == 0) {
            voiceGuidanceSubject.onNext(voiceRec)
        }
    }

    override fun onAutoRerouteEnableChanged(errorCode: Int, errorSrc: Int, autoRoute: Boolean) = Unit
}
