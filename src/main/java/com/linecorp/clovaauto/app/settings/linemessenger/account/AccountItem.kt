package com.linecorp.clovaauto.app.settings.linemessenger.account

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.home.HomeRepository
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository
import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountType
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse
import com.linecorp.clovaauto.app.settings.linemessenger.e.ImageSourceType
import com.linecorp.clovaauto.app.util.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import retrofit2.HttpException

/**
 * The bot account screen (line_fa_account_fragment) and its photo crop (line_fa_crop_fragment):
 * creates the family bot account, or changes its display name and profile photo.
 */
open class AccountItem(
    private val context: Context,
    private val lineAccountRepository: LineAccountRepository,
    private val lineMessengerRepository: LineMessengerRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    private val composite = CompositeDisposable()
    var navigator: NavController? = null

    /** True while no account exists: the screen creates one. */
    val busy = MutableLiveData<Boolean>()
    val visible = MutableLiveData<Boolean>()
    val userName = MutableLiveData<String>()
    /** The photo shown: the account's picture URL or the cropped file's path. */
    val email = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val enabled = MutableLiveData<Boolean>()
    /** The guide line under the name (a [BotNameGuideType] text). */
    val error = MutableLiveData<String>()
    val snackbar = MutableLiveData<SnackbarEvent>()

    /** The picked photo to crop, and where it came from. */
    val uri = ObservableField<Uri>(Uri.EMPTY)
    val imgSource = ObservableField<ImageSourceType>(ImageSourceType.NONE)
    /** The cropped photo waiting to be uploaded. */
    var imageFilePath: String? = null

    private var ngWords: List<String> = emptyList()

    init {
        loading.value = false
        enabled.value = true
        error.value = context.getString(BotNameGuideType.NORMAL.messageResId)
    }

    /** Loads the account (or finds there is none) and the words a name may not hold. */
    fun load() {
        composite.add(lineMessengerRepository.noGoodWordList()
            .doOnError(NoGoodWordListErrorLogger)
            .onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { words -> ngWords = words })
        setLoading(true)
        composite.add(lineMessengerRepository.hasAccount()
            // The search answers 404 when the device has no account; other errors leave it unknown.
            .onErrorResumeNext { e: Throwable -> if (e is HttpException && e.code() == 404) Single.just(false) else Single.error<Boolean>(e) }
            .flatMap { has ->
                if (has) lineMessengerRepository.getSharedAccountProfile().map<SharedAccountResponse?> { it }
                else Single.just(NO_ACCOUNT)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ account ->
                setLoading(false)
                val create = account === NO_ACCOUNT
                busy.value = create
                visible.value = create
                if (!create) {
                    userName.value = account?.displayName
                }
                email.value = imageFilePath ?: account?.pictureUrl
            }, { fail(it) }))
    }

    /** Back (header). */
    fun clickAccount() {
        navigator?.navigateUp()
    }

    /** Clears the name field (the input's clear button). */
    fun clickSave() {
        userName.value = ""
    }

    /** Confirm: creates the account or saves the changed name and photo. */
    fun clickDelete() {
        val name = userName.value?.trim().orEmpty()
        val guide = guideFor(name)
        error.value = context.getString(guide.messageResId)
        if (name.isEmpty() || guide == BotNameGuideType.OVER_MAX) {
            return
        }
        if (ngWords.any { name.contains(it) }) {
            error.value = context.getString(R.string.line_init_create_bot_name_ng_word)
            return
        }
        setLoading(true)
        if (busy.value == true) create(name) else update(name)
    }

    fun guideFor(name: String): BotNameGuideType = when {
        name.length > MAX_NAME_LENGTH -> BotNameGuideType.OVER_MAX
        name.isEmpty() -> BotNameGuideType.NORMAL
        else -> BotNameGuideType.WILL_SHOW
    }

    private fun create(name: String) {
        composite.add(lineMessengerRepository.createSharedAccountV3(name)
            .doOnError(CreateLineMessengerAccountErrorLogger)
            .flatMap { account ->
                lineAccountRepository.setLineAccountSetting(LineAccountType.FAMILY, true)
                    .doOnError(CreateSetAccountSettingErrorLogger)
                    .andThen(lineAccountRepository.setLineAccountSettingForDevice(LineAccountType.FAMILY, true)
                        .doOnError(CreateSetDeviceAccountSettingErrorLogger))
                    .andThen(uploadImage(account))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ account ->
                setLoading(false)
                homeRepository.setCardChange(true)
                busy.value = false
                email.value = account.pictureUrl
                navigator?.navigate(R.id.action_line_fa_account_dest_to_line_fa_group_list_dest, Bundle().apply {
                    putBoolean(ARG_INIT, true)
                })
            }, { fail(it) }))
    }

    private fun update(name: String) {
        composite.add(lineMessengerRepository.updateSharedAccountDisplayNameV2(name)
            .doOnError(UpdateSharedAccountDisplayNameErrorLogger)
            .flatMap { uploadImage(it).doOnError(UpdateSharedAccountImageErrorLogger) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ account ->
                setLoading(false)
                email.value = account.pictureUrl
                navigator?.navigateUp()
            }, { fail(it) }))
    }

    /** Sends the cropped photo, if any, and gives the account as it then stands. */
    private fun uploadImage(account: SharedAccountResponse): Single<SharedAccountResponse> {
        val path = imageFilePath ?: return Single.just(account)
        return Single.fromCallable { File(path).readBytes() }
            .flatMap { lineMessengerRepository.updateSharedAccountProfileImage(it) }
            .doOnError(UpdateSharedAccountProfileImageErrorLogger)
            .doOnSuccess { imageFilePath = null }
    }

    /** Leaves the crop screen back to the account screen, showing the cropped photo. */
    fun navigateToMainAccountTab() {
        imageFilePath?.let { email.value = it }
        navigator?.navigateUp()
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_URI, uri.get())
        outState.putString(KEY_SOURCE, imgSource.get()?.name)
        outState.putString(KEY_FILE, imageFilePath)
    }

    fun onRestoreInstanceState(savedState: Bundle) {
        savedState.getParcelable<Uri>(KEY_URI)?.let { uri.set(it) }
        savedState.getString(KEY_SOURCE)?.let { imgSource.set(ImageSourceType.valueOf(it)) }
        savedState.getString(KEY_FILE)?.let { imageFilePath = it }
    }

    private fun setLoading(value: Boolean) {
        loading.value = value
        enabled.value = !value
    }

    private fun fail(t: Throwable) {
        setLoading(false)
        snackbar.value = NetworkUtils.createErrorInfo(context)
    }

    override fun onCleared() {
        composite.clear()
    }

    companion object {
        /** The longest display name LINE takes. */
        const val MAX_NAME_LENGTH = 20
        /** Tells the group list it is a step of the first setup. */
        const val ARG_INIT = "isInit"
        private val NO_ACCOUNT = SharedAccountResponse("", null, null)
        private const val KEY_URI = "line_fa_crop_uri"
        private const val KEY_SOURCE = "line_fa_crop_source"
        private const val KEY_FILE = "line_fa_crop_file"
    }
}
