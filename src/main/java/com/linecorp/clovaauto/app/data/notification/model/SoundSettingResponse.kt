package com.linecorp.clovaauto.app.data.notification.model

class SoundSettingResponse(meta: Meta?, val result: Result?) : MetaResponse(meta) {
    class Result(val sound: SoundSettingRequest?)
}
