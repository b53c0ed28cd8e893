/*
 * Checks keyword place search through PoiRepositoryImpl over a gateway client for a newly
 * signed-in account: the first result for 東京駅 carries that name and a latitude within 0.01 of
 * 35.68.
 */
package com.linecorp.clovaauto.app.data

import com.linecorp.clovaauto.app.data.poi.PoiRepositoryImpl
import com.linecorp.clovaauto.common.data.poi.PlacesService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job: place search by keyword, as the map screen's text search asks it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PoiRepositoryTest {
    @Test
    fun keywordFindsItsPlaces() {
        // gateway's default token argument does the sign-in here, so the test needs no setup of
        // its own.
        val pois = PoiRepositoryImpl(LocalGateway.gateway(PlacesService::class.java)).search("東京駅").blockingGet()
        assertEquals("東京駅", pois.first().name)
        assertEquals(35.68, pois.first().latitude, 0.01)
    }
}
