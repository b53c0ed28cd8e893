/*
 * Home state holding a guide text, which may be null.
 */
package com.linecorp.clovaauto.app.home.card

data class HomeGuideData(
    var guideText: String?
) : SealedState()
