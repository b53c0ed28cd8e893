package com.linecorp.clovaauto.app.data.source.remote.media.model

/**
 * The content the now-playing player shows, built by AudioPlayerManager from the TemplateRuntime
 * player info of the item being played.
 */
data class MediaContent(
    val id: String,
    val providerName: String?,
    val title: String?,
    val titleSubText1: String?,
    val titleSubText2: String?,
    val coverImageUrl: String?,
    val playerName: String?,
    val playerLogoUrlLarge: String?,
    val playerLogoUrlSmall: String?,
    val canMoveNext: Boolean,
    val canMovePrevious: Boolean,
    val canSelect: Boolean
)
