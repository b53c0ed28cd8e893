/*
 * Checks that SdlHmiScreen.showAppIcon gets the app icon onto a simulated head unit. showIcon
 * installs the test's HeadUnit, builds an SdlClient for a navigation app, and alternates between
 * idling the main looper and idling the head unit so the exchanges between them complete. The head
 * unit's files map is then checked: either it holds the raw icon resource under "ic_linecarnavi",
 * or it still holds bytes placed there beforehand.
 */
package com.linecorp.clovaauto.app.sdl

import android.app.Application
import android.os.Looper
import app.sdl.client.SdlClient
import com.smartdevicelink.managers.SdlManagerListener
import com.smartdevicelink.proxy.rpc.enums.AppHMIType
import com.smartdevicelink.transport.HeadUnit
import com.smartdevicelink.transport.MultiplexTransportConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Vector

/** The app's icon reaches the head unit: listed, uploaded when missing, then set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdlAppIconTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * JUnit makes a new test instance per test, so each test gets an empty head unit.
     */
    private val headUnit = HeadUnit()

    private fun showIcon() {
        // Installed before the client is built so the client connects to this instance.
        HeadUnit.set(headUnit)
        val client = SdlClient(app, "app", Vector(listOf(AppHMIType.NAVIGATION)), "id", MultiplexTransportConfig(app, "id", 0))
        client.setSdlManagerListener(object : SdlManagerListener {
            override fun onStart() {}
            override fun onDestroy() {}
            override fun onError(info: String?, e: Exception?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        headUnit.idle()

        SdlHmiScreen(app, client).showAppIcon()
        // Five rounds of alternating pumps allow several request-and-reply trips between client
        // and head unit.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            headUnit.idle()
        }
    }

    @Test
    fun iconIsUploadedAndSetOnTheHeadUnit() {
        showIcon()

        val icon = app.resources.openRawResource(com.linecorp.clovaauto.R.raw.ic_linecarnavi).readBytes()
        assertEquals("ic_linecarnavi", headUnit.appIcon)
        assertArrayEquals(icon, headUnit.files["ic_linecarnavi"])
    }

    @Test
    fun iconTheHeadUnitKeepsIsNotUploadedAgain() {
        val kept = byteArrayOf(1, 2, 3)
        headUnit.files["ic_linecarnavi"] = kept

        showIcon()

        assertEquals("ic_linecarnavi", headUnit.appIcon)
        assertArrayEquals(kept, headUnit.files["ic_linecarnavi"])
    }
}
