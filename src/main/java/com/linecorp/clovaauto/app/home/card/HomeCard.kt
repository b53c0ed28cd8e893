/*
 * Shared base for home cards: an action type, two titles and a reassignable image resource.
 */
package com.linecorp.clovaauto.app.home.card

import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction

abstract class HomeCard(
    open val cardType: HomeItemAction,
    open val mainTitle: String,
    open val subTitle: String,
    open var imageResource: Int
) : SealedState()
