/*
 * Holds a section title's text as a home list item; equality and hash both depend only on the
 * text, so two titles with the same text compare equal.
 */
package com.linecorp.clovaauto.app.subhome.edit

import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData

class HomeEditTitleData(val text: String) : HomeBaseData() {
    override fun toString(): String {
        return "HomeEditTitleData(text=$text)"
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HomeEditTitleData) return false

        return text == other.text
    }


}
