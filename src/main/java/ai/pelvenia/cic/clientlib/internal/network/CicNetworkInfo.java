/*
 * Builds the User-Agent header value from six device values that the constructor copies out of a
 * PelveniaEnvironment. getUserAgent first runs validateDeviceInfo, which matches manufacturerId
 * and productId against WORD_PATTERN and osInfo and hardwareInfo against STRING_PATTERN through
 * isValidSyntax. The string is then put together whatever validateDeviceInfo returns.
 * firmwareVersion and extraInfo are never checked.
 */
package ai.pelvenia.cic.clientlib.internal.network;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Client device information used to build the User-Agent for the Pelvenia Interaction Center (CIC).
 */

@Keep
public class CicNetworkInfo {
    private static final String TAG = "Pelvenia.core." + CicNetworkInfo.class.getSimpleName();

    @NonNull
    private String manufacturerId;

    @NonNull
    private String productId;

    @NonNull
    private String firmwareVersion;

    @NonNull
    private String osInfo;

    @NonNull
    private String hardwareInfo;

    @NonNull
    private String extraInfo;


    /* User-Agent format:
    manufacturerId '/' productId '/' firmwareVersion ' (' 'Android ' osInfo ';' hardwareInfo ';'
    [extraInfo ';'] 'clovasdk=' version ')'
    */
    public enum SYNTAX {
        /**
         * manufacturerId, productId pattern.
         */
        WORD_PATTERN(Pattern.compile("([a-zA-Z0-9_\\-\\.]+)")),

        /**
         * osInfo, hardwareInfo pattern.
         */
        STRING_PATTERN(Pattern.compile("([a-zA-Z0-9_\\-\\.]+)( [a-zA-Z0-9_\\-\\.]+)*")),

        /**
         * Semantic version pattern.
         */
        VERSION_PATTERN(Pattern.compile("\\d+\\.\\d+\\.\\d+(\\-\\w+(\\.\\w+)*)?(\\+\\w+(\\.\\w+)*)?"));

        /**
         * Each constant compiles its regex once. It is used with matches(), so the whole value
         * must fit: STRING_PATTERN accepts "SM G930" (words with single spaces between them) but
         * rejects " SM" or "SM  G930", and VERSION_PATTERN accepts "1.2.3-beta+build.5".
         */
        @NonNull
        private final Pattern pattern;

        SYNTAX(@NonNull final Pattern pattern) {
            this.pattern = pattern;
        }

        @NonNull
        public Pattern getPattern() {
            return pattern;
        }

    }

    /**
     * All six values are read once, here, and kept as immutable strings, so later changes to the
     * environment are not reflected in the User-Agent.
     */
    public CicNetworkInfo(@NonNull final PelveniaEnvironment pelveniaEnvironment) {
        this.manufacturerId = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.manufacturerId);
        this.productId = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.productId);
        this.firmwareVersion = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.firmwareVersion);
        this.osInfo = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.osInfo);
        this.hardwareInfo = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.hardwareInfo);
        this.extraInfo = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.extraInfo);
    }

    public String getUserAgent() {
        // check syntax
        if (!validateDeviceInfo()) {
            final String message = "Invalid User-Agent syntax "
                    + "manufacturerId=" + manufacturerId
                    + " productId=" + productId
                    + " osInfo=" + osInfo
                    + " hardwareInfo=" + hardwareInfo;
        }
        // make user-agent
        final StringBuilder userAgent = new StringBuilder();
        // Example: manufacturerId "acme", productId "spk", firmwareVersion "1.0.0", osInfo "9",
        // hardwareInfo "arm64" and an empty extraInfo give "acme/spk/1.0.0 (Android
        // 9;arm64;clovasdk=17.2007.285)".
        userAgent.append(manufacturerId)
                .append("/")
                .append(productId)
                .append("/")
                .append(firmwareVersion)
                .append(" (")
                .append("Android ").append(osInfo)
                .append(";")
                .append(hardwareInfo)
                .append(";");
        // TextUtils.isEmpty is true for both null and "", so in either case the extra segment and
        // its trailing ';' are left out.
        if (!TextUtils.isEmpty(extraInfo)) {
            userAgent.append(extraInfo)
                    .append(";");
        }
        // The SDK version is a fixed literal and does not come from the environment.
        userAgent.append("clovasdk=")
                .append("17.2007.285")
                .append(")");

        return userAgent.toString();
    }

    @VisibleForTesting
    boolean isValidSyntax(@NonNull final String target, @NonNull final SYNTAX checkSyntax) {
        final Pattern pattern = checkSyntax.getPattern();
        final Matcher matcher = pattern.matcher(target);
        // matches() needs the entire target to match, unlike find(), so "abc def" fails
        // WORD_PATTERN even though "abc" alone would pass.
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * The checks short-circuit, so the first invalid field decides the result and the later fields
     * are not matched.
     */
    @VisibleForTesting
    boolean validateDeviceInfo() {
        // check determinant syntaxes
        if (!isValidSyntax(manufacturerId, SYNTAX.WORD_PATTERN)
            || !isValidSyntax(productId, SYNTAX.WORD_PATTERN)
            || !isValidSyntax(osInfo, SYNTAX.STRING_PATTERN)
            || !isValidSyntax(hardwareInfo, SYNTAX.STRING_PATTERN)) {
            return false;
        }
        return true;
    }

}
