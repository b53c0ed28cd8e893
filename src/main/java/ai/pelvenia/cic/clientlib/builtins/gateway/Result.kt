package ai.pelvenia.cic.clientlib.builtins.gateway

/**
 * Outcome of a gateway API call: the response bytes, or the failure (an exception or the HTTP status code).
 */
interface Result {
    fun onSuccess(data: ByteArray)

    fun onFailure(e: Throwable)

    fun onFailure(httpStatusCode: Int)
}
