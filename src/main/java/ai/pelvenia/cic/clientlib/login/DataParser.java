/*
 * Turns the auth server's JSON answers into token, authorization-code and terms-required models.
 * Each parse first passes the object through requireBody, so a null body and a malformed one fail
 * the same way and the caller handles a single exception type. Required keys are read with
 * getString and throw when absent, while optional keys fall back to null or defaults.
 */
package ai.pelvenia.cic.clientlib.login;

import ai.pelvenia.cic.clientlib.login.models.AcceptTermRequiredResponse;
import ai.pelvenia.cic.clientlib.login.models.AccessTokenResponse;
import ai.pelvenia.cic.clientlib.login.models.AuthorizationCodeResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the auth server's JSON answers into the login models. A missing body is a JSONException.
 */
public final class DataParser {
    private DataParser() {
    }

    @NonNull
    public static AccessTokenResponse parseAccessToken(@Nullable JSONObject json) throws JSONException {
        JSONObject body = requireBody(json);
        AccessTokenResponse response = new AccessTokenResponse();
        // access_token and expires_in are required, and getString throws JSONException when either
        // is missing. A numeric expires_in is coerced and kept as its text.
        response.access_token = body.getString("access_token");
        // A missing refresh_token or token_type stays null rather than becoming an empty string.
        response.refresh_token = body.optString("refresh_token", null);
        response.expires_in = body.getString("expires_in");
        response.token_type = body.optString("token_type", null);
        return response;
    }

    @NonNull
    public static AuthorizationCodeResponse parseAuthorizationCode(@Nullable JSONObject json) throws JSONException {
        JSONObject body = requireBody(json);
        AuthorizationCodeResponse response = new AuthorizationCodeResponse();
        response.code = body.getString("code");
        response.state = body.getString("state");
        JSONObject agreement = body.optJSONObject("agreement");
        // terms is filled only when agreement and agreement.terms are both JSON objects; otherwise
        // response.terms is left unset.
        JSONObject terms = agreement != null ? agreement.optJSONObject("terms") : null;
        if (terms != null) {
            // Inside terms, an absent agreed or required reads as false and an absent
            // agreementDate reads as an empty string.
            response.terms = new AuthorizationCodeResponse.Agreement.Terms(
                    terms.optBoolean("agreed"),
                    terms.optString("agreementDate", ""),
                    terms.optBoolean("required"));
        }
        return response;
    }

    @NonNull
    public static AcceptTermRequiredResponse parseAuthNeedAcceptTerms(@Nullable JSONObject json) throws JSONException {
        JSONObject body = requireBody(json);
        AcceptTermRequiredResponse response = new AcceptTermRequiredResponse();
        // Every key here is optional, so a body with none of them still parses, into a response
        // whose fields are all null.
        response.code = body.optString("code", null);
        response.redirectUrl = body.optString("redirectUrl", null);
        response.state = body.optString("state", null);
        return response;
    }

    @NonNull
    private static JSONObject requireBody(@Nullable JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("empty response body");
        }
        return json;
    }
}
