/*
 * Hosts the navigation screen. It first checks for a logged-in session, then builds the layout,
 * starts the session, voice and navigation services, and routes input, navigation-engine events
 * and voice command results to views, fragments and PelveniaManager. Work is split by lifecycle:
 * onCreate wires one-time listeners and subscriptions held in composite until onDestroy, while
 * onStart subscribes streams into backgroundDisposables and attaches LiveData observers that
 * onStop clears and removes. Popups go into popup_container under a back stack entry named
 * SHOW_POPUP, and dismiss pops that entry to restore the hidden fragments. The base map fragment
 * is created in the callback passed to maybeInitNavi.
 */
package com.linecorp.clovaauto.app

import ai.pelvenia.cic.clientlib.api.PelveniaModule
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.linecorp.clovaauto.R
import app.binding.ViewIds
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.AudioPlayerManager
import com.linecorp.clovaauto.app.p.HomeFragment
import com.linecorp.clovaauto.app.media.service.MediaPlayerService
import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager
import com.linecorp.clovaauto.app.notice.NoticePageDialog
import com.linecorp.clovaauto.app.onboarding.LoginActivity
import com.linecorp.clovaauto.app.root.MainRootFragment
import com.linecorp.clovaauto.app.deeplink.AppSchemeDispatcher
import com.linecorp.clovaauto.app.settings.navigation.e.AutoLockPreventionMode as ScreenWakeMode
import com.linecorp.clovaauto.app.subhome.HomeEditFragment
import com.linecorp.clovaauto.app.ui.FloatingFrameView
import com.linecorp.clovaauto.app.ui.TooltipView
import com.linecorp.clovaauto.app.ui.recognize.PelveniaRecognizedView
import com.linecorp.clovaauto.app.util.AppUtils
import com.linecorp.clovaauto.app.util.LocationUtils
import com.linecorp.clovaauto.app.util.ScreenAlwaysOnManager
import com.linecorp.clovaauto.app.util.gesture.MotionGestureDetector
import app.ixmezo.BackPressHandler
import app.ixmezo.IxmeZoStateManager
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import app.ixmezo.util.NeloLogger
import app.ixmezo.util.TrackingLogger
import c.e.c.f.streaming.ActiveState
import com.linecorp.clovaauto.common.ui.PopupHost
import app.dialog.ActionDialog as ClovaAutoDialog
import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView
import com.linecorp.clovaauto.common.ui.view.GNBTabView
import com.linecorp.clovaauto.common.ui.view.TBTView
import app.map.bridge.ApplicationControllerWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.BaseMapFragment
import jp.co.ralmetro.hmi.CommandProcessor
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.common.LocaleConverter
import jp.co.ralmetro.hmi.event.CoreImageEventPublisher
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.event.NoOperationObserver
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment
import jp.co.ralmetro.hmi.fragment.mim.SearchResultFragment
import jp.co.ralmetro.hmi.util.convertToPelveniaDistance
import jp.co.ralmetro.hmi.util.displayText
import jp.co.ralmetro.hmi.util.getTBTInfo
import jp.co.ralmetro.hmi.util.id
import jp.co.ralmetro.hmi.util.imageCode
import jp.co.ralmetro.hmi.util.updateCurrent
import jp.co.ralmetro.hmi.util.updateNext
import jp.co.ralmetro.navi.ApplicationController
import jp.co.ralmetro.navi.ApplicationEventListener
import jp.co.ralmetro.navi.ApplicationInfo
import jp.co.ralmetro.navi.Maneuver
import jp.co.ralmetro.navi.MediaData
import jp.co.ralmetro.navi.MessageType
import jp.co.ralmetro.navi.VoiceStatus
import jp.quatenex.common.android.notice.LineNoticeConfig
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Implements PopupHost; the popup and navigation overrides below all act on this activity's
 * fragment containers or navController.
 */
class NavigationActivity: PelveniaBaseActivity(), PopupHost {

    /**
     * Holds the subscriptions made once in onCreate, the resume-route and ActiveState streams. It
     * is cleared only in onDestroy, so these stay live while the activity is stopped.
     */
    private val composite: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toyotaSessionManager: ToyotaSessionManager

    @Inject
    lateinit var voiceGuidanceManager: VoiceGuidanceManager

    /**
     * Assigned in onCreate; the wake-mode observer added in onStart relies on that assignment,
     * since a lateinit read before it throws.
     */
    private lateinit var wakeLockManager: ScreenAlwaysOnManager

    /**
     * Resolved lazily, so the lookup happens on first use, after setContentView has inflated
     * feature_container.
     */
    val navController: NavController by lazy {
        findNavController(R.id.feature_container)
    }

