/*
 * Turns Retrofit HTTP failures on RxJava singles into the app's CicException, which keeps the HTTP
 * status, the parsed JSON error body and the original exception as its cause.
 */
package com.linecorp.clovaauto.app.data

import com.google.gson.reflect.TypeToken
import com.linecorp.clovaauto.app.util.GsonHolder
import com.linecorp.clovaauto.common.data.CicException
import io.reactivex.Single
import retrofit2.HttpException

const val RESULT_STATE_NOT_FOUND = "not_found"

const val RESULT_STATE_SUCCESS = "success"

const val RESULT_STATE_UNAUTHORIZED = "unauthorized"

private fun convert(it: HttpException): CicException {
    val gson = GsonHolder.gson
    val body = it.response()?.errorBody()?.string() ?: ""

    return CicException(
        CicException.Status.fromHttpCode(it.code()),
        gson.fromJson(body, object : TypeToken<CicException.Body>() {}.type),
        it
    )
}

fun <R> Single<R>.validate(): Single<R> {
    // Only HttpException is converted, and every other error is emitted again unchanged.
    return this.onErrorResumeNext {
        Single.error(
            when (it) {
                is HttpException -> convert(it)
                else -> it
            }
        )
    }
}

fun <T, R> Single<T>.validateMap(mapper: Single<T>.(T) -> R): Single<R> {
    // Inside map, this is the original receiver Single, so the mapper gets the unvalidated source
    // as its receiver.
    return this.validate().map { mapper(this, it) }
}
