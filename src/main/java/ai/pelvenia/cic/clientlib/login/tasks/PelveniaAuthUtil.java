/*
 * Keeps an access/refresh token pair in the "CLOVATOKEN" shared preferences and calls the auth
 * host and CIC host over HTTPS to refresh, revoke, reset or unbind. getPelveniaToken reads the
 * stored values, moving legacy-encrypted tokens to the V2 cipher on older setups. Every write goes
 * through setPelveniaToken, which encrypts with V2 and then deletes the legacy keys.
 * maybeRefreshAccessToken reloads the token, refreshes it when expired, and reloads again so
 * callers see what the refresh saved. The revoke and unbind calls clear local storage on 200 or
 * 401, resetDevice leaves it alone, and all four return without a request when no access token is
 * stored.
 */
package ai.pelvenia.cic.clientlib.login.tasks;

import ai.pelvenia.cic.clientlib.api.exception.UnexpectedHttpStatusCodeException;
import ai.pelvenia.cic.clientlib.internal.encryption.EncryptionException;
import ai.pelvenia.cic.clientlib.internal.encryption.StringCipher;
import ai.pelvenia.cic.clientlib.login.DataParser;
import ai.pelvenia.cic.clientlib.login.LoginEnvironment;
import ai.pelvenia.cic.clientlib.login.encryption.EncryptorHolder;
import ai.pelvenia.cic.clientlib.login.models.AccessTokenResponse;
import ai.pelvenia.cic.clientlib.login.models.PelveniaToken;
import ai.pelvenia.cic.clientlib.login.util.JsonParser;
import ai.pelvenia.cic.clientlib.login.util.PreferenceUtil;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the Pelvenia access and refresh tokens encrypted in the "CLOVATOKEN" preferences and calls
 * the auth and CIC servers to refresh, revoke, reset or unbind. Every method that does network I/O
 * must run off the main thread.
 */
public class PelveniaAuthUtil {

	private static final String TAG = "Pelvenia.login." + PelveniaAuthUtil.class.getSimpleName();
	/**
	 * Connect timeout in milliseconds (30 s), set by setupConnection and setupCicConnection on
	 * every connection they open.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * Only decrypts values under the old "accessToken"/"refreshToken" keys in getPelveniaToken;
	 * nothing is ever encrypted with it.
	 */
	@Deprecated
	private static final StringCipher LEGACY_STRING_ENCRYPTOR = EncryptorHolder.getLegacyEncryptor();
	/**
	 * Encrypts every token write and decrypts the "accessTokenV2"/"refreshTokenV2" keys.
	 */
	private static final StringCipher STRING_ENCRYPTOR_V2 = EncryptorHolder.getEncryptor();

	// Warning: use in Worker Thread since it calls updateAccessToken() and it will do network communication through HttpUrlConnection.
	@NonNull
	@WorkerThread
	public static synchronized PelveniaToken maybeRefreshAccessToken(@NonNull Context context,
			@NonNull LoginEnvironment environment) {
		// The class lock makes callers of this method run one at a time, so a second caller waits
		// and then reads whatever the first one saved.
		PelveniaToken pelveniaToken = getPelveniaToken(context);

		final boolean expired = pelveniaToken.isExpired();
		String expiredMessage = "maybeRefreshAccessToken() expired - " + expired;
		if (expired) {
			try {
				// With no refresh token, no request is made and the expired token is returned
				// unchanged.
				if (!TextUtils.isEmpty(pelveniaToken.refreshToken)) {
					updateAccessToken(context, environment, pelveniaToken.refreshToken);
				}
			} catch (IOException e) {
				// Suppress exception while failed to network communication.
			}

			// The refresh result is not returned but written to preferences by saveAccessToken, so
			// the token is read again; after a failed refresh this is still the old expired token.
			pelveniaToken = getPelveniaToken(context);
		}
		return pelveniaToken;
	}

	@WorkerThread
	private static void updateAccessToken(@NonNull Context context, @NonNull LoginEnvironment environment,
			@NonNull String refreshToken) throws IOException {
		HttpURLConnection conn = null;

		try {
			String refreshMessage = "updateAccessToken, current refresh token is: " + refreshToken;

			// The refresh token travels as a query parameter on the GET request that
			// setupConnection prepares.
			String url = makeRefreshRequestUrl(environment, refreshToken);

			String urlMessage = "Request URL: " + url;

			conn = setupTokenConnection(environment, url);
			// A non-200 reply leaves storage untouched; a malformed body raises JSONException,
			// caught below, while IOException goes up to maybeRefreshAccessToken.
			handleUpdatePostProcess(context, conn);

		} catch (JSONException e) {
			// Ignore a response body that cannot be parsed.
		} finally {
			if (conn != null) {
				// Runs even when parsing throws, so the connection is always released.
				conn.disconnect();
			}
		}
	}

