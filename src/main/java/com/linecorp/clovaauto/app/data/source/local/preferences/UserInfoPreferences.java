/*
 * Maps each setting to one key, with a getter that returns a fixed default while the key is absent
 * and a setter that writes straight through the helper. Push, keyword spotting, guidance, music
 * player, auto zoom and clipboard search default to true. Motion gesture, smart IC avoidance, the
 * three icon toggles and traffic jam default to false. Screen wake mode defaults to 0 and the
 * volume to DEFAULT_PELVENIA_VOLUME. Login type is kept as its enum name and rebuilt with valueOf,
 * and the home card order as a plain string.
 */
package com.linecorp.clovaauto.app.data.source.local.preferences;

import com.linecorp.clovaauto.app.data.auth.LoginType;
import com.linecorp.clovaauto.app.data.source.local.LocalDataExtKt;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The signed-in user's settings, kept under the PREF_KEY_* keys of the user preference file
 * (the setting repositories listen to that file for changes). Logout clears it all.
 */
@Singleton
public class UserInfoPreferences {
    /**
     * Each key's text equals its constant's name. If one is changed, values stored under the old
     * text are no longer read, and the getter falls back to its default.
     */
    public static final String PREF_KEY_PUSH_ENABLED = "PREF_KEY_PUSH_ENABLED";
    public static final String PREF_KEY_KEYWORD_SPOTTING = "PREF_KEY_KEYWORD_SPOTTING";
    public static final String PREF_KEY_MOTION_GESTURE = "PREF_KEY_MOTION_GESTURE";
    public static final String PREF_KEY_GUIDANCE_ACTIVE = "PREF_KEY_GUIDANCE_ACTIVE";
    public static final String PREF_KEY_SHOW_MUSIC_PLAYER = "PREF_KEY_SHOW_MUSIC_PLAYER";
    public static final String PREF_KEY_AVOID_SMART_IC = "PREF_KEY_AVOID_SMART_IC";
    public static final String PREF_KEY_AUTO_MAP_ZOOM = "PREF_KEY_AUTO_MAP_ZOOM";
    public static final String PREF_KEY_SHOW_GAS_STATION = "PREF_KEY_SHOW_GAS_STATION";
    public static final String PREF_KEY_SHOW_RESTAURANT = "PREF_KEY_SHOW_RESTAURANT";
    public static final String PREF_KEY_SHOW_CONVENIENCE_STORE = "PREF_KEY_SHOW_CONVENIENCE_STORE";
    public static final String PREF_KEY_SHOW_TRAFFIC_JAM = "PREF_KEY_SHOW_TRAFFIC_JAM";
    public static final String PREF_KEY_CLIPBOARD_SEARCH = "PREF_KEY_CLIPBOARD_SEARCH";
    public static final String PREF_KEY_SCREEN_WAKE_MODE = "PREF_KEY_SCREEN_WAKE_MODE";
    public static final String PREF_KEY_PELVENIA_VOLUME = "PREF_KEY_PELVENIA_VOLUME";
    public static final String PREF_KEY_LOGIN_TYPE = "PREF_KEY_LOGIN_TYPE";
    public static final String PREF_KEY_HOME_CARD_ORDER = "PREF_KEY_HOME_CARD_ORDER";
    /**
     * Returned only while the volume key is absent. A stored value comes back unchanged whatever
     * it is, since nothing here clamps it.
     */
    public static final int DEFAULT_PELVENIA_VOLUME = 5;

    /**
     * The user-file helper. The module provides it as a singleton, so these writes land in the
     * same file that other user-file readers and change listeners use.
     */
    private final SharedPreferencesHelper helper;

    @Inject
    public UserInfoPreferences(@Named(LocalDataExtKt.USER_PREFERENCES_NAMED) SharedPreferencesHelper helper) {
        this.helper = helper;
    }

    public boolean isPushEnabled() {
        // Reads true until first set, so push is on for a new or just-cleared user.
        return helper.getBoolean(PREF_KEY_PUSH_ENABLED, true);
    }

    public void setPushEnabled(boolean enabled) {
        helper.putBoolean(PREF_KEY_PUSH_ENABLED, enabled);
    }

    public boolean isKeywordSpottingEnabled() {
        return helper.getBoolean(PREF_KEY_KEYWORD_SPOTTING, true);
    }

    public void setKeywordSpottingEnabled(boolean enabled) {
        helper.putBoolean(PREF_KEY_KEYWORD_SPOTTING, enabled);
    }

    public boolean isMotionGestureEnabled() {
        return helper.getBoolean(PREF_KEY_MOTION_GESTURE, false);
    }

    public void setMotionGestureEnabled(boolean enabled) {
        helper.putBoolean(PREF_KEY_MOTION_GESTURE, enabled);
    }

