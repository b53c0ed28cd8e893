/*
 * Account kinds, each paired with a lowercase string in value.
 */
package com.linecorp.clovaauto.app.data.lineaccount.model

enum class LineAccountType(val value: String) {
    PERSONAL("personal"),
    FAMILY("family")
}
