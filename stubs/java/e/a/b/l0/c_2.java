// Plain stand-in for the unnamed event SDK that TrackingLogger calls (minified, no registry serves it): logs the event.
package e.a.b.l0;

import android.content.Context;
import android.util.Log;

/** An event by name; a(context) sends it, which here writes it to logcat. */
public class c_2 {
    private final String name;

    public c_2(String name) {
        this.name = name;
    }

    public void a(Context context) {
        Log.d("EventSdk", "event " + name);
    }
}
