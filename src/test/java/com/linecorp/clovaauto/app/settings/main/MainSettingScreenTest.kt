/*
 * Shows the settings menu fragment on a host standing on setting_dest, with a view model built
 * from gateway-backed notification and profile repositories. The settings RecyclerView is measured
 * and laid out by hand so its rows get bound view holders. The navigation guidance row is found by
 * item type, its shown title is compared with its data, and a click on it must move the
 * NavController to navi_setting_dest.
 */
package com.linecorp.clovaauto.app.settings.main

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.SettingItemBinding
import app.databinding.SettingsMainBinding
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl
import com.linecorp.clovaauto.app.data.notification.NotificationService
import com.linecorp.clovaauto.app.data.profile.UserProfileRepositoryImpl
import com.linecorp.clovaauto.app.data.profile.UserProfileService
import com.linecorp.clovaauto.app.settings.SettingsScreens
import com.linecorp.clovaauto.app.settings.main.viewholder.BasicSettingViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job: the settings menu as shown: its rows are listed and tapping one opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainSettingScreenTest {
    @Test
    fun rowsAreListedAndTheNavigationRowOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val token = LocalGateway.signIn()
        // The factory lambda builds the view model on demand, using the token from signIn for both
        // repositories.
        val factory = SettingsScreens.factory(MainSettingViewModel::class.java to {
            MainSettingViewModel(app, NotificationRepositoryImpl(LocalGateway.gateway(NotificationService::class.java, token)),
                UserProfileRepositoryImpl(LocalGateway.auth(UserProfileService::class.java, token)))
        })
        val fragment = MainSettingFragment()
        // open shows the fragment, and the block hands the factory to it through the generated
        // members injector.
        val (_, nav) = SettingsScreens.open(fragment, R.id.setting_dest) {
            MainSettingFragment_MembersInjector.injectViewModelFactory(it, factory)
        }
        val list = (fragment.requireView() as ViewGroup).children
            .mapNotNull { DataBindingUtil.getBinding<SettingsMainBinding>(it) }.first().settingsList
        // The list is measured and laid out explicitly so the RecyclerView creates and binds child
        // views in the test. The 800 by 3000 pixel size is tall enough that the navigation row is
        // among the laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 3000)
        // Only BasicSettingViewHolder rows are kept, and holders of other row types are dropped.
        val rows = list.children.map { list.getChildViewHolder(it) }.filterIsInstance<BasicSettingViewHolder>().toList()
        // single fails if no row, or more than one row, has NAVI_GUIDANCE as its item type.
        val navigation = rows.single { it.data?.itemType == SettingMenu.NAVI_GUIDANCE }
        val shown = DataBindingUtil.getBinding<SettingItemBinding>(navigation.itemView)!!.titleText.text.toString()
        // Checking for a non-empty title first keeps the equality below from passing on two empty
        // strings.
        assertTrue(shown.isNotEmpty())
        assertEquals(navigation.data!!.mainTitle, shown)

        // The click goes to the whole item view, and the controller returned by open must then
        // stand on navi_setting_dest.
        navigation.itemView.performClick()
        assertEquals(R.id.navi_setting_dest, nav.currentDestination!!.id)
    }
}
