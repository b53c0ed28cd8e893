/*
 * Holds the home screen's fixed data: two error-code strings, a separator, a default card order,
 * and the card content for each media source type. homeDefaultOrder joins six MediaSourceType
 * ordinals with HOME_SPLIT_VALUE, while homeDataMap turns each ordinal into a HomeFunctionCardData
 * with its titles, icon and flags.
 */
package com.linecorp.clovaauto.app.data.home

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.home.card.HomeFunctionCardData
import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType.COMMAND
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType.LINE
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType.LINE_MUSIC_CURRENT
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType.LINE_MUSIC_LIST
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType.RADIKO_CURRENT
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType.RADIKO_LIST

//Home
const val FAVORITE_CONFLICT = "CONFLICT_POI_USER_LOCATION"
const val FAVORITE_LIMIT = "OVER_USER_LOCATION_LIMIT"
/**
 * The separator is a comma followed by a space, so code that splits an order string must use this
 * exact text; splitting on "," alone would leave a leading space on each piece, and those pieces
 * would not parse as Int.
 */
const val HOME_SPLIT_VALUE = ", "

/**
 * Ordinals follow declaration order in MediaSourceType. If LINE through COMMAND were declared 0 to
 * 5 in this order, the string would be "0, 1, 2, 3, 4, 5". Reordering or inserting enum constants
 * changes these numbers, so an older copy of such a string would then point at different cards.
 */
val homeDefaultOrder =
    "${LINE.ordinal}$HOME_SPLIT_VALUE${LINE_MUSIC_CURRENT.ordinal}$HOME_SPLIT_VALUE${LINE_MUSIC_LIST.ordinal}" +
            "$HOME_SPLIT_VALUE${RADIKO_CURRENT.ordinal}$HOME_SPLIT_VALUE${RADIKO_LIST.ordinal}" +
            "$HOME_SPLIT_VALUE${COMMAND.ordinal}"

/**
 * Keyed by the same ordinals used in homeDefaultOrder, so every number in that string has a card
 * here. The strings are read from PelveniaAutoApp once, when this top-level val is first initialized.
 * They are not refreshed afterwards.
 */
val homeDataMap: HashMap<Int, HomeFunctionCardData> = hashMapOf<Int, HomeFunctionCardData>().apply {
    // Every entry calls PelveniaAutoApp.getInstance(), so the application instance must already be
    // reachable when this map is first touched.
    this[LINE.ordinal] = HomeFunctionCardData(
        functionType = LINE,
        cardType = HomeItemAction.FUNCTION,
        mainTitle = PelveniaAutoApp.getInstance().getString(R.string.top_line_message_setting),
        subTitle = PelveniaAutoApp.getInstance().getString(R.string.top_line),
        imageResource = R.drawable.icon_line_message
    )
    // The current-item cards leave mainTitle empty and omit isForward, so they take its default.
    // Their list counterparts reuse the same subtitle and icon but set a title and isForward =
    // true.
    this[LINE_MUSIC_CURRENT.ordinal] = HomeFunctionCardData(
        functionType = LINE_MUSIC_CURRENT,
        cardType = HomeItemAction.FUNCTION,
        mainTitle = "",
        subTitle = PelveniaAutoApp.getInstance().getString(R.string.top_line_music),
        imageResource = R.drawable.icon_line_music
    )
    this[LINE_MUSIC_LIST.ordinal] = HomeFunctionCardData(
        functionType = LINE_MUSIC_LIST,
        cardType = HomeItemAction.FUNCTION,
        mainTitle = PelveniaAutoApp.getInstance().getString(R.string.top_music),
        subTitle = PelveniaAutoApp.getInstance().getString(R.string.top_line_music),
        imageResource = R.drawable.icon_line_music,
        isForward = true
    )
    this[RADIKO_CURRENT.ordinal] = HomeFunctionCardData(
        functionType = RADIKO_CURRENT,
        cardType = HomeItemAction.FUNCTION,
        mainTitle = "",
        subTitle = PelveniaAutoApp.getInstance().getString(R.string.top_radio_subtext),
        imageResource = R.drawable.icon_radio
    )
    this[RADIKO_LIST.ordinal] = HomeFunctionCardData(
        functionType = RADIKO_LIST,
        cardType = HomeItemAction.FUNCTION,
        mainTitle = PelveniaAutoApp.getInstance().getString(R.string.top_radio),
        subTitle = PelveniaAutoApp.getInstance().getString(R.string.top_radio_subtext),
        imageResource = R.drawable.icon_radio,
        isForward = true
    )
    // A HashMap does not keep insertion or key order, so display order has to come from
    // homeDefaultOrder, where COMMAND is placed last.
    this[COMMAND.ordinal] = HomeFunctionCardData(
        functionType = COMMAND,
        cardType = HomeItemAction.FUNCTION,
        mainTitle = PelveniaAutoApp.getInstance().getString(R.string.top_command_guide),
        subTitle = PelveniaAutoApp.getInstance().getString(R.string.top_pelvenia),
        imageResource = R.drawable.ic_icon_command_commandguide,
        isForward = true
    )
}
