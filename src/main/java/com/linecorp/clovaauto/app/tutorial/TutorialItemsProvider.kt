/*
 * Builds the fixed list of tutorial rows from string resources read through the given context: one
 * heading row followed by seven command rows. Each command row takes its command text and category
 * from strings, and turns an icon-name string into a drawable through commandIcons. When that name
 * is not one of the three map keys, the row falls back to the navigation icon. A new list is built
 * on every call, so nothing is cached between screens.
 */
package com.linecorp.clovaauto.app.tutorial

import android.content.Context
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.tutorial.model.Tutorial

object TutorialItemsProvider {

    // Icon resource keyed by the icon name from the string resources
    private val commandIcons = hashMapOf(
        "navi" to R.drawable.ic_icon_command_navi,
        "line" to R.drawable.icon_line_message,
        "music" to R.drawable.icon_line_music
    )

    fun buildItems(context: Context): List<Tutorial> {
        val list = mutableListOf<Tutorial>()
        context.run {
            // The heading row passes 0 in the slot where the command rows put a drawable id.
            list.add(Tutorial(getString(R.string.tutorial_title), getString(R.string.tutorial_description), 0))
            // Example: if tutorial_command_item_1_icon reads "music", this row gets
            // icon_line_music. Any name that is not a key in commandIcons gets
            // ic_icon_command_navi.
            list.add(Tutorial(
                    getString(R.string.tutorial_command_item_1_command),
                    getString(R.string.tutorial_command_item_1_category),
                    commandIcons[getString(R.string.tutorial_command_item_1_icon)] ?: R.drawable.ic_icon_command_navi))
            list.add(Tutorial(
                    getString(R.string.tutorial_command_item_2_command),
                    getString(R.string.tutorial_command_item_2_category),
                    commandIcons[getString(R.string.tutorial_command_item_2_icon)] ?: R.drawable.ic_icon_command_navi))
            list.add(Tutorial(
                    getString(R.string.tutorial_command_item_3_command),
                    getString(R.string.tutorial_command_item_3_category),
                    commandIcons[getString(R.string.tutorial_command_item_3_icon)] ?: R.drawable.ic_icon_command_navi))
            list.add(Tutorial(
                    getString(R.string.tutorial_command_item_4_command),
                    getString(R.string.tutorial_command_item_4_category),
                    commandIcons[getString(R.string.tutorial_command_item_4_icon)] ?: R.drawable.ic_icon_command_navi))
            list.add(Tutorial(
                    getString(R.string.tutorial_command_item_5_command),
                    getString(R.string.tutorial_command_item_5_category),
                    commandIcons[getString(R.string.tutorial_command_item_5_icon)] ?: R.drawable.ic_icon_command_navi))
            list.add(Tutorial(
                    getString(R.string.tutorial_command_item_6_command),
                    getString(R.string.tutorial_command_item_6_category),
                    commandIcons[getString(R.string.tutorial_command_item_6_icon)] ?: R.drawable.ic_icon_command_navi))
            list.add(Tutorial(
                    getString(R.string.tutorial_command_item_7_command),
                    getString(R.string.tutorial_command_item_7_category),
                    commandIcons[getString(R.string.tutorial_command_item_7_icon)] ?: R.drawable.ic_icon_command_navi))
        }

        // The order of the adds is the order of the list: the heading first, then items 1 to 7.
        return list
    }
}
