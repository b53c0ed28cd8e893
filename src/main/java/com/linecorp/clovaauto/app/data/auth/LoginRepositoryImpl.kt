package com.linecorp.clovaauto.app.data.auth

import androidx.lifecycle.MutableLiveData
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import javax.inject.Inject
import javax.inject.Singleton

/** Keeps how the user signed in, in the user preferences. */
@Singleton
class LoginRepositoryImpl @Inject constructor(
    private val prefs: UserInfoPreferences
) : LoginRepository {

    private val loginType = MutableLiveData<LoginType>()

    /** With [doSync] the holder is reloaded from the preferences first (e.g. after they were cleared). */
    override fun getLoginType(doSync: Boolean): MutableLiveData<LoginType> {
        if (doSync || loginType.value == null) {
            loginType.postValue(prefs.getLoginType())
        }
        return loginType
    }

    override fun setLoginType(type: LoginType) {
        prefs.setLoginType(type)
        loginType.postValue(type)
    }
}
