/*
 * Home card for a media source function, keyed by functionType. It carries changeable display
 * state: visibility, a recent music item, a radio station, and flags for new and forward display.
 * All of these default to false or null.
 */
package com.linecorp.clovaauto.app.home.card

import com.linecorp.clovaauto.app.data.music.model.RecentMusicItem
import com.linecorp.clovaauto.app.data.radiko.model.Station
import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType

/**
 * mainTitle is overridden as var, so code holding this type can reassign the title while code
 * holding HomeCard only reads it.
 */
data class HomeFunctionCardData(
    val functionType: MediaSourceType,
    override val cardType: HomeItemAction,
    override var mainTitle: String,
    override val subTitle: String,
    override var imageResource: Int,
    var isVisible: Boolean = false,
    var recentMusicItem: RecentMusicItem? = null,
    var isLineFaAccount: Boolean? = null,
    var isNew: Boolean = false,
    var radikoStation: Station? = null,
    /** Shows the arrow that tells a tap opens a list. */
    var isForward: Boolean = false
) : HomeCard(cardType, mainTitle, subTitle, imageResource)
