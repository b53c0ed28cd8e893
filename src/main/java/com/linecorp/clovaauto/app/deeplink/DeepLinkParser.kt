/*
 * Turns an intent into a DeepLinkResult, using its data URI or, for shared plain text, a search
 * URI wrapped around that text. parse gets the URI and asks matchHost for the match key, navi mode
 * and category. It then asks extractParams for the last path segment and the query values, and
 * writes the category's default query over those values.
 */
package com.linecorp.clovaauto.app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.linecorp.clovaauto.app.deeplink.model.DeepLinkCategory
import com.linecorp.clovaauto.app.deeplink.model.DeepLinkResult
import com.linecorp.clovaauto.app.deeplink.model.HomeNaviMode

/**
 * Parses deep link intents into a [DeepLinkResult].
 *
 * @see HomeNaviMode
 * @see DeepLinkCategory
 */
object DeepLinkParser {

    /**
     * Returns null only when the URI has no host; otherwise a result always comes back, at worst
     * NONE with UNKNOWN.
     */
    private fun matchHost(uri: Uri): Triple<String, HomeNaviMode, DeepLinkCategory>? {
        val matchHost: String = uri.host ?: return null
        var naviMode: HomeNaviMode = HomeNaviMode.NONE
        var category: DeepLinkCategory = DeepLinkCategory.UNKNOWN

        // SEARCH and FIND_ROUTE are matched against host and path together
        val route = uri.host + uri.path
        val special = listOf(DeepLinkCategory.SEARCH, DeepLinkCategory.FIND_ROUTE)
        special.forEach { deep ->
            deep.patterns.find { it.first.equals(route, true) }?.let {
                return Triple(route, it.second, deep)
            }
        }
        // Every category is scanned with no early exit, so when several patterns match the host,
        // the last matching category wins.
        DeepLinkCategory.values().forEach { deep ->
            deep.patterns.find { it.first.equals(matchHost, true) }?.let {
                if (deep == DeepLinkCategory.SDL) {
                    // SDL is taken only when the URI's first query name is in its defaultQuery and
                    // the value equals the default; otherwise earlier results are kept.
                    uri.queryParameterNames.takeIf { it.isNotEmpty() }?.first()?.let { query ->
                        if (deep.defaultQuery.containsKey(query).not()) return@let
                        if (deep.defaultQuery.getString(query) != uri.getQueryParameter(query)) return@let
                        category = deep
                        naviMode = it.second
                    }
                } else {
                    category = deep
                    naviMode = it.second
                }
            }
        }

        // A pattern that sets a navi mode but leaves the category UNKNOWN is reported as ROOT.
        if (naviMode != HomeNaviMode.NONE && category == DeepLinkCategory.UNKNOWN) category = DeepLinkCategory.ROOT

        return Triple(matchHost, naviMode, category)
    }

    fun parse(intent: Intent?): DeepLinkResult? {
        intent ?: return null
        val uri = intent.data ?: sharedText(intent) ?: return null
        if(uri.toString().isBlank()) return null

        val match = matchHost(uri) ?: return null
        val param = extractParams(uri)
        val category = match.third

        // Defaults overwrite same-named query values from the URI; param is non-null here because
        // uri is non-null.
        category.defaultQuery.keySet().forEach { key ->
            param?.second?.putString(
                key,
                category.defaultQuery.getString(
                    key
                )
            )
        }

        // defaultPath is used only when the URI has no path segments.
        return DeepLinkResult(
            match.first,
            match.second,
            match.third,
            param?.first ?: category.defaultPath,
            param?.second ?: Bundle.EMPTY
        )
    }

    /** Text shared from another app (ACTION_SEND, text/plain) is looked up from the navi screen's search. */
    private fun sharedText(intent: Intent): Uri? =
        intent.takeIf { it.action == Intent.ACTION_SEND }?.getStringExtra(Intent.EXTRA_TEXT)
            ?.let { Uri.parse("lineclovaauto://navi/search?shared=" + Uri.encode(it)) }

    /**
     * Returns null only for a null URI; for a repeated query name, getQueryParameter keeps the
     * first value.
     */
    private fun extractParams(uri: Uri?): Pair<String?, Bundle>? {
        uri ?: return null
        val param = Bundle()
        uri.queryParameterNames.forEach {
            (uri.getQueryParameter(it))?.let { query ->
                param.putString(
                    it,
                    query
                )
            }
        }
        // Only the last segment is kept, e.g. /a/b gives b.
        val path = uri.pathSegments.takeIf {
            it.isNotEmpty()
        }?.let {
            it.last()
        }

        return Pair(path, param)
    }
}
