package com.linecorp.clovaauto.app.settings.pims

/** A row of a calendar list reports its click by adapter position. */
interface ListItemClickListener {
    fun selected(position: Int)
}
