/*
 * Follows one connection from broadcast to teardown. The router-start broadcast makes the app
 * start PelveniaSdlService. The test then builds and starts that service itself from the recorded
 * intent. It pumps the head unit and the main looper together until the head unit shows text, then
 * checks the HMI level, the layout, the first text line and the voice-button commands. Finally it
 * destroys the service and expects the lock-screen status to go from REQUIRED to OFF.
 */
package com.linecorp.clovaauto.app.sdl

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.smartdevicelink.proxy.rpc.enums.HMILevel
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus
import com.smartdevicelink.proxy.rpc.enums.PredefinedLayout
import com.smartdevicelink.transport.HeadUnit
import com.smartdevicelink.transport.SdlBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A head unit comes: the SDL service starts, connects, and the car shows what the new user must do first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdlConnectionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun headUnitStartsTheServiceWhichConnects() {
        val headUnit = HeadUnit()
        // The instance set here is the one whose text, layout and commands the assertions read
        // after the service connects.
        HeadUnit.set(headUnit)
        // Constructed for its side effects only; the instance is not kept.
        PelveniaManager(app)

        app.sendBroadcast(Intent(SdlBroadcastReceiver.START_ROUTER_SERVICE_ACTION))
        // Runs the receiver's work queued on the main looper, so the service start it makes is
        // recorded before nextStartedService is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(PelveniaSdlService::class.java.name, started.component?.className)
        // A started service is only recorded, not run, so the recorded intent is handed to
        // buildService and create and onStartCommand run with it.
        val controller = Robolectric.buildService(PelveniaSdlService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()

        // The loop allows up to 15 seconds of wall time, alternating the head unit with 20 ms
        // steps of the main looper's clock; if time runs out, the text assertion below fails
        // instead of the test hanging.
        val end = System.currentTimeMillis() + 15000
        while (headUnit.text.isEmpty() && System.currentTimeMillis() < end) {
            headUnit.idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        // Not signed in yet: the car shows the setup steps instead of the map.
        assertEquals(HMILevel.HMI_FULL, service.currentHmiLevel)
        assertEquals(PredefinedLayout.NON_MEDIA.toString(), headUnit.layout)
        assertEquals(app.getString(R.string.sdl_error_setup_not_completed), headUnit.text[0])
        assertEquals(listOf("APT"), headUnit.commands[PelveniaSdlService.XEVO_PLATFORM_SDL_HW_BUTTON_VOICE])

        // The service ends: the phone is no longer locked.
        assertEquals(LockScreenStatus.REQUIRED, ScreenLock.lockScreenStatus.value)
        // The idle after destroy lets anything destroy posts to the main looper run before the
        // lock status is read.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LockScreenStatus.OFF, ScreenLock.lockScreenStatus.value)
    }
}
