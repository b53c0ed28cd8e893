/*
 * Stores a few SDK values in private SharedPreferences. Between start and stop it receives
 * KeyValueStorageEvent posts and writes each event's values in one edit. get reads a value back,
 * using a default when none is stored.
 */
package ai.pelvenia.cic.clientlib.internal.storage;

import ai.pelvenia.cic.clientlib.internal.eventbus.KeyValueStorageEvent;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * Small persistent store of the SDK's own values, written through KeyValueStorageEvent while started.
 */
public class DefaultKeyValueStorage {
    /**
     * Name of the SharedPreferences file.
     */
    private static final String PREF_NAME = "ai.pelvenia.cic.clientlib.keyvaluestorage";

    public enum Key {
        SYSTEM_SYNCHRONIZE_STATE_AT,
        LOCATION_LATITUDE,
        LOCATION_LONGITUDE,
        LOCATION_REFRESHED_AT
    }

    @NonNull private final SharedPreferences preferences;
    @NonNull private final EventBus eventBus;

    public DefaultKeyValueStorage(@NonNull Context context, @NonNull EventBus eventBus) {
        // Private mode keeps the file readable only by this app.
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.eventBus = eventBus;
    }

    public void start() {
        // The check avoids greenrobot EventBus's exception on registering a subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void stop() {
        eventBus.unregister(this);
    }

    @NonNull
    public String get(@NonNull Key key, @NonNull String defaultValue) {
        // Values are stored under the enum constant's name, so renaming a constant loses its
        // stored value.
        return preferences.getString(key.name(), defaultValue);
    }

    /**
     * POSTING runs the write on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onKeyValueStorageEvent(@NonNull KeyValueStorageEvent event) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<Key, String> entry : event.getValues().entrySet()) {
            editor.putString(entry.getKey().name(), entry.getValue());
        }
        // apply() commits in memory at once and writes to disk asynchronously, and all of the
        // event's values are written together.
        editor.apply();
    }
}
