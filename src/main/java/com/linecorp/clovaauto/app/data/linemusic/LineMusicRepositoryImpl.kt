/*
 * Fetches the user's ticket state from a remote service. It sends the primary locale's language
 * tag with a POST request description, turns an error reported in the response body into a stream
 * error, and emits only the inner result.
 */
package com.linecorp.clovaauto.app.data.linemusic

import android.os.Build

import androidx.core.os.LocaleListCompat

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.linecorp.clovaauto.app.data.linemusic.model.LineMusicTicketResult
import com.linecorp.clovaauto.common.data.common.CicRequest

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LineMusicRepositoryImpl @Inject constructor(
    val service: LineMusicService
) : LineMusicRepository {

    private val gson: Gson = GsonBuilder().create()

    override fun getLineMusicTicket(): Single<LineMusicTicketResult> {
        // Language tag of the primary locale, built by hand below API 21
        val languageTag = with(LocaleListCompat.getDefault()[0]) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toLanguageTag()
            } else {
                language + "-" + country
            }
        }
        // The body gson.toJson(listOf(Any())) is "[{}]", an array holding one empty object. If the
        // response carries an error object, throwing inside doOnSuccess fails the Single with
        // IllegalAccessException instead of emitting. Otherwise map unwraps result.result.
        return service.getLineMusicTicketState(
                languageTag,
                CicRequest("POST", "/v1/shop/user/ticket/state", null, gson.toJson(listOf(Any()))))
            .doOnSuccess { result ->
                if(result.error != null) {
                    throw IllegalAccessException(result.error.errorMessage)
                }
            }
            .map { result ->
                result.result
            }
    }
}
