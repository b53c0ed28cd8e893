/*
 * Static helpers that read app, device, locale, SIM and network details through an Android Context
 * or the Build fields, mostly as strings. Three build identifiers: getClientId stores a name-based
 * UUID of a given id in SharedPreferences, getDeviceId hashes ANDROID_ID joined with the serial
 * via CryptoUtils.md5, and getTerminalId defers to UUIDManager. Failure handling differs by
 * method: some wrap errors in a RuntimeException, the MCC and MNC getters return an empty string,
 * and getTerminalId returns null.
 */
package com.linecorp.trackingservice.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {
    private final static String TAG = DeviceUtils.class.getSimpleName();

    /**
     * The label is cast to String; a label that is another CharSequence fails the cast, and that
     * error is rethrown wrapped like the others.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();

            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return (String) pm.getApplicationLabel(info);
        } catch (Exception e) {
            throw new RuntimeException("failed to get getAppName", e);
        }
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return packageInfo.versionName;
        } catch (Exception e) {
            throw new RuntimeException("failed to get getAppVersion", e);
        }
    }

    public static String getBrand() {
        return Build.MANUFACTURER;
    }

    public static String getCarrier(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telMgr.getSimOperatorName();
    }

    /**
     * Once an id is stored, later calls return it whatever androidid is passed; only the first
     * call with a non-null androidid creates it. Failures while reading or writing preferences are
     * rethrown as RuntimeException.
     */
    public static String getClientId(Context context, String androidid) {
        try {
            SharedPreferences pref = context.getSharedPreferences("TrackingService", Context.MODE_PRIVATE);
            String clientId = pref.getString("ClientID", "");
            if (clientId.isEmpty()) {
                if (androidid == null) { // cannot generate client id.
                    return null;
                }
                // nameUUIDFromBytes gives an MD5 name-based UUID, so the same androidid always
                // maps to the same id; getBytes() uses the platform default charset.
                clientId = UUID.nameUUIDFromBytes(androidid.getBytes()).toString();
                // Removing the hyphens turns the 36-character UUID form into 32 hex characters.
                clientId = clientId.replaceAll("-", "");
                // commit() writes synchronously, so the id is persisted before it is returned.
                pref.edit().putString("ClientID", clientId).commit();
                Log.d(TAG, "new Client ID : " + clientId);
            }

            return clientId;
        } catch (Exception e) {
            throw new RuntimeException("failed to get getClientId", e);
        }
    }

    public static String getCountryCode() {
        String countryCode = Locale.getDefault().getCountry().toUpperCase(Locale.ENGLISH);

        if (countryCode == null) {
            return "";
        } else {
            return countryCode;
        }
    }

    /**
     * Reads the locale of the resource configuration, which can differ from the process default
     * locale used by getCountryCode.
     */
    public static String getCountryCodeByConfig(Context context) {
        Configuration config = context.getResources().getConfiguration();
        config = context.getResources().getConfiguration();
        return config.locale.getCountry().toUpperCase(Locale.ENGLISH);
    }

    public static String getCountryCodeBySim(Context cx) {
        TelephonyManager telMgr = (TelephonyManager) cx.getSystemService(Context.TELEPHONY_SERVICE);
        return telMgr.getSimCountryIso().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Joins ANDROID_ID and Build.SERIAL, each taken as empty when missing (and the serial also
     * when it is "unknown"); returns null when both are empty, otherwise "n" followed by the MD5
     * result of the joined string held in macAddress.
     */
    public static String getDeviceId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (androidId == null) {
                androidId = "";
            }
            String serialNumber = Build.SERIAL;
            if (serialNumber == null || serialNumber.equals("unknown")) {
                serialNumber = "";
            }
            StringBuffer sb = new StringBuffer();
            sb.append(androidId);
            sb.append(serialNumber);

            String macAddress = sb.toString();
            if (macAddress.isEmpty()) {
                Log.d(TAG, "source string is empty.");
                return null;
            }

            String deviceId = "n" + CryptoUtils.md5(macAddress);
            return deviceId;
        } catch (Exception e) {
            throw new RuntimeException("failed to get getDeviceId", e);
        }
    }

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();

        if (language == null) {
            return "";
        } else {
            return language;
        }
    }

    /**
     * Only the country is checked for the two Chinese cases, so a locale with country TW gives
     * "zh_TW" whatever its language; Portuguese keeps the full locale string such as "pt_BR", and
     * every other locale gives just its language, such as "en".
     */
    public static final String getLanguageByConfig(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        if (Locale.TAIWAN.getCountry().equals(config.locale.getCountry())) {
            return "zh_TW";
        } else if (Locale.CHINA.getCountry().equals(config.locale.getCountry())) {
            return "zh_CN";
        } else if (config.locale.getLanguage().equalsIgnoreCase("pt")) {
            return config.locale.toString();
        } else {
            return config.locale.getLanguage();
        }
    }

    /**
     * The network operator string is MCC followed by MNC; for "44010" this returns "440". A string
     * shorter than three characters makes substring throw, which is caught and yields "".
     */
    public static String getMCC(Context context) {
        try {
            String mcc;
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = manager.getNetworkOperator();
            if (networkOperator == null || networkOperator.isEmpty()) {
                return "";
            }
            mcc = networkOperator.substring(0, 3);
            return mcc;
        } catch (Exception e) {
            // Nothing to do when failed to get MCC
        }
        return "";
    }

    /**
     * Returns everything after the first three characters, so "44010" gives "10"; a too-short
     * string throws in substring and yields "".
     */
    public static String getMNC(Context context) {
        try {
            String mnc = "";
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = manager.getNetworkOperator();
            if (networkOperator != null && !networkOperator.isEmpty()) {
                mnc = networkOperator.substring(3);
            }
            return mnc;
        } catch (Exception e) {
            // Nothing to do when failed to get MNC
        }
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModuleVersion() {
        return "1.7.0";
    }

    public static String getPlatformName() {
        return "ANDROID";
    }

    public static String getPlatformVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns null when UUIDManager has no id or throws.
     */
    public static String getTerminalId(Context cx) {
        try {
            return UUIDManager.get(cx);
        } catch (Exception e) {
            // Nothing to do when failed if we couldn't get terminal id.
        }
        return null;
    }

    /**
     * A random UUID as 32 hex characters, new on every call.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * getDir creates the private directory if needed; the file itself is not created here.
     */
    public static File getWritableFilepath(Context cx, String path, String name) {
        File dir = cx.getDir(path, Context.MODE_PRIVATE);
        return new File(dir, name);
    }

    /**
     * True only when there is an active network and it reports itself connected.
     */
    public static boolean isNetworkAvailable(Context cx) {
        ConnectivityManager connMng = (ConnectivityManager) cx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connMng.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

}
