package com.linecorp.clovaauto.app.data.music.model

class MusicPanelResponse(val panels: List<Panel>) {
    /** A browse panel (genre, featured list) and the stations it offers. */
    data class Panel(val id: String, val title: String, val items: List<Item>)

    data class Item(val title: String, val coverUrl: String?, val token: String)
}
