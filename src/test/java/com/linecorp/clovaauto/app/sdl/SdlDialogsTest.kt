package com.linecorp.clovaauto.app.sdl

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ViewIds
import app.map.bridge.ApplicationControllerWrapper
import app.map.bridge.Optional
import app.sdl.client.SdlClient
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.dialog.StartInputTextSdlDialogView
import com.smartdevicelink.managers.SdlManagerListener
import com.smartdevicelink.proxy.rpc.enums.AppHMIType
import com.smartdevicelink.proxy.rpc.enums.DriverDistractionState
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus
import com.smartdevicelink.transport.HeadUnit
import com.smartdevicelink.transport.MultiplexTransportConfig
import io.reactivex.subjects.BehaviorSubject
import jp.co.ralmetro.hmi.event.BassEventHandler
import jp.co.ralmetro.navi.ApplicationController
import jp.co.ralmetro.navi.ApplicationInfo
import jp.co.ralmetro.navi.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView
import java.util.Vector

/** The head unit's dialogs over its screens. */
@RunWith(RobolectricTestRunner::class)
class SdlDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val headUnit = HeadUnit()
    private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(0))
        override fun getSurface() = surface
    }
    private val maps = mutableListOf<MapView>()

    /** The car's driving state and the phone's lock go back to a parked car's. */
    @After
    fun tearDown() {
        ScreenLock.updateDriverDistractionState(DriverDistractionState.DD_OFF)
        ScreenLock.clearDriverDistractionStatus()
        ScreenLock.updateLockScreenStatus(app, LockScreenStatus.OFF)
        maps.forEach { it.surfaceDestroyed(holder) }
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        idle()
    }

    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        headUnit.idle()
    }

    /** As SdlMapScreenTest: a new engine stand-in, the head unit connected, the map projected. */
    @Suppress("UNCHECKED_CAST")
    private fun showMap(): NaviSdlDisplay {
        val field = ApplicationControllerWrapper::class.java.getDeclaredField("appInfoSubject").apply { isAccessible = true }
        val subject = field.get(ApplicationControllerWrapper) as BehaviorSubject<Optional<ApplicationInfo?>>
        subject.onNext(Optional(null))
        ApplicationController.getInstance().addListener(object : BassEventHandler.BaseApplicationEventListener() {
            override fun onInitNaviFinished(requestId: Int, result: Int, info: ApplicationInfo?) = subject.onNext(Optional(info))
        })
        ApplicationControllerWrapper.maybeInitNavi(Language.JAPANESE) {}
        shadowOf(Looper.getMainLooper()).idle()
        HeadUnit.set(headUnit)
        val client = SdlClient(app, "app", Vector(listOf(AppHMIType.NAVIGATION)), "id", MultiplexTransportConfig(app, "id", 0))
        client.setSdlManagerListener(object : SdlManagerListener {
            override fun onStart() {}
            override fun onDestroy() {}
            override fun onError(info: String?, e: Exception?) {}
        })
        idle()
        SdlHmiScreen(app, client).showStreaming()
        idle()
        val display = ShadowDialog.getLatestDialog() as NaviSdlDisplay
        maps += display.findViewById<MapView>(ViewIds.map_surface_view).also { it.surfaceCreated(holder) }
        idle()
        return display
    }

    private fun shown(display: NaviSdlDisplay, container: Int): List<Class<*>> =
        display.findViewById<ViewGroup>(container).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filter { it.visibility == View.VISIBLE }.map { it.javaClass }

    private fun dialog(display: NaviSdlDisplay, id: Int): View = display.findViewById<ViewGroup>(R.id.sdl_dialog_container).findViewById(id)

    @Test
    fun carSearchFieldSendsTheDriverToThePhone() {
        ScreenLock.updateDriverDistractionState(DriverDistractionState.DD_OFF)
        val display = showMap()
        ScreenLock.updateLockScreenStatus(app, LockScreenStatus.REQUIRED)
        val phone = Robolectric.buildActivity(LockScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The lock screen hears the text events from an io thread.
        Thread.sleep(300)
        display.findViewById<View>(R.id.btn_sdl_search).performClick()
        idle()
        assertTrue(phone.supportFragmentManager.findFragmentById(R.id.sdl_container) is TextSearchFragment)

        display.findViewById<View>(R.id.edit_text).performClick()
        idle()
        assertEquals(listOf(StartInputTextSdlDialogView::class.java), shown(display, R.id.sdl_dialog_container))
        assertEquals(app.getString(R.string.sdl_search_textinput_tips), (dialog(display, R.id.message) as TextView).text.toString())
        dialog(display, R.id.button_ok).performClick()
        idle()
        assertEquals(listOf(FrameLayout::class.java), shown(display, R.id.sdl_dialog_container))

        // While driving, the phone is locked and the car says so.
        ScreenLock.updateDriverDistractionState(DriverDistractionState.DD_ON)
        idle()
        assertTrue(phone.supportFragmentManager.findFragmentById(R.id.sdl_container) is LockScreenFragment)
        display.findViewById<View>(R.id.edit_text).performClick()
        idle()
        assertEquals(app.getString(R.string.sdl_search_textinput_not_available_while_running),
            (dialog(display, R.id.message) as TextView).text.toString())
    }
}
