/*
 * Home card for a destination. It adds a reassignable destination type and an optional visit count
 * that is null by default. The base fields are overridden in the constructor, so data-class
 * equality and copy include them.
 */
package com.linecorp.clovaauto.app.home.card

import com.linecorp.clovaauto.app.home.recyclerview.HomeDestinationType
import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction
import com.linecorp.clovaauto.common.data.VisitCount

data class HomeDestinationCardData(
    var destinationType: HomeDestinationType,
    override val cardType: HomeItemAction,
    override val mainTitle: String,
    override val subTitle: String,
    override var imageResource: Int,
    var visitCount: VisitCount? = null
) : HomeCard(cardType, mainTitle, subTitle, imageResource)
