/*
 * Exercises the settings, login and music ticket repositories under Robolectric, all built over
 * one user preferences helper made from the application context. Tests write through one
 * repository and read back through another, or through a fresh UserInfoPreferences over the same
 * helper, so a pass shows that both sides reach the same stored value. Repository reads come back
 * as LiveData: the main looper is idled after writes, and an observer is attached before the first
 * read. The music test goes over the network to the local gateway as a newly signed-in account.
 */
package com.linecorp.clovaauto.app.data

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl
import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl
import com.linecorp.clovaauto.app.data.auth.LoginRepositoryImpl
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepositoryImpl
import com.linecorp.clovaauto.app.data.linemusic.LineMusicService
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Settings kept in the user preferences, the login type, and the music ticket state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LocalSettingsRepositoriesTest {
    /**
     * Both fields are built per test instance and share one helper, so every repository below
     * reads and writes the same preferences.
     */
    private val helper = SharedPreferencesModule()
        .provideUserSharedPreferencesHelper(RuntimeEnvironment.getApplication())
    private val prefs = UserInfoPreferences(helper)

    @Test
    fun appSettingsAreKeptAndFollowedByTheNavigationSettings() {
        val settings = AppSettingRepositoryImpl(prefs, helper)
        val navi = NaviSettingsRepositoryImpl(prefs, helper)
        // The empty observeForever makes the LiveData active before its value is read; before any
        // write, auto zoom reads as enabled.
        assertEquals(true, settings.isMapAutoZoomEnabled().also { it.observeForever { } }.value)

        settings.setMapAutoZoomEnabled(false)
        settings.setBrandIconGasVisible(true)
        settings.setClipBoardSearchEnabled(false)
        // Idling the main looper runs any work the setters queued on the main thread, so the reads
        // below see the new values.
        shadowOf(Looper.getMainLooper()).idle()

        // A second UserInfoPreferences over the same helper reads false, so the value was stored
        // and is not only held by the repository.
        assertFalse(UserInfoPreferences(helper).isMapAutoZoomEnabled)
        assertEquals(false, navi.isAutoZoom().value)
        // setBrandIconGasVisible on the app settings shows up here as the gas station icon flag,
        // so the two names reach the same stored setting.
        assertEquals(true, navi.isShowGasStationIcon().value)
        assertFalse(navi.isClipBoardSearchEnabled())
    }

    @Test
    fun logoutClearsTheSettingsAndTheLoginType() {
        val login = LoginRepositoryImpl(prefs)
        login.setLoginType(LoginType.GUEST)
        // A non-default volume, so the return to DEFAULT_PELVENIA_VOLUME after clear can be seen.
        AppSettingRepositoryImpl(prefs, helper).setPelveniaVolume(2)
        shadowOf(Looper.getMainLooper()).idle()
        // Read through a second LoginRepositoryImpl; the looper is idled inside also, so the value
        // is in place before .value is read.
        assertEquals(LoginType.GUEST, LoginRepositoryImpl(prefs).getLoginType().also { shadowOf(Looper.getMainLooper()).idle() }.value)

        prefs.clear()
        assertEquals(UserInfoPreferences.DEFAULT_PELVENIA_VOLUME, prefs.pelveniaVolume)
        // After clear the call with true gives null, where the earlier call without it gave GUEST.
        assertNull(login.getLoginType(true).also { shadowOf(Looper.getMainLooper()).idle() }.value)
    }

    @Test
    fun musicTicketStateOfAnAccountWithoutTicket() {
        // The gateway's default token signs in a fresh account, which has no ticket, so
        // displayMyTicket is null; blockingGet waits on the RxJava result.
        val result = LineMusicRepositoryImpl(LocalGateway.gateway(LineMusicService::class.java))
            .getLineMusicTicket().blockingGet()
        assertNull(result.displayMyTicket)
        assertTrue(LocalGateway.servers.gatewayBaseUrl().isNotEmpty())
    }
}
