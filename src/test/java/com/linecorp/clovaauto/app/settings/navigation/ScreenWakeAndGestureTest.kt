/*
 * Covers two flows with real preferences. The first shows the navigation settings fragment and
 * wires a ScreenAlwaysOnManager on the host activity to the repository's wake mode. It picks modes
 * through the dialog and checks the window's keep-screen-on flag, including CHARGE turning it on
 * after a sticky battery broadcast reports USB power. The second adds a shadow proximity sensor,
 * creates a MotionGestureDetector on a host activity, and puts the shared IxmeZoStateManager into
 * a state where guidance runs on the map and the assistant is idle. A sensor event must then
 * publish nothing while the gesture setting is off, and exactly one ASSISTANT event once it is on.
 */
package com.linecorp.clovaauto.app.settings.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.databinding.ViewDataBinding
import app.ixmezo.IxmeZoStateManager
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.settings.SettingsScreens
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport.waitUntil
import com.linecorp.clovaauto.app.settings.navigation.e.AutoLockPreventionMode
import com.linecorp.clovaauto.app.util.ScreenAlwaysOnManager
import com.linecorp.clovaauto.app.util.gesture.MotionGestureDetector
import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** Jobs: screen wake chosen in the navigation settings keeps the main screen on; the motion gesture wakes the assistant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenWakeAndGestureTest {
    private val app = RuntimeEnvironment.getApplication()
    private val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(app)
    /**
     * One repository is shared by the fragment's view model and the test's observer, so a choice
     * in the dialog reaches the wake manager through the same preferences.
     */
    private val settings = AppSettingRepositoryImpl(UserInfoPreferences(helper), helper)

    @Test
    fun wakeModeChosenInNaviSettingsKeepsTheScreenOn() {
        val factory = SettingsScreens.factory(NavigationSettingViewModel::class.java to { NavigationSettingViewModel(settings) })
        val fragment = NavigationSettingFragment()
        val (host, _) = SettingsScreens.open(fragment, R.id.navi_setting_dest) {
            NavigationSettingFragment_MembersInjector.injectViewModelFactory(it, factory)
        }
        // the main screen follows the stored mode, as NavigationActivity does
        val wake = ScreenAlwaysOnManager(host, host.window, null, host.lifecycle)
        // The stored mode is an ordinal, and it is mapped back to the enum before it is handed to
        // the manager.
        settings.isScreenWakeMode().observe(host, Observer { wake.setMode(AutoLockPreventionMode.values()[it]) })
        // Kept on means FLAG_KEEP_SCREEN_ON is set in the host window's attributes. Infix and
        // binds tighter than !=, so the mask is applied before the comparison.
        fun keptOn() = host.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        // The root is the first child that carries a data binding.
        val root = (fragment.requireView() as ViewGroup).children.first { DataBindingUtil.getBinding<ViewDataBinding>(it) != null } as ViewGroup

        fun choose(mode: AutoLockPreventionMode) {
            // The first ConstraintLayout child of the root is the row clicked to open the mode
            // dialog.
            root.children.first { it is ConstraintLayout }.performClick()
            SettingsScreens.idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Position and id are both the mode's ordinal, which picks the intended mode only if
            // the dialog lists modes in enum order.
            dialog.listView.performItemClick(null, mode.ordinal, mode.ordinal.toLong())
            SettingsScreens.idle()
        }
        choose(AutoLockPreventionMode.ALWAYS)
        assertTrue(keptOn())
        // The choice is stored as the enum ordinal.
        assertEquals(AutoLockPreventionMode.ALWAYS.ordinal, UserInfoPreferences(helper).screenWakeMode)

        choose(AutoLockPreventionMode.CHARGE)
        // With no power source reported yet, CHARGE mode leaves the screen free to turn off.
        assertEquals(false, keptOn())
        // The sticky ACTION_BATTERY_CHANGED intent with EXTRA_PLUGGED set to USB is the charging
        // signal, and the idle call below delivers it.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        SettingsScreens.idle()
        assertTrue(keptOn())
    }

    @Test
    fun aWaveOverTheSensorWakesTheAssistantOnceTheGestureIsOn() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)
        // The sensor is added to the shadow SensorManager before the detector is created.
        shadowOf(sensors).addSensor(proximity)
        val (host, _) = SettingsScreens.host(R.id.popup_root_dest)
        MotionGestureDetector(host, host.lifecycle, UserInfoPreferences(helper))
        // A CopyOnWriteArrayList lets the publisher append from whichever thread it uses while the
        // test reads the list.
        val events = CopyOnWriteArrayList<IxmeZoStateManager.IxmeZoEvent>()
        val states = IxmeZoStateManager.getInstance()
        // The subscription is made before any wave, so no event can be missed.
        states.getEventPublisher().subscribe { events.add(it) }
        // guiding on the map, the assistant idle
        states.keepScreenState.onNext(IxmeZoStateManager.RootScreen.MAP)
        // These state values are pushed before the first wave.
        states.keepTBTRunning.onNext(true)
        states.keepTutorialShownState.onNext(true)
        states.keepGNBGreenDotState.onNext(GreenDotAnimationView.GreenDotAnimationState.IDLE)
        fun wave() = shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(proximity).setValues(floatArrayOf(0f)).build())

        // With the gesture setting off, the wave must publish nothing. The idle call runs pending
        // main-thread work first, so an event posted there would show up.
        settings.setMotionGestureEnabled(false)
        wave()
        SettingsScreens.idle()
        assertTrue(events.isEmpty())
        // the assistant settings' gesture switch
        settings.setMotionGestureEnabled(true)
        wave()
        // Events may arrive asynchronously, hence the wait. The list equality then also checks
        // that exactly one event was published.
        waitUntil { events.isNotEmpty() }
        assertEquals(listOf(IxmeZoStateManager.IxmeZoEvent.ASSISTANT), events)
    }
}
