package com.linecorp.clovaauto.app.settings

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import c.e.c.f.viewmodel.ViewModelFactory
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.NavigationActivity
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.app.settings.linemessenger.MessengerTestSupport
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Provider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: a settings screen as the main activity hosts it: in the feature container, whose
 * NavController stands on the screen's destination, injected with the view-model factory the
 * activity's graph gives it (its view model made from the data layer on the local servers).
 */
class SettingsHostActivity : AppCompatActivity(), HasAndroidInjector {
    var inject: (Any) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.feature_container })
    }

    override fun androidInjector() = AndroidInjector<Any> { inject(it) }
}

object SettingsScreens {
    fun factory(vararg models: Pair<Class<out ViewModel>, () -> ViewModel>) =
        ViewModelFactory(models.associate { (type, make) -> type to Provider { make() } })

    /** A NavController over the app's graph (its screens only recorded), standing on [destination]. */
    fun navController(context: Context, destination: Int): NavController {
        val nav = NavController(context)
        val recording = MessengerTestSupport.RecordingNavigator()
        nav.navigatorProvider.addNavigator("fragment", recording)
        nav.navigatorProvider.addNavigator(recording)
        nav.setGraph(R.xml.nav_graph)
        if (destination != R.id.popup_root_dest) nav.navigate(destination)
        return nav
    }

    /** The host, its feature container's NavController standing on [destination]. */
    fun host(destination: Int): Pair<SettingsHostActivity, NavController> {
        val host = Robolectric.buildActivity(SettingsHostActivity::class.java).setup().get()
        val nav = navController(host, destination)
        Navigation.setViewNavController(host.findViewById(R.id.feature_container), nav)
        return host to nav
    }

    /** Shows [fragment] standing on [destination]; [inject] is the fragment's members injection. */
    fun <F : Fragment> open(fragment: F, destination: Int, inject: (F) -> Unit): Pair<SettingsHostActivity, NavController> {
        val (host, nav) = host(destination)
        show(host, fragment, inject)
        return host to nav
    }

    fun <F : Fragment> show(host: SettingsHostActivity, fragment: F, inject: (F) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        host.inject = { inject(it as F) }
        host.supportFragmentManager.beginTransaction().replace(R.id.feature_container, fragment).commitNow()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen of [destination] once the main screen's nav host shows it. */
    fun <F : Fragment> shown(activity: NavigationActivity, destination: Int): F {
        val screens = activity.supportFragmentManager.findFragmentById(R.id.feature_container)!!.childFragmentManager
        idle() // the nav host's pending transactions: the screen left may still be the current one
        VoiceTestSupport.waitFor("screen $destination") {
            val current = activity.navController.currentDestination
            current?.id == destination && screens.primaryNavigationFragment?.isResumed == true &&
                screens.primaryNavigationFragment!!.javaClass.name == (current as FragmentNavigator.Destination).className
        }
        @Suppress("UNCHECKED_CAST")
        return screens.primaryNavigationFragment as F
    }
}
