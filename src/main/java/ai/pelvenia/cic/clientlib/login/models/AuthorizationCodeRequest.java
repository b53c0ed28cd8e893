/*
 * Collects authorization-code request fields and turns them into a parameter map.
 */
package ai.pelvenia.cic.clientlib.login.models;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthorizationCodeRequest {

    public String clientId;
    public String responseType;
    public String state;

    public String modelId;

    public String grantType = "";
    public String requestVu;
    public String accessExpireAt;

    public String deviceId;

    /**
     * Builds a new HashMap on each call. grant_type, request_vu and access_expire_at are added
     * only when non-empty, and TextUtils.isEmpty counts null as empty. The other five keys are
     * always put, even when their value is null. For example, with the default grantType "" and a
     * null requestVu, the map has exactly five keys.
     */
    public Map<String, String> getParams() {
        final HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(grantType)) {
            params.put("grant_type", grantType);
        }
        if (!TextUtils.isEmpty(requestVu)) {
            params.put("request_vu", requestVu);
        }
        params.put("response_type", responseType);
        params.put("client_id", clientId);
        params.put("model_id", modelId);

        params.put("device_id", deviceId);
        params.put("state", state);
        if (!TextUtils.isEmpty(accessExpireAt)) {
            params.put("access_expire_at", accessExpireAt);
        }

        return params;
    }
}
