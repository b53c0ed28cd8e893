/*
 * Declares how the current login type is read, optionally after a sync, and set.
 */
package com.linecorp.clovaauto.app.data.auth

import androidx.lifecycle.MutableLiveData

interface LoginRepository {
    fun getLoginType(doSync: Boolean = false): MutableLiveData<LoginType>
    fun setLoginType(type: LoginType)
}
