/*
 * Four states, NOTHING through AGREED, with no extra data.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

enum class LineFAAccountState {
    NOTHING,
    EXIST,
    DISAGREED,
    AGREED
}
