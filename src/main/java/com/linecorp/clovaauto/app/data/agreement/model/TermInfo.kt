package com.linecorp.clovaauto.app.data.agreement.model

/** The terms page to show: where the auth host redirected, with the cookies it set. */
data class TermInfo(val redirectUrl: String, val cookies: List<String>)
