/*
 * Row types for music panel lists; only content rows carry data: a title, a cover URL and an
 * optional token.
 */
package com.linecorp.clovaauto.app.media.music.model

open class MusicPanelItem {

    class MusicPanelGenreListItem : MusicPanelItem()

    class MusicPanelFeaturedListItem : MusicPanelItem()

    data class MusicPanelContentItem(
        val title: String,
        val coverUrl: String,
        val token: String? = null
    ) : MusicPanelItem()

    class MusicPanelFooterItem : MusicPanelItem()

}
