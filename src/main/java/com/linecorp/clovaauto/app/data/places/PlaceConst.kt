/*
 * Builds home destination cards from visit records and tells whether a card lacks usable
 * coordinates.
 */
package com.linecorp.clovaauto.app.data.places

import com.linecorp.clovaauto.app.home.card.HomeDestinationCardData as HomeDestinationCard
import com.linecorp.clovaauto.app.home.recyclerview.HomeDestinationType
import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction
import com.linecorp.clovaauto.common.data.VisitCount

fun convertVisitToCard(visitCount: VisitCount): HomeDestinationCard {
    val destinationType = HomeDestinationType.fromLocationType(visitCount.userLocation?.locationType)
    // The label falls back from the visit's own name to its user location's address, then to the
    // visit's address, else to an empty string; empty values are skipped at each step.
    val name = when {
        visitCount.name.isNotEmpty() -> visitCount.name
        visitCount.userLocation?.address?.isNotEmpty() == true -> visitCount.userLocation?.address.orEmpty()
        visitCount.address?.isNotEmpty() == true -> visitCount.address.orEmpty()
        else -> ""
    }
    return HomeDestinationCard(
        destinationType,
        HomeItemAction.DESTINATION,
        name,
        "",
        destinationType.imageRes,
        visitCount
    )
}

/**
 * A card counts as unset when it has no visit, a null coordinate, or either coordinate exactly
 * 0.0; latitude 0.0 with longitude 127.0 still counts as unset.
 */
fun isNotSetDestination(item: HomeDestinationCard): Boolean {
    return item.visitCount == null || item.visitCount?.longitude == null || item.visitCount?.latitude == null ||
        item.visitCount!!.latitude == 0.0 || item.visitCount!!.longitude == 0.0
}
