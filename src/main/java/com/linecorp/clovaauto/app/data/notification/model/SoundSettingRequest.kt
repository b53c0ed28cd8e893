package com.linecorp.clovaauto.app.data.notification.model

data class SoundSettingRequest(val deviceId: String, val extensionId: String?, val enabled: Boolean)
