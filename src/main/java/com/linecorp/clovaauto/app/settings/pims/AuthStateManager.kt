/*
 * Keeps an AppAuth AuthState and an email string in a private SharedPreferences file, with one
 * lock around each single read or write. The state getter builds a new AuthState from the stored
 * JSON on every access. Each update method takes such a copy, merges the authorization or token
 * result into it and writes it back through replace. Callers should keep the returned object,
 * because later reads produce separate instances.
 */
package com.linecorp.clovaauto.app.settings.pims

import android.content.Context
import android.content.SharedPreferences
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import java.util.concurrent.locks.ReentrantLock

class AuthStateManager(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val prefLock: ReentrantLock = ReentrantLock()

    // Always reads the persisted state
    var currentAuthState: AuthState = AuthState()
        get() = readState()

    var email: String
        get() = readEmail()
        set(email) = writeEmail(email)

    fun replace(state: AuthState): AuthState {
        writeState(state)
        return state
    }

    fun updateAfterAuthorization(response: AuthorizationResponse?, exception: AuthorizationException?): AuthState {
        val current = this.currentAuthState
        // update only changes this in-memory copy. Nothing is stored until replace writes it.
        current.update(response, exception)
        return replace(current)
    }

    fun updateAfterAuthorization(response: TokenResponse?, exception: AuthorizationException?): AuthState {
        // Same flow as the authorization overload, but it merges a token response or error.
        val current = this.currentAuthState
        current.update(response, exception)
        return replace(current)
    }

    private fun readState(): AuthState {
        prefLock.lock()
        val currentState = preferences.getString(KEY_STATE, null)
        prefLock.unlock()

        // If nothing is stored yet, the result is a new empty AuthState, never null.
        return if (currentState == null) {
            AuthState()
        } else {
            AuthState.jsonDeserialize(currentState)
        }
    }

    private fun readEmail(): String {
        prefLock.lock()
        val email = preferences.getString(KEY_EMAIL, null)
        prefLock.unlock()
        // If no email has been stored, the property gives an empty string rather than null.
        return email ?: ""
    }

    private fun writeState(state: AuthState) {
        prefLock.lock()
        val editor = preferences.edit()
        editor.putString(KEY_STATE, state.jsonSerializeString())
        // apply() writes to disk in the background, but the in-memory preference value changes at
        // once. A readState right after this sees the new JSON.
        editor.apply()
        prefLock.unlock()
    }

    private fun writeEmail(email: String) {
        prefLock.lock()
        val editor = preferences.edit()
        editor.putString(KEY_EMAIL, email)
        editor.apply()
        prefLock.unlock()
    }

    companion object {
        private const val PREFERENCES_NAME = "AuthState"
        private const val KEY_STATE = "Status"
        private const val KEY_EMAIL = "Email"
    }
}
