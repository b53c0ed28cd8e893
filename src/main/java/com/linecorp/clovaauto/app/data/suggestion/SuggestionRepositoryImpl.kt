/*
 * Fetches search suggestions by sending a GET request to the suggestions path through
 * PlacesService, with the user's text as the query parameter. It then maps the response so the
 * Single emits only its list of suggestion strings.
 */
package com.linecorp.clovaauto.app.data.suggestion

import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Single
import javax.inject.Inject
import jp.co.ralmetro.hmi.data.suggestion.SuggestionRepository

class SuggestionRepositoryImpl @Inject constructor(val service: PlacesService) :
    SuggestionRepository {
    override fun find(query: String): Single<List<String>> =
        service.getSuggestions(
            CicRequest(
                method = "GET",
                url = "/v1/search/suggestions",
                query = mapOf("query" to query)
            )
        )
            .map { it.suggestions }
}
