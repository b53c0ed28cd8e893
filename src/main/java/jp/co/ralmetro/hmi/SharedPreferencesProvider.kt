/*
 * Returns the default shared preferences of the shared context, looked up on each call.
 */
package jp.co.ralmetro.hmi

import android.content.SharedPreferences
import android.preference.PreferenceManager

internal object SharedPreferencesProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(QuerySuggestionManager.context)
}
