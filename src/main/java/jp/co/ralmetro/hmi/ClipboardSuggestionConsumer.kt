/*
 * Logs a tracking event for each suggestion that carries text, tagging which data source produced
 * it; suggestions with null text are dropped without logging.
 */
package jp.co.ralmetro.hmi

import app.ixmezo.util.TrackingLogger

import io.reactivex.functions.Consumer

import jp.co.ralmetro.hmi.QuerySuggestionManager.DataSource
import jp.co.ralmetro.hmi.QuerySuggestionManager.Suggestion

import java.net.URL

internal object ClipboardSuggestionConsumer : Consumer<Suggestion> {

    override fun accept(t: Suggestion) {
        val text = t.text
        if (text != null) {
            val clipboardParams = mutableMapOf<String, String>(
                "screenname" to "navi",
                "popupname" to "search_suggestion",
                "event" to "complete_analyze_clipboard",
                "used_data_source" to "${t.dataSource}")
            // Only URL-sourced suggestions add a domain parameter, taken from the host of the text
            // parsed as a URL.
            if (t.dataSource == DataSource.URL) {
                val host = URL(text).host
                clipboardParams["url_domain"] = host
            }
            TrackingLogger.logEventAuto("event", clipboardParams)
        }
    }
}
