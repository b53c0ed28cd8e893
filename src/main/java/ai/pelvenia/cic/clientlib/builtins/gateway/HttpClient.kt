/*
 * Sends authorized GET and POST requests through OkHttp to one fixed path under the host URL taken
 * from the Pelvenia environment. Each call first checks that pelveniaModule is started; if it is
 * not, nothing is sent and the callback is never called. Otherwise a coroutine on the IO
 * dispatcher builds the URL and the Authorization header at that moment, then enqueues the call,
 * so the callback runs on an OkHttp thread.
 */
package ai.pelvenia.cic.clientlib.builtins.gateway

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment

import android.net.Uri

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpClient(private val path: String) {

    private val okHttpClient = OkHttpClient()

    private fun getHost(): String = pelveniaModule.pelveniaEnvironment.getValue(PelveniaEnvironment.Key.cicHostUrl).toString()

    /**
     * Joins the token type and access token with one space, e.g. tokenType "Bearer" and
     * accessToken "abc" give "Bearer abc".
     */
    private fun getToken(): String = pelveniaModule.pelveniaLoginManager.pelveniaToken.run { "$tokenType $accessToken" }

    fun get(requestBuilder: Request.Builder, callback: Callback) {
        if (pelveniaModule.isStarted) {
            CoroutineScope(Dispatchers.IO).launch {
                // appendEncodedPath adds the path as given, without encoding it again.
                okHttpClient.newCall(
                    requestBuilder
                        .url(Uri.parse(getHost()).buildUpon().appendEncodedPath(path).toString())
                        .header("Authorization", getToken())
                        .get()
                        .build()
                ).enqueue(callback)
            }
        }
    }

    fun get(callback: Callback) {
        get(Request.Builder(), callback)
    }

    /**
     * No HTTP method is set here, so the method and body come from the builder the caller passes
     * in.
     */
    fun post(requestBuilder: Request.Builder, callback: Callback) {
        if (pelveniaModule.isStarted) {
            CoroutineScope(Dispatchers.IO).launch {
                okHttpClient.newCall(
                    requestBuilder
                        .url(Uri.parse(getHost()).buildUpon().appendEncodedPath(path).toString())
                        .header("Authorization", getToken())
                        .build()
                ).enqueue(callback)
            }
        }
    }

    fun post(requestBody: RequestBody, callback: Callback) = post(Request.Builder().post(requestBody), callback)
}
