package com.linecorp.clovaauto.common.data.common

/**
 * The envelope every CIC gateway call posts: the gateway replays [method] on [url] under the
 * service path, with [query] as its query string and [body] (JSON text) as its body.
 */
data class CicRequest(
    val method: String,
    val url: String,
    val query: Map<String, String>? = null,
    val body: String? = null
)
