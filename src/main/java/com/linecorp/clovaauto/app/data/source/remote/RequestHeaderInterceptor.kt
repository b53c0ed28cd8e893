/*
 * Adds a User-Agent header to every outgoing OkHttp request and, when the login manager holds a
 * non-empty access token, an Authorization header made of the token type and the token.
 */
package com.linecorp.clovaauto.app.data.source.remote

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkInfo
import okhttp3.Interceptor
import okhttp3.Response

class RequestHeaderInterceptor constructor(
    val loginManager: PelveniaLoginManager,
    val cicNetworkInfo: CicNetworkInfo
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder()
            .header("User-Agent", cicNetworkInfo.userAgent)
            .apply {
                val pelveniaToken = loginManager.pelveniaToken
                val accessToken: String = pelveniaToken.accessToken
                // With an empty access token the request goes out with no Authorization header at
                // all, not with a header holding only the token type.
                if (accessToken.isNotEmpty()) {
                    header("Authorization", "${pelveniaToken.tokenType} $accessToken")
                }
            }
            .build())
    }
}
