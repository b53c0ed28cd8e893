/*
 * Checks, through ActivityManager, whether the app's own process runs at foreground importance.
 */
package ai.pelvenia.cic.clientlib.internal.ext;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Tells whether the app's process is in the background.
 */
public class AppForegroundCheckUtil {
    @NonNull private final Context context;

    public AppForegroundCheckUtil(@NonNull Context context) {
        // Keeps the application context when there is one; otherwise it keeps the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isBackground() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Missing system data counts as background.
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches only the process named exactly like the package.
            if (process.processName.equals(context.getPackageName())) {
                // Any importance other than FOREGROUND, such as VISIBLE, counts as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // Background when no matching process is listed.
        return true;
    }
}
