package ai.pelvenia.cic.clientlib.login.util;

import androidx.annotation.Nullable;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/** JsonParser class. Handles Json parsing operation between InputStream and JSONObject */
public class JsonParser {

    private static final String TAG = "Pelvenia.login." + JsonParser.class.getSimpleName();

    private JsonParser() {
        // do nothing
    }

    /**
     * Parse data from InputStream and make JSONObject
     *
     * @param is - InputStream from network response
     * @return new JSONObject instance, or null if reading or parsing fails
     */
    @Nullable
    public static JSONObject getJsonFromStream(InputStream is) {
        // Read and parse failures both collapse to null. Callers cannot tell an unreadable stream
        // from malformed JSON and must null-check the result.
        try {
            String jsonString = IOUtils.toString(is, "utf-8");
            return new JSONObject(jsonString);
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
