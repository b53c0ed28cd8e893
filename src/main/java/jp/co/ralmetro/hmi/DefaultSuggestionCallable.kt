/*
 * Geocodes the given text and wraps the first matching address, as display text, in a text-sourced
 * suggestion carrying the given fingerprint.
 */
package jp.co.ralmetro.hmi

import android.location.Address

import app.ixmezo.util.Logger

import jp.co.ralmetro.hmi.QuerySuggestionManager.DataSource
import jp.co.ralmetro.hmi.QuerySuggestionManager.FingerPrint
import jp.co.ralmetro.hmi.QuerySuggestionManager.Suggestion

import java.util.concurrent.Callable

internal class DefaultSuggestionCallable(private val text: String, private val fingerPrint: FingerPrint) : Callable<Suggestion> {

    override fun call(): Suggestion {
        var address: Address? = null
        try {
            // Of up to 10 matches only the first is used; no match or a thrown error leaves the
            // text null.
            address = QuerySuggestionManager.geocoder.getFromLocationName(text, 10).getOrNull(0)
        } catch (e: Exception) {
            Logger.e(e, "geocoder failed")
        }
        val suggestionText = if (address != null) QuerySuggestionManager.addressToText(address) else null
        return Suggestion(DataSource.TEXT, fingerPrint, suggestionText)
    }
}
