package com.linecorp.clovaauto.app

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ixmezo.IxmeZoStateManager
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository
import com.linecorp.clovaauto.app.data.auth.LoginType
import com.linecorp.clovaauto.app.data.home.HomeRepository
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository
import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountType
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.notification.NotificationRepository
import com.linecorp.clovaauto.app.data.profile.UserProfileRepository
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * The main screen's state: whether the player or the turn-by-turn view is up (for the tooltips),
 * the new-LINE-message badge, the unread notice to open, and the question whether this device
 * should read the user's LINE messages.
 */
class NavigationViewModel @Inject constructor(
    context: Context,
    private val notificationRepository: NotificationRepository,
    lineMessengerRepository: LineMessengerRepository,
    userProfileRepository: UserProfileRepository,
    val userInfoPreferences: UserInfoPreferences,
    private val lineAccountRepository: LineAccountRepository,
    val screenSettings: AppSettingRepository,
    homeRepository: HomeRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val startedDisposables = CompositeDisposable()
    private val showLineDeviceCheck = MutableLiveData<Boolean>()

    /** A notice page to open: its address and its id. */
    class NoticeData(val contentUrl: String, val id: Long)

    /** The newest unread notice with a page to show; set back to null once shown. */
    val notificationData = MutableLiveData<NoticeData?>()

    var isShowingPlayer = false
        private set
    var isTbtRunning = false
        private set

    /** Follows the player's visibility and the turn-by-turn state for the tooltips. */
    fun prepare() {
        disposables.add(PelveniaManager.getInstance().playerState.playerVisibleSubject()
            .subscribe({ isShowingPlayer = it }, Timber::w))
        disposables.add(IxmeZoStateManager.getInstance().keepTBTRunning
            .subscribe({ isTbtRunning = it }, Timber::w))
    }

    /** Looks for an unread notice that has a page to open. */
    fun initialize() {
        disposables.add(notificationRepository.getMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.messages.firstOrNull { !it.read && !it.contentUrl.isNullOrEmpty() && it.id.toLongOrNull() != null }?.let {
                    notificationData.value = NoticeData(it.contentUrl!!, it.id.toLong())
                }
            }, Timber::w))
    }

    /**
     * For a LINE login, asks once whether this device should read the user's LINE messages, when
     * it does not yet.
     */
    fun checkLineDeviceSetting() {
        if (userInfoPreferences.loginType != LoginType.LINE) return
        disposables.add(lineAccountRepository.checkLineAccountSettingForDevice(LineAccountType.PERSONAL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                if (state.meta.success && state.result?.enable != true) {
                    showLineDeviceCheck.value = true
                }
            }, Timber::w))
    }

    fun start() {
        checkHasNewLineMessage()
    }

    fun stop() {
        startedDisposables.clear()
    }

    fun isShowLineDeviceCheck(): LiveData<Boolean> = showLineDeviceCheck

    fun onUseClicked() {
        disposables.add(lineAccountRepository.setLineAccountSettingForDevice(LineAccountType.PERSONAL, true)
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::w))
    }

    fun onLineDeviceCheckDismissed() {
        showLineDeviceCheck.value = false
    }

    /** Shows the badge (and with it the LINE tooltip) while a LINE message is unread. */
    fun checkHasNewLineMessage() {
        startedDisposables.add(notificationRepository.hasNewLineMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ IxmeZoStateManager.getInstance().requestSetNewBadge(it) }, Timber::w))
    }

    /** The LINE tooltip told the user about the new message: the badge goes until the next one. */
    fun onLineTooltipDismissed() {
        IxmeZoStateManager.getInstance().requestSetNewBadge(false)
    }

    /** The player tooltip shows again on the next start of playback; nothing to keep. */
    fun onPlayerTooltipDismissed() {
    }

    override fun onCleared() {
        disposables.dispose()
        startedDisposables.dispose()
    }
}
