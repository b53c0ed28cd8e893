package com.linecorp.clovaauto.app.data.home

import com.linecorp.clovaauto.app.home.card.HomeFunctionCardData
import io.reactivex.Single

/** The order of the home screen's function cards, as the user arranged it in home edit. */
interface HomeRepository {
    /** The cards in the saved order (the default order until the user changes it). */
    fun getHomeCardOrder(): Single<List<HomeFunctionCardData>>

    /** Moves the card at [from] to [to] in the order being edited; nothing is saved yet. */
    fun changeCardOrder(from: Int, to: Int)

    /** Saves the order being edited. */
    fun setCurrentCardOrder()

    /** Marks that the cards changed, so the home screen reloads them. */
    fun setCardChange(changed: Boolean)

    fun isCardChange(): Boolean
}
