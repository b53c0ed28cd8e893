/*
 * Twelve plain menu constants with no fields, so only identity and ordinal tell them apart.
 */
package com.linecorp.clovaauto.app.settings.main;

public enum SettingMenu {
    NONE,
    PROFILE,
    NAVI_MY_SPOT,
    NAVI_GUIDANCE,
    CLIP_BOARD_SEARCH,
    PELVENIA_SETTING,
    PELVENIA_COMMAND,
    NOTICE,
    HELP,
    APP_PUSH,
    APP_INFO,
    LOGOUT
}
