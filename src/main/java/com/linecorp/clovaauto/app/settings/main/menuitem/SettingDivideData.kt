/*
 * Describes a divider row that carries no text of its own.
 */
package com.linecorp.clovaauto.app.settings.main.menuitem

import com.linecorp.clovaauto.app.settings.main.SettingItemType
import com.linecorp.clovaauto.app.settings.main.SettingMenu

/**
 * The title is always empty, so two dividers with the same itemType and holderType compare equal.
 */
data class SettingDivideData(
    override val itemType: SettingMenu,
    override val holderType: SettingItemType,
) : SettingItem(
    itemType = itemType,
    holderType = holderType,
    mainTitle = ""
)
