package com.linecorp.clovaauto.common.ui

import androidx.fragment.app.Fragment
import app.ui.common.SheetController

/**
 * The activity that shows popup screens over the map and home (the main screen). Its popup
 * container is the sheet the navigation screens control.
 */
interface PopupHost : SheetController {
    fun showPopup(fragment: Fragment)

    override fun dismiss()

    fun dismissAndToMap()

    fun showPopupSearchScreen()

    fun showNaviSettingFragment()

    /** The popup container has one height and stays shown: showing, expanding or collapsing the sheet changes nothing. */
    override fun show() {}

    override fun expand() {}

    override fun collapse() {}

    /** A fragment put in the sheet is shown as a popup. */
    override fun showFragment(fragment: Fragment) = showPopup(fragment)
}
