/*
 * Panels reply; each Panel can nest sub-panels of the same Panel type.
 */
package com.linecorp.clovaauto.app.data.music.model

class MusicPanelResponse(val panels: List<Panel>) {
    data class Panel(val panelId: String, val title: String, val imageUrl: String?, val token: String?, val subPanels: List<Panel>?)
}
