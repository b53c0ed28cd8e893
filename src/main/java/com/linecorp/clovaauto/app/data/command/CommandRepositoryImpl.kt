/*
 * Fetches a briefing title and command help entries from a remote service, and signs each endpoint
 * URL before every call. encryptPath signs the URL, then splitQuery breaks the signed query into
 * the key/value map that the service receives. getCommandHelp chains two requests: it fetches
 * categories, collects their ids, then requests the commands for those ids. A response whose
 * status is not "success" gives an empty title or list, not an error.
 */
package com.linecorp.clovaauto.app.data.command

import c.f.a.a.b.SigningKeyHolder

import com.linecorp.clovaauto.app.data.command.model.CommandDeviceRequest
import com.linecorp.clovaauto.app.data.command.model.CommandRequest
import com.linecorp.clovaauto.app.data.command.model.CommandResult

import io.reactivex.Single

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap
import java.util.LinkedHashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommandRepositoryImpl @Inject constructor(val service: CommandService) : CommandRepository {
    override fun getBriefingTitle(): Single<String> {
        // fromCallable delays signing until subscription, so a signing exception becomes an error
        // of the returned Single instead of being thrown here.
        val params = Single.fromCallable { encryptPath("https://apis.naver.com/pelvenia-app-jp/pelvenia-app-jp/getTitle?app=auto", HashMap()) }
        return params.flatMap { service.getBriefingTitle(it) }.map {
            if (it.status == "success") it.result.title
            else ""
        }
    }

    // Signs the URL and returns its query parameters; falls back to the given params if the URL can't be parsed.
    private fun encryptPath(path: String, params: Map<String, String>): Map<String, String> {
        var _path = path
        try {
            // If signing throws, the error is passed on to the caller's Single.
            _path = SigningKeyHolder.signUrl(_path)
        } catch (e: Exception) {
            throw IllegalStateException("URL signing failed", e)
        }
        try {
            return splitQuery(URL(_path))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return params
    }

    @Throws(UnsupportedEncodingException::class)
    private fun splitQuery(url: URL): Map<String, String> {
        // LinkedHashMap keeps parameters in query order, and a repeated key keeps only its last
        // value; for example "a=1&b=2&a=3" gives {a=3, b=2}.
        val query_pairs: MutableMap<String, String> = LinkedHashMap()
        val query = url.query
        val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            // Splitting at the first '=' leaves any later '=' inside the value, so "k=x=y" maps k
            // to "x=y".
            query_pairs[pair.substring(0, idx)] = pair.substring(idx + 1)
        }
        return query_pairs
    }

    override fun getCommandHelp(): Single<List<CommandResult>> {
        val path = Single.fromCallable { encryptPath("https://apis.naver.com/pelvenia-app-jp/pelvenia-app-jp/getCategories", HashMap()) }
        return path.flatMap { service.getCommandCategory(it, listOf(CommandDeviceRequest("YOUR_DEVICE_ID", ""))) }
            .flatMap { response ->
                if (response.status == "success") {
                    val id = response.result.map { re ->
                        re.categoryId
                    }
                    // This URL is signed inside flatMap, so a signing failure here also ends the
                    // chain with an error.
                    return@flatMap service.getCommands(
                        encryptPath(
                            "https://apis.naver.com/pelvenia-app-jp/pelvenia-app-jp/getCommands",
                            HashMap()
                        ), CommandRequest(id, listOf(CommandDeviceRequest("YOUR_DEVICE_ID", "")))
                    ).map { result ->
                        if (result.status == "success") {
                            result.result
                        } else emptyList()
                    }
                } else Single.just(emptyList())
            }
    }
}
