/*
 * Drives the place repositories through one PlacesService client aimed at the local gateway:
 * suggestions, reverse geocoding, URL extraction, categories, history, saved locations and a
 * session. Each repository returns RxJava types, and the tests block on them with blockingGet or
 * blockingAwait. Failures arrive as errors on the stream rather than as thrown exceptions, so
 * those cases use test().await(), take the single error and check its CicException status. Each
 * test instance signs in a new account, and that token rides on every call the service makes.
 */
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
    /**
     * A new random credential per test instance, so counts asserted below, such as two user
     * locations or an empty history, see only what that test wrote.
     */
    private val token = LocalGateway.signIn()
    /**
     * Passing the token reuses this account; leaving it out would run gateway's default argument
     * and sign in a second, different one.
     */
    private val service = LocalGateway.gateway(PlacesService::class.java, token)

    @Test
    fun suggestionsForTypedText() {
        // Hiragana input; the first suggestion comes back as the station name in kanji.
        val suggestions = SuggestionRepositoryImpl(service).find("とうきょう").blockingGet()
        assertEquals("東京駅", suggestions.first())
    }

    @Test
    fun reverseGeocodingNamesThePlaceAtAPosition() {
        // Coordinates at Tokyo Station. single() also asserts exactly one address came back, and
        // the short form drops the leading 東京都.
        val addresses = GeoAddressRepositoryImpl(service).find(35.681236, 139.767125).blockingGet()
        assertEquals("東京都千代田区丸の内1丁目", addresses.single().address)
        assertEquals("千代田区丸の内1丁目", addresses.single().shortAddress)
    }

    @Test
    fun sharedUrlGivesItsPlaceAndPosition() {
        // The place name comes from the path segment, and the coordinates from the @lat,lng,zoom
        // segment; the 16z zoom is not checked.
        val extraction = ExtractionRepositoryImpl(service)
            .extract("https://www.google.com/maps/place/清水寺/@34.994856,135.785046,16z").blockingGet()
        assertEquals("清水寺", extraction.poiName)
        // A 1e-9 tolerance, so the parsed doubles must equal the digits in the URL.
        assertEquals(34.994856, extraction.latitude!!, 1e-9)
        assertEquals(135.785046, extraction.longitude!!, 1e-9)
    }

    @Test
    fun rejectedRequestBecomesCicExceptionWithItsStatus() {
        // An empty URL is rejected by the server, and the rejection reaches the caller as a
        // CicException with VALIDATION_ERROR.
        val error = ExtractionRepositoryImpl(service).extract("").test().await().errors().single()
        assertEquals(CicException.Status.VALIDATION_ERROR, (error as CicException).status)
        // The status mapping by HTTP code: 401 gives UNAUTHORIZED_ERROR and 503 gives
        // SERVER_ERROR.
        assertEquals(CicException.Status.UNAUTHORIZED_ERROR, CicException.Status.fromHttpCode(401))
        assertEquals(CicException.Status.SERVER_ERROR, CicException.Status.fromHttpCode(503))
    }

    @Test
    fun categoriesAreListed() {
        val categories = CategoryRepositoryImpl(service).getAll().blockingGet()
        assertTrue(categories.isNotEmpty())
        assertTrue(categories.all { it.categoryId.isNotEmpty() && it.name.isNotEmpty() })
    }

    @Test
    fun historyKeepsSearchesAndVisits() {
        // A search through the service leaves a SEARCH entry. The VISIT entry is recorded for this
        // token straight on the local gateway server, not through any repository.
        service.search(CicRequest("GET", "/v1/search", mapOf("query" to "東京駅"))).blockingGet()
        LocalGateway.servers.gateway().recordVisit(token, "新宿駅", 35.690921, 139.700258)
        val repository = HistoryRepositoryImpl(service)
        val histories = repository.getAll().blockingGet()
        assertEquals(setOf(HistoryType.SEARCH, HistoryType.VISIT), histories.map { it.type }.toSet())

        val search = histories.first { it.type == HistoryType.SEARCH }
        // Deletes one entry by its type and idInType, then clears every VISIT entry; after both,
        // getAll is empty.
        repository.delete(HistoryType.SEARCH, search.idInType).blockingAwait()
        repository.clearBy(HistoryType.VISIT).blockingAwait()
        assertTrue(repository.getAll().blockingGet().isEmpty())
        // Deleting the same id a second time fails with NOT_FOUND_ERROR.
        val missing = repository.delete(HistoryType.SEARCH, search.idInType).test().await().errors().single()
        assertEquals(CicException.Status.NOT_FOUND_ERROR, (missing as CicException).status)
    }

    @Test
    fun mySpotsAndFavouritesAreKept() {
        val repository = UserLocationRepositoryImpl(service)
        val home = UserLocation.RequestParam("自宅", 35.681236, 139.767125, "東京都千代田区丸の内1丁目", null)
        assertEquals(LocationType.MySpot.Home, repository.addMySpot(LocationType.MySpot.Home, home).blockingGet().locationType)
        val favourite = repository.addFavorite(UserLocation.RequestParam("新宿", 35.690921, 139.700258, null, "1002")).blockingGet()
        // The server assigns seqNumber, and the update and get calls below address the favourite
        // by it.
        val seq = (favourite.locationType as LocationType.Favorite).seqNumber

        repository.updateFavorite(seq, UserLocation.RequestParam("新宿駅", 35.690921, 139.700258, null, "1002")).blockingGet()
        assertEquals("新宿駅", repository.getFavorite(seq).blockingGet().name)
        // Two locations, the home spot and the one favourite, so the update changed the favourite
        // in place rather than adding another.
        assertEquals(2, repository.getUserLocations(UserLocationRepository.SortOrder.NAME_ASC).blockingGet().size)

        repository.deleteMySpot(LocationType.MySpot.Home).blockingAwait()
        assertTrue(repository.getAllMySpots().blockingGet().isEmpty())
        // Office was never added, so looking it up fails with NOT_FOUND_ERROR.
        val missing = repository.getMySpot(LocationType.MySpot.Office).test().await().errors().single()
        assertEquals(CicException.Status.NOT_FOUND_ERROR, (missing as CicException).status)
    }

    @Test
    fun carMakerSessionIsOpened() {
        val session = ToyotaSessionRepositoryImpl(service).create().blockingGet()
        assertTrue(session.apiKey.isNotEmpty())
        // Two create calls give different session ids, so each call opens a new session.
        assertNotEquals(session.sessionId, ToyotaSessionRepositoryImpl(service).create().blockingGet().sessionId)
    }
}
