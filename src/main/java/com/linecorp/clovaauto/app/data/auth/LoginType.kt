/*
 * NavigationViewModel asks about the LINE device setting only for LINE logins.
 */
package com.linecorp.clovaauto.app.data.auth

enum class LoginType {
    LINE,
    GUEST
}
