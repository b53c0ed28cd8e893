/*
 * Receives connectivity broadcasts and posts NetworkConnectedEvent on the event bus when the
 * device is connected.
 */
package ai.pelvenia.cic.clientlib.internal.ext;

import ai.pelvenia.cic.clientlib.internal.eventbus.NetworkEvent;
import ai.pelvenia.cic.clientlib.internal.util.PelveniaUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Forwards connectivity broadcasts to the event bus: a network that comes up posts NetworkConnectedEvent.
 */
public class SystemBroadcastReceiver extends BroadcastReceiver {
    @NonNull private final EventBus eventBus;

    public SystemBroadcastReceiver(@NonNull EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores a null intent and any action other than the connectivity change.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // A lost connection posts nothing.
        if (PelveniaUtil.isNetworkConnected(context)) {
            eventBus.post(new NetworkEvent.NetworkConnectedEvent());
        }
    }
}
