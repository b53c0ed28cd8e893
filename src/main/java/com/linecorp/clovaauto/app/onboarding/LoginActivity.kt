/*
 * Runs the onboarding login screen and routes every login result through onActivityResult. Both
 * LINE paths start the Pelvenia module and then open the LINE SDK login screen. Its result comes
 * back under REQUEST_CODE_LINE_AUTH, and on success the access token is forwarded to
 * PelveniaLoginProxyActivity. That result, or the guest login result, then comes back under a
 * REQUEST_CODE_PELVENIA_* code. The request code is the only thing linking each step to the next,
 * and it also decides which LoginType is stored.
 */
package com.linecorp.clovaauto.app.onboarding

import ai.pelvenia.cic.clientlib.api.PelveniaModule
import ai.pelvenia.cic.clientlib.login.activity.PelveniaLoginProxyActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.BaseInjectableActivity
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.launcher.AppLauncherActivity
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import app.ixmezo.util.TrackingLogger
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import app.ixmezo.util.Logger
import javax.inject.Inject

/**
 * LINE login first gets a LINE access token, then passes it to PelveniaLoginProxyActivity for the
 * Pelvenia login. Guest login goes straight to the proxy. Success stores the login type and opens the
 * app launcher.
 */
class LoginActivity : BaseInjectableActivity() {

    /**
     * Must be set before viewModel is first read, because the lazy getter below uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is used only on first access, which happens after a successful Pelvenia
     * login result.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    /**
     * Shared by both LINE login paths and requests only the PROFILE scope.
     */
    private val lineAuthParams: LineAuthenticationParams =
        LineAuthenticationParams.Builder()
            .scopes(listOf(Scope.PROFILE))
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDarkNight)
    }

    override fun contentFragment(): Fragment = OnboardingFragment.create()

    /**
     * disableLineAppAuthentication keeps the LINE SDK from using the installed LINE app for
     * authentication. The result comes back under REQUEST_CODE_LINE_AUTH, just as for
     * startSdkLogin.
     */
    fun startEmailLogin() {
        TrackingLogger.logData(TrackingServiceData.Welcome.AnotherClick)
        ensurePelveniaModuleStarted()
        val intent = LineLoginApi.getLoginIntent(this, makeLineAuthConfigBuilder().disableLineAppAuthentication().build(), lineAuthParams)
        startActivityForResult(intent, REQUEST_CODE_LINE_AUTH)
    }

    /**
     * Sends no extras. The result comes back under REQUEST_CODE_PELVENIA_ANONYMOUS_AUTHENTICATION,
     * which maps to LoginType.GUEST.
     */
    fun startGuestLogin() {
        val intent = Intent(this, PelveniaLoginProxyActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_PELVENIA_ANONYMOUS_AUTHENTICATION)
    }

    /**
     * finish() removes this screen, so pressing back from the launcher does not return to login.
     */
    private fun openAppLauncher() {
        startActivity(Intent(this, AppLauncherActivity::class.java))
        finish()
    }

    /**
     * Uses the default config, which leaves LINE app authentication enabled.
     */
    fun startSdkLogin() {
        TrackingLogger.logData(TrackingServiceData.Welcome.LineClick)
        ensurePelveniaModuleStarted()
        val intent = LineLoginApi.getLoginIntent(this, makeLineAuthConfigBuilder().build(), lineAuthParams)
        startActivityForResult(intent, REQUEST_CODE_LINE_AUTH)
    }

    /**
     * Starts the shared Pelvenia module only if it is not already running.
     */
    private fun ensurePelveniaModuleStarted() {
        if (!PelveniaModule.getInstance().isStarted) {
            PelveniaModule.getInstance().start()
        }
    }

    /**
     * Each call returns a new builder, so the disableLineAppAuthentication call in startEmailLogin
     * does not carry over to startSdkLogin.
     */
    private fun makeLineAuthConfigBuilder(): LineAuthenticationConfig.Builder {
        return LineAuthenticationConfig.Builder("YOUR_LINE_CHANNEL_ID")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_LINE_AUTH -> {
                // A success with a credential forwards the access token to the Pelvenia proxy under
                // "authentication_access_token". A success without a credential, or any other
                // code, is logged as a failure and the user stays on this screen.
                with(LineLoginApi.getLoginResultFromIntent(data)) {
                    when (responseCode) {
                        LineApiResponseCode.SUCCESS -> {
                            val credential = lineCredential
                            if (credential != null) {
                                val intent = Intent(this@LoginActivity, PelveniaLoginProxyActivity::class.java)
                                intent.putExtra("authentication_access_token", credential.accessToken.tokenString)
                                startActivityForResult(intent, REQUEST_CODE_PELVENIA_LINE_AUTHENTICATION)
                            } else {
                                handleLoginFailure(resultCode, data)
                            }
                        }
                        else -> {
                            Logger.warn("LINE login failed. response code: ${responseCode} " +
                                    errorData
                            )
                            handleLoginFailure(resultCode, data)
                        }
                    }
                }
            }
            // REQUEST_CODE_PELVENIA_AUTHENTICATION is never started from this class, but a result for
            // it still counts as a LINE login.
            REQUEST_CODE_PELVENIA_LINE_AUTHENTICATION, REQUEST_CODE_PELVENIA_AUTHENTICATION, REQUEST_CODE_PELVENIA_ANONYMOUS_AUTHENTICATION -> {
                // Only RESULT_OK counts as success. Any other result, such as the user backing out
                // of the proxy, is only logged and the user stays on this screen.
                if (resultCode == Activity.RESULT_OK) {
                    // For example, request code 34053, the anonymous login, falls through to else
                    // and stores GUEST.
                    viewModel.setLoginType(
                        when (requestCode) {
                            REQUEST_CODE_PELVENIA_AUTHENTICATION -> LoginType.LINE
                            REQUEST_CODE_PELVENIA_LINE_AUTHENTICATION -> LoginType.LINE
                            else -> LoginType.GUEST
                        }
                    )
                    openAppLauncher()
                } else {
                    handleLoginFailure(resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        TrackingLogger.logData(TrackingServiceData.Welcome.Screen)
    }

    /**
     * Only logs the failure and changes nothing on screen. For a LINE login result, resultCode is
     * the one returned by the LINE login activity. The exception extra is read only when the
     * intent has it.
     */
    private fun handleLoginFailure(resultCode: Int, data: Intent?) {
        Logger.warn("login failed result code : $resultCode")
        data?.let {
            if (it.hasExtra("authentication_code_failed_reason_exception")) {
                val exception = it.getSerializableExtra("authentication_code_failed_reason_exception") as Exception
                Logger.error( "login failed exception : $exception")
            }
        }
    }

    companion object {
        /**
         * Each code pairs a startActivityForResult call with a branch in onActivityResult, so the
         * values must stay distinct.
         */
        private const val REQUEST_CODE_PELVENIA_AUTHENTICATION = 34052
        private const val REQUEST_CODE_PELVENIA_ANONYMOUS_AUTHENTICATION = 34053
        private const val REQUEST_CODE_LINE_AUTH = 34054
        private const val REQUEST_CODE_PELVENIA_LINE_AUTHENTICATION = 34055

        /**
         * NEW_TASK together with CLEAR_TASK starts login as the only activity in a fresh task,
         * clearing whatever was there. NEW_TASK also lets callers pass a non-activity context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }
}
