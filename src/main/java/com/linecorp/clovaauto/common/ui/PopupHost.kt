package com.linecorp.clovaauto.common.ui

import androidx.fragment.app.Fragment

/**
 * The activity that shows popup screens over the map and home (the main screen).
 */
interface PopupHost {
    fun showPopup(fragment: Fragment)

    fun dismiss()

    fun dismissAndToMap()

    fun showPopupSearchScreen()

    fun showNaviSettingFragment()
}
