/*
 * Drives the settings menu. The rows come from createSettingItems at construction and are
 * published as settingsList. create starts the profile and new-message requests, whose results
 * change single rows in place through updateItem. A row click becomes navigation with shared
 * animations, a command to CommandProcessor, or a notice board activity. The push switch row must
 * agree to the push terms at the server before it turns on. Requests share one
 * CompositeDisposable, cleared by stop and onCleared.
 */
package com.linecorp.clovaauto.app.settings.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.notification.NotificationRepository
import com.linecorp.clovaauto.app.data.profile.UserProfileRepository
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingDefaultData
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingProfileData
import com.linecorp.clovaauto.app.settings.main.menuitem.SettingSwitchData
import com.linecorp.clovaauto.app.settings.main.menuitem.createSettingItems
import com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingAdapter
import com.linecorp.clovaauto.app.util.NetworkUtils
import com.linecorp.clovaauto.common.command.Command
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.ralmetro.hmi.CommandProcessor
import jp.quatenex.common.android.notice.LineNoticeConfig
import jp.quatenex.common.android.notice.board.NoticeBoardActivityImpl
import jp.quatenex.common.android.notice.board.model.BoardInfo
import jp.quatenex.common.android.notice.res.NoticeLanguage
import timber.log.Timber
import javax.inject.Inject

/**
 * Settings menu: the rows of createSettingItems, each opening its screen; the profile row is
 * filled once the account's profile answers, the notice row shows a badge for unread messages.
 */
class MainSettingViewModel @Inject constructor(
    private val context: Context,
    private val notificationRepository: NotificationRepository,
    private val userProfileRepository: UserProfileRepository
) : SettingsMainViewModel() {

    /**
     * clear keeps the composite reusable, so create can add requests again after stop.
     */
    private val composite = CompositeDisposable()
    /**
     * Set by the fragment; until then navigate and popBackStack do nothing.
     */
    var navigator: NavController? = null
    val snackbarEvent = MutableLiveData<SnackbarEvent>()

    /**
     * View holders receive this view model and call its click handlers.
     */
    override val settingListAdapter = MainSettingAdapter(context, this)
    /**
     * Filled at construction, so the rows are there before any request answers.
     */
    override val settingsList = MutableLiveData<List<SettingItem>>(createSettingItems(context))

    fun create() {
        composite.add(
            userProfileRepository.getUserProfileInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the profile row's title changes, to the account settings screen title.
                    updateItem<SettingProfileData>(SettingMenu.PROFILE) {
                        it.mainTitle = context.getString(R.string.account_setting_screen_title)
                    }
                }, {
                    // A failed profile load logs and shows the network error snackbar; the row
                    // keeps its initial data.
                    Timber.w(it, "Failed getUserProfileInfo")
                    snackbarEvent.value = NetworkUtils.createErrorInfo(context)
                })
        )
        // A failed badge check is only logged; the notice row keeps its badge state and no
        // snackbar shows.
        composite.add(
            notificationRepository.hasNewMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ hasNew ->
                    updateItem<SettingDefaultData>(SettingMenu.NOTICE) { it.showBadge = hasNew }
                }, { Timber.w(it, "Failed hasNewMessage") })
        )
    }

    fun stop() {
        composite.clear()
    }

    /** Changes the one row of [menu] in place and hands the list on again. */
    private inline fun <reified T : SettingItem> updateItem(menu: SettingMenu, change: (T) -> Unit) {
        // With no list there is nothing to change.
        val items = settingsList.value ?: return
        // Only rows of type T are checked, and the first with a matching itemType is changed. If
        // none matches, nothing changes, but the list is still set again.
        items.filterIsInstance<T>().firstOrNull { it.itemType == menu }?.let(change)
        // Rows change in place, so observers learn of it only because the same list is set again;
        // LiveData dispatches even for the same reference.
        settingsList.value = items
    }

    override fun onTitleIconClick() {
        navigator?.popBackStack()
    }

    fun onItemClick(item: SettingProfileData) {
        navigate(R.id.action_setting_dest_to_birthday_setting_dest)
    }

    /**
     * A null item or an unlisted type does nothing.
     */
    override fun onSettingItemClick(item: SettingDefaultData?) {
        when (item?.itemType) {
            // My spot does not navigate; it sends ShowUserLocations to CommandProcessor.
            SettingMenu.NAVI_MY_SPOT -> CommandProcessor.onReceive(Command.ShowUserLocations)
            SettingMenu.NAVI_GUIDANCE -> navigate(R.id.action_setting_dest_to_navi_setting_dest)
            SettingMenu.CLIP_BOARD_SEARCH -> navigate(R.id.clipboard_search_setting_dest)
            SettingMenu.PELVENIA_SETTING -> navigate(R.id.action_setting_dest_to_pelvenia_setting_dest)
            SettingMenu.PELVENIA_COMMAND -> navigate(R.id.action_setting_dest_to_command_dest)
            SettingMenu.NOTICE -> openBoard("notice")
            SettingMenu.HELP -> openBoard("help")
            SettingMenu.APP_INFO -> navigate(R.id.action_setting_dest_to_app_info_dest)
            else -> Unit
        }
    }

    override fun clickSetting(item: SettingSwitchData?) {
        item ?: return
        // A null state counts as off, so the click goes on to agree to the push terms.
        onSwitchChanged(item.isSwitchData ?: false)
    }

    /**
     * [isOn] is the state the push switch shows; a click turns it the other way. Turning it on
     * agrees to the push terms at the server first.
     */
    override fun onSwitchChanged(isOn: Boolean) {
        // Example: isOn true sets the row to false at once, with no request.
        if (isOn) {
            updateItem<SettingSwitchData>(SettingMenu.APP_PUSH) { it.isSwitchData = false }
            return
        }
        // The row only turns on when agreeADPushTerms succeeds; on failure it stays off and the
        // error snackbar shows.
        composite.add(
            notificationRepository.agreeADPushTerms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateItem<SettingSwitchData>(SettingMenu.APP_PUSH) { it.isSwitchData = true }
                }, {
                    Timber.w(it, "Failed agreeADPushTerms")
                    snackbarEvent.value = NetworkUtils.createErrorInfo(context)
                })
        )
    }

    private fun openBoard(category: String) {
        // The board info is set on LineNoticeConfig before the activity starts. The title key is
        // built from the category, e.g. "board_title_notice" for the notice row.
        LineNoticeConfig.setBoardInfo(BoardInfo().apply {
            this.category = category
            headerTitle = NoticeLanguage.getString("board_title_$category")
        })
        NoticeBoardActivityImpl.startActivityWithBoard(context, category, 0L)
    }

    private fun navigate(id: Int) {
        // No arguments are passed; every menu navigation uses the same enter, exit and pop
        // animations.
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
        // Requests are cleared before the base class finishes.
        composite.clear()
        super.onCleared()
    }
}
