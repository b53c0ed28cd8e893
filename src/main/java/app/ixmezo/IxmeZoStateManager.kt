/*
 * Keeps app-wide UI state and one-shot UI signals in RxJava subjects on a single shared instance.
 * BehaviorSubjects hold the latest value, so a new subscriber gets the current state at once.
 * PublishSubjects only pass on items sent after a subscriber attaches. Producers call the report
 * and set methods to push values, and consumers subscribe either to the public subjects or to the
 * Flowable views the get methods return. Each subject is wrapped with toSerialized, so onNext
 * calls from several threads are delivered one at a time.
 */
package app.ixmezo

import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Manager for global ui control.
 */
class IxmeZoStateManager {
    private val publisherIxmeZoEvent = PublishSubject.create<IxmeZoEvent>().toSerialized()
    val keepTBTRunning: Subject<Boolean> = BehaviorSubject.create<Boolean>().toSerialized()
    val keepGNBGreenDotState: Subject<GreenDotAnimationView.GreenDotAnimationState> = BehaviorSubject.create<GreenDotAnimationView.GreenDotAnimationState>().toSerialized()
    val keepGNBBadgeState: Subject<Boolean> = BehaviorSubject.create<Boolean>().toSerialized()
    /**
     * Neither init nor clear gives this a value, so subscribers receive nothing until a value is
     * first pushed.
     */
    val keepGNBGreenDotSpeakingEnergy: Subject<Int> = BehaviorSubject.create<Int>().toSerialized()
    val keepSnackBarHeight: Subject<Int> = BehaviorSubject.create<Int>().toSerialized()
    val keepTBTViewHeight: Subject<Int> = BehaviorSubject.create<Int>().toSerialized()
    val keepTutorialShownState: Subject<Boolean> = BehaviorSubject.create<Boolean>().toSerialized()
    val isVisibleRootView: Subject<Boolean> = BehaviorSubject.create<Boolean>().toSerialized()
    /**
     * A PublishSubject, so clicks reported before a subscriber attaches are lost.
     */
    val clickTBTPublisher: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()
    /**
     * Starts false through createDefault. Neither init nor clear resets it, and within this class
     * it is only set to true, so once reported it stays true for the life of the instance.
     */
    val sdlDisconnected: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()
    private val publisherRootSnackBarEvent =
        PublishSubject.create<SnackbarEvent>().toSerialized()
    private val publisherNaviInitEvent = PublishSubject.create<Boolean>().toSerialized()
    val keepScreenState: Subject<RootScreen> = BehaviorSubject.create<RootScreen>().toSerialized()
    val isVAVisible: Subject<Boolean> = BehaviorSubject.create<Boolean>().toSerialized()
    private val tbtViewHideOnMap = PublishSubject.create<Boolean>().toSerialized()
    private val gnbViewVisibility = PublishSubject.create<Boolean>().toSerialized()

    /**
     * Sent through reportEvent and received through getEventPublisher. No value is kept, so late
     * subscribers see only later events.
     */
    enum class IxmeZoEvent {
        HOME,
        MAP,
        ASSISTANT,
        KEY_WORD,
        START_VOICE,
        STOP_VOICE,
        TBT_VIEW,
        ERROR
    }

    /**
     * NONE is the value set by init and by clear.
     */
    enum class RootScreen {
        NONE,
        HOME,
        MAP
    }

