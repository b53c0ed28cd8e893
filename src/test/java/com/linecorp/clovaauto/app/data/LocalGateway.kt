package com.linecorp.clovaauto.app.data

import com.google.gson.JsonParser
import localservers.LocalServers
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID

/**
 * The local servers, and the data layer's Retrofit clients pointed at them the way the app's
 * client module builds them (Gson, RxJava 2, the signed-in user's token on every call).
 */
object LocalGateway {
    val servers: LocalServers by lazy { LocalServers.start() }

    /** Signs a new account in at the auth host and gives its access token. */
    fun signIn(): String {
        val plain = OkHttpClient()
        val credential = "line-" + UUID.randomUUID()
        val code = plain.newCall(
            Request.Builder()
                .url(servers.authBaseUrl() + "authorize?response_type=code&client_id=app&device_id=device-1&state=s")
                .header("Authorization", "Bearer $credential")
                .build()
        ).execute().use { JsonParser().parse(it.body()!!.string()).asJsonObject["code"].asString }
        return plain.newCall(
            Request.Builder()
                .url(servers.authBaseUrl() + "token?grant_type=authorization_code&code=$code&client_id=app&device_id=device-1")
                .build()
        ).execute().use { JsonParser().parse(it.body()!!.string()).asJsonObject["access_token"].asString }
    }

    fun client(token: String?, followRedirects: Boolean = true): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                token?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .followRedirects(followRedirects)
            .followSslRedirects(followRedirects)
            .build()

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    fun <T> gateway(service: Class<T>, token: String? = signIn()): T =
        retrofit(servers.gatewayBaseUrl(), client(token)).create(service)

    /** The auth host without redirects, as the agreement and profile services use it. */
    fun <T> auth(service: Class<T>, token: String?): T =
        retrofit(servers.authBaseUrl(), client(token, false)).create(service)

    fun <T> commandList(service: Class<T>): T =
        retrofit(servers.commandListBaseUrl(), client(null)).create(service)
}
