/*
 * Creates a Japanese-locale Geocoder on the shared context per call.
 */
package jp.co.ralmetro.hmi

import android.location.Geocoder

import java.util.Locale

internal object GeocoderProvider : () -> Geocoder {
    override fun invoke() = Geocoder(QuerySuggestionManager.context, Locale.JAPAN)
}
