/*
 * Backs the LINE messenger auto reply, preset editing, notification, guide and terms screens. Each
 * server call runs as an RxJava Single, subscribed on the io scheduler and observed on the main
 * thread. It writes its result into a LiveData the screens bind and sends failures to showError,
 * which logs them and posts a generic error snackbar. All subscriptions share one
 * CompositeDisposable, cleared by release or onCleared. Navigation uses the NavController the
 * fragment passes in; until then every navigation call is skipped.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.content.Context
import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.agreement.AgreementRepository
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetType
import com.linecorp.clovaauto.app.data.notification.NotificationRepository
import com.linecorp.clovaauto.app.util.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber

/**
 * The messenger's other screens: auto reply and its preset message, notifications, the guide after
 * the first setup, and the terms.
 */
open class LineMessengerViewModel(
    private val context: Context,
    private val agreementRepository: AgreementRepository,
    private val lineMessengerRepository: LineMessengerRepository,
    private val notificationRepository: NotificationRepository
) : MessengerViewModel() {

    /**
     * clear disposes the current subscriptions but leaves the composite usable, so requests
     * started after release are still tracked.
     */
    private val composite = CompositeDisposable()
    /**
     * Null until setNavController; each navigation goes through a safe call.
     */
    private var navController: NavController? = null
    private val snackBar = MutableLiveData<SnackbarEvent>()

    /**
     * Null until loaded or restored; initAutoReply only fetches it while null, so a restored value
     * is not overwritten.
     */
    val autoReplyEnabled = MutableLiveData<Boolean>()
    /** The message sent as the auto reply. */
    val presetMessage = MutableLiveData<PresetMessage>()
    /** The text being edited on the preset screen. */
    private val presetText = MutableLiveData<String>()
    /**
     * Starts null, which onPushSwitchClick treats as off.
     */
    val pushEnabled = MutableLiveData<Boolean>()
    /** The bot's group, named in the guide's example phrases. */
    val guideKeyword = MutableLiveData<String>()
    /**
     * Holds the terms page URL that initTerms sets.
     */
    override val terms = MutableLiveData<String>()

    fun autoReplyEnabled(): MutableLiveData<Boolean> = autoReplyEnabled

    fun snackBar(): MutableLiveData<SnackbarEvent> = snackBar

    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    // ---- auto reply and preset

    /** Loads the auto reply message (the user's, else the first default) and, if unknown, the on/off state. */
    fun initAutoReply() {
        // The user's own preset comes first; a 404 falls back to the first DEFAULT preset. An
        // empty default list makes first() throw inside map, so the error handler shows the
        // snackbar.
        composite.add(lineMessengerRepository.getPreset()
            .onErrorResumeNext { t: Throwable ->
                if (t is HttpException && t.code() == 404) {
                    lineMessengerRepository.getPresetMessages(PresetType.DEFAULT).map { it.first() }
                } else {
                    // Any other failure, including other HTTP codes, goes on to showError.
                    Single.error(t)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ presetMessage.value = it }, { showError(it) }))
        if (autoReplyEnabled.value == null) {
            composite.add(lineMessengerRepository.isEnableAutoReply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ autoReplyEnabled.value = it.isAutoReply }, { showError(it) }))
        }
    }

    fun onAutoReplyToggleClick() {
        // Flips the shown state; null counts as off, so the first click asks to enable.
        val enable = autoReplyEnabled.value != true
        // The switch only changes once the server accepts; on failure it keeps its old value.
        composite.add(lineMessengerRepository.setAutoReply(enable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ autoReplyEnabled.value = enable }, { showError(it) }))
    }

    fun onAutoReplySwitchClick() {
        onAutoReplyToggleClick()
    }

    fun onPresetClick() {
        // Editing starts from the shown message; with no preset loaded the text is null.
        presetText.value = presetMessage.value?.message
        navController?.navigate(R.id.action_line_fa_auto_reply_dest_to_line_fa_preset_dest)
    }

    fun onBackClick() {
        navController?.navigateUp()
    }

    /** The preset screen's text (two-way bound). */
    fun k(): MutableLiveData<String> = presetText

    /** The preset screen's clear button. */
    fun c() {
        // Leaving after a clear saves nothing, because onBackPressed skips empty text, so the old
        // preset stays.
        presetText.value = ""
    }

    /** The preset screen's back button: saves like the back key. */
    fun f() {
        onBackPressed()
    }

    /**
     * Leaving the preset screen saves a changed, non-empty text: the user's preset is updated, or
     * made from the text the first time (the shown default is not the user's yet).
     */
    fun onBackPressed() {
        // Trimmed, with null read as empty: "  hi  " becomes "hi".
        val text = presetText.value?.trim().orEmpty()
        val current = presetMessage.value
        // Example: with "On my way" shown and the same text typed, the screen closes without a
        // request.
        if (text.isEmpty() || text == current?.message) {
            navController?.navigateUp()
            return
        }
        // A positive id marks a preset the user already owns, so it is updated. Otherwise a preset
        // is created with the shown preset's context, or DEFAULT_CONTEXT when none is shown, then
        // read back with getPreset. Both paths emit the stored preset.
        val save = if (current != null && current.id > 0) {
            lineMessengerRepository.updatePreset(text)
        } else {
            lineMessengerRepository.createPreset(current?.context ?: DEFAULT_CONTEXT, text)
                .flatMap { lineMessengerRepository.getPreset() }
        }
        composite.add(save
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Leaves the screen only after the save succeeds; on failure the user stays with
                // the edited text.
                presetMessage.value = it
                navController?.navigateUp()
            }, { showError(it) }))
    }

    fun saveState(outState: Bundle) {
        // putString accepts null, so an unset text is stored as null and skipped on restore.
        outState.putString(KEY_PRESET_TEXT, presetText.value)
        // Written only when known, so after a restore it stays null and initAutoReply fetches it
        // again.
        autoReplyEnabled.value?.let { outState.putBoolean(KEY_AUTO_REPLY, it) }
    }

    fun restoreState(savedState: Bundle) {
        savedState.getString(KEY_PRESET_TEXT)?.let { presetText.value = it }
        // getBoolean gives false for a missing key, so the key is checked first to keep an unknown
        // state null.
        if (savedState.containsKey(KEY_AUTO_REPLY)) {
            autoReplyEnabled.value = savedState.getBoolean(KEY_AUTO_REPLY)
        }
    }

    // ---- notifications

    /** Turning notifications on agrees to the push terms; the server's answer sets the switch. */
    fun onPushSwitchClick() {
        // Turning off only changes the local switch; no request is sent.
        if (pushEnabled.value == true) {
            pushEnabled.value = false
            return
        }
        // From off or unknown, agreeing to the push terms sets the switch from the server's agreed
        // flag.
        composite.add(notificationRepository.agreeADPushTerms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pushEnabled.value = it.agreed }, { showError(it) }))
    }

    // ---- guide

    fun initGuide() {
        composite.add(lineMessengerRepository.getGroupProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ guideKeyword.value = it.groupName }, { showError(it) }))
    }

    fun onGuideClick() {
        navController?.navigate(R.id.action_line_fa_guide_dest_to_line_fa_detail_dest)
    }

    // ---- terms

    /** Shows the device-account terms page the last agreement check left, with its cookies. */
    fun initTerms() {
        composite.add(agreementRepository.getDeviceAccountTermsCachedData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                val cookies = CookieManager.getInstance()
                // Cookies are set for the redirect URL before the URL is published, so a view
                // loading it from terms already has them.
                info.cookies.forEach { cookies.setCookie(info.redirectUrl, it) }
                terms.value = info.redirectUrl
            }, { showError(it) }))
    }

    /**
     * Agreeing records the device-account terms; only a true answer moves on to the account
     * screen, and false leaves the user here.
     */
    override fun onTitleClicked() {
        composite.add(agreementRepository.setDeviceAccountTerms(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ agreed ->
                if (agreed) {
                    navController?.navigate(R.id.action_line_fa_terms_dest_to_line_fa_account_dest)
                }
            }, { showError(it) }))
    }

    override fun onSubtitleClicked() {
        navController?.navigateUp()
    }

    /**
     * Every failure shows the same network error info, whatever its cause.
     */
    private fun showError(t: Throwable) {
        Timber.w(t, "LINE messenger")
        snackBar.value = NetworkUtils.createErrorInfo(context)
    }

    /**
     * Cancels pending requests without ending the view model; onCleared does the same when it
     * ends.
     */
    fun release() {
        composite.clear()
    }

    override fun onCleared() {
        composite.clear()
    }

    companion object {
        /**
         * Context given to createPreset when no preset is shown.
         */
        private const val DEFAULT_CONTEXT = "driving"
        /**
         * Bundle keys shared by saveState and restoreState.
         */
        private const val KEY_PRESET_TEXT = "line_fa_preset_text"
        private const val KEY_AUTO_REPLY = "line_fa_auto_reply"
    }
}
