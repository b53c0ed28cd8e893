package com.linecorp.clovaauto.app.data.poi

import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule
import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.common.data.PointOfInterest
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Single
import places.search.PoiSearchService

/**
 * Keyword search for places through the places API of the CIC gateway. Built without arguments
 * (the map screen makes its own), it makes its places service on first use from the data layer's
 * client module, so it goes to the same host with the same token as the other repositories.
 */
class PoiRepositoryImpl @JvmOverloads constructor(service: PlacesService? = null) : PoiSearchService {

    private val service: PlacesService by lazy {
        service ?: PelveniaCicClientModule().run {
            val client = getOkHttpClient(getRequestHeaderInterceptor(getLoginManager(), getCicNetworkInfo()))
            placesService(provideCicGateWayRetrofitClient(client, getPelveniaEnvironment()))
        }
    }

    override fun search(keyword: String): Single<List<PointOfInterest>> =
        service.search(CicRequest("GET", SEARCH_PATH, mapOf("query" to keyword)))
            .validateMap { it.pois }

    companion object {
        const val SEARCH_PATH = "/v1/search"
    }
}
