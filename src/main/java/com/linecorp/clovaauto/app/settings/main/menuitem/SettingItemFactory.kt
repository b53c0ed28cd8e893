/*
 * Builds the fixed list of rows for the main settings screen, always in the same order. Each row
 * pairs a SettingMenu value, which names the entry, with a SettingItemType value, which names the
 * kind of row. Headers and dividers name no entry, so they use SettingMenu.NONE. Titles are read
 * from the given Context's string resources, so they follow that Context's current language and
 * configuration. The JvmName annotation lets Java code call the function as
 * SettingItemFactory.createSettingItems.
 */
@file:JvmName("SettingItemFactory")

package com.linecorp.clovaauto.app.settings.main.menuitem

import android.content.Context
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.main.SettingItemType
import com.linecorp.clovaauto.app.settings.main.SettingMenu

/**
 * Returns 15 items: a profile row, then three groups (navigation, PELVENIA and support), each
 * opened by a SUB_TITLE row. A DIVIDER row sits between groups, but none follows the last group.
 * For example, counting from zero, the navigation header is at position 1, its three entries fill
 * positions 2 to 4, and the first divider is at position 5. Each call creates new objects, so
 * changing rows in one returned list leaves lists from other calls unchanged.
 */
fun createSettingItems(context: Context): List<SettingItem> {
    // The list is a MutableList typed as List, and mainTitle and several other fields are var, so
    // callers can still change rows in place. Every SettingDefaultData starts with imageUrl 0 and
    // showBadge false. The profile row starts with an empty title and URL and isVirtual true. The
    // app push switch starts at false rather than null.
    return mutableListOf(
        // 내정보 파트
        SettingProfileData(
            itemType = SettingMenu.PROFILE,
            holderType = SettingItemType.PROFILE,
            mainTitle = "",
            profileUrl = "",
            isVirtual = true,
        ),

        // 내비게이션 설정 - 카테고리
        SettingDefaultData(
            itemType = SettingMenu.NONE,
            holderType = SettingItemType.SUB_TITLE,
            mainTitle = context.getString(R.string.settings_menu_navigation_group_title),
            imageUrl = 0,
            showBadge = false,
        ),

        // 내비게이션 설정 - 내 장소
        SettingDefaultData(
            itemType = SettingMenu.NAVI_MY_SPOT,
            holderType = SettingItemType.DEFAULT,
            mainTitle = context.getString(R.string.settings_menu_navigation_group_my_spot),
            imageUrl = 0,
            showBadge = false,
        ),

        // 내비게이션 설정 - 길 안내
        SettingDefaultData(
            itemType = SettingMenu.NAVI_GUIDANCE,
            holderType = SettingItemType.DEFAULT,
            mainTitle = context.getString(R.string.settings_menu_navigation_group_navigation),
            imageUrl = 0,
            showBadge = false,
        ),

        // 내비게이션 설정 - 검색설정
        SettingDefaultData(
            itemType = SettingMenu.CLIP_BOARD_SEARCH,
            holderType = SettingItemType.DEFAULT,
            mainTitle = context.getString(R.string.settings_menu_navigation_group_search_setting),
            imageUrl = 0,
            showBadge = false,
        ),

        // 구분선
        SettingDivideData(
            itemType = SettingMenu.NONE,
            holderType = SettingItemType.DIVIDER,
        ),

        // PELVENIA 설정 - 카테고리
        SettingDefaultData(
            itemType = SettingMenu.NONE,
            holderType = SettingItemType.SUB_TITLE,
            mainTitle = context.getString(R.string.settings_menu_pelvenia_group_title),
            imageUrl = 0,
            showBadge = false,
        ),

        // PELVENIA 설정 - Pelvenia 설정
        SettingDefaultData(
            itemType = SettingMenu.PELVENIA_SETTING,
            holderType = SettingItemType.DEFAULT,
            mainTitle = context.getString(R.string.settings_menu_pelvenia_group_pelvenia_setting),
            imageUrl = 0,
            showBadge = false,
        ),

        // PELVENIA 설정 - 사용가이드
        SettingDefaultData(
            itemType = SettingMenu.PELVENIA_COMMAND,
            holderType = SettingItemType.DEFAULT,
            mainTitle = context.getString(R.string.settings_menu_pelvenia_group_command_guide),
            imageUrl = 0,
            showBadge = false,
        ),

        // 구분선
        SettingDivideData(
            itemType = SettingMenu.NONE,
            holderType = SettingItemType.DIVIDER,
        ),


        // 지원 (기타) - 타이틀
        SettingDefaultData(
            itemType = SettingMenu.NONE,
            holderType = SettingItemType.SUB_TITLE,
            mainTitle = context.getString(R.string.settings_menu_support_group_title),
            imageUrl = 0,
            showBadge = false,
        ),

        // 지원 (기타) - 공지사항
        SettingDefaultData(
            itemType = SettingMenu.NOTICE,
            holderType = SettingItemType.DEFAULT,
            mainTitle = context.getString(R.string.settings_menu_support_group_notice),
            imageUrl = 0,
            showBadge = false,
        ),

        // 지원 (기타) - 도움말
        SettingDefaultData(
            itemType = SettingMenu.HELP,
            holderType = SettingItemType.DEFAULT,
            mainTitle = context.getString(R.string.settings_menu_support_group_help),
            imageUrl = 0,
            showBadge = false,
        ),

        // 지원 (기타) - 앱 푸시
        SettingSwitchData(
            itemType = SettingMenu.APP_PUSH,
            holderType = SettingItemType.SWITCH,
            mainTitle = context.getString(R.string.settings_menu_support_group_app_push),
            isSwitchData = false,
        ),

        // 지원 (기타) - 앱 정보
        SettingDefaultData(
            itemType = SettingMenu.APP_INFO,
            holderType = SettingItemType.DEFAULT,
            mainTitle = context.getString(R.string.settings_menu_support_group_app_info),
            imageUrl = 0,
            showBadge = false,
        ),
    )
}
