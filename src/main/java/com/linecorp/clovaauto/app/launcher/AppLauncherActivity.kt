package com.linecorp.clovaauto.app.launcher

import ai.pelvenia.cic.clientlib.api.PelveniaModule
import android.content.Intent
import android.os.Bundle
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.NavigationActivity
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.onboarding.LoginActivity
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * The app's entry (MAIN/LAUNCHER): shows the loading screen, then routes. A user signed in to the
 * assistant with a recorded login type goes to the main screen; anyone else goes to login.
 */
class AppLauncherActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var userInfoPreferences: UserInfoPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.launcher_container, AppLauncherFragment())
                .commitNow()
        }
        route()
    }

    private fun route() {
        val loggedIn = PelveniaModule.getInstance().pelveniaLoginManager.isLogin &&
            userInfoPreferences.loginType != null
        if (loggedIn) {
            NavigationActivity.start(this, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else {
            LoginActivity.start(this)
        }
        finish()
    }
}
