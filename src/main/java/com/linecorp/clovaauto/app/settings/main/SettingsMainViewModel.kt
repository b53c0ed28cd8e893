/*
 * The contract the settings layouts and view holders bind: the row list, its adapter and the click
 * handlers, with subclasses supplying the data and actions.
 */
package com.linecorp.clovaauto.app.settings.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingDefaultData
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingSwitchData
import com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingAdapter

/**
 * The settings menu as its layouts bind it; [MainSettingViewModel] is the one the app builds.
 */
abstract class SettingsMainViewModel : ViewModel() {
    abstract val settingListAdapter: MainSettingAdapter
    /**
     * Read-only to binders; an implementation may expose a MutableLiveData and change it.
     */
    abstract val settingsList: LiveData<List<SettingItem>>

    abstract fun onTitleIconClick()
    abstract fun onSettingItemClick(item: SettingDefaultData?)
    abstract fun clickSetting(item: SettingSwitchData?)
    abstract fun onSwitchChanged(isOn: Boolean)
}
