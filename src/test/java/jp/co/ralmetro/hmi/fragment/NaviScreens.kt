/*
 * Provides a host activity and a helper object that bring up the navigation screens for
 * Robolectric screen tests. NaviScreens.open attaches the engine and builds and sets up
 * NaviHostActivity. It then idles the main looper so the wrapper's callback adds BaseMapFragment,
 * and runs the map SurfaceView's surfaceCreated callbacks with a proxy holder. When
 * BaseMapFragment asks the activity's androidInjector for its members, the request is routed to
 * NaviScreens.inject. close undoes open: the activity goes through pause, stop and destroy before
 * the engine stops. The `controller` field is the state that open and close share.
 */
package jp.co.ralmetro.hmi.fragment

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.category.data.CategoryRepositoryImpl
import app.map.bridge.ApplicationControllerWrapper
import app.map.data.repository.UserLocationRepositoryImpl
import app.ui.common.SheetController
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl
import com.linecorp.clovaauto.app.data.extraction.ExtractionRepositoryImpl
import com.linecorp.clovaauto.app.data.geo.GeoAddressRepositoryImpl
import com.linecorp.clovaauto.app.data.poi.PoiRepositoryImpl
import com.linecorp.clovaauto.app.data.settings.HistoryRepositoryImpl
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.data.suggestion.SuggestionRepositoryImpl
import com.linecorp.clovaauto.common.data.poi.PlacesService
import com.linecorp.clovaauto.common.ui.PopupHost
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import jp.co.ralmetro.hmi.BaseMapFragment
import jp.co.ralmetro.hmi.BaseMapFragment_MembersInjector
import jp.co.ralmetro.hmi.BasePopupFragment
import jp.co.ralmetro.hmi.HmiEngine
import jp.co.ralmetro.hmi.common.LocaleConverter
import jp.co.ralmetro.hmi.event.CoreImageEventPublisher
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Test helper: the navigation screens as the main activity hosts them. The engine is started the
 * way the activity starts it, BaseMapFragment comes once the engine is up and is injected with the
 * data layer on the local gateway (as the app graph injects it), its map is made on a surface, and
 * popups (search, my spots) are shown over it through the activity.
 */
class NaviHostActivity : AppCompatActivity(), SheetController, PopupHost, HasAndroidInjector {
    /**
     * A generated id for the popup container, so findFragmentById(popupId) returns whatever
     * showFragment last put there.
     */
    private val popupId = android.view.View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, as AppCompatActivity needs an AppCompat theme
        // when its views are made.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // The popup container is added after the map container, so it lies on top of the map.
        setContentView(FrameLayout(this).apply {
            addView(FrameLayout(context).apply { id = R.id.base_map_fragment })
            addView(FrameLayout(context).apply { id = popupId })
        })
        // The EventManager gets the application context and the day/night listener before navi
        // init, whose callback adds the map.
        EventManager.getInstance().initApplicationContext(applicationContext)
        EventManager.getInstance().setDayNightModeListener(CoreImageEventPublisher.getInstance())
        // The wrapper calls back once at once, before the engine is up, and again when it is up:
        // the map is added on the second call only (the activity adds it on both).
        ApplicationControllerWrapper.maybeInitNavi(LocaleConverter.getCurrentLanguage(resources.configuration)) {
            if (ApplicationControllerWrapper.getAppInfo() != null) supportFragmentManager.beginTransaction()
                .replace(R.id.base_map_fragment, BaseMapFragment.newInstance(), BaseMapFragment.TAG)
                .commit()
        }
    }

    /**
     * The cast fails if the map fragment has not been added yet; use this only after open has
     * idled.
     */
    val baseMap get() = supportFragmentManager.findFragmentByTag(BaseMapFragment.TAG) as BaseMapFragment
    /**
     * Null while no popup is shown.
     */
    val popup get() = supportFragmentManager.findFragmentById(popupId) as BasePopupFragment?

    /** The screen under [tag] on the map or in the popup. */
    fun <T : Fragment> screen(tag: String): T? =
        (baseMap.childFragmentManager.findFragmentByTag(tag) ?: popup?.childFragmentManager?.findFragmentByTag(tag)) as T?

    override fun androidInjector() = AndroidInjector<Any> { if (it is BaseMapFragment) NaviScreens.inject(it) }

    override fun showFragment(fragment: Fragment) {
        // commitNow puts the popup in place synchronously, before the base map is told it is
        // shown.
        supportFragmentManager.beginTransaction().replace(popupId, fragment).commitNow()
        baseMap.notifyPopupShown()
    }

    override fun showPopup(fragment: Fragment) = showFragment(fragment)

    override fun dismiss() {
        // The base map is told of the dismissal even when no popup was present.
        popup?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        baseMap.notifyPopupDismissed()
    }

    override fun dismissAndToMap() = dismiss()

    override fun showPopupSearchScreen() =
        EventManager.getInstance().requestScreenChange(this, this, SearchFragment.TAG, HashMap())

    /**
     * The sheet operations have no effect in this host.
     */
    override fun show() {}
    override fun expand() {}
    override fun collapse() {}
    override fun showNaviSettingFragment() {}
}

