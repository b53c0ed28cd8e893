package com.linecorp.clovaauto.app.deeplink.model

/** The parser's name for [com.linecorp.clovaauto.app.scheme.model.AppSchemeData]. */
typealias DeepLinkResult = com.linecorp.clovaauto.app.scheme.model.AppSchemeData
