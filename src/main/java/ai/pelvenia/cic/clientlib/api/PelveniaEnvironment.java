/*
 * Holds the SDK's configuration as a map from Key to string, which the package-private constructor
 * builds once and which is then only read. The constructor layers three sources in order: host
 * URLs chosen by the login mode, per-key defaults (some computed from the Context, the locale or
 * Build fields), and last the caller's map, which overrides both. The caller's map is checked
 * before anything is stored, so a read-only key, a non-https URL or an ID with whitespace throws.
 * Readers get raw strings through getValue, numbers through getLongValue, and a cache path for
 * downloaded content through makeContentFilePath.
 */
package ai.pelvenia.cic.clientlib.api;

import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioLayer;
import ai.pelvenia.cic.clientlib.api.audio.SoundEffectMode;
import ai.pelvenia.cic.clientlib.login.LoginEnvironment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class PelveniaEnvironment {
    private static final String TAG = "Pelvenia.core." + PelveniaEnvironment.class.getSimpleName();
    private static final String WHITESPACE_REGEX = "\\s+";

    /**
     * Used both to strip whitespace from the Build-derived ID defaults and to reject caller IDs
     * that contain any whitespace.
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile(WHITESPACE_REGEX);

    /**
     * Picks the auth and CIC host URLs in the constructor; a null mode leaves both to the Key
     * defaults.
     */
    public enum PelveniaLoginMode {
        NAVER,
        LINE
    }

    /**
     * Each constant carries a fallback string, but the constructor replaces several of them with
     * computed values, so the effective default is what getValue returns.
     */
    public enum Key {
        // 1. LoginUrl
        cicHostUrl("https://prod-ni-cic.pelvenia.ai/"),
        clientId(""),
        clientSecret(""),
        authHostUrl(""),

        // 2. Audio
        audioRecordingTimeoutSec(Integer.toString(15)),
        soundEffectMode(SoundEffectMode.BASIC.name()),
        voiceSpeakerAudioUsage(""),
        alertSpeakerAudioUsage(""),

        // 3. Communication
        connectionTimeoutSec(Integer.toString(60)),
        maxConnection(Integer.toString(1)),
        keepAliveDurationMin(Integer.toString(5)),
        readTimeoutSec(Integer.toString(3600)), // 3600 == 1 hour
        pingIntervalSec(Integer.toString(60)),  // 4. Location
        /**
         * Worked out as 5 * 60 * 1000 = 300000 milliseconds, which fits in int arithmetic before
         * Long.toString.
         */
        locationTrackerFastestIntervalMillis(Long.toString(5 * 60 * 1000)),  // 5 minutes
        /**
         * Worked out as 60 * 60 * 1000 = 3600000 milliseconds.
         */
        locationTrackerIntervalMillis(Long.toString(60 * 60 * 1000)),  // 60 minutes

        // 5. Default SpeakLanguage
        defaultSpeakLanguage(""),  // default Locale.getDefault().getLanguage()

        // 6. 이 시간이 지나도록
        defaultStopAlertTimeMillis(Long.toString(15 * 60 * 1000)),  // 15 minutes


        // 7. Device-related
        deviceRUID(""),
        deviceId(""),     // default LoginEnvironment UUID
        deviceName(""),   // default built from modelId and deviceId
        /**
         * Computed once when Key is initialised, so a maker string such as "Acme Corp" becomes
         * "AcmeCorp" and passes the constructor's whitespace check.
         */
        manufacturerId(WHITESPACE_PATTERN.matcher(Build.MANUFACTURER).replaceAll("")),                      // default Build.MANUFACTURER without whitespace
        productId(WHITESPACE_PATTERN.matcher(Build.PRODUCT).replaceAll("")),                           // default Build.PRODUCT without whitespace
        firmwareVersion(""),    // default app versionName.versionCode
        osInfo(Build.VERSION.RELEASE),         // default Build.VERSION.RELEASE
        hardwareInfo(Build.HARDWARE),          // default Build.HARDWARE

        // 8. Others
        extraInfo(""),
        dataRootDirectory(""),  // default Context.getCacheDir().getAbsolutePath() + "/pelvenia/"

        // 9. ModelId
        modelId(Build.MODEL), // used to build the default deviceName

        // 10. System State Synchronization
        minSystemSynchronizeStateIntervalMillis("5000"),

        // 11. Wake-Word
        keyword(""),
        recognizedBufferReceived(Boolean.toString(false)),

        // 12. line specific
        lineClientId("LINE_CLIENT_ID_PLACEHOLDER"),
        lineRedirectUri("https://cic-client.pelvenia.ai/login/line/redirect_uri/v2/"),
        linePelveniaSchemeRedirectUri("clovaoauth://cic-client.pelvenia.ai/login/line/redirect_uri/"),
        lineAuthorizationCodeHostName("https://access.line.me/oauth2/v2.1/authorize"),
        lineWebLoginFrontPageUri("https://access.line.me/oauth2/v2.1/login"),
        lineQrCodeLogin(Boolean.toString(false)),

        // 13. PelveniaAudioLayer
        audioLayerType(PelveniaAudioLayer.DEFAULT.getAudioLayerType()),
        customAudioLayerAssetPath(""), // CUSTOM 오디오 레이어 사용 시, SDK 내부에 있는 asset 위치

        // 14. Device name
        useFriendlyDeviceName(Boolean.toString(true)),

        // 15. Access expiry
        accessExpireAt(""),

        // 16. Volume UI
        enableVolumeUi(Boolean.toString(true)),

        // 17. Logger
        loggerLevel("")
        ;


        @NonNull
        private final String defaultValue;

        Key(@NonNull final String defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    @NonNull
    private final Map<Key, String> environmentMap = new ConcurrentHashMap<>();

    @Nullable
    private final PelveniaLoginMode pelveniaLoginMode;

    @NonNull
    private final Context context;

    /**
     * keyStringMap must not contain dataRootDirectory, and a URL in it must be https unless it is
     * empty or absent.
     */
    PelveniaEnvironment(@NonNull final Context context,
                     @NonNull final Map<Key, String> keyStringMap,
                     @Nullable final PelveniaLoginMode pelveniaLoginMode) {

        this.context = context;
        this.pelveniaLoginMode = pelveniaLoginMode;

        // Login-mode hosts go in first; the defaults loop below skips these two keys when a mode
        // is set, but the caller's map applied at the end can still replace them.
        if (pelveniaLoginMode != null) {
            switch (pelveniaLoginMode) {
                case NAVER:
                    addValue(Key.authHostUrl, LoginEnvironment.getDefaultAuthHostUrl(LoginEnvironment.PelveniaLoginMode.NAVER));
                    addValue(Key.cicHostUrl, "https://prod-ni-cic.pelvenia.ai/");
                    break;
                case LINE:
                    addValue(Key.authHostUrl, LoginEnvironment.getDefaultAuthHostUrl(LoginEnvironment.PelveniaLoginMode.LINE));
                    addValue(Key.cicHostUrl, "https://pelvenia-cic.line-apps.com/");
                    break;
                default:
                    break;
            }
        }

        // validation
        if (keyStringMap.containsKey(Key.dataRootDirectory)) {    // 이 값은 SDK 내부에서 관리하는 값임
            throw new SecurityException("Key.DataRootDirectory is read only!");
        }

        final String authUrl = keyStringMap.get(Key.authHostUrl);
        if (!TextUtils.isEmpty(authUrl) && !URLUtil.isHttpsUrl(authUrl)) {
            throw new SecurityException("Auth URL must be https scheme URL");
        }

        final String cicHostUrl = keyStringMap.get(Key.cicHostUrl);
        if (!TextUtils.isEmpty(cicHostUrl) && !URLUtil.isHttpsUrl(cicHostUrl)) {
            throw new SecurityException("CIC URL must be https scheme URL");
        }

        final String productId = keyStringMap.get(Key.productId);
        if (!TextUtils.isEmpty(productId)) {
            // find() rejects whitespace anywhere in the value, e.g. "my product" throws.
            if (WHITESPACE_PATTERN.matcher(productId).find()) {
                throw new IllegalArgumentException("Whitespace not allowed for productId");
            }
        }

        final String manufacturerId = keyStringMap.get(Key.manufacturerId);
        if (!TextUtils.isEmpty(manufacturerId)) {
            if (WHITESPACE_PATTERN.matcher(manufacturerId).find()) {
                throw new IllegalArgumentException("Whitespace not allowed for manufacturerId");
            }
        }

        // extra 설정할 key-value 추가
        for (final Key key : Key.values()) {
            String defaultValue;
            switch (key) {
                // already set by the login mode when present
                case authHostUrl:
                case cicHostUrl:
                    if (pelveniaLoginMode == null) {
                        defaultValue = key.defaultValue;
                    } else {
                        // skip to assign environment value
                        continue;
                    }
                    break;

                case defaultSpeakLanguage:
                    defaultValue = Locale.getDefault().getLanguage();
                    break;

                case deviceId:
                    defaultValue = getUUID(context);
                    break;

                case dataRootDirectory:
                    // The path always ends in "/pelvenia/"; a failed or throwing mkdirs is
                    // swallowed, so the path is stored even if the directory does not exist.
                    final String directory = context.getCacheDir().getAbsolutePath() + "/pelvenia/";
                    try {
                        File fileDirectory = new File(directory);
                        if (!fileDirectory.exists()) {
                            fileDirectory.mkdirs();
                        }
                    } catch (Exception e) {
                        // directory creation failure is ignored
                    }
                    defaultValue = directory;
                    break;

                case deviceName:
                    // Uses the caller's modelId and deviceId when the map contains those keys, so
                    // the default name follows those values instead of the Key defaults.
                    final String modelId = keyStringMap.containsKey(Key.modelId) ? keyStringMap.get(Key.modelId) : Key.modelId.defaultValue;
                    final String deviceId = keyStringMap.containsKey(Key.deviceId) ? keyStringMap.get(Key.deviceId) : getUUID(context);
                    defaultValue = LoginEnvironment.buildDefaultDeviceName(modelId, deviceId);
                    break;

                case firmwareVersion:
                    defaultValue = getAppVersion(context);
                    break;

                default:
                    defaultValue = key.defaultValue;
                    break;
            }

            addValue(key, defaultValue);
        }

        // update extra values
        environmentMap.putAll(keyStringMap);
    }

    /**
     * Replaces any earlier entry for key; called only while the constructor builds the map.
     */
    private void addValue(@NonNull Key key, @NonNull String value) {
        environmentMap.remove(key);
        environmentMap.put(key, value);
    }

    private String getAppVersion(@NonNull final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName + "." + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            return "0.0.0";
        }
    }

    private String getUUID(@NonNull final Context context) {
        return LoginEnvironment.getUUID(context);
    }

    /**
     * A null or empty value returns defaultValue; any other text goes to Long.parseLong, which
     * throws NumberFormatException for text such as "15s". The readTimeoutSec default "3600"
     * yields 3600.
     */
    @AnyThread
    public long getLongValue(@NonNull final Key key, long defaultValue) {
        final String value = environmentMap.get(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        return Long.parseLong(value);
    }

    @Nullable
    @AnyThread
    public PelveniaLoginMode getPelveniaLoginMode() {
        return pelveniaLoginMode;
    }

    /**
     * The constructor gives every Key an entry and ConcurrentHashMap holds no null values, so on a
     * constructed instance this returns a string, possibly empty.
     */
    @Nullable
    @AnyThread
    public String getValue(@NonNull final Key key) {
        return environmentMap.get(key);
    }

    /**
     * Creates a binaryResponse folder under the data root and returns the path for tokenId, e.g.
     * "t1" gives the data root plus "/binaryResponse/t1.tmp"; an IOException from forceMkdir is
     * ignored and the path is still returned.
     */
    @NonNull
    public String makeContentFilePath(@NonNull String tokenId) {
        final String directoryPath = getValue(Key.dataRootDirectory);
        final File downloadDirectory = new File(directoryPath + "/binaryResponse");
        try {
            FileUtils.forceMkdir(downloadDirectory);
        } catch (IOException e) {
        }

        return String.format(Locale.ROOT, directoryPath + "/binaryResponse/" + tokenId + ".tmp");
    }
}
