/*
 * Three filter states, used as SearchSharedAccountRequest's state.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

enum class RegisteredStates {
    ANY,
    REGISTERED,
    UNREGISTERED
}
