/*
 * Maps a URL extraction to a suggestion: usable location data yields a URL-sourced suggestion,
 * otherwise the given default single is returned unchanged.
 */
package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.data.Extraction

import io.reactivex.Single
import io.reactivex.functions.Function

import jp.co.ralmetro.hmi.QuerySuggestionManager.DataSource
import jp.co.ralmetro.hmi.QuerySuggestionManager.FingerPrint
import jp.co.ralmetro.hmi.QuerySuggestionManager.Suggestion

internal class UrlSuggestionFunction(private val defaultSingle: Single<Suggestion>, private val fingerPrint: FingerPrint) : Function<Extraction, Single<Suggestion>> {

    /**
     * Both coordinates, or a POI name alone, suffice; a latitude without longitude and no POI name
     * falls back.
     */
    override fun apply(extraction: Extraction) =
            if (extraction.latitude != null && extraction.longitude != null || extraction.poiName != null) {
                Single.just(Suggestion(DataSource.URL, fingerPrint, extraction.url, extraction.latitude, extraction.longitude, extraction.poiName))
            } else {
                //No location or POI name in the extraction: fall back to the default suggestion.
                defaultSingle
            }
}
