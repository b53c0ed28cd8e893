/*
 * Callback contract for profile settings actions: changing the nickname, refreshing, and logging
 * out.
 */
package com.linecorp.clovaauto.app.settings.profile;

public interface ProfileSettingCallbacks {
    void onNicknameChanged(String nickname);

    void onRefresh();

    void onLogout();
}
