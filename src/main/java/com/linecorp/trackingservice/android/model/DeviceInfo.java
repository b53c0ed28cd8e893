package com.linecorp.trackingservice.android.model;

import android.content.Context;

import com.linecorp.trackingservice.android.util.DeviceUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device and app facts read once at init: sent in full with the start event, the versions
 * with every event.
 */
public class DeviceInfo {
    public final String appName;
    public final String appVersion;
    public final String brand;
    public final String model;
    public final String carrier;
    public final String countryCode;
    public final String language;
    public final String mcc;
    public final String mnc;
    public final String moduleVersion;
    public final String platformName;
    public final String platformVersion;

    public DeviceInfo(Context context) {
        appName = DeviceUtils.getAppName(context);
        appVersion = DeviceUtils.getAppVersion(context);
        brand = DeviceUtils.getBrand();
        model = DeviceUtils.getModel();
        carrier = readCarrier(context);
        countryCode = DeviceUtils.getCountryCodeByConfig(context);
        language = DeviceUtils.getLanguageByConfig(context);
        mcc = DeviceUtils.getMCC(context);
        mnc = DeviceUtils.getMNC(context);
        moduleVersion = DeviceUtils.getModuleVersion();
        platformName = DeviceUtils.getPlatformName();
        platformVersion = DeviceUtils.getPlatformVersion();
    }

    private static String readCarrier(Context context) {
        try {
            return DeviceUtils.getCarrier(context);
        } catch (Exception e) {
            return "";
        }
    }

    public Map<String, String> getDeviceInfo() {
        final Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("appName", appName);
        result.put("brand", brand);
        result.put("model", model);
        result.put("carrier", carrier);
        result.put("country", countryCode);
        result.put("lang", language);
        result.put("mcc", mcc);
        result.put("mnc", mnc);
        result.put("pName", platformName);
        result.putAll(getVersionInfo());
        return result;
    }

    public Map<String, String> getVersionInfo() {
        final Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("aVer", appVersion);
        result.put("pVer", platformVersion);
        result.put("mVer", moduleVersion);
        return result;
    }
}
