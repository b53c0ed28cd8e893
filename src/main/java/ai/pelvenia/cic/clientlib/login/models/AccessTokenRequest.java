/*
 * Collects the fields of a code-for-token request and turns them into a new parameter map on each
 * getParams call.
 */
package ai.pelvenia.cic.clientlib.login.models;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of the token request that exchanges an authorization code for a token.
 */
public class AccessTokenRequest {
    public String grantType;
    public String clientId;
    public String clientSecret;
    public String modelId;
    public String deviceId;
    public String authorizeCode;

    public Map<String, String> getParams() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("grant_type", grantType);
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("code", authorizeCode);
        // model_id and device_id are left out when null or empty. The four other keys are always
        // present, holding null if their fields were never set.
        if (!TextUtils.isEmpty(modelId)) {
            params.put("model_id", modelId);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("device_id", deviceId);
        }
        return params;
    }
}
