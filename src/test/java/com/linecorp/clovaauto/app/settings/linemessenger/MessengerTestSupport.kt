/*
 * Builds the shared fixtures for the messenger and settings tests: an SDK module that carries a
 * fixed device id, a messenger repository bound to a signed-in token at the local gateway, and a
 * NavController whose graph is assembled by hand from a table of destinations and actions. Tests
 * call initModule before they build a messenger repository, and they reset the SDK afterwards. The
 * controller's destinations use a navigator that only records arrival, so a navigation runs the
 * graph's actions without inflating any screen. waitUntil wraps the SDK helper's polling with a
 * fixed ten-second limit.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

import ai.pelvenia.cic.clientlib.SdkTestSupport
import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepositoryImpl
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerService

/**
 * The messenger screens' world in a test: the SDK environment with a device id (the messenger
 * repository sends it), a new signed-in user at the local gateway, and a NavController holding the
 * messenger and settings destinations and actions of the app's graph.
 */
object MessengerTestSupport {
    /**
     * initModule puts this value into the SDK environment under the deviceId key, so a test can
     * compare a request's device id against this constant.
     */
    const val DEVICE_ID = "device-msgr-1"

    fun initModule() {
        // The environment variable is added to the builder before build(), so the module's core
        // API is created with the device id already present.
        PelveniaModule.getInstance().init(
            SdkTestSupport.coreApiBuilder(SdkTestSupport.servers())
                .addPelveniaEnvironmentVariable(PelveniaEnvironment.Key.deviceId, DEVICE_ID)
                .build()
        )
    }

    /**
     * Each call makes a new repository around a gateway service bound to the given token, which
     * the tests get from LocalGateway.signIn.
     */
    fun messengerRepository(token: String) =
        LineMessengerRepositoryImpl(LocalGateway.gateway(LineMessengerService::class.java, token))

    /** Destinations that only record that they were reached. */
    @Navigator.Name("recording")
    class RecordingNavigator : Navigator<NavDestination>() {
        // Destinations are plain NavDestination instances tied to this navigator, so the graph can
        // hold them under any id.
        override fun createDestination() = NavDestination(this)
        // Returning the destination tells the NavController that navigation happened, so the
        // destination goes onto the back stack and nothing is shown.
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Navigator.Extras?) = destination
        // This always reports success, so popBackStack on the controller removes the top entry and
        // the previous destination becomes current again.
        override fun popBackStack() = true
    }

    /** A NavController standing on [start], with the messenger destinations and actions. */
    fun navController(context: Context, start: Int): NavController {
        val controller = NavController(context)
        val recording = RecordingNavigator()
        // The navigator is registered under its "recording" name so the controller finds it when
        // it navigates to destinations this navigator created.
        controller.navigatorProvider.addNavigator(recording)
        // The graph uses the controller's own graph navigator, which the controller needs to enter
        // the start destination when the graph is set.
        val graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        // Each key is a source destination, and each pair is an action id with the destination it
        // leads to. For example, action_setting_dest_to_navi_setting_dest leads from setting_dest
        // to navi_setting_dest.
        val actions = mapOf(
            R.id.line_fa_detail_dest to listOf(
                R.id.action_line_fa_detail_dest_to_line_fa_account_dest to R.id.line_fa_account_dest,
                R.id.action_line_fa_detail_dest_to_line_fa_group_list_dest to R.id.line_fa_group_list_dest,
                R.id.action_line_fa_detail_dest_to_line_fa_auto_reply_dest to R.id.line_fa_auto_reply_dest,
                R.id.action_line_fa_detail_dest_to_line_fa_push_setting_dest to R.id.line_fa_push_setting_dest),
            R.id.line_fa_account_dest to listOf(
                R.id.action_line_fa_account_dest_to_line_fa_crop_dest to R.id.line_fa_crop_dest,
                R.id.action_line_fa_account_dest_to_line_fa_group_list_dest to R.id.line_fa_group_list_dest),
            R.id.line_fa_group_list_dest to listOf(
                R.id.action_line_fa_group_list_dest_to_line_fa_guide_dest to R.id.line_fa_guide_dest),
            R.id.line_fa_guide_dest to listOf(
                R.id.action_line_fa_guide_dest_to_line_fa_detail_dest to R.id.line_fa_detail_dest),
            R.id.line_fa_auto_reply_dest to listOf(
                R.id.action_line_fa_auto_reply_dest_to_line_fa_preset_dest to R.id.line_fa_preset_dest),
            R.id.line_fa_terms_dest to listOf(
                R.id.action_line_fa_terms_dest_to_line_fa_account_dest to R.id.line_fa_account_dest),
            R.id.pelvenia_setting_dest to listOf(
                R.id.action_pelvenia_setting_dest_to_line_fa_terms_dest to R.id.line_fa_terms_dest,
                R.id.action_pelvenia_setting_dest_to_line_fa_account_dest to R.id.line_fa_account_dest,
                R.id.action_pelvenia_setting_dest_to_line_fa_detail_dest to R.id.line_fa_detail_dest),
            R.id.setting_dest to listOf(
                R.id.action_setting_dest_to_navi_setting_dest to R.id.navi_setting_dest,
                R.id.action_setting_dest_to_pelvenia_setting_dest to R.id.pelvenia_setting_dest,
                R.id.action_setting_dest_to_app_info_dest to R.id.app_info_dest,
                R.id.action_setting_dest_to_birthday_setting_dest to R.id.birthday_setting_dest)
        )
        // The id set joins the sources, the targets and three ids listed explicitly. toSet keeps
        // each id once, so line_fa_account_dest, which is both a source and the target of several
        // actions, is added as a single destination.
        val ids = (actions.keys + actions.values.flatten().map { it.second } +
            listOf(R.id.line_fa_push_setting_dest, R.id.app_info_dest, R.id.licenses_dest)).toSet()
        for (id in ids) {
            graph.addDestination(recording.createDestination().also { destination ->
                destination.id = id
                // Only ids that are keys in the table get actions. A target with no entry, such as
                // navi_setting_dest, is a dead end in this graph.
                actions[id]?.forEach { (action, target) -> destination.putAction(action, NavAction(target)) }
            })
        }
        // start is expected to be one of the ids added above, because assigning the graph
        // navigates to it.
        graph.startDestination = start
        // After this assignment currentDestination is start, and every navigation in the tests
        // begins from there.
        controller.graph = graph
        return controller
    }

    /**
     * This polls condition until it holds or 10000 ms pass. What happens on timeout is decided by
     * SdkTestSupport.waitUntil.
     */
    fun waitUntil(condition: () -> Boolean) = SdkTestSupport.waitUntil({ condition() }, 10000)
}
