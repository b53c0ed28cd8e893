package ai.pelvenia.cic.clientlib.login.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * PreferenceUtil class
 *
 * <p>{@link SharedPreferences} main access point
 */
public class PreferenceUtil {

    private static final String TAG = "Pelvenia.login." + PreferenceUtil.class.getSimpleName();

    /**
     * Saving data into {@link SharedPreferences}
     *
     * @param context context
     * @param name preference name
     * @param key key
     * @param value value
     */
    public static void saveSharedPreferences(
            @NonNull Context context, String name, String key, @Nullable String value) {
        SharedPreferences sharedPref = getSharedPreference(context, name);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // load right after sees the new value, but a process crash can lose the write.
        editor.apply();
    }

    /**
     * Loading data from {@link SharedPreferences}
     *
     * @param context context
     * @param name shared preference name
     * @param key key
     * @return stored data or empty string if cannot find it in the shared preference
     */
    public static String loadSharedPreferences(@Nullable Context context, String name, String key) {
        // Absent keys yield "" here, not null.
        return loadSharedPreferences(context, name, key, "");
    }

    /**
     * Loading data from {@link SharedPreferences}
     *
     * @param context context
     * @param name shared preference name
     * @param key key
     * @param defaultValue default value to return if cannot find a given key
     * @return stored data or default value if cannot find it in the shared preference
     */
    @Nullable
    public static String loadSharedPreferences(
            @Nullable Context context, String name, String key, @Nullable String defaultValue) {

        // A null context returns "" even when a different defaultValue was given.
        if (context == null) {
            return "";
        }

        SharedPreferences sharedPref = getSharedPreference(context, name);
        return sharedPref.getString(key, defaultValue);
    }

    /**
     * Removes {@link SharedPreferences}
     *
     * @param context context
     * @param name shared preference name
     * @param key key
     */
    public static void deleteSharedPreferences(@NonNull Context context, String name, String key) {
        // Putting a null string removes the key from SharedPreferences, so this acts as a delete.
        saveSharedPreferences(context, name, key, null);
    }

    private static SharedPreferences getSharedPreference(@NonNull Context context, String name) {
        // MODE_PRIVATE limits the file to this app's user ID. The name selects the file, so saves
        // and loads must pass the same name.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
