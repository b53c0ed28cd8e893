/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager.
 */
package jp.co.ralmetro.hmi.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Ime {
    public static final String TAG = "jp.co.ralmetro.hmi.util.Ime";

    /**
     * IME hide.
     *
     * @param c context
     * @param target target
     */
    public static void hide(Context c, View target) {

        // Both arguments are needed: the service comes from the context and the window token from
        // the target; otherwise only an error is logged.
        if (c != null && target != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } else {
            Log.e(TAG, "invalid parameter at hide" + " c:" + c + " target:" + target);
        }
    }

    public static void show(@NonNull Context context, @NonNull Handler handler, @Nullable EditText target) {
        if (target != null) {
            // The request runs 100 ms later on the caller's handler rather than at once; a null
            // target posts nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The target is made focusable and focused before showSoftInput, which is
                    // asked for that view.
                    target.setFocusableInTouchMode(true);
                    target.requestFocus();
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(target, 0);
                }
            }, 100);
        }
    }
}
