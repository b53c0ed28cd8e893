package ai.pelvenia.cic.clientlib.api.clovainterface;

import ai.pelvenia.cic.clientlib.login.AccessTokenResponseInterface;
import ai.pelvenia.cic.clientlib.login.AuthorizationCodeResponseInterface;
import ai.pelvenia.cic.clientlib.login.models.PelveniaToken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A callback interface to access Pelvenia token and delete token from local
 */
public interface PelveniaLoginManager {
    enum UserDeviceManagement {
        /**
         * Unbind device from user
         */
        Unbind,
        /**
         * Reset device's data.
         */
        Reset,
        /**
         * Unbind device from user and reset device's data.
         */
        UnbindAndReset
    }

    /**
     * This method is used to return user-agent used by pelvenia client.
     *
     * @return User-agent as String
     */
    String getUserAgent();

    /**
     * Get issued Pelvenia token. If Pelvenia is not logged or invalid, it will return null.
     *
     * @return Pelvenia token, null for invalid request
     */
    PelveniaToken getPelveniaToken();

    /**
     * Return current login status.
     *
     * @return login status
     */
    boolean isLogin();

    /**
     * Return authorization code for guest mode request
     * @param responseInterface responseInterface
     */
    void getPelveniaAuthorizationCodeAsGuestMode(@NonNull AuthorizationCodeResponseInterface responseInterface);

    /**
     * Return authorization code for account linking request
     * @param accessToken accessToken
     * @param responseInterface responseInterface
     */
    void getPelveniaAuthorizationCodeWithAccessToken(@NonNull String accessToken, @NonNull AuthorizationCodeResponseInterface responseInterface);

    /**
     * Return authorization code from Pelvenia Server
     * @param clientCookie clientCookie
     * @param responseInterface responseInterface
     */
    void getPelveniaAuthorizationCodeWithCookie(@NonNull String clientCookie, @NonNull AuthorizationCodeResponseInterface responseInterface);

    /**
     * Get access token by authorization code
     * @param authorizationCode authorizationCode
     * @param responseInterface responseInterface
     */
    void getPelveniaAccessToken(@NonNull String authorizationCode, @NonNull AccessTokenResponseInterface responseInterface);

    /**
     * Get authorization code with authorizationCode
     * @param authorizationCode authorizationCode
     * @param responseInterface responseInterface
     */
    void getPelveniaAuthorizationCodeWithAuthorizationCodeV2(@NonNull String authorizationCode, @NonNull AuthorizationCodeResponseInterface responseInterface);

    /**
     * Get authorization code with authorizationCode
     * @param authorizationCode authorizationCode
     * @param responseInterface responseInterface
     */
    void getPelveniaAuthorizationCodeWithAuthorizationCodeV2_1(@NonNull String authorizationCode, @NonNull AuthorizationCodeResponseInterface responseInterface);

    /**
     * Sets the current Pelvenia token of the client.
     *
     * @param pelveniaToken Current Pelvenia token.
     * @param refreshToken Refresh token.
     * @param expiresIn Expiration of the token.
     * @param tokenType Type of the token.
     */
    void setPelveniaToken(@Nullable String pelveniaToken, @Nullable String refreshToken, int expiresIn, @Nullable String tokenType);

    /**
     * This method is used for requesting log-out process.
     *
     * @param callback Callback for log-out process.
     */
    void logout(@Nullable PelveniaLogoutCallback callback);

    /**
     * This method is deprecated, use {@link #logout(PelveniaLogoutCallback)}.
     * It does same process with {@link #logout(PelveniaLogoutCallback)} without callback.
     */
    @Deprecated
    void logout();

    /**
     * This method is used for requesting device-management process.
     *
     * @param type Kind of device management.
     * @param cbk Callback for device-management process.
     */
    void requestDeviceManagement(UserDeviceManagement type, @Nullable PelveniaUserDeviceManagementCallback cbk);

    /**
     * This method is deprecated, use {@link #requestDeviceManagement(UserDeviceManagement, PelveniaUserDeviceManagementCallback)}
     * It does same process without callback.
     */
    @Deprecated
    void requestDeviceManagement(UserDeviceManagement type);

}
