/*
 * Token holder whose expiry check treats a non-positive expiredAt as already expired.
 */
package ai.pelvenia.cic.clientlib.login.models;

public class PelveniaToken {
    public String accessToken;
    public String tokenType;
    public int expiresIn;
    public long expiredAt;
    public String refreshToken;

    /**
     * Compares expiredAt with the current wall-clock time in milliseconds.
     */
    public boolean isExpired() {
        return expiredAt <= 0 || expiredAt < System.currentTimeMillis();
    }
}
