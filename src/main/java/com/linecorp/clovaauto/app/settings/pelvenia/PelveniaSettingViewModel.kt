package com.linecorp.clovaauto.app.settings.pelvenia

import android.content.Context
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.agreement.AgreementRepository
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.linemessenger.model.LineFAAccountState
import com.linecorp.clovaauto.app.util.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Assistant settings: wake word and wake-up gesture switches, the assistant's volume, and the
 * rows to the LINE messages, music ticket, calendar and clipboard search screens. The LINE row
 * opens the screen the account state asks for: the account's detail when one exists, else its
 * terms until they are agreed, then the account creation.
 */
class PelveniaSettingViewModel @Inject constructor(
    private val context: Context,
    val appSettingRepository: AppSettingRepository,
    private val agreementRepository: AgreementRepository,
    private val lineAccountRepository: LineAccountRepository,
    private val lineMessengerRepository: LineMessengerRepository
) : ViewModel() {

    private val composite = CompositeDisposable()
    var navigator: NavController? = null
    val snackbarEvent = MutableLiveData<SnackbarEvent>()
    val volumeData = MutableLiveData<Int>()
    val lineFAAccountState = MutableLiveData<LineFAAccountState>()

    /** The volume before mute, given back by the next mute click. */
    private var unmutedVolume = 0

    fun create() {
        volumeData.value = appSettingRepository.getPelveniaVolume()
        loadLineFAAccountState()
    }

    fun stop() {
        composite.clear()
    }

    private fun loadLineFAAccountState() {
        composite.add(
            lineMessengerRepository.hasAccount()
                // The first search of a device without an account answers 404: no account.
                .onErrorResumeNext { if (it is HttpException && it.code() == 404) Single.just(false) else Single.error(it) }
                .flatMap { hasAccount ->
                    if (hasAccount) Single.just(LineFAAccountState.EXIST)
                    else agreementRepository.isDeviceAccountTermsAgreed()
                        .map { if (it) LineFAAccountState.AGREED else LineFAAccountState.DISAGREED }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lineFAAccountState.value = it }, {
                    Timber.w(it, "Failed to read the LINE account state")
                    lineFAAccountState.value = LineFAAccountState.NOTHING
                    snackbarEvent.value = NetworkUtils.createErrorInfo(context)
                })
        )
    }

    /** Back. */
    fun onIconClick() {
        navigator?.popBackStack()
    }

    /** The wake word switch. */
    fun onStatusClick() {
        appSettingRepository.isKeywordSpottingEnabled().value?.let {
            appSettingRepository.setKeywordSpottingEnabled(!it)
        }
    }

    /** The wake-up gesture switch. */
    fun onPlayClick() {
        appSettingRepository.isMotionGestureEnabled().value?.let {
            appSettingRepository.setMotionGestureEnabled(!it)
        }
    }

    /** How to use: the voice command list. */
    fun onArrowClick() {
        navigate(R.id.command_dest)
    }

    /** Mute: volume 0, and back to the volume before on the next click. */
    fun onMuteClick() {
        val current = volumeData.value ?: appSettingRepository.getPelveniaVolume()
        if (current > 0) {
            unmutedVolume = current
            saveVolume(0)
        } else {
            saveVolume(unmutedVolume)
        }
    }

    /** The LINE messages row. */
    fun onLanguageClick() {
        when (lineFAAccountState.value) {
            LineFAAccountState.EXIST -> navigate(R.id.action_pelvenia_setting_dest_to_line_fa_detail_dest)
            LineFAAccountState.DISAGREED -> navigate(R.id.action_pelvenia_setting_dest_to_line_fa_terms_dest)
            LineFAAccountState.AGREED -> navigate(R.id.action_pelvenia_setting_dest_to_line_fa_account_dest)
            // Not known yet or not readable: ask again.
            else -> loadLineFAAccountState()
        }
    }

    /** The music ticket row. */
    fun onNameClick() {
        navigate(R.id.action_pelvenia_setting_dest_to_line_music_ticket_dest)
    }

    /** The calendar row. */
    fun onWakeWordClick() {
        navigate(R.id.action_pelvenia_setting_dest_to_calendar_setting_dest)
    }

    /** The clipboard search row. */
    fun onSpeakerClick() {
        navigate(R.id.action_pelvenia_setting_dest_to_clipBoardSearchSettingFragment)
    }

    /** The volume row holds only its bar; a click on the row itself does nothing more. */
    fun onVolumeClick() {
    }

    /** The volume bar: only the user's moves are saved. */
    fun setVolume(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            saveVolume(progress)
        }
    }

    private fun saveVolume(volume: Int) {
        appSettingRepository.setPelveniaVolume(volume)
        volumeData.value = volume
    }

    private fun navigate(id: Int) {
        navigator?.navigate(
            id,
            null,
            NavOptions.Builder()
                .setEnterAnim(R.anim.fragment_enter)
                .setExitAnim(R.anim.fragment_exit)
                .setPopEnterAnim(R.anim.fragment_popup_in)
                .setPopExitAnim(R.anim.fragment_popup_out)
                .build()
        )
    }

    override fun onCleared() {
        composite.clear()
        super.onCleared()
    }
}
