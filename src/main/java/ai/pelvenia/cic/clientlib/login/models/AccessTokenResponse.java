/*
 * Plain holder for refresh and access tokens, expiry and type.
 */
package ai.pelvenia.cic.clientlib.login.models;

public class AccessTokenResponse {
    public String refresh_token;
    public String access_token;
    public String expires_in;
    public String token_type;
}
