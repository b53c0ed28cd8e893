/*
 * Dispatches process lifecycle events to AppLifecycleListener: ON_START calls
 * onAppMoveToForeground, ON_STOP calls onAppMoveToBackground, and every other event is ignored.
 */
package jp.co.ralmetro.navi.platform;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NaviComponents_AppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
    final NaviComponents.AppLifecycleListener mReceiver;

    NaviComponents_AppLifecycleListener_LifecycleAdapter(NaviComponents.AppLifecycleListener receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                                MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No method here observes ON_ANY, so the any-event pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, approveCall can refuse a repeated call of the same method for one
            // event; without a logger the call always goes through.
            if (!hasLogger || logger.approveCall("onAppMoveToForeground", 1)) {
                mReceiver.onAppMoveToForeground();
            }
        }
        else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppMoveToBackground", 1)) {
                mReceiver.onAppMoveToBackground();
            }
        }
    }
}
