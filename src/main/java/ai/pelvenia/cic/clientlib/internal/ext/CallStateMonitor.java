/*
 * Forwards telephony call-state changes to the EventBus as one empty marker event per state: idle,
 * off-hook or ringing. start registers the single listener with TelephonyManager. stop unregisters
 * that same instance by asking it to listen for nothing.
 */
package ai.pelvenia.cic.clientlib.internal.ext;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

public class CallStateMonitor {

    private static final String TAG = "Pelvenia.core." + CallStateMonitor.class.getSimpleName();


    @NonNull
    private Context context;

    @NonNull
    private EventBus eventBus;

    /**
     * Created once per monitor so that stop passes the same instance that start registered; states
     * other than the three handled ones fall through and are ignored.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    String tag = TAG;
                    eventBus.post(new CallStateIdleEvent());
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    tag = TAG;
                    eventBus.post(new CallStateOffHookEvent());
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    tag = TAG;
                    eventBus.post(new CallStateRingingEvent());
                    break;
                default:
            }
        }
    };

    public CallStateMonitor(@NonNull Context context, @NonNull EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

    public void start() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null, in which case no listener is registered and no call
        // events are ever posted.
        if (telephonyManager != null) {
            telephonyManager
                    .listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void stop() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager
                    .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Keep public static class CallStateIdleEvent {}
    @Keep public static class CallStateOffHookEvent {}
    @Keep public static class CallStateRingingEvent {}
}
