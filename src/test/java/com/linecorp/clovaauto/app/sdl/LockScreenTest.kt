package com.linecorp.clovaauto.app.sdl

import android.app.Application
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
}
