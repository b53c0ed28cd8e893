/*
 * Describes a standard settings row that holds a title, an optional Int image value and a badge
 * flag.
 */
package com.linecorp.clovaauto.app.settings.main.menuitem

import com.linecorp.clovaauto.app.settings.main.SettingItemType
import com.linecorp.clovaauto.app.settings.main.SettingMenu

/**
 * The overridden properties pass straight to SettingItem, so equals and copy cover all five
 * fields.
 */
data class SettingDefaultData(
    override val itemType: SettingMenu,
    override val holderType: SettingItemType,
    override var mainTitle: String,
    val imageUrl: Int?,
    var showBadge: Boolean,
) : SettingItem(
    itemType = itemType,
    holderType = holderType,
    mainTitle = mainTitle,
)
