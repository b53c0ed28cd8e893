/*
 * Fetches the Extraction for a URL by sending a GET request for the extractions search path
 * through PlacesService, then using validateMap to pick the response's extraction field.
 */
package com.linecorp.clovaauto.app.data.extraction

import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.common.data.Extraction
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Single
import jp.co.ralmetro.hmi.data.extraction.ExtractionRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExtractionRepositoryImpl @Inject constructor(val service: PlacesService) :
    ExtractionRepository {
    override fun extract(url: String): Single<Extraction> {
        // The URL goes into the request's parameter map, unchanged, under the key "url".
        return service.extractUrl(
            CicRequest("GET", "/v1/search/extractions", mapOf("url" to url))
        ).validateMap { it.extraction }
    }
}
