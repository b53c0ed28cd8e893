/*
 * Notice board screen with its own toolbar header and slide transitions. The toolbar's title
 * depends on the board category, and its back button closes the screen.
 */
package com.linecorp.clovaauto.app

import android.os.Bundle
import android.widget.LinearLayout
import com.linecorp.clovaauto.R
import jp.quatenex.common.android.notice.board.NoticeBoardActivity
import kotlinx.android.synthetic.main.clova_auto_tool_bar.view.*

class PelveniaAutoNoticeBoardActivity : NoticeBoardActivity() {

    override fun addHeader(layout: LinearLayout?) {
        // With a non-null root the toolbar is attached to layout, and the returned view is that
        // root, where the synthetic lookups find it.
        layoutInflater.inflate(R.layout.pelvenia_auto_tool_bar, layout).apply {
            toolbar_title.text = getBoardTitle(boardInfo.headerTitle)
            toolbar_back.setOnClickListener { finish() }
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the popup exit animation replaces the default close
        // transition.
        overridePendingTransition(R.anim.fragment_popup_in, R.anim.fragment_popup_out)
    }

    // The title is chosen by the board category; the header title itself is not shown.
    private fun getBoardTitle(headerTitle: String): String = getString(when (boardInfo.category) {
        "notice" -> R.string.settings_menu_support_group_notice
        "help" -> R.string.settings_menu_support_group_help
        "terms" -> R.string.setting_app_info_terms
        else -> R.string.settings_menu_support_group_notice
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set right after super.onCreate so the enter animation applies when the screen opens.
        overridePendingTransition(R.anim.fragment_enter, R.anim.fragment_exit)
    }
}
