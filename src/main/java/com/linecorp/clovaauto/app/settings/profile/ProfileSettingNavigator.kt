package com.linecorp.clovaauto.app.settings.profile

/** The profile screen's callbacks under the name its view model uses. */
typealias ProfileSettingNavigator = ProfileSettingCallbacks
