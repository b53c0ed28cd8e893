/*
 * Describes the profile row, which adds a nullable profile URL and a virtual flag to the shared
 * fields.
 */
package com.linecorp.clovaauto.app.settings.main.menuitem

import com.linecorp.clovaauto.app.settings.main.SettingItemType
import com.linecorp.clovaauto.app.settings.main.SettingMenu

/**
 * profileUrl and isVirtual are var, so one instance can be updated in place.
 */
data class SettingProfileData(
    override val itemType: SettingMenu,
    override val holderType: SettingItemType,
    override var mainTitle: String,
    var profileUrl: String?,
    var isVirtual: Boolean,
) : SettingItem(
    itemType = itemType,
    holderType = holderType,
    mainTitle = mainTitle,
)
