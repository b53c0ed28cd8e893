/*
 * Shares one HttpClient per path, with leading slashes stripped, so "/api/v1/x" and "api/v1/x"
 * return the same client.
 */
package ai.pelvenia.cic.clientlib.builtins.gateway

import ai.pelvenia.cic.clientlib.api.PelveniaModule

internal val pelveniaModule: PelveniaModule = PelveniaModule.getInstance()

private val clientMap = mutableMapOf<String, HttpClient>()

// removes the leading '/' characters of the path
private val getEncodedPath : (String) -> String = { path -> path.substring(path.indexOfFirst { it != '/' }) }

/**
 * An empty or all-slash path makes indexOfFirst return -1, and substring then throws.
 */
fun PelveniaApiGatewayClient(path: String) =
    clientMap[getEncodedPath(path)] ?: HttpClient(getEncodedPath(path)).also {
        clientMap[getEncodedPath(path)] = it
    }