    public boolean isGuidanceActive() {
        return helper.getBoolean(PREF_KEY_GUIDANCE_ACTIVE, true);
    }

    public void setGuidanceActive(boolean enabled) {
        helper.putBoolean(PREF_KEY_GUIDANCE_ACTIVE, enabled);
    }

    public boolean isShowMusicPlayer() {
        return helper.getBoolean(PREF_KEY_SHOW_MUSIC_PLAYER, true);
    }

    public void setShowMusicPlayer(boolean enabled) {
        helper.putBoolean(PREF_KEY_SHOW_MUSIC_PLAYER, enabled);
    }

    public boolean isAvoidSmartIc() {
        return helper.getBoolean(PREF_KEY_AVOID_SMART_IC, false);
    }

    public void setAvoidSmartIc(boolean enabled) {
        helper.putBoolean(PREF_KEY_AVOID_SMART_IC, enabled);
    }

    public boolean isMapAutoZoomEnabled() {
        return helper.getBoolean(PREF_KEY_AUTO_MAP_ZOOM, true);
    }

    public void setMapAutoZoomEnabled(boolean enabled) {
        helper.putBoolean(PREF_KEY_AUTO_MAP_ZOOM, enabled);
    }

    public boolean isShowGasStationIcon() {
        return helper.getBoolean(PREF_KEY_SHOW_GAS_STATION, false);
    }

    public void setShowGasStationIcon(boolean enabled) {
        helper.putBoolean(PREF_KEY_SHOW_GAS_STATION, enabled);
    }

    public boolean isShowRestaurantIcon() {
        return helper.getBoolean(PREF_KEY_SHOW_RESTAURANT, false);
    }

    public void setShowRestaurantIcon(boolean enabled) {
        helper.putBoolean(PREF_KEY_SHOW_RESTAURANT, enabled);
    }

    public boolean isShowConvenienceStoreIcon() {
        return helper.getBoolean(PREF_KEY_SHOW_CONVENIENCE_STORE, false);
    }

    public void setShowConvenienceStoreIcon(boolean enabled) {
        helper.putBoolean(PREF_KEY_SHOW_CONVENIENCE_STORE, enabled);
    }

    public boolean isShowTrafficJam() {
        return helper.getBoolean(PREF_KEY_SHOW_TRAFFIC_JAM, false);
    }

    public void setShowTrafficJam(boolean enabled) {
        helper.putBoolean(PREF_KEY_SHOW_TRAFFIC_JAM, enabled);
    }

    /**
     * Named get rather than is, but it reads a boolean that defaults to true like the other
     * enabled-by-default settings.
     */
    public boolean getClipBoardSearch() {
        return helper.getBoolean(PREF_KEY_CLIPBOARD_SEARCH, true);
    }

    public void setClipBoardSearch(boolean enabled) {
        helper.putBoolean(PREF_KEY_CLIPBOARD_SEARCH, enabled);
    }

    public int getScreenWakeMode() {
        // Returns 0 when unset. Any int written by the setter is returned as is.
        return helper.getInt(PREF_KEY_SCREEN_WAKE_MODE, 0);
    }

    public void setScreenWakeMode(int value) {
        helper.putInt(PREF_KEY_SCREEN_WAKE_MODE, value);
    }

    public int getPelveniaVolume() {
        return helper.getInt(PREF_KEY_PELVENIA_VOLUME, DEFAULT_PELVENIA_VOLUME);
    }

    public void setPelveniaVolume(int value) {
        helper.putInt(PREF_KEY_PELVENIA_VOLUME, value);
    }

    /** Null until the user has signed in once. */
    public LoginType getLoginType() {
        // The null default makes an absent key yield null rather than a name string.
        String name = helper.getString(PREF_KEY_LOGIN_TYPE, null);
        // valueOf throws IllegalArgumentException if the stored text matches no LoginType
        // constant, for example after a constant is renamed.
        return name == null ? null : LoginType.valueOf(name);
    }

    public void setLoginType(LoginType type) {
        // type.name() throws NullPointerException for null, so the stored type can only be removed
        // through clear().
        helper.putString(PREF_KEY_LOGIN_TYPE, type.name());
    }

    /** The home card order as the home repository writes it, or null before the first edit. */
    public String getHomeCardOrder() {
        // The null default keeps "never written" apart from an empty order string.
        return helper.getString(PREF_KEY_HOME_CARD_ORDER, null);
    }

    public void setHomeCardOrder(String order) {
        // A null order makes the editor remove the key, so the getter returns null again.
        helper.putString(PREF_KEY_HOME_CARD_ORDER, order);
    }

    public void clear() {
        // Removes every key in the user file, so each getter returns its default again: push on,
        // volume 5, login type null.
        helper.clear();
    }
}
