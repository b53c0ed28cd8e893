package com.linecorp.clovaauto.app.settings.pims

import ai.pelvenia.cic.clientlib.api.PelveniaModule
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarRepository
import com.linecorp.clovaauto.app.data.calendar.model.Account
import com.linecorp.clovaauto.app.data.calendar.model.Calendar
import com.linecorp.clovaauto.app.util.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import timber.log.Timber
import javax.inject.Inject

/**
 * Calendar link: the linked accounts (Google through an AppAuth sign-in whose code the calendar
 * server links), disconnecting one, the calendar on this device on or off, and the primary
 * calendar of each provider.
 */
class CalendarSettingViewModel @Inject constructor(
    private val context: Context,
    private val calendarRepository: PimsCalendarRepository
) : ViewModel() {

    private val composite = CompositeDisposable()
    private var navController: NavController? = null
    private val authStateManager = AuthStateManager(context)
    private var authService: AuthorizationService? = null

    val snackBar = MutableLiveData<SnackbarEvent>()
    val loading = MutableLiveData<Boolean>()
    val accounts = MutableLiveData<List<Account>>(emptyList())
    /** No Google account is linked yet: the list starts with the row that adds one. */
    val needGoogleMenu = MutableLiveData<Boolean>()
    /** Some account is linked: the device switch and the primary calendar are shown. */
    val showCalendarMenu = MutableLiveData<Boolean>()
    /** The calendar is on for this device. */
    val enabled = MutableLiveData<Boolean>()
    /** The primary calendars' names. */
    val title = MutableLiveData<String>()
    val calendarMap = MutableLiveData(HashMap<String, List<Calendar>>())
    val selectedAccount = MutableLiveData<Account>()
    /** The sign-in to start (the fragment starts it and clears this). */
    val authIntent = MutableLiveData<Intent?>()
    /** The provider of the account to disconnect, once the user confirms. */
    val disconnectAccount = MutableLiveData<String?>()

    fun setNavController(navController: NavController?) {
        this.navController = navController
    }

    fun start() {
        loadAccounts()
    }

    fun stop() {
        composite.clear()
        authService?.dispose()
        authService = null
    }

    private fun <T> Single<T>.onMain(onSuccess: (T) -> Unit, what: String) {
        composite.add(
            subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    onSuccess(it)
                }, {
                    Timber.w(it, "Failed $what")
                    loading.value = false
                    snackBar.value = NetworkUtils.createErrorInfo(context)
                })
        )
    }

    private fun loadAccounts() {
        loading.value = true
        calendarRepository.getAccounts().onMain({ list ->
            val linked = list.orEmpty()
            needGoogleMenu.value = linked.none { it.provider == GOOGLE }
            showCalendarMenu.value = linked.isNotEmpty()
            accounts.value = linked
            if (linked.isNotEmpty()) {
                loadPrimaryCalendars()
                loadDeviceCalendar()
            } else {
                title.value = ""
                enabled.value = false
            }
        }, "getAccounts")
    }

    private fun loadPrimaryCalendars() {
        calendarRepository.getPrimaryCalendars().onMain({ primaries ->
            title.value = primaries.orEmpty().joinToString(", ") { it.name }
        }, "getPrimaryCalendars")
    }

    private fun loadDeviceCalendar() {
        val (clientId, deviceId) = clientAndDevice() ?: return
        calendarRepository.isDeviceCalendarOn(clientId, deviceId).onMain({ on ->
            enabled.value = on == true
        }, "isDeviceCalendarOn")
    }

    /** The calendar on this device, on or off. */
    fun toggleDeviceCalendar() {
        val (clientId, deviceId) = clientAndDevice() ?: return
        val on = enabled.value != true
        loading.value = true
        calendarRepository.setDeviceCalendar(clientId, deviceId, on).onMain({ done ->
            if (done) enabled.value = on
        }, "setDeviceCalendar")
    }

    /** The signed-in client's id and this device's id, which the calendar server keys the switch by. */
    private fun clientAndDevice(): Pair<String, String>? {
        val environment = PelveniaModule.getInstance().loginEnvrionment ?: return null
        val clientId = environment.clientId ?: return null
        val deviceId = environment.deviceId ?: return null
        return clientId to deviceId
    }

    /** Asks to disconnect the account [selectedAccount] holds. */
    fun deleteSelectedAccount() {
        selectedAccount.value?.let { disconnectAccount.value = it.provider }
    }

    /** Disconnects the selected account, after the user confirmed. */
    fun disconnect() {
        val account = selectedAccount.value ?: return
        loading.value = true
        calendarRepository.deleteAccount(account.accountId).onMain({ done ->
            if (done && account.provider == GOOGLE) authStateManager.replace(AuthState())
            loadAccounts()
        }, "deleteAccount")
    }

    /** Starts the Google sign-in. */
    fun addGoogleAccount() {
        val request = AuthorizationRequest.Builder(
            googleConfiguration,
            GOOGLE_CLIENT_ID,
            ResponseTypeValues.CODE,
            Uri.parse(GOOGLE_REDIRECT_URI)
        ).setScopes(GOOGLE_SCOPES).build()
        authStateManager.replace(AuthState(googleConfiguration))
        val service = authService ?: AuthorizationService(context).also { authService = it }
        loading.value = true
        authIntent.value = service.getAuthorizationRequestIntent(request)
    }

    /** The sign-in's answer: its code goes to the calendar server, which links the account. */
    fun handleAuthResponse(data: Intent) {
        val response = AuthorizationResponse.fromIntent(data)
        val exception = AuthorizationException.fromIntent(data)
        authStateManager.updateAfterAuthorization(response, exception)
        val code = response?.authorizationCode
        if (code == null) {
            Timber.w(exception, "Google sign-in gave no code")
            loading.value = false
            return
        }
        calendarRepository.linkCalendar(GOOGLE, code).onMain({ linked ->
            if (!linked) snackBar.value = NetworkUtils.createErrorInfo(context)
            loadAccounts()
        }, "linkCalendar")
    }

    fun cancelAuth() {
        loading.value = false
    }

    fun clickBack() {
        navController?.popBackStack()
    }

    /** The calendars of every linked provider, to choose the primary one. */
    fun openCalendarList() {
        loadCalendarMap()
        navController?.navigate(
            R.id.action_calendar_setting_dest_to_calendar_list_dest,
            null,
            NavOptions.Builder()
                .setEnterAnim(R.anim.fragment_enter)
                .setExitAnim(R.anim.fragment_exit)
                .setPopEnterAnim(R.anim.fragment_popup_in)
                .setPopExitAnim(R.anim.fragment_popup_out)
                .build()
        )
    }

    private fun loadCalendarMap() {
        loading.value = true
        calendarRepository.getCalendarMap().onMain({ map ->
            calendarMap.value = HashMap(map.orEmpty().filterValues { it.isNotEmpty() })
        }, "getCalendarMap")
    }

    /** Makes [calendar] its provider's primary calendar. */
    fun selectPrimaryCalendar(calendar: Calendar) {
        loading.value = true
        calendarRepository.setPrimaryCalendar(calendar.calendarId).onMain({ done ->
            if (done) {
                loadCalendarMap()
                loadPrimaryCalendars()
            }
        }, "setPrimaryCalendar")
    }

    /** The provider list's header button: back to the calendar setting. */
    fun onAddButtonClicked() {
        navController?.popBackStack()
    }

    override fun onCleared() {
        stop()
        super.onCleared()
    }

    companion object {
        private const val GOOGLE = "google"
        const val GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID"
        const val GOOGLE_REDIRECT_URI = "com.linecorp.clovaauto:/oauth2redirect"
        private val GOOGLE_SCOPES = listOf("https://www.googleapis.com/auth/calendar.readonly", "email")

        /** The setting that points the sign-in at another host (a run against the local servers). */
        const val GOOGLE_AUTH_BASE_URL_SETTING = "calendar.googleAuthBaseUrl"

        /** Google's authorization and token endpoints, or those under the setting's base URL. */
        @JvmStatic
        val googleConfiguration: AuthorizationServiceConfiguration
            get() = System.getProperty(GOOGLE_AUTH_BASE_URL_SETTING)?.let {
                AuthorizationServiceConfiguration(Uri.parse(it + "google/authorize"), Uri.parse(it + "google/token"))
            } ?: AuthorizationServiceConfiguration(
                Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
                Uri.parse("https://oauth2.googleapis.com/token")
            )
    }
}
