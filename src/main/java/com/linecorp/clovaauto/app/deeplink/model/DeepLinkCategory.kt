package com.linecorp.clovaauto.app.deeplink.model

import android.os.Bundle
import com.linecorp.clovaauto.R

/**
 * What a `lineclovaauto://` link asks for. [patterns] pair a host (or, for SEARCH and FIND_ROUTE,
 * host plus path) with the base screen it shows; [destinations] are navigation-graph screens opened
 * in order, the last one with [arguments].
 */
enum class DeepLinkCategory(
    val patterns: List<Pair<String, HomeNaviMode>>,
    val destinations: List<Int> = emptyList(),
    val defaultQuery: Bundle = Bundle(),
    val defaultPath: String? = null,
    val arguments: Bundle? = null
) {
    // home and navi name no category: the parser turns them into ROOT with their base screen.
    UNKNOWN(listOf("home" to HomeNaviMode.HOME, "navi" to HomeNaviMode.NAVI)),
    ROOT(listOf("root" to HomeNaviMode.NONE)),
    WEB(listOf("web" to HomeNaviMode.NONE)),
    SEARCH(listOf("search" to HomeNaviMode.NAVI, "navi/search" to HomeNaviMode.NAVI)),
    FIND_ROUTE(listOf("findroute" to HomeNaviMode.NAVI, "navi/findroute" to HomeNaviMode.NAVI)),
    SDL(listOf("sdl" to HomeNaviMode.NONE), defaultQuery = bundleOf("action" to "connect")),
    SETTING(listOf("setting" to HomeNaviMode.NONE), listOf(R.id.setting_dest)),
    NAVI_SETTING(listOf("navisetting" to HomeNaviMode.NONE), listOf(R.id.setting_dest, R.id.navi_setting_dest)),
    PELVENIA_SETTING(listOf("assistantsetting" to HomeNaviMode.NONE), listOf(R.id.setting_dest, R.id.pelvenia_setting_dest)),
    LINE_MESSENGER(
        listOf("linemessenger" to HomeNaviMode.NONE),
        listOf(R.id.setting_dest, R.id.pelvenia_setting_dest, R.id.line_fa_detail_dest)
    ),
    CALENDAR(
        listOf("calendar" to HomeNaviMode.NONE),
        listOf(R.id.setting_dest, R.id.pelvenia_setting_dest, R.id.calendar_setting_dest)
    ),
    APP_INFO(listOf("appinfo" to HomeNaviMode.NONE), listOf(R.id.setting_dest, R.id.app_info_dest)),
    NOTIFICATION(listOf("notification" to HomeNaviMode.HOME), listOf(R.id.setting_dest)),
    COMMAND(listOf("command" to HomeNaviMode.NONE), listOf(R.id.command_dest)),
    HOME_EDIT(listOf("homeedit" to HomeNaviMode.HOME), listOf(R.id.home_edit_dest)),
    PLAYER(listOf("player" to HomeNaviMode.NONE), listOf(R.id.player_dest)),
    MUSIC(listOf("music" to HomeNaviMode.NONE), listOf(R.id.music_panel_dest)),
    RADIKO(listOf("radiko" to HomeNaviMode.NONE), listOf(R.id.radiko_list_dest)),
    TUTORIAL(listOf("tutorial" to HomeNaviMode.HOME), listOf(R.id.tutorial_dest));
}

private fun bundleOf(vararg pairs: Pair<String, String>): Bundle =
    Bundle().apply { pairs.forEach { putString(it.first, it.second) } }
