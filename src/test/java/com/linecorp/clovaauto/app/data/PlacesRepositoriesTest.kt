package com.linecorp.clovaauto.app.data

import app.category.data.CategoryRepositoryImpl
import app.category.data.UserLocationRepository
import app.map.data.repository.UserLocationRepositoryImpl
import com.linecorp.clovaauto.app.data.extraction.ExtractionRepositoryImpl
import com.linecorp.clovaauto.app.data.geo.GeoAddressRepositoryImpl
import com.linecorp.clovaauto.app.data.settings.HistoryRepositoryImpl
import com.linecorp.clovaauto.app.data.settings.ToyotaSessionRepositoryImpl
import com.linecorp.clovaauto.app.data.suggestion.SuggestionRepositoryImpl
import com.linecorp.clovaauto.common.data.CicException
import com.linecorp.clovaauto.common.data.HistoryType
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The places jobs through their repositories, against the local gateway. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlacesRepositoriesTest {
    private val service = LocalGateway.gateway(PlacesService::class.java)

    @Test
    fun suggestionsForTypedText() {
        val suggestions = SuggestionRepositoryImpl(service).find("とうきょう").blockingGet()
        assertEquals("東京駅", suggestions.first())
    }

    @Test
    fun reverseGeocodingNamesThePlaceAtAPosition() {
        val addresses = GeoAddressRepositoryImpl(service).find(35.681236, 139.767125).blockingGet()
        assertEquals("東京都千代田区丸の内1丁目", addresses.single().address)
        assertEquals("東京駅", addresses.single().name)
    }

    @Test
    fun sharedUrlGivesItsPosition() {
        val extraction = ExtractionRepositoryImpl(service)
            .extract("https://maps.example/?q=35.690921,139.700258").blockingGet()
        assertEquals(35.690921, extraction.latitude!!, 1e-9)
        assertEquals(139.700258, extraction.longitude!!, 1e-9)
    }

    @Test
    fun rejectedRequestBecomesCicExceptionWithItsStatus() {
        val error = ExtractionRepositoryImpl(service).extract("").test().await().errors().single()
        assertEquals(CicException.Status.VALIDATION_ERROR, (error as CicException).status)
        assertEquals(CicException.Status.UNAUTHORIZED_ERROR, CicException.Status.fromHttpCode(401))
        assertEquals(CicException.Status.SERVER_ERROR, CicException.Status.fromHttpCode(503))
    }

    @Test
    fun categoriesAreListed() {
        val categories = CategoryRepositoryImpl(service).getAll().blockingGet()
        assertTrue(categories.isNotEmpty())
        assertTrue(categories.all { it.id.isNotEmpty() && it.name.isNotEmpty() })
    }

    @Test
    fun historyIsListedAndDeletedByType() {
        service.putUserLocation(CicRequest("POST", "/v1/histories", null, """{"type":"SEARCH","display":"東京駅"}""")).blockingGet()
        service.putUserLocation(CicRequest("POST", "/v1/histories", null, """{"type":"VISIT","display":"新宿駅"}""")).blockingGet()
        val repository = HistoryRepositoryImpl(service)
        assertEquals(listOf("新宿駅", "東京駅"), repository.getAll().blockingGet().map { it.display })

        repository.clearBy(HistoryType.SEARCH).blockingAwait()
        assertEquals(listOf(HistoryType.VISIT), repository.getAll().blockingGet().map { it.type })
    }

    @Test
    fun mySpotsAndFavouritesAreKept() {
        val repository = UserLocationRepositoryImpl(service)
        val home = UserLocation.RequestParam("自宅", 35.681236, 139.767125, "東京都千代田区丸の内1丁目", null)
        assertEquals(LocationType.MySpot.Home, repository.addMySpot(LocationType.MySpot.Home, home).blockingGet().locationType)
        val favourite = repository.addFavorite(UserLocation.RequestParam("新宿", 35.690921, 139.700258, null, "1002")).blockingGet()
        val seq = (favourite.locationType as LocationType.Favorite).seqNumber

        repository.updateFavorite(seq, UserLocation.RequestParam("新宿駅", 35.690921, 139.700258, null, "1002")).blockingGet()
        assertEquals("新宿駅", repository.getFavorite(seq).blockingGet().name)
        assertEquals(2, repository.getUserLocations(UserLocationRepository.SortOrder.NAME_ASC).blockingGet().size)

        repository.deleteMySpot(LocationType.MySpot.Home).blockingAwait()
        assertTrue(repository.getAllMySpots().blockingGet().isEmpty())
        assertTrue(repository.getMySpot(LocationType.MySpot.Office).test().await().errors().single() is NoSuchElementException)
    }

    @Test
    fun carMakerSessionIsOpened() {
        val session = ToyotaSessionRepositoryImpl(service).create().blockingGet()
        assertTrue(session.apiKey.isNotEmpty())
        assertNotEquals(session.sessionId, ToyotaSessionRepositoryImpl(service).create().blockingGet().sessionId)
    }
}
