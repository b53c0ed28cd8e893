/*
 * Throttles a flowable and subscribes the given callback, adding the subscription to the display's
 * map composite so it is disposed together with the others.
 */
package com.linecorp.clovaauto.app.sdl

import io.reactivex.Flowable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

internal class ThrottleAndSubscribe(private val owner: NaviSdlDisplayMapSetup) {
    operator fun <T> invoke(
        flowable: Flowable<T>,
        observeScheduler: Scheduler? = null,
        subscriber: (T) -> Unit
    ) {
        // Emits the first item at once, then at most the latest item of each later second.
        val throttle = flowable.throttleLatest(1, TimeUnit.SECONDS)
        owner.display.mapComposite.add(
            (if (observeScheduler != null) throttle.observeOn(observeScheduler) else throttle)
                .subscribe { subscriber(it) }
        )
    }
}
