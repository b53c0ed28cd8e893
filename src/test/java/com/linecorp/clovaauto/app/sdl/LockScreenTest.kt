package com.linecorp.clovaauto.app.sdl

import android.app.Application
import android.os.Looper
import android.widget.EditText
import com.linecorp.clovaauto.app.sdl.search.SdlSearchTextManager
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** While the car requires it, the phone shows the lock screen; it goes when the car releases it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lockScreenCoversThePhoneWhileRequired() {
        // An earlier test's car may have required it with no lock screen made to end it (the object outlives tests).
        ScreenLock.lockScreenEnded.set(true)
        ScreenLock.updateLockScreenStatus(app, LockScreenStatus.REQUIRED)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(LockScreenActivity::class.java, intent).setup()
        val shown = controller.get().supportFragmentManager.findFragmentById(com.linecorp.clovaauto.R.id.sdl_container)
        assertTrue(shown is LockScreenFragment)

        ScreenLock.updateLockScreenStatus(app, LockScreenStatus.OFF)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun searchTextSentWhileTheLockScreenIsAwayShowsWhenItComesBack() {
        ScreenLock.lockScreenEnded.set(true)
        ScreenLock.updateLockScreenStatus(app, LockScreenStatus.REQUIRED)
        val controller = Robolectric.buildActivity(LockScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The lock screen hears the text events from an io thread.
        Thread.sleep(300)
        controller.pause()
        SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.START_SEARCH_VIEW, "東京駅"))
        shadowOf(Looper.getMainLooper()).idle()

        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("東京駅", controller.get().findViewById<EditText>(com.linecorp.clovaauto.R.id.edit_text).text.toString())
        ScreenLock.updateLockScreenStatus(app, LockScreenStatus.OFF)
    }
}
