package com.linecorp.clovaauto.app.scheme.model

import android.os.Bundle
import com.linecorp.clovaauto.app.deeplink.model.DeepLinkCategory
import com.linecorp.clovaauto.app.deeplink.model.HomeNaviMode

/** A parsed deep link: the matched host, the base screen, the category, last path segment and query. */
data class AppSchemeData(
    val host: String,
    val mode: HomeNaviMode,
    val category: DeepLinkCategory,
    val path: String?,
    val bundle: Bundle
)
