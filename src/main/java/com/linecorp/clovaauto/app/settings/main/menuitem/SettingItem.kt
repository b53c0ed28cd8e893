package com.linecorp.clovaauto.app.settings.main.menuitem

import com.linecorp.clovaauto.app.settings.main.SettingItemType
import com.linecorp.clovaauto.app.settings.main.SettingMenu

/**
 * Base for every settings row; subclasses override all three properties, and mainTitle stays
 * mutable.
 */
abstract class SettingItem(
    open val itemType: SettingMenu,
    open val holderType: SettingItemType,
    open var mainTitle: String, // 모든 설정 항목(Item) 타입별로 가장 기본적으로 필요한 문구 항목입니다.
)
