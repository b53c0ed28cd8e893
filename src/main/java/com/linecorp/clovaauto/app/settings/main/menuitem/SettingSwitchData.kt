/*
 * Describes a row with an on/off switch whose state can also be null.
 */
package com.linecorp.clovaauto.app.settings.main.menuitem

import com.linecorp.clovaauto.app.settings.main.SettingItemType
import com.linecorp.clovaauto.app.settings.main.SettingMenu

/**
 * All four constructor fields take part in equals, hashCode and copy.
 */
data class SettingSwitchData(
    override val itemType: SettingMenu,
    override val holderType: SettingItemType,
    override var mainTitle: String,
    var isSwitchData: Boolean?,
) : SettingItem(
    itemType = itemType,
    holderType = holderType,
    mainTitle = mainTitle,
)
