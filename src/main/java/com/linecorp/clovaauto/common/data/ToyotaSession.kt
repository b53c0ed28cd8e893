package com.linecorp.clovaauto.common.data

/** The car maker's session: the key and session id its services take. */
data class ToyotaSession(
    val apiKey: String,
    val sessionId: String
)
