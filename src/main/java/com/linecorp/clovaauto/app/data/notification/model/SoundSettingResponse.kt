/*
 * Reply holding an optional meta block and the sound flag.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class SoundSettingResponse(val meta: MetaResponse?, val sound: Boolean)
