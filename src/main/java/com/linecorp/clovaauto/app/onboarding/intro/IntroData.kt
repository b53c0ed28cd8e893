/*
 * Holds the image URL for one onboarding intro page.
 */
package com.linecorp.clovaauto.app.onboarding.intro

data class IntroData(
    val imageUrl: String
)
