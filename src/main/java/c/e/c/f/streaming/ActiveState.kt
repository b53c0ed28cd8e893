/*
 * Keeps one process-wide active flag and broadcasts each change: activate and deactivate set the
 * AtomicBoolean, then emit on the subject. isActive reads current state, while stream subscribers
 * get only later changes.
 */
package c.e.c.f.streaming

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

object ActiveState {

    private val subject = PublishSubject.create<Boolean>()
    private val flag = AtomicBoolean()

    fun stream(): Flowable<Boolean> = subject.toFlowable(BackpressureStrategy.DROP)
    fun isActive(): Boolean = flag.get()
    fun activate() {
        flag.set(true)
        subject.onNext(true)
    }

    fun deactivate() {
        flag.set(false)
        subject.onNext(false)
    }
}
