/*
 * Backs the profile settings screen by loading, setting and deleting the user's birthday through
 * UserProfileRepository, and by logging the user out. Each birthday request runs on the io
 * scheduler, delivers on the main thread and feeds setBirthDayValueForUi, which updates the
 * birthday, delete-visibility and display-text LiveData. Failures are logged and turned into a
 * snackbar event. All requests are held in one CompositeDisposable that stop() clears. Click
 * handlers forward to the ProfileSettingNavigator or NavController assigned by the caller and do
 * nothing while those are null.
 */
package com.linecorp.clovaauto.app.settings.profile

import ai.pelvenia.cic.clientlib.api.PelveniaModule
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLogoutCallback
import android.content.Context
import android.widget.DatePicker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository
import com.linecorp.clovaauto.app.data.auth.LoginRepository
import com.linecorp.clovaauto.app.data.profile.UserProfileRepository
import com.linecorp.clovaauto.app.data.profile.model.UserProfileResponse
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.onboarding.LoginActivity
import com.linecorp.clovaauto.app.util.NetworkUtils
import com.linecorp.clovaauto.common.command.Command
import app.ui.common.SnackbarEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.ralmetro.hmi.CommandProcessor
import timber.log.Timber

class ProfileSettingViewModel @Inject constructor(context: Context,
                                                  private val profileRepository: UserProfileRepository,
                                                  private val userPrefs: UserInfoPreferences,
                                                  private val loginRepository: LoginRepository,
                                                  private val appSettingRepository: AppSettingRepository
)
    : ViewModel() {

    var navigator: NavController? = null
    private val context : Context
    private val composite: CompositeDisposable
    var profileSettingNavigator : ProfileSettingNavigator? = null

    /**
     * Holds the raw birthday from the profile response, empty when none is set, and starts empty
     * in init.
     */
    val birthday = MutableLiveData<String>()
    private val snackbarEvent = MutableLiveData<SnackbarEvent>()
    val visibleDeleteBirthday = MutableLiveData<Boolean>()
    private val birthdayUiText = MutableLiveData<String>()

    fun start() {
    }

    init {
        composite = CompositeDisposable()
        this.context = context
        birthday.value = ""
        visibleDeleteBirthday.value = false
    }

    /**
     * Runs after the SDK logout succeeds, or directly when there is no SDK login. It cancels
     * guidance, disconnects the module and wipes stored user and app settings, then opens the
     * login screen and tells the app that the SDK logged out.
     */
    private fun logoutSuccess() {
        CommandProcessor.onReceive(Command.CancelGuidance)
        PelveniaManager.getInstance().pelveniaModule.disconnect()
        userPrefs.clear()
        appSettingRepository.clear()
        loginRepository.getLoginType(true)
        LoginActivity.start(context)

        PelveniaAutoApp.getInstance().onPelveniaSdkLogout()
    }

    /**
     * Builds a zero-padded yyyy-MM-dd string, so year 1990, month 0 and day 5 give 1990-01-05, and
     * the updated profile returned by the repository then refreshes the UI.
     */
    fun setBirthday(view: DatePicker?, year: Int, month: Int, day: Int) {
        val dayOfMonthString = if (day < 10) "0$day" else day.toString()

        // DatePicker months are zero-based
        val monthNumber = month + 1
        val monthString = if (monthNumber < 10) "0$monthNumber" else monthNumber.toString()

        val yearAndMonth = "$year-$monthString-$dayOfMonthString"
        composite.add(profileRepository.updateBirthday(yearAndMonth)
            .doOnError { error -> Timber.w(error, "Failed updateBirthday >> $yearAndMonth") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pelveniaUserProfile -> setBirthDayValueForUi(pelveniaUserProfile) },
                { error -> snackbarEvent.postValue(NetworkUtils.createErrorInfo(context)) })
        )
    }

    fun deleteBirthdayClick() {
        profileSettingNavigator?.onLogout()
    }

    fun deleteBirthday() {
        composite.add(profileRepository.deleteBirthday()
            .doOnError { error -> Timber.w(error, "Failed deleteBirthday") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pelveniaUserProfile -> setBirthDayValueForUi(pelveniaUserProfile) },
                { error -> snackbarEvent.postValue(NetworkUtils.createErrorInfo(context)) })
        )

    }

    private fun getBirthday() {
        composite.add(profileRepository.getUserProfileInfo()
            .doOnError { error -> Timber.w(error, "Failed getUserProfileInfo") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pelveniaUserProfile -> setBirthDayValueForUi(pelveniaUserProfile) },
                { error -> snackbarEvent.postValue(NetworkUtils.createErrorInfo(context)) })
        )
    }

    fun onRowClick(){
        profileSettingNavigator?.onRefresh()
    }

    fun logout() {
        val pelveniaModule = PelveniaModule.getInstance()
        // Only an active SDK session needs the asynchronous logout, and if it fails the local data
        // stays in place and only a snackbar is shown.
        if(pelveniaModule.pelveniaLoginManager.isLogin) {
            PelveniaModule.getInstance().getPelveniaLoginManager().logout(object : PelveniaLogoutCallback {
                override fun onError(e: Throwable) {
                    Timber.w(e, "Failed logout")
                    snackbarEvent.postValue(NetworkUtils.createErrorInfo(context))
                }

                override fun onSuccess() {
                    logoutSuccess()
                }
            })
        }else{
            logoutSuccess()
        }
    }

    fun stop() {
        // clear() cancels the running requests but keeps the composite usable: the view model
        // outlives the screen, so requests of its next visit still run.
        composite.clear()
        // After this reset, an observer that attaches on the next visit receives null rather than
        // the last snackbar.
        snackbarEvent.value = null
    }

    fun getBirthdayUiText() : MutableLiveData<String> = birthdayUiText

    fun getSnackbarEvent(): MutableLiveData<SnackbarEvent> = snackbarEvent


    /**
     * A null personal_info or birthday becomes empty. For 1990-01-05 the delete option is shown
     * and the text reads 1990.01.05, while an empty birthday hides the delete option and shows the
     * add-birthday string.
     */
    private fun setBirthDayValueForUi(pelveniaProfile: UserProfileResponse) {
        val birthday = pelveniaProfile.user_profile.personal_info?.birthday ?: ""
        this.birthday.value = birthday
        visibleDeleteBirthday.value = birthday.isNotEmpty()
        this.birthdayUiText.value = if(birthday.isNotEmpty()) {
             birthday.replace("-", ".")
        }
        else PelveniaAutoApp.getInstance().getString(R.string.account_setting_birthday_add)
    }

    fun onClearIconClick() {
        navigator?.popBackStack()
    }

    fun clickOnTheShowDatePicker() {
        // Passes the current raw birthday to the navigator, and it may be empty.
        profileSettingNavigator?.onNicknameChanged(this.birthday.value)
    }

    /**
     * Loads the profile, and stop() cancels this request if it is still running.
     */
    fun create() {
        getBirthday()
    }

}
