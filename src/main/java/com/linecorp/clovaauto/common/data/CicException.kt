/*
 * Carries a gateway error status and its optional error body as an exception. Its message is the
 * status name, a colon, then the client error code, or nothing after the colon when there is no
 * code.
 */
package com.linecorp.clovaauto.common.data

/**
 * A gateway reply with an error status, with the error body the server sent (null when it sent
 * none).
 */
class CicException(
    val status: Status,
    val body: Body?,
    cause: Throwable? = null
) : RuntimeException("${status.name}: ${body?.clientErrorInfo?.code ?: ""}", cause) {

    enum class Status {
        VALIDATION_ERROR,
        UNAUTHORIZED_ERROR,
        FORBIDDEN_ERROR,
        NOT_FOUND_ERROR,
        CONFLICT_ERROR,
        SERVER_ERROR,
        UNKNOWN_ERROR;

        companion object {
            /**
             * Maps an HTTP code to a status. For example, 503 falls in 500..599 and gives
             * SERVER_ERROR, while 302 or 418 give UNKNOWN_ERROR.
             */
            @JvmStatic
            fun fromHttpCode(code: Int): Status = when (code) {
                400 -> VALIDATION_ERROR
                401 -> UNAUTHORIZED_ERROR
                403 -> FORBIDDEN_ERROR
                404 -> NOT_FOUND_ERROR
                409 -> CONFLICT_ERROR
                in 500..599 -> SERVER_ERROR
                else -> UNKNOWN_ERROR
            }
        }
    }

    data class Body(val clientErrorInfo: ClientErrorInfo?)

    data class ClientErrorInfo(val code: String?, val message: String?)
}
