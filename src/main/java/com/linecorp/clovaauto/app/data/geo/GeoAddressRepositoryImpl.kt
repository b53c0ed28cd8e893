/*
 * Reverse-geocodes a coordinate pair into a list of GeoAddress values. It sends a GET request
 * through PlacesService and uses validateMap to pick the response's geoAddresses field.
 */
package com.linecorp.clovaauto.app.data.geo

import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.common.data.GeoAddress
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Single
import jp.co.ralmetro.hmi.data.geo.GeoAddressRepository
import javax.inject.Inject

class GeoAddressRepositoryImpl @Inject constructor(val service: PlacesService) :
    GeoAddressRepository {
    /**
     * Both coordinates are converted with Double.toString before being sent under the latitude and
     * longitude keys, so 35.5 is sent as "35.5".
     */
    override fun find(latitude: Double, longitude: Double): Single<List<GeoAddress>> =
        service.findGeoAddresses(
            CicRequest(
                "GET", "/v1/geo/reverse_geocoding",
                mapOf(
                    "latitude" to latitude.toString(), "longitude" to longitude.toString()
                )
            )
        ).validateMap { it.geoAddresses }
}
