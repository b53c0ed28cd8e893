/*
 * Applies the shared one-second throttle to a flowable and delivers each item that passes to the
 * subscriber on the Android main thread.
 */
package com.linecorp.clovaauto.app.sdl

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ThrottleAndObserveOnMainThread(private val throttleAndSubscribe: ThrottleAndSubscribe) {
    operator fun <T> invoke(flowable: Flowable<T>, subscriber: (T) -> Unit) {
        throttleAndSubscribe(flowable, AndroidSchedulers.mainThread(), subscriber)
    }
}
