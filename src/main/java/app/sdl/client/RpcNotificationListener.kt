/*
 * Bridges SDL notification callbacks into RxJava: each non-null RPCNotification delivered to
 * onNotified is pushed to subject, and null messages are dropped without emitting.
 */
package app.sdl.client

import androidx.annotation.WorkerThread
import com.smartdevicelink.proxy.RPCNotification
import com.smartdevicelink.proxy.rpc.listeners.OnRPCNotificationListener
import io.reactivex.subjects.PublishSubject

class RpcNotificationListener : OnRPCNotificationListener() {
    val subject = PublishSubject.create<RPCNotification>()

    @WorkerThread
    override fun onNotified(message: RPCNotification?) {
        message?.let {
            subject.onNext(it)
        }
    }
}