object NaviScreens {
    /**
     * A getter, so each use returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The host with its map shown and the hub idle. */
    fun open(): NaviHostActivity {
        // The engine is attached before the activity is built, because onCreate uses EventManager
        // and starts navi init.
        HmiEngine.attach(app)
        controller = Robolectric.buildActivity(NaviHostActivity::class.java).setup()
        val host = controller!!.get()
        // Runs the posted wrapper callback that adds BaseMapFragment; before this the map surface
        // view cannot be found.
        idle()
        val map = host.findViewById<SurfaceView>(R.id.map_surface_view)
        val surface = Surface(SurfaceTexture(0))
        // The proxy holder answers only getSurface and an 800×480 frame; every other SurfaceHolder
        // method returns null.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, m, _ ->
            when (m.name) {
                "getSurface" -> surface
                "getSurfaceFrame" -> Rect(0, 0, 800, 480)
                else -> null
            }
        } as SurfaceHolder
        // The callbacks are copied with toList first, so a callback that adds or removes callbacks
        // during surfaceCreated does not disturb the loop.
        shadowOf(map).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // Lets the work started by surfaceCreated finish before the host is handed out.
        idle()
        return host
    }

    /**
     * Set by open and cleared by close; if open was never called, close only stops the engine.
     */
    private var controller: ActivityController<NaviHostActivity>? = null

    /** The host goes away with its screens (they stop listening to the hub), then the engine. */
    fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        HmiEngine.stop()
    }

    fun inject(fragment: BaseMapFragment) {
        // All repositories below share this one PlacesService from the local gateway.
        val places = LocalGateway.gateway(PlacesService::class.java)
        val helper = SharedPreferencesModule().provideUserSharedPreferencesHelper(app)
        // The same settings instance goes both to the fragment and to the query suggestion
        // manager's init.
        val settings = NaviSettingsRepositoryImpl(UserInfoPreferences(helper), helper)
        BaseMapFragment_MembersInjector.injectPoiRepository(fragment, PoiRepositoryImpl(places))
        BaseMapFragment_MembersInjector.injectSuggestionRepository(fragment, SuggestionRepositoryImpl(places))
        BaseMapFragment_MembersInjector.injectGeoAddressRepository(fragment, GeoAddressRepositoryImpl(places))
        BaseMapFragment_MembersInjector.injectHistoryRepository(fragment, HistoryRepositoryImpl(places))
        BaseMapFragment_MembersInjector.injectUserLocationRepository(fragment, UserLocationRepositoryImpl(places))
        BaseMapFragment_MembersInjector.injectCategoryRepository(fragment, CategoryRepositoryImpl(places))
        BaseMapFragment_MembersInjector.injectNaviSettingsRepository(fragment, settings)
        BaseMapFragment_MembersInjector.injectInitQuerySuggestionManager(fragment, app, ExtractionRepositoryImpl(places), settings)
    }

    /**
     * Runs every task due on the main looper now, without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advances the main looper's clock by the given milliseconds, running delayed tasks that fall
     * due.
     */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
