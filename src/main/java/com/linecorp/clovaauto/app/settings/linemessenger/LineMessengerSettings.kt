package com.linecorp.clovaauto.app.settings.linemessenger

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.home.HomeRepository
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository
import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountType
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.linemessenger.model.Group
import com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse
import com.linecorp.clovaauto.app.util.NetworkUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The LINE messenger settings screen (line_fa_detail_fragment): the family bot account, its group,
 * the auto reply state and whether this device reads the messages.
 */
open class LineMessengerSettings(
    private val context: Context,
    private val lineAccountRepository: LineAccountRepository,
    private val lineMessengerRepository: LineMessengerRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    private val composite = CompositeDisposable()
    private var navController: NavController? = null

    /** Whether the bot account exists. */
    val loginState = MutableLiveData<Boolean>()
    val sharedAccount = MutableLiveData<SharedAccountResponse>()
    val group = MutableLiveData<Group>()
    /** Auto reply on/off. */
    val primaryState = MutableLiveData<Boolean>()
    /** Messages read on this device on/off. */
    val secondaryState = MutableLiveData<Boolean>()
    val snackBar = MutableLiveData<SnackbarEvent>()

    fun autoReplyEnabled(): MutableLiveData<Boolean> = primaryState

    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    fun loadDetail() {
        composite.add(lineMessengerRepository.hasAccount()
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasAccount ->
                loginState.value = hasAccount
                if (hasAccount) {
                    loadAccount()
                }
            }, { showError(it) }))
    }

    private fun loadAccount() {
        composite.add(lineMessengerRepository.getSharedAccountProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sharedAccount.value = it }, { showError(it) }))
        // A bot in no group yet answers 404: the group row then stays empty.
        composite.add(lineMessengerRepository.getGroupProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ group.value = it }, { Timber.w(it, "Failed getGroupProfile") }))
        composite.add(lineMessengerRepository.isEnableAutoReply()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ primaryState.value = it.isAutoReply }, { showError(it) }))
        composite.add(Single.zip(
            lineAccountRepository.isEnableLineAccountSetting(LineAccountType.FAMILY).map(LineAccountEnabledMapper),
            lineAccountRepository.checkLineAccountSettingForDevice(LineAccountType.FAMILY).map(LineAccountEnabledMapper),
            AccountDevicePairCombiner)
            .doOnError(EnableCheckErrorLogger)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ secondaryState.value = it.first && it.second }, { secondaryState.value = false }))
    }

    fun onHeaderButtonClick() {
        navController?.navigateUp()
    }

    /** Without an account the header icon starts the account creation. */
    fun login() {
        if (loginState.value != true) {
            navController?.navigate(R.id.action_line_fa_detail_dest_to_line_fa_account_dest)
        }
    }

    /** Turns reading the messages on this device on or off (turning on also enables the account setting). */
    fun onSwitchClick() {
        val enable = secondaryState.value != true
        val device = lineAccountRepository.setLineAccountSettingForDevice(LineAccountType.FAMILY, enable)
            .doOnError(SetDeviceAccountSettingErrorLogger)
        val request = if (enable) {
            lineAccountRepository.setLineAccountSetting(LineAccountType.FAMILY, true)
                .doOnError(SetLineAccountSettingErrorLogger)
                .andThen(device)
        } else {
            device
        }
        composite.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ secondaryState.value = enable }, { showError(it) }))
    }

    fun onProfileClick() {
        navController?.navigate(R.id.action_line_fa_detail_dest_to_line_fa_account_dest)
    }

    fun onGroupClick() {
        navController?.navigate(R.id.action_line_fa_detail_dest_to_line_fa_group_list_dest)
    }

    fun onPresetClick() {
        navController?.navigate(R.id.action_line_fa_detail_dest_to_line_fa_auto_reply_dest)
    }

    /**
     * The last row of the screen. The reset itself runs from line_fa_reset_menu through the
     * fragment's confirm dialog; this row opens the notification settings, the one destination of
     * the detail screen no other row leads to.
     */
    fun onResetClick() {
        navController?.navigate(R.id.action_line_fa_detail_dest_to_line_fa_push_setting_dest)
    }

    /** Deletes the bot account and its account setting, then leaves the screen. */
    fun reset() {
        composite.add(lineMessengerRepository.deleteSharedAccount()
            .andThen(Completable.defer {
                lineAccountRepository.deleteLineAccountSetting(LineAccountType.FAMILY)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                homeRepository.setCardChange(true)
                loginState.value = false
                sharedAccount.value = null
                group.value = null
                navController?.navigateUp()
            }, { showError(it) }))
    }

    private fun showError(t: Throwable) {
        Timber.w(t, "LINE messenger settings")
        snackBar.value = NetworkUtils.createErrorInfo(context)
    }

    fun release() {
        composite.clear()
    }

    override fun onCleared() {
        composite.clear()
    }
}