	@WorkerThread
	public static void revokeAccessToken(@NonNull Context context, @NonNull LoginEnvironment environment)
			throws IOException {
		PelveniaToken pelveniaToken = getPelveniaToken(context);
		String tokenMessage = "revokeAccessToken, current access token is: " + pelveniaToken.accessToken;

		// Nothing stored means nothing to revoke, so no request is sent.
		if (TextUtils.isEmpty(pelveniaToken.accessToken)) {
			return;
		}

		HttpURLConnection conn = null;

		try {
			// Revocation is a GET to the same token endpoint as refresh, with grant_type=delete.
			String requestUrl = makeRevokeRequestUrl(environment, pelveniaToken.accessToken);
			String urlMessage = "Request URL: " + requestUrl;

			conn = setupTokenConnection(environment, requestUrl);
			// On 200 or 401 the local token is cleared; any other code throws and the token stays
			// stored.
			handleRevokePostProcess(context, conn);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@WorkerThread
	public static void resetDevice(@NonNull Context context, @NonNull LoginEnvironment environment) throws IOException {
		PelveniaToken pelveniaToken = getPelveniaToken(context);
		String tokenMessage = "current access token is: " + pelveniaToken.accessToken;

		if (TextUtils.isEmpty(pelveniaToken.accessToken)) {
			return;
		}

		HttpURLConnection conn = null;
		try {
			String requestUrl = makeResetDeviceRequestUrl(environment);
			String requestBody = makeResetDeviceRequestBody(environment);

			// setupCicConnection has already written the JSON body, so the POST is under way when
			// it returns.
			conn = setupCicConnection(environment, requestUrl, requestBody, pelveniaToken.accessToken);
			// Calling connect() after getOutputStream() has opened the connection has no further
			// effect.
			conn.connect();

			int responseCode = conn.getResponseCode();
			String responseMessage = "revoke token response code: " + responseCode;

			// Unlike handleRevokePostProcess, 200 and 401 both return without clearing the stored
			// token; any other code throws with that code.
			switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					break;
				default:
					// getErrorStream() can be null when the server sends no error body, hence the
					// check before reading it.
					InputStream errorStream = conn.getErrorStream();
					String errorMessage = "error code: " + conn.getResponseCode() + ", error description: "
							+ (errorStream != null ? IOUtils.toString(errorStream, "utf-8") : "");
					throw new UnexpectedHttpStatusCodeException("http response: " + conn.getResponseCode(),
							conn.getResponseCode());
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@WorkerThread
	public static void unbindDevice(@NonNull Context context, @NonNull LoginEnvironment environment) throws IOException {
		PelveniaToken pelveniaToken = getPelveniaToken(context);
		String tokenMessage = "current access token is: " + pelveniaToken.accessToken;

		if (TextUtils.isEmpty(pelveniaToken.accessToken)) {
			return;
		}

		HttpURLConnection conn = null;
		try {
			String requestUrl = makeRevokeAndUnbindDeviceRequestUrl(environment);
			String requestBody = makeRevokeAndUnbindDeviceRequestBody(environment);

			conn = setupCicConnection(environment, requestUrl, requestBody, pelveniaToken.accessToken);
			// The reply is handled as a revoke: 200 or 401 clears the local token.
			handleRevokePostProcess(context, conn);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@WorkerThread
	public static void unbindAndResetDevice(@NonNull Context context, @NonNull LoginEnvironment environment)
			throws IOException {
		PelveniaToken pelveniaToken = getPelveniaToken(context);
		String tokenMessage = "current access token is: " + pelveniaToken.accessToken;

		if (TextUtils.isEmpty(pelveniaToken.accessToken)) {
			return;
		}

		HttpURLConnection conn = null;
		try {
			// Posts to the "resetUnbind" path with the same body fields as resetDevice; the reply
			// is handled like a revoke.
			String requestUrl = makeRevokeAndUnbindResetDeviceRequestUrl(environment);
			String requestBody = makeRevokeAndUnbindResetDeviceRequestBody(environment);

			conn = setupCicConnection(environment, requestUrl, requestBody, pelveniaToken.accessToken);
			handleRevokePostProcess(context, conn);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@VisibleForTesting
	@NonNull
	static String makeResetDeviceRequestBody(@NonNull LoginEnvironment environment) {
		// Produces {"clientId":…,"modelId":…,"deviceId":…}; JSONObject.put with a null value
		// removes the key, so a null field is omitted rather than failing.
		JSONObject json = new JSONObject();
		try {
			json.put("clientId", environment.getClientId());
			json.put("modelId", environment.getModelId());
			json.put("deviceId", environment.getDeviceId());
		} catch (JSONException e) {
			// Suppress exception when failed to put value to JsonObject
		}
		return json.toString();
	}

	@VisibleForTesting
	@NonNull
	static String makeResetDeviceRequestUrl(@NonNull LoginEnvironment environment) {
		// Plain string concatenation, so the CIC host URL must end in "/": a base "H/" gives
		// "H/api/v1/user/device/reset".
		Uri uri = Uri.parse(environment.getCicHostUrl().toString() + "api/v1/user/device");
		Uri.Builder builder = uri.buildUpon();
		builder.appendPath("reset");
		return builder.build().toString();
	}

	@VisibleForTesting
	@NonNull
	static String makeRevokeAndUnbindDeviceRequestBody(@NonNull LoginEnvironment environment) {
		// Only clientId and deviceId; unlike the reset bodies there is no modelId.
		JSONObject json = new JSONObject();
		try {
			json.put("clientId", environment.getClientId());
			json.put("deviceId", environment.getDeviceId());
		} catch (JSONException e) {
			// Suppress exception when failed to put value to JsonObject
		}
		return json.toString();
	}

	@VisibleForTesting
	@NonNull
	static String makeRevokeAndUnbindDeviceRequestUrl(@NonNull LoginEnvironment environment) {
		// Note the plural "devices": the result is "H/api/v1/user/devices/unbind".
		Uri uri = Uri.parse(environment.getCicHostUrl().toString() + "api/v1/user/devices");
		Uri.Builder builder = uri.buildUpon();
		builder.appendPath("unbind");
		return builder.build().toString();
	}

	@VisibleForTesting
	@NonNull
	static String makeRevokeAndUnbindResetDeviceRequestBody(@NonNull LoginEnvironment environment) {
		// Same three fields as makeResetDeviceRequestBody.
		JSONObject json = new JSONObject();
		try {
			json.put("clientId", environment.getClientId());
			json.put("modelId", environment.getModelId());
			json.put("deviceId", environment.getDeviceId());
		} catch (JSONException e) {
			// Suppress exception when failed to put value to JsonObject
		}
		return json.toString();
	}

	@VisibleForTesting
	@NonNull
	static String makeRevokeAndUnbindResetDeviceRequestUrl(@NonNull LoginEnvironment environment) {
		// Singular "device" again, giving "H/api/v1/user/device/resetUnbind".
		Uri uri = Uri.parse(environment.getCicHostUrl().toString() + "api/v1/user/device");
		Uri.Builder builder = uri.buildUpon();
		builder.appendPath("resetUnbind");
		return builder.build().toString();
	}

	@VisibleForTesting
	static void handleUpdatePostProcess(@NonNull Context context, @NonNull HttpURLConnection conn)
			throws JSONException, IOException {
		// The connection is opened here, so callers pass a configured but unopened connection.
		conn.connect();
		String responseMessage = "refresh token response code: " + conn.getResponseCode();
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			// Only a 200 reply replaces the stored tokens.
			saveAccessToken(context, conn.getInputStream());
		} else {
			// Any other status is read and dropped without throwing, so the previous tokens remain
			// stored.
			InputStream errorStream = conn.getErrorStream();
			String errorMessage = "error code: " + conn.getResponseCode() + ", error description: "
					+ (errorStream != null ? IOUtils.toString(errorStream, "utf-8") : "");
		}
	}

	@VisibleForTesting
	static void handleRevokePostProcess(@NonNull Context context, @NonNull HttpURLConnection conn) throws IOException {
		// Both the token GET and the CIC POST connections come through here.
		conn.connect();

		int responseCode = conn.getResponseCode();
		String responseMessage = "revoke token response code: " + responseCode;

		// 200 and 401 both end with local tokens wiped; every other status throws
		// UnexpectedHttpStatusCodeException carrying that code.
		switch (responseCode) {
			case HttpURLConnection.HTTP_OK:
			case HttpURLConnection.HTTP_UNAUTHORIZED:
				clearToken(context);
				break;
			default:
				InputStream errorStream = conn.getErrorStream();
				String errorMessage = "error code: " + conn.getResponseCode() + ", error description: "
						+ (errorStream != null ? IOUtils.toString(errorStream, "utf-8") : "");
				throw new UnexpectedHttpStatusCodeException("http response: " + conn.getResponseCode(),
						conn.getResponseCode());
		}
	}

	static void saveAccessToken(@NonNull Context context, @NonNull InputStream inputStream) throws JSONException {
		JSONObject jsonBody = JsonParser.getJsonFromStream(inputStream);
		String bodyMessage = "response body : " + jsonBody;
		AccessTokenResponse accessTokenResponse = DataParser.parseAccessToken(jsonBody);
		// expires_in is parsed from a string; a missing or non-numeric value throws
		// NumberFormatException, which is neither a JSONException nor an IOException, so the catch
		// blocks in updateAccessToken and maybeRefreshAccessToken do not stop it.
		setPelveniaToken(context, accessTokenResponse.access_token,
				accessTokenResponse.token_type, Integer.parseInt(accessTokenResponse.expires_in),
				accessTokenResponse.refresh_token);

		// Read back only to compute the expiry time from the freshly saved values.
		PelveniaToken pelveniaToken = getPelveniaToken(context);
		String expiryMessage = "Token will expire at: " + new Date(pelveniaToken.expiredAt);
	}

	@NonNull
	public static PelveniaToken getPelveniaToken(@NonNull Context context) {
		// Token type and expiry are stored unencrypted; only the two tokens go through a cipher.
		PelveniaToken pelveniaToken = new PelveniaToken();
		pelveniaToken.tokenType = PreferenceUtil.loadSharedPreferences(context, "CLOVATOKEN",
				"tokenType");
		// Absent keys default to "0", so an empty store yields expiresIn 0 and expiredAt 0.
		pelveniaToken.expiresIn = Integer.parseInt(PreferenceUtil.loadSharedPreferences(context, "CLOVATOKEN",
				"expiresIn", String.valueOf(0)));
		pelveniaToken.expiredAt = Long.parseLong(PreferenceUtil.loadSharedPreferences(context, "CLOVATOKEN",
				"expiredAt", String.valueOf(0)));

		// Try restore token data from old prefs.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
				|| context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.O_MR1
				&& !Build.UNKNOWN.equalsIgnoreCase(Build.SERIAL)) {
			// Legacy keys are consulted only below Android 8.0 (O), or when the app targets at
			// most 8.1 (O_MR1) and Build.SERIAL is known; && binds tighter than ||, so the serial
			// check applies only to the target-SDK branch.
			try {
				String oldAccessToken = PreferenceUtil.loadSharedPreferences(context, "CLOVATOKEN",
						"accessToken");
				if (!TextUtils.isEmpty(oldAccessToken)) {
					// A stored value that fails to decrypt throws EncryptionException, handled
					// below.
					pelveniaToken.accessToken = LEGACY_STRING_ENCRYPTOR.decrypt(context, oldAccessToken);
				}
				String oldRefreshToken = PreferenceUtil.loadSharedPreferences(context, "CLOVATOKEN",
						"refreshToken");
				if (!TextUtils.isEmpty(oldRefreshToken)) {
					pelveniaToken.refreshToken = LEGACY_STRING_ENCRYPTOR.decrypt(context, oldRefreshToken);
				}

				// Old data exists: store it again with the V2 encryptor.
				if (!TextUtils.isEmpty(pelveniaToken.accessToken) && !TextUtils.isEmpty(pelveniaToken.refreshToken)) {
					// Re-saving needs both tokens; it also deletes the legacy keys, so later calls
					// find them empty and fall through to the V2 lookup.
					setPelveniaAccessTokenAndRefreshTokenByV2Encryptor(context, pelveniaToken.accessToken, pelveniaToken.refreshToken);
				}
			} catch (EncryptionException e) {
				StringBuilder sb = new StringBuilder();
				sb.append("Build.MODEL=");
				sb.append(Build.MODEL);
				sb.append(" Build.MANUFACTURER=");
				sb.append(Build.MANUFACTURER);
				sb.append(" Build.SERIAL=");
				sb.append(Build.SERIAL);
				sb.append(" Android ID=");
				sb.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

				// Any decryption failure wipes all stored token data and returns an empty token
				// rather than a half-filled one.
				clearToken(context);
				return new PelveniaToken();
			}
		}

		// The V2 keys are read only when the legacy path produced no access token, e.g. on every
		// call after migration has removed the legacy keys.
		if (TextUtils.isEmpty(pelveniaToken.accessToken)) {
			// Fall back to token data stored by the V2 encryptor.
			try {
				String oldV2AccessToken = PreferenceUtil.loadSharedPreferences(context, "CLOVATOKEN",
						"accessTokenV2");
				if (!TextUtils.isEmpty(oldV2AccessToken)) {
					pelveniaToken.accessToken = STRING_ENCRYPTOR_V2.decrypt(context, oldV2AccessToken);
				}
				String oldV2RefreshToken = PreferenceUtil.loadSharedPreferences(context, "CLOVATOKEN",
						"refreshTokenV2");
				if (!TextUtils.isEmpty(oldV2RefreshToken)) {
					pelveniaToken.refreshToken = STRING_ENCRYPTOR_V2.decrypt(context, oldV2RefreshToken);
				}
			} catch (EncryptionException e) {
				StringBuilder sb = new StringBuilder();
				sb.append("Build.MODEL=");
				sb.append(Build.MODEL);
				sb.append(" Build.MANUFACTURER=");
				sb.append(Build.MANUFACTURER);
				sb.append(" Build.SERIAL=");
				sb.append(Build.SERIAL);
				sb.append(" Android ID=");
				sb.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

				// Same outcome as a legacy failure: storage cleared and an empty token returned.
				clearToken(context);
				return new PelveniaToken();
			}
		}

		return pelveniaToken;
	}

	private static void clearOldToken(@NonNull Context context) {
		// Removes only the legacy token keys; tokenType and expiry values stay.
		PreferenceUtil.deleteSharedPreferences(context, "CLOVATOKEN", "accessToken");
		PreferenceUtil.deleteSharedPreferences(context, "CLOVATOKEN", "refreshToken");
	}

	public static void clearToken(@NonNull Context context) {
		// Goes through the normal write path: V2 token keys are saved as null, expiresIn becomes
		// "0" and expiredAt becomes the current time (now + 0).
		setPelveniaToken(context, null, null, 0, null);
	}

	private static void setPelveniaAccessTokenAndRefreshTokenByV2Encryptor(@NonNull Context context,
			@Nullable String accessToken, @Nullable String refreshToken) {
		// Empty or null tokens are stored as null instead of encrypting an empty string.
		String encryptedAccessToken =
				!TextUtils.isEmpty(accessToken) ? STRING_ENCRYPTOR_V2.encrypt(context, accessToken) : null;
		String encryptedRefreshToken =
				!TextUtils.isEmpty(refreshToken) ? STRING_ENCRYPTOR_V2.encrypt(context, refreshToken) : null;
		PreferenceUtil.saveSharedPreferences(context, "CLOVATOKEN", "accessTokenV2", encryptedAccessToken);
		PreferenceUtil.saveSharedPreferences(context, "CLOVATOKEN", "refreshTokenV2", encryptedRefreshToken);

		// The legacy keys are removed after the V2 keys are written. Otherwise getPelveniaToken would
		// keep re-migrating the old values.
		clearOldToken(context);
	}

	public static void setPelveniaToken(@NonNull Context context, @Nullable String accessToken, @Nullable String tokenType,
			int expiresIn, @Nullable String refreshToken) {
		// Tokens are written first; the plain metadata follows.
		setPelveniaAccessTokenAndRefreshTokenByV2Encryptor(context, accessToken, refreshToken);
		PreferenceUtil.saveSharedPreferences(context, "CLOVATOKEN",
				"tokenType", tokenType);
		PreferenceUtil.saveSharedPreferences(context, "CLOVATOKEN",
				"expiresIn", String.valueOf(expiresIn));
		// The cast to long comes before the multiply, so a large lifetime cannot overflow int:
		// expiresIn 3600 gives now + 3,600,000 ms.
		PreferenceUtil.saveSharedPreferences(context, "CLOVATOKEN", "expiredAt",
				String.valueOf(System.currentTimeMillis() + (long) expiresIn * 1000));
	}

	@VisibleForTesting
	@NonNull
	static String makeRevokeRequestUrl(@NonNull LoginEnvironment environment, @NonNull String token) {
		// "token" is appended as a path segment of the auth host URL, and Uri.Builder encodes each
		// query value, e.g. ".../token?grant_type=delete&access_token=…".
		Uri uri = environment.getAuthHostUrl();
		Uri.Builder builder = uri.buildUpon();
		builder.appendPath("token");
		builder.appendQueryParameter("grant_type", "delete");
		builder.appendQueryParameter("access_token", token);
		builder.appendQueryParameter("model_id", environment.getModelId());
		builder.appendQueryParameter("device_id", environment.getDeviceId());
		builder.appendQueryParameter("client_id", environment.getClientId());
		builder.appendQueryParameter("client_secret", environment.getClientSecret());
		return builder.build().toString();
	}

	@VisibleForTesting
	@NonNull
	static String makeRefreshRequestUrl(@NonNull LoginEnvironment environment, @NonNull String refreshToken) {
		// Same shape as the revoke URL, but with grant_type=refresh_token and the refresh token as
		// a parameter.
		Uri uri = environment.getAuthHostUrl();
		Uri.Builder builder = uri.buildUpon();
		builder.appendPath("token");
		builder.appendQueryParameter("grant_type", "refresh_token");
		builder.appendQueryParameter("refresh_token", refreshToken);
		builder.appendQueryParameter("model_id", environment.getModelId());
		builder.appendQueryParameter("device_id", environment.getDeviceId());
		builder.appendQueryParameter("client_id", environment.getClientId());
		builder.appendQueryParameter("client_secret", environment.getClientSecret());
		return builder.build().toString();
	}

	@NonNull
	public static String getRandomString() {
		// 16 random bytes in Base64 without line breaks give 24 characters ending in "==", and may
		// contain "+" and "/".
		SecureRandom secureRandom = new SecureRandom();
		byte[] tokenBytes = new byte[16];
		secureRandom.nextBytes(tokenBytes);
		return Base64.encodeToString(tokenBytes, Base64.NO_WRAP);
	}

	@NonNull
	static HttpURLConnection setupCicConnection(@NonNull LoginEnvironment environment, @NonNull String url,
			@Nullable String parameter, @NonNull String accessToken) throws IOException {
		String urlMessage = "Request URL: " + url;
		String bodyMessage = "Request Body: " + parameter;

		// The cast fails with ClassCastException for a non-HTTPS URL.
		HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();

		httpsURLConnection.setRequestMethod("POST");
		httpsURLConnection.setRequestProperty("Content-Type", "application/json");
		httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
		httpsURLConnection.setConnectTimeout(TIMEOUT);
		httpsURLConnection.setRequestProperty("User-Agent", environment.getUserAgent());

		// The body is sent only when the parameter is non-empty; a null or empty parameter leaves
		// the POST without output.
		if (parameter != null && parameter.length() > 0) {
			httpsURLConnection.setDoOutput(true);
			httpsURLConnection.setRequestProperty("Content-Length", String.valueOf(parameter.length()));
			OutputStreamWriter wr = new OutputStreamWriter(httpsURLConnection.getOutputStream());
			wr.write(parameter);
			// Flushing pushes the buffered characters onto the connection before it is returned;
			// the caller reads the response and disconnects.
			wr.flush();
		}
		return httpsURLConnection;
	}

	@NonNull
	static HttpURLConnection setupConnection(@NonNull LoginEnvironment environment, @NonNull String url)
			throws IOException {
		HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();

		// A GET with no Authorization header; these requests carry their credentials in the query
		// string.
		httpsURLConnection.setRequestMethod("GET");
		httpsURLConnection.setRequestProperty("Content-Type", "application/json");
		httpsURLConnection.setConnectTimeout(TIMEOUT);
		httpsURLConnection.setRequestProperty("User-Agent", environment.getUserAgent());

		String deviceRuid = environment.getDeviceRuid();
		// The RUID header is added only when the environment supplies a non-empty value.
		if (!TextUtils.isEmpty(deviceRuid)) {
			httpsURLConnection.setRequestProperty("X-DEVICE-RUID", deviceRuid);
		}

		return httpsURLConnection;
	}

	static HttpURLConnection setupTokenConnection(@NonNull LoginEnvironment environment, @NonNull String url)
			throws IOException {
		// Used for the refresh and revoke requests; the device name header is added only when
		// non-empty.
		HttpURLConnection conn = setupConnection(environment, url);
		String deviceName = environment.getDeviceName();
		if (!TextUtils.isEmpty(deviceName)) {
			conn.setRequestProperty("X-DEVICE-NAME", deviceName);
			String deviceNameMessage = "deviceName=" + deviceName;
		}

		return conn;
	}
}