    /**
     * The instance is created when the companion is first loaded. The getter is renamed on the JVM
     * so it does not clash with the explicit getInstance() below.
     */
    companion object {
        // singleton
        @get:Synchronized
        @get:JvmName("instance")
        val instance = IxmeZoStateManager()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Seeds the BehaviorSubjects so that a first subscriber gets a defined default. These are the
     * same values clear pushes.
     */
    init {
        keepTBTRunning.onNext(false)
        keepGNBBadgeState.onNext(false)
        keepSnackBarHeight.onNext(0)
        keepTBTViewHeight.onNext(0)
        keepGNBGreenDotState.onNext(GreenDotAnimationView.GreenDotAnimationState.IDLE)
        keepTutorialShownState.onNext(false)
        isVisibleRootView.onNext(false)
        keepScreenState.onNext(RootScreen.NONE)
        isVAVisible.onNext(false)
    }

    /**
     * With DROP, events emitted while a subscriber has no outstanding request are discarded rather
     * than buffered.
     */
    fun getEventPublisher(): Flowable<IxmeZoEvent> {
        return publisherIxmeZoEvent.toFlowable(BackpressureStrategy.DROP)
    }

    fun getGNBVisibility(): Flowable<Boolean> {
        return gnbViewVisibility.toFlowable(BackpressureStrategy.DROP)
    }

    /**
     * Subscribers receive these defaults as new emissions. keepGNBGreenDotSpeakingEnergy and
     * sdlDisconnected are left as they are.
     */
    fun clear() {
        keepTBTRunning.onNext(false)
        keepGNBBadgeState.onNext(false)
        keepSnackBarHeight.onNext(0)
        keepTBTViewHeight.onNext(0)
        keepGNBGreenDotState.onNext(GreenDotAnimationView.GreenDotAnimationState.IDLE)
        keepTutorialShownState.onNext(false)
        isVisibleRootView.onNext(false)
        keepScreenState.onNext(RootScreen.NONE)
        isVAVisible.onNext(false)
    }

    fun reportGNBVisibility(visible: Boolean) {
        gnbViewVisibility.onNext(visible)
    }

    @Synchronized
    fun reportEvent(event: IxmeZoEvent) {
        publisherIxmeZoEvent.onNext(event)
    }

    fun getNaviInitEvent(): Flowable<Boolean> {
        return publisherNaviInitEvent.toFlowable(BackpressureStrategy.DROP)
    }

    @Synchronized
    fun reportNaviInitEvent(event: Boolean) {
        publisherNaviInitEvent.onNext(event)
    }

    fun getRootViewSnackBarEvent(): Flowable<SnackbarEvent> {
        return publisherRootSnackBarEvent.toFlowable(BackpressureStrategy.DROP)
    }

    @Synchronized
    fun reportRootViewSnackBarEvent(event: SnackbarEvent) {
        publisherRootSnackBarEvent.onNext(event)
    }

    /**
     * Property initializers and init blocks run in textual order, so this subject is created after
     * the init block; init must not use it.
     */
    private val publisherRootSnackBarDismiss = PublishSubject.create<Unit>().toSerialized()

    fun getRootViewSnackBarDismissEvent(): Flowable<Unit> {
        return publisherRootSnackBarDismiss.toFlowable(BackpressureStrategy.DROP)
    }

    /** The turn list covers the snack bar's place: a shown snack bar goes away when it opens. */
    @Synchronized
    fun reportRootViewSnackBarEvent(isTurnListShown: Boolean) {
        // false emits nothing. Closing the turn list does not bring back a dismissed snack bar.
        if (isTurnListShown) {
            publisherRootSnackBarDismiss.onNext(Unit)
        }
    }

    @Synchronized
    fun reportSnackBarHeight(height: Int) {
        // A view laid out later still receives the latest height as soon as it subscribes.
        keepSnackBarHeight.onNext(height)
    }

    @Synchronized
    fun reportTBTViewHeight(height: Int) {
        keepTBTViewHeight.onNext(height)
    }

    @Synchronized
    fun reportTBTClickEvent(click: Boolean) {
        clickTBTPublisher.onNext(click)
    }

    @Synchronized
    fun requestSetNewBadge(isShow: Boolean) {
        keepGNBBadgeState.onNext(isShow)
    }

    fun getTBTHideOnMap(): Flowable<Boolean> {
        return tbtViewHideOnMap.toFlowable(BackpressureStrategy.DROP)
    }

    fun setTBTHideOnMap(hide: Boolean) {
        // No state is kept, so a subscriber attaching later misses this value.
        tbtViewHideOnMap.onNext(hide)
    }

    @Synchronized
    fun setVisibleVAView(visible: Boolean) {
        isVAVisible.onNext(visible)
    }

    @Synchronized
    fun setTutorialShownState(shown: Boolean) {
        keepTutorialShownState.onNext(shown)
    }

    @Synchronized
    fun setVisibleRootView(visible: Boolean) {
        isVisibleRootView.onNext(visible)
    }

    @Synchronized
    fun reportSdlDisconnected() {
        sdlDisconnected.onNext(true)
    }
}
