/*
 * Declares the Retrofit calls of the places API, and each one posts the same CicRequest envelope.
 * The path is fixed per method, and what the gateway does is chosen by the envelope's method, url,
 * query and body. Lookups return an RxJava Single of the parsed reply, while deletions return a
 * Completable that reports only success or failure. Every call but the session one posts to
 * NAVIGATION_PATH, so these methods share one endpoint and differ only in the reply type Retrofit
 * parses.
 */
package com.linecorp.clovaauto.common.data.poi

import com.linecorp.clovaauto.common.data.CategoryResponse
import com.linecorp.clovaauto.common.data.ExtractionResponse
import com.linecorp.clovaauto.common.data.GeoAddressResponse
import com.linecorp.clovaauto.common.data.HistoryResponse
import com.linecorp.clovaauto.common.data.PointOfInterestResponse
import com.linecorp.clovaauto.common.data.SuggestionResponse
import com.linecorp.clovaauto.common.data.ToyotaSession
import com.linecorp.clovaauto.common.data.UserLocationData
import com.linecorp.clovaauto.common.data.UserLocationListResponse
import com.linecorp.clovaauto.common.data.VisitCountResponse
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesConstKt.NAVIGATION_PATH
import com.linecorp.clovaauto.common.data.poi.PlacesConstKt.TOYOTA_PATH
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The places API of the CIC gateway: every call posts a [CicRequest] naming the method and path
 * under the navigation service (the car maker's session goes to its own gateway path).
 */
interface PlacesService {
    /**
     * The reply is parsed as PointOfInterestResponse whatever the envelope asks for, so the
     * envelope's url has to name a call that answers in that shape.
     */
    @POST(NAVIGATION_PATH)
    fun search(@Body request: CicRequest): Single<PointOfInterestResponse>

    @POST(NAVIGATION_PATH)
    fun getSuggestions(@Body request: CicRequest): Single<SuggestionResponse>

    @POST(NAVIGATION_PATH)
    fun extractUrl(@Body request: CicRequest): Single<ExtractionResponse>

    @POST(NAVIGATION_PATH)
    fun findGeoAddresses(@Body request: CicRequest): Single<GeoAddressResponse>

    @POST(NAVIGATION_PATH)
    fun getCategories(@Body request: CicRequest): Single<CategoryResponse>

    @POST(NAVIGATION_PATH)
    fun getHistories(@Body request: CicRequest): Single<HistoryResponse>

    /**
     * No reply body is read here; the Completable only completes or errors.
     */
    @POST(NAVIGATION_PATH)
    fun deleteHistories(@Body request: CicRequest): Completable

    @POST(NAVIGATION_PATH)
    fun getVisitCounts(@Body request: CicRequest): Single<VisitCountResponse>

    @POST(NAVIGATION_PATH)
    fun deleteVisitCounts(@Body request: CicRequest): Completable

    @POST(NAVIGATION_PATH)
    fun getUserLocations(@Body request: CicRequest): Single<UserLocationListResponse>

    @POST(NAVIGATION_PATH)
    fun getUserLocation(@Body request: CicRequest): Single<UserLocationData>

    /**
     * Returns the stored location in wire form, which toUserLocation turns into the app's type.
     */
    @POST(NAVIGATION_PATH)
    fun putUserLocation(@Body request: CicRequest): Single<UserLocationData>

    @POST(NAVIGATION_PATH)
    fun deleteUserLocations(@Body request: CicRequest): Completable

    /**
     * The only call on TOYOTA_PATH; its reply carries the API key and session id.
     */
    @POST(TOYOTA_PATH)
    fun createToyotaSession(@Body request: CicRequest): Single<ToyotaSession>
}