    /**
     * Lazy, so viewModelFactory is read on first use; the lateinit factory must be injected by
     * then or the read throws.
     */
    private val viewModel: NavigationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(NavigationViewModel::class.java)
    }

    private lateinit var appSchemeDispatcher: AppSchemeDispatcher

    /**
     * Set only by the login redirect in onCreate.
     */
    private var skipTermination = false

    /**
     * Holds subscriptions made in onStart and cleared in onStop, so each start cycle subscribes
     * once without stacking duplicates.
     */
    private val backgroundDisposables = CompositeDisposable()
    /**
     * Null if the system service cast fails; the volume handlers then still consume the key
     * without changing the volume.
     */
    private var audioManager: AudioManager? = null

    /**
     * Tracks the resume-route dialog so a second prompt is not stacked on it, and so the
     * ActiveState stream can close it.
     */
    private var resumeDialog: ClovaAutoDialog? = null

    /**
     * Mirrors NaviStatusManager.isGuiding for the recognized-view callbacks, which read it to
     * decide whether to recolor the status bar.
     */
    private val tbtIsGuideing = AtomicBoolean(false)

    /**
     * Registered with ApplicationController in initializeNavi and removed in onDestroy. Only the
     * media-data and voice-id callbacks do anything; the rest are empty.
     */
    private val applicationEventListener = object : ApplicationEventListener() {
        override fun onMessageReceived(message: MessageType) {
        }

        override fun onSessionInvalid(sessionId: String?, message: String?) {
        }

        override fun onVoiceStatusChanged(status: VoiceStatus?) {
        }

        override fun onMediaDataUpdated(mediaDataList: ArrayList<MediaData>?) {
            mediaDataList?.let {
                voiceGuidanceManager.setQueue(it)
            }
        }

        override fun onVoiceIdListConfirmed(voiceIdList: ArrayList<Int>?) {
            // While ActiveState reports active, confirmed voice ids are dropped rather than
            // played, and the list is not kept for later.
            if (ActiveState.isActive()) {
                return
            }
            voiceIdList?.let {
                voiceGuidanceManager.play(it)
            }
        }

        override fun onInitNaviFinished(status: Int, code: Int, applicationInfo: ApplicationInfo) {
        }

        override fun onEndNaviFinished(status: Int, code: Int) {
        }

        override fun onUpdateSessionIdFinished(status: Int, code: Int, applicationInfo: ApplicationInfo?, sessionId: String?, message: String?) {
        }
    }

    /**
     * Popping SHOW_POPUP inclusively reverses the showPopup transaction: it removes the popup and
     * un-hides the base and feature fragments. The pop is immediate, so the lookups below already
     * see the restored fragments. The map, home and edit screens are then told to refresh.
     */
    override fun dismiss() {
        supportFragmentManager.popBackStackImmediate(
            "SHOW_POPUP",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        (supportFragmentManager.findFragmentById(R.id.base_map_fragment) as? BaseMapFragment)?.notifyPopupDismissed()

        (supportFragmentManager.findFragmentById(R.id.base_container) as? HomeFragment)?.refresh()

        // The edit screen is the primary navigation fragment of the NavHost's child manager, not a
        // fragment of the activity's own manager, so it is reached through the NavHost.
        navController.currentDestination?.let {
            if(it.id == R.id.home_edit_dest) {
                val navHost = supportFragmentManager.findFragmentById(R.id.feature_container) as? NavHostFragment
                if (navHost != null) {
                    (navHost.childFragmentManager.primaryNavigationFragment as? HomeEditFragment)?.requestRefresh()
                }
            }
        }

        // When the first child of feature_container is MainRootFragment, keyword spotting is
        // restored from the user preferences. The tutorial state is also set back to shown,
        // undoing the setTutorialShownState(false) made in showPopup.
        supportFragmentManager.findFragmentById(R.id.feature_container)?.let {

            if(it.childFragmentManager.fragments.isNotEmpty()) {
                if(it.childFragmentManager.fragments.firstOrNull() is MainRootFragment) {
                    PelveniaManager.getInstance().setKeywordSpotting(this.viewModel.userInfoPreferences.isKeywordSpottingEnabled)
                    IxmeZoStateManager.getInstance().setTutorialShownState(true)
                }
            }
        }
    }

    /**
     * Every touch is reported to NoOperationObserver before normal dispatch, including touches
     * that child views go on to consume.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            NoOperationObserver.startObservation(it)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Back is offered in priority order: a running recognized view, then the popup, then the top
     * fragment of the feature NavHost, then the base map. Once one of them consumes it, the rest
     * are skipped. If none does, nothing happens, because super is never called.
     */
    override fun onBackPressed() {
        if (findViewById<PelveniaRecognizedView>(ViewIds.recognized_view).isRunning) {
            findViewById<PelveniaRecognizedView>(ViewIds.recognized_view).doBackPress()
            return
        }
        var backPressed: Boolean
        var fragment: Fragment?

        supportFragmentManager.let {
            // pop-up overlay
            fragment = it.findFragmentById(R.id.popup_container)
            if (fragment != null && fragment is BackPressHandler) {
                backPressed = (fragment as BackPressHandler).doBackPressed()
                if (backPressed) {
                    return
                }
            }

            // tab back stacks
            fragment = it.findFragmentById(R.id.feature_container)
            // A non-empty child back stack means a feature screen is open. If its top fragment
            // does not handle back itself, navController pops one destination. Either way back
            // ends here, so the base map is asked only when no feature screen is stacked.
            if (fragment != null && fragment!!.childFragmentManager.backStackEntryCount > 0) {
                if (fragment!!.childFragmentManager.fragments.isNotEmpty()) {
                    val f = fragment!!.childFragmentManager.fragments.lastOrNull()
                    if (f is BackPressHandler && f.doBackPressed()) {
                        return
                    }
                }
                navController.popBackStack()
                return
            }

            // base map
            fragment = it.findFragmentById(R.id.base_map_fragment)
            if (fragment != null && fragment is BackPressHandler) {
                backPressed = (fragment as BackPressHandler).doBackPressed()
                if (backPressed) {
                    return
                }
            }
        }
    }

    /**
     * The layout is rebuilt for the new orientation before super passes the change on.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        setLayout(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pelveniaLoginManager = PelveniaModule.getInstance().pelveniaLoginManager

        // Without a login, the activity hands off to LoginActivity and finishes before
        // setContentView, so none of the later setup runs.
        if (!pelveniaLoginManager.isLogin) {
            // 로그인 되어 있지 않으면
            LoginActivity.start(this)
            skipTermination = true
            finish()
            return
        }

        setContentView(R.layout.activity_navigation)
        EventManager.getInstance().initApplicationContext(applicationContext)

        toyotaSessionManager.start()

        voiceGuidanceManager.stop()

        appSchemeDispatcher = AppSchemeDispatcher(this)
        // HomeFragment is placed in base_container only when checkNewIntent returns false for the
        // launch intent.
        if (appSchemeDispatcher.checkNewIntent(intent).not()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.base_container, HomeFragment())
                .commit()
        }

        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        MotionGestureDetector(this, lifecycle, viewModel.userInfoPreferences)
        EventManager.getInstance().setDayNightModeListener(CoreImageEventPublisher.getInstance())
        LineNoticeConfig.setStartup(true)

        // This runs before viewModel.initialize(), so checkLineDeviceSetting() and initializeNavi(), when
        // reached, come first. Any dialog shown here is attached while the rest of onCreate
        // continues.
        checkPermissions()

        findViewById<TooltipView>(ViewIds.tooltip).setTooltipListener(object :
            TooltipView.TooltipListener {
            override fun onPlayerTooltipDismissed() {
                viewModel.onPlayerTooltipDismissed()
            }

            override fun onLineTooltipDismissed() {
                viewModel.onLineTooltipDismissed()
            }
        })

        viewModel.prepare()

        findViewById<FloatingFrameView>(ViewIds.floating_frame).setOnFloatingFrameViewListener(object :
            FloatingFrameView.OnFloatingFrameViewListener {
            override fun onClick() {
                navController.navigate(R.id.player_dest)
            }
        })

        // This observer is bound to the activity lifecycle and, unlike the observers added in
        // onStart, is never removed by hand.
        NaviStatusManager.canShowFloatingButton().observe(this, Observer { canShow ->
            findViewById<FloatingFrameView>(ViewIds.floating_frame).setCanShow(canShow)
        })

        // The first child of android.R.id.content is the root inflated from activity_navigation.
        // It is passed together with the window and lifecycle, and the cast yields null if content
        // is not a ViewGroup.
        wakeLockManager = ScreenAlwaysOnManager(
            this,
            window,
            findViewById<View>(android.R.id.content).let { it as? ViewGroup }?.getChildAt(0),
            lifecycle
        )
        viewModel.initialize()

        // A true emission is resolved by ActiveState: if it is active, the resume is declined at
        // once with SelectResumeRoute(false); otherwise the user is asked. A false emission does
        // nothing.
        composite.add(
            NaviStatusManager.isResumeRouteEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        if (ActiveState.isActive()) {
                            CommandProcessor.onReceive(Command.SelectResumeRoute(false))
                        } else {
                            showSelectResumeRouteDialog()
                        }
                    }
                })

        // If ActiveState turns active while the resume dialog is showing, the route is declined
        // and the dialog closed, matching the automatic decline above.
        composite.add(
            ActiveState.stream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it && resumeDialog != null && resumeDialog?.isShowing == true) {
                        CommandProcessor.onReceive(Command.SelectResumeRoute(false))
                        resumeDialog?.dismiss()
                    }
                }
        )

        SearchResultFragment.setReportUrl("https://support.example/detailId/13140")

        // onConfigurationChanged fires only on later changes, so the starting orientation is
        // applied here once.
        setLayout(resources.configuration) // for initial setup

        // In portrait with guidance running, the status bar dims while the assistant is shown and
        // returns to the TBT background color when it hides. In landscape, or with no guidance,
        // the color is left alone.
        findViewById<PelveniaRecognizedView>(ViewIds.recognized_view).setPelveniaRecognizedViewListener(object :
            PelveniaRecognizedView.PelveniaRecognizedViewListener {
            override fun onAssistantShow() {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (tbtIsGuideing.get()) {
                        window?.statusBarColor = ContextCompat.getColor(this@NavigationActivity, R.color.tbt_statusbar_dim_color)
                    }
                }
            }

            override fun onAssistantHide() {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (tbtIsGuideing.get()) {
                        window?.statusBarColor = ContextCompat.getColor(this@NavigationActivity, R.color.tbt_background)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // appSchemeDispatcher is lateinit and never assigned after the login redirect, so reading
        // it there would throw; the early return skips all teardown in that case.
        if (skipTermination) {
            return
        }
        appSchemeDispatcher.clearResource()
        composite.clear()
        voiceGuidanceManager.release()

        stopPelveniaVoice()
        PelveniaManager.getInstance().playerState.clear()
        toyotaSessionManager.stop()
        ApplicationController.getInstance().removeListener(applicationEventListener)
        IxmeZoStateManager.getInstance().clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys always adjust the music stream with the system volume UI shown, and they are
        // consumed even when audioManager is null. Every other key falls through to super.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI
                )
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI
                )
                return true
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun navControl(navId: Int) {
        navController.navigate(navId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored after super; otherwise the relaunch intent goes to
        // checkCreateIntent.
        appSchemeDispatcher.checkCreateIntent(intent ?: return)
    }

    override fun onPause() {
        super.onPause()
        findViewById<PelveniaRecognizedView>(ViewIds.recognized_view).onPause()
    }

    override fun onResume() {
        super.onResume()
        toyotaSessionManager.resume()
        findViewById<PelveniaRecognizedView>(ViewIds.recognized_view).onResume()
        // Redraws the TBT view from NaviStatusManager's cached maneuver, if one exists, without
        // waiting for the next maneuver emission.
        onManeuverUpdate()
    }

    override fun onStart() {
        super.onStart()

        // Registered here and unregistered in onStop, so event-bus delivery reaches this activity
        // only while it is started.
        org.greenrobot.eventbus.EventBus.getDefault().register(this@NavigationActivity)

        // throttleFirst passes the first tap and drops the rest for one second: taps at 0, 400 and
        // 1200 ms act only at 0 and 1200. A tap closes any popup and clears the tooltips when no
        // feature screen is stacked. It then pops back to popup_root_dest and reports which tab is
        // showing.
        backgroundDisposables.add(com.jakewharton.rxbinding2.view.RxView.clicks(findViewById<TBTView>(ViewIds.tbt_view))
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismiss()

                // The !! requires feature_container to hold a fragment; without one, the tap
                // throws.
                val fm = supportFragmentManager.findFragmentById(ViewIds.feature_container)!!.childFragmentManager

                if (fm.backStackEntryCount == 0) {
                    // hideAll returns a pair of booleans; first and second map to the same two
                    // viewModel dismiss callbacks that the tooltip listener in onCreate uses.
                    val dismissedIds = findViewById<TooltipView>(ViewIds.tooltip).hideAll()

                    if (dismissedIds.first) {
                        viewModel.onLineTooltipDismissed()
                    }
                    if (dismissedIds.second) {
                        viewModel.onPlayerTooltipDismissed()
                    }
                }

                navController.popBackStack(R.id.popup_root_dest, false)

                if (findViewById<GNBTabView>(ViewIds.bottom_gnb_tab).isTbtSelected()) {
                    IxmeZoStateManager.getInstance()
                        .reportEvent(IxmeZoStateManager.IxmeZoEvent.TBT_VIEW)
                } else {
                    IxmeZoStateManager.getInstance()
                        .reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                }
                IxmeZoStateManager.getInstance().reportTBTClickEvent(true)
                TrackingLogger.logData(TrackingServiceData.Tbt.TbtClick)
            })

        backgroundDisposables.add(
            PelveniaManager.getInstance().playerState.playStateSubject()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // On PLAYING, the player tooltip appears unless the player is already showing,
                    // and the media service is started as a foreground service. Other states do
                    // nothing here.
                    if (it == AudioPlayerManager.PlayState.PLAYING) {
                        if (!viewModel.isShowingPlayer) {
                            findViewById<TooltipView>(ViewIds.tooltip).showTooltipPlayer()
                        }
                        ContextCompat.startForegroundService(this, MediaPlayerService.createShowIntent(this))
                    }
                })

        backgroundDisposables.add(PelveniaManager.getInstance().playerState.playerVisibleSubject()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            // When the player becomes hidden, a player tooltip that is showing is hidden too.
            if (!it && findViewById<TooltipView>(ViewIds.tooltip).isShowTooltipPlayer()) {
                findViewById<TooltipView>(ViewIds.tooltip).hideTooltipPlayer()
            }
        })

        backgroundDisposables.add(IxmeZoStateManager.getInstance()
            .keepGNBBadgeState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A true badge state shows the tooltip only while TBT is not running.
                if (it && !viewModel.isTbtRunning) {
                    findViewById<TooltipView>(ViewIds.tooltip).showTooltipLine()
                }
            })

        backgroundDisposables.add(PelveniaManager.getInstance()
            .pelveniaApi
            .observeToken()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.checkHasNewLineMessage()
            })

        backgroundDisposables.add(IxmeZoStateManager.getInstance().getGNBVisibility()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // In landscape, the bottom guideline reserves the tab height when the GNB is
                // visible and drops to 0 when it is hidden. In both orientations the tab's
                // visibility follows the flag. The empty error consumer keeps stream errors from
                // reaching RxJava's global error handler.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    findViewById<Guideline>(ViewIds.bottom_component_horizontal_guide).setGuidelineEnd(if (it) resources.getDimensionPixelSize(R.dimen.gnb_tab_height) else 0)
                    findViewById<GNBTabView>(ViewIds.bottom_gnb_tab).setVisibility(it)
                }
                findViewById<FrameLayout>(ViewIds.bottom_gnb_tab).setVisibility(if (it) View.VISIBLE else View.GONE)
            }, {
                // do nothing
            }))

        backgroundDisposables.add(NaviStatusManager.guidanceStatusChangeEvent
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Null events are skipped. START and STOP forward the token to PelveniaManager,
                // and STOP also forwards the reason.
                it?.let {
                    when (it.status) {
                        NaviStatusManager.GuidanceStatus.START -> {
                            PelveniaManager.getInstance().onGuidanceStart(it.token)
                        }
                        NaviStatusManager.GuidanceStatus.STOP -> {
                            PelveniaManager.getInstance().onGuidanceStop(it.token, it.reason)
                        }
                    }
                }
            })

        backgroundDisposables.add(NaviStatusManager.isGuiding
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Feeds tbtIsGuideing for the recognized-view callbacks and republishes the same
                // value to keepTBTRunning.
                tbtIsGuideing.set(it)
                IxmeZoStateManager.getInstance().keepTBTRunning.onNext(it)
            })

        backgroundDisposables.add(NaviStatusManager.maneuver
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { maneuver ->
                onManeuverUpdate(maneuver)
            })

        // debounce waits for 100 ms of quiet and emits only the last value. Changes at 0, 50 and
        // 300 ms report the 50 ms value at 150 ms and the 300 ms value at 400 ms.
        backgroundDisposables.add(NaviStatusManager.isDisplayTurnListChangeEvent
            .subscribeOn(Schedulers.computation())
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isTurnListShown ->
                IxmeZoStateManager.getInstance().reportRootViewSnackBarEvent(isTurnListShown)
            })

        // When the flag is true, a confirm dialog is shown. The positive button calls
        // onUseClicked, and any dismissal reports back to the viewModel. This observer is removed
        // in onStop so that the next onStart does not add a second one.
        viewModel.isShowLineDeviceCheck().observe(this, Observer {
            if (it) {
                ClovaAutoDialog.Builder(this).apply {
                    setMessage(R.string.intro_line_message_warning_message)
                    setNegativeButton(R.string.common_cancel)
                    setPositiveButton(R.string.common_use, null) { viewModel.onUseClicked() }
                    setOnDismissListener { viewModel.onLineDeviceCheckDismissed() }
                    setTag("LINE_DEVICE_CHECK")
                }.show()
            }
        })

        viewModel.notificationData.observe(this, Observer {
            if (it != null) {
                val url = it.contentUrl
                NoticePageDialog.show(supportFragmentManager, url, it.id)
                // Reset to null after showing, because LiveData hands its latest value to the new
                // observer added on the next onStart; otherwise the same notice would open again.
                viewModel.notificationData.value = null
            }
        })

        viewModel.screenSettings.isScreenWakeMode().observe(this, Observer {
            // The observed Int indexes ScreenWakeMode.values(), so it must be a valid ordinal: 0
            // selects the first declared mode, and an out-of-range value throws.
            wakeLockManager.setMode(ScreenWakeMode.values()[it])
        })

        viewModel.start()

        backgroundDisposables.add(NaviStatusManager.commandResult
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only FINISHED counts as success. Successful commands may speak their success
                // text and then report MAP, or the selected tab for ShowPoiDetail. Any other
                // result speaks failure text for the zoom commands, or already-done versus failure
                // text for the turn-list commands. Commands not listed are ignored.
                if (it.result == NaviStatusManager.Result.FINISHED) {
                    when (it.command) {
                        is Command.ShowSearchResult -> {
                            IxmeZoStateManager.getInstance()
                                .reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }

                        is Command.FindRoute -> {
                            // successTts is nullable for FindRoute; nothing is spoken when it is
                            // absent, but MAP is still reported.
                            it.command.successTts?.let { tts ->
                                PelveniaManager.getInstance().playTts(tts.text, tts.lang)
                            }
                            IxmeZoStateManager.getInstance()
                                .reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }
                        is Command.Recenter -> {
                            PelveniaManager.getInstance().playTts(getString(R.string.common_vui_displayed_location))
                            IxmeZoStateManager.getInstance()
                                .reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }

                        is Command.IncreaseZoomLevelDataModel -> {
                            // resultTts may be null; when it is present, its success text is
                            // spoken.
                            it.command.resultTts.run {
                                this?.let { tts ->
                                    PelveniaManager.getInstance().playTts(tts.successTts.text, tts.successTts.lang)
                                }
                            }
                            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }
                        is Command.DecreaseZoomLevelDataModel -> {
                            it.command.resultTts.run {
                                this?.let { tts ->
                                    PelveniaManager.getInstance().playTts(tts.successTts.text, tts.successTts.lang)
                                }
                            }
                            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }

                        is Command.ShowTurnList -> {
                            it.command.successTts.run {
                                PelveniaManager.getInstance().playTts(this.text, this.lang)
                            }
                            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }
                        is Command.HideTurnList -> {
                            it.command.successTts.run {
                                PelveniaManager.getInstance().playTts(this.text, this.lang)
                            }
                            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }
                        is Command.ShowPoiDetail -> {
                            // Pops the feature stack back to popup_root_dest, then reports
                            // TBT_VIEW or MAP depending on which bottom tab is selected, the same
                            // way a TBT tap does.
                            navController.popBackStack(R.id.popup_root_dest, false)

                            if (findViewById<GNBTabView>(ViewIds.bottom_gnb_tab).isTbtSelected()) {
                                IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.TBT_VIEW)
                            } else {
                                IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                            }
                        }
                        else -> {}
                    }
                } else {
                    when (it.command) {
                        is Command.IncreaseZoomLevelDataModel -> {
                            // On a non-FINISHED result, a present resultTts speaks its failure
                            // text instead.
                            it.command.resultTts.run {
                                this?.let { tts ->
                                    PelveniaManager.getInstance().playTts(tts.failureTts.text, tts.failureTts.lang)
                                }
                            }
                            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }
                        is Command.DecreaseZoomLevelDataModel -> {
                            it.command.resultTts.run {
                                this?.let { tts ->
                                    PelveniaManager.getInstance().playTts(tts.failureTts.text, tts.failureTts.lang)
                                }
                            }
                            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }

                        is Command.ShowTurnList -> {
                            val command = it.command as Command.ShowTurnList
                            // TURN_LIST_ALREADY_SHOWN is a non-FINISHED result with its own
                            // phrase; every other non-FINISHED result speaks failureTts.
                            if (it.result == NaviStatusManager.Result.TURN_LIST_ALREADY_SHOWN) {
                                command.alreadyDoneTts.run {
                                    PelveniaManager.getInstance().playTts(this.text, this.lang)
                                }
                            } else {
                                command.failureTts.run {
                                    PelveniaManager.getInstance().playTts(this.text, this.lang)
                                }
                            }
                            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }
                        is Command.HideTurnList -> {
                            val command = it.command as Command.HideTurnList
                            // Same split as ShowTurnList: TURN_LIST_ALREADY_HIDDEN speaks
                            // alreadyDoneTts, and any other result speaks failureTts.
                            if (it.result == NaviStatusManager.Result.TURN_LIST_ALREADY_HIDDEN) {
                                command.alreadyDoneTts.run {
                                    PelveniaManager.getInstance().playTts(this.text, this.lang)
                                }
                            } else {
                                command.failureTts.run {
                                    PelveniaManager.getInstance().playTts(this.text, this.lang)
                                }
                            }
                            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                        }

                        else -> {}
                    }
                }
            })

        // Any touch on the POI list stops the voice session; this observer is removed again in
        // onStop.
        NaviStatusManager.isPoiListTouched.observe(this, Observer { stopPelveniaVoice() })
        TrackingLogger.flush()
    }

    override fun onStop() {
        // Reverses onStart: it unregisters the bus, drops the stream subscriptions and removes the
        // LiveData observers onStart added, so the next onStart can add them again without
        // duplicates.
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this@NavigationActivity)
        backgroundDisposables.clear()
        viewModel.isShowLineDeviceCheck().removeObservers(this)
        viewModel.notificationData.removeObservers(this)
        viewModel.screenSettings.isScreenWakeMode().removeObservers(this)
        NaviStatusManager.isPoiListTouched.removeObservers(this)
        viewModel.stop()
    }

    override fun showPopupSearchScreen() {
        // Opens the search screen through EventManager with ARG_CLEAR_STACK set to true, passing
        // this activity as both of the first two arguments.
        EventManager.getInstance().requestScreenChange(
            this,
            this,
            SearchFragment.TAG,
            HashMap<Int, Any>().apply {
                put(SearchFragment.ARG_CLEAR_STACK, true)
            })
    }

    /**
     * Hides the home content behind a MainFragment after the popup is removed, leaving the map
     * layer uncovered.
     */
    override fun dismissAndToMap() {
        dismiss()
        supportFragmentManager.beginTransaction().replace(R.id.base_container, MainFragment()).commit()
    }

    private fun setLayout(cfg: Configuration) {
        // In landscape, the horizontal guide ends at the GNB tab height and the portrait guide at
        // 0; portrait swaps them. With a tab height of 56 px, landscape gives 56 and 0, and
        // portrait gives 0 and 56. The child views are then told to relayout.
        findViewById<Guideline>(ViewIds.bottom_component_horizontal_guide).setGuidelineEnd(if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) resources.getDimensionPixelSize(R.dimen.gnb_tab_height) else 0)
        findViewById<Guideline>(ViewIds.bottom_component_portrait_guide).setGuidelineEnd(if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) 0 else resources.getDimensionPixelSize(R.dimen.gnb_tab_height))

        findViewById<GNBTabView>(ViewIds.bottom_gnb_tab).updateLayout()
        findViewById<TBTView>(ViewIds.tbt_view).refreshTbtVisibility()
        findViewById<FloatingFrameView>(ViewIds.floating_frame).refreshLayout()
        findViewById<TooltipView>(ViewIds.tooltip).onConfigurationChanged()
        findViewById<PelveniaRecognizedView>(ViewIds.recognized_view).onConfigurationChanged()
    }

    private fun onManeuverUpdate(maneuver: Maneuver) {
        // When getTBTInfo yields a value, the first turn fills the current panel, and the second
        // turn, or null if there is only one, fills the next panel; first() throws on an empty
        // turnInfo. After that, any active SetAlarm is checked, taking the last turn whose id
        // matches the alarm's token as its target.
        maneuver.getTBTInfo()?.let {
            findViewById<TBTView>(ViewIds.tbt_view).updateCurrent(maneuver.turnInfo.first())
            findViewById<TBTView>(ViewIds.tbt_view).setDistance(it.first.distance.convertToPelveniaDistance(), it.first.statusCode)
            findViewById<TBTView>(ViewIds.tbt_view).updateNext(maneuver.turnInfo.drop(1).firstOrNull())
            findViewById<TBTView>(ViewIds.tbt_view).setStreetName(it.first.imageCode, it.first.displayText())

        }

        (NaviStatusManager.activeAlarm.get() as? Command.SetAlarm)?.let { alarm ->
            val targetTurnInfo = maneuver.turnInfo
                .findLast { alarm.target.turnInfoToken.toString() == it.id() }
            // The alarm fires once the target is closer than distanceByMeter. With a limit of 300,
            // a distance of 250 m speaks the alarm and clears it, while 350 m keeps waiting. A
            // target no longer in the list clears the alarm without speaking; a target with a null
            // distance leaves it pending.
            if (targetTurnInfo != null) {
                targetTurnInfo.distance?.convertToPelveniaDistance()?.let { distance ->
                    if (distance.toMeters() < alarm.distanceByMeter) {
                        PelveniaManager.getInstance().playTts(alarm.alarmTts.text, alarm.alarmTts.lang)
                        NaviStatusManager.activeAlarm.set(null)
                        return
                    }
                }
            } else {
                NaviStatusManager.activeAlarm.set(null)
            }

        }
    }

    override fun showPopup(fragment: Fragment) {
        // Voice recognition stops first. One transaction puts the fragment in popup_container and
        // hides the base and feature fragments under the SHOW_POPUP name, so dismiss can undo all
        // of it with a single pop. GNB visibility is reported true only in portrait.
        PelveniaManager.getInstance().stopVoiceRecognition()

        val baseFragment = supportFragmentManager.findFragmentById(R.id.base_container)
        val featureFragment = supportFragmentManager.findFragmentById(R.id.feature_container)

        supportFragmentManager.beginTransaction()
            .replace(R.id.popup_container, fragment)
            .run {
                baseFragment?.let { hide(it) }
                featureFragment?.let { hide(it) }

                addToBackStack("SHOW_POPUP")
                commit()
            }

        (supportFragmentManager.findFragmentById(R.id.base_map_fragment) as? BaseMapFragment)?.notifyPopupShown()

        IxmeZoStateManager.getInstance().setTutorialShownState(false)
        IxmeZoStateManager.getInstance().reportGNBVisibility(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun showNaviSettingFragment() {
        navController.navigate(R.id.navi_setting_dest)
    }

    companion object {

        fun start(
            context: Context,
            flags: Int
        ) {
            // The given flags are added as they are. FLAG_ACTIVITY_NEW_TASK is added for a
            // non-Activity context, because Android requires it to start an activity from outside
            // an activity.
            val intent = Intent(context, NavigationActivity::class.java).apply {
                addFlags(flags)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private fun initMap() {
        // Uses replace rather than add, so a repeated call still leaves a single BaseMapFragment
        // in the container under its tag.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.base_map_fragment,
                BaseMapFragment.newInstance(),
                "BaseMapFragment"
            )
            .commit()
    }

    private fun initializeNavi() {
        // The listener added here is removed in onDestroy. The map fragment, the init event and
        // the SDK version log all happen inside the callback passed to maybeInitNavi.
        ApplicationController.getInstance().addListener(applicationEventListener)
        val language = LocaleConverter.getCurrentLanguage(resources.configuration)
        ApplicationControllerWrapper.maybeInitNavi(language) {
            initMap()
            IxmeZoStateManager.getInstance().reportNaviInitEvent(true)
            NeloLogger.setNaviSdkVersion(ApplicationControllerWrapper.getVersion())
        }
    }

    private fun onManeuverUpdate() {
        // Does nothing when no maneuver has been cached yet.
        NaviStatusManager.maneuverData?.maneuver?.let { maneuver: Maneuver ->
            onManeuverUpdate(maneuver)
        }
    }

    private fun showLocationServiceErrorDialog() {
        // Both buttons finish the activity, the positive one after opening location settings.
        // Cancel and outside touch are turned off, so the user must pick one of the two.
        ClovaAutoDialog.Builder(this)
            .setMessage(R.string.android_common_location_off_alert)
            .setPositiveButton(R.string.common_set, null) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
                finish()
            }
            .setNegativeButton(R.string.common_exit, null) { finish() }
            .setCancelable(false)
            .setTag("LOCATION_SERVICE_ERROR")
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun showPermissionErrorDialog() {
        // Works like the location-service dialog, but the positive button opens this app's
        // settings page before finishing.
        ClovaAutoDialog.Builder(this)
            .setPositiveButton(R.string.common_set, null) {
                startActivity(AppUtils.createAppSettingsIntent(this))
                finish()
            }
            .setMessage(R.string.android_common_no_permission_location_alert)
            .setNegativeButton(R.string.common_exit, null) {
                finish()
            }
            .setCancelable(false)
            .setTag("PERMISSION_ERROR")
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun showSelectResumeRouteDialog() {
        // A new dialog is built only when none exists or the previous one is no longer showing.
        // The positive button reports MAP and sends SelectResumeRoute(true); the negative button
        // sends false.
        if(resumeDialog == null || resumeDialog?.isShowing == false) {
            resumeDialog = ClovaAutoDialog.Builder(this).setMessage(R.string.common_confirm_resume_route_guidance_text)
                .setPositiveButton(R.string.common_resume_guidance, null) {
                    IxmeZoStateManager.getInstance()
                        .reportEvent(IxmeZoStateManager.IxmeZoEvent.MAP)
                    CommandProcessor.onReceive(Command.SelectResumeRoute(true))
                }
                .setNegativeButton(R.string.common_stop_guidance, null) {
                    CommandProcessor.onReceive(Command.SelectResumeRoute(false))
                }
                .setTag("SELECT_RESUME_ROUTE")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
        }
    }

    private fun stopPelveniaVoice() {
        // Resets the GNB green dot to IDLE before stopping voice output and the session.
        IxmeZoStateManager.getInstance().keepGNBGreenDotState.onNext(GreenDotAnimationView.GreenDotAnimationState.IDLE)
        PelveniaManager.getInstance().stopVoice()
        PelveniaManager.getInstance().stopSession()
    }

    /**
     * Below API 23 location is granted at install, so initialization always proceeds. With
     * permission denied, navigation is still initialized but checkLineDeviceSetting is skipped. With location
     * services off, neither runs.
     */
    private fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (LocationUtils.isPositionEnabled) {
                    viewModel.checkLineDeviceSetting()
                    initializeNavi()
                } else {
                    showLocationServiceErrorDialog()
                }
            } else {
                showPermissionErrorDialog()
                initializeNavi()
            }
        } else {
            viewModel.checkLineDeviceSetting()
            initializeNavi()
        }
    }
}
