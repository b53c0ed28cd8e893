/*
 * Collects values and posts them as one event so that DefaultKeyValueStorage writes them in a
 * single edit.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import ai.pelvenia.cic.clientlib.internal.storage.DefaultKeyValueStorage;

import androidx.annotation.NonNull;

import java.util.EnumMap;
import java.util.Map;

/**
 * Values to store in DefaultKeyValueStorage, written together.
 */
public class KeyValueStorageEvent {
    /**
     * The EnumMap iterates in Key declaration order, and adding a key twice keeps the last value.
     */
    @NonNull private final Map<DefaultKeyValueStorage.Key, String> values = new EnumMap<>(DefaultKeyValueStorage.Key.class);

    @NonNull
    public KeyValueStorageEvent add(@NonNull DefaultKeyValueStorage.Key key, @NonNull Object value) {
        // String.valueOf turns 37.5 into "37.5".
        values.put(key, String.valueOf(value));
        // Returns this so that calls can be chained.
        return this;
    }

    @NonNull
    public Map<DefaultKeyValueStorage.Key, String> getValues() {
        return values;
    }
}
