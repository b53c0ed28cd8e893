/*
 * Backs the app information settings screen with observable values for the app version text, the
 * cicSDKVersion and navigation SDK versions, an update flag and snackbar errors. loadAppInfoData
 * fills these from the package manager, the navigation controller and an asynchronous
 * notice-service lookup. That lookup also stores the store link, which checkHasNewVersion later
 * publishes when an update exists. Navigation calls use a controller that the fragment must hand
 * in with setNavigator first.
 */
package com.linecorp.clovaauto.app.settings.info

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.util.AppUtils
import com.linecorp.clovaauto.app.util.NetworkUtils
import app.ui.common.SnackbarEvent
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import jp.co.ralmetro.navi.ApplicationController
import jp.quatenex.common.android.notice.LineNotice
import jp.quatenex.common.android.notice.LineNoticeCallback
import jp.quatenex.common.android.notice.LineNoticeConfig
import jp.quatenex.common.android.notice.appinfo.dto.AppInfoData
import jp.quatenex.common.android.notice.board.model.BoardInfo
import jp.quatenex.common.android.notice.model.NoticeCallbackResult
import jp.quatenex.common.android.notice.res.NoticeLanguage

class AppInfoViewModel @Inject constructor(private val context: Context) : ViewModel() {

    val snackbarEvent = MutableLiveData<SnackbarEvent>()

    val appInfoVersion = MutableLiveData<String>()
    /**
     * Starts false, so checkHasNewVersion publishes nothing until a successful lookup reports a
     * newer version.
     */
    val appInfoHasNewVersion = MutableLiveData<Boolean>().apply { value = false }
    val cicSDKVersion = MutableLiveData<String>()
    val naviSDKVersion = MutableLiveData<String>()

    val hasVersionMarketUrl = MutableLiveData<String>()
    /**
     * Written from the lookup callback and read in checkHasNewVersion; it stays null until a
     * lookup succeeds.
     */
    private val marketUrl = AtomicReference<String>()

    private var navigator: NavController? = null

    fun setNavigator(navigator: NavController?) {
        this.navigator = navigator
    }

    fun checkHasNewVersion() {
        // Comparing with true also treats a null value as no update.
        if (appInfoHasNewVersion.value == true) {
            // Each call republishes the same link, so observers receive it again every time.
            hasVersionMarketUrl.value = marketUrl.get()
        }
    }

    fun clear() {
        snackbarEvent.value = null
    }

    fun goPreviousView() {
        navigator?.apply {
            this.popBackStack()
        }
    }

    fun loadAppInfoData() {
        val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        cicSDKVersion.value = "17.2007.285"
        val naviController = ApplicationController.getInstance()
        naviSDKVersion.value = naviController.version

        LineNotice.getAppInfo(object : LineNoticeCallback<AppInfoData>() {
            override fun onResult(success: Boolean, result: NoticeCallbackResult<AppInfoData>) {
                if (success) {
                    val version = result.data.version
                    // Shows the installed version alongside the latest version reported by the
                    // service.
                    appInfoVersion.value = context.getString(R.string.setting_app_info_version_description, currentVersion, version)
                    marketUrl.set(result.data.marketBrowserLink)
                    appInfoHasNewVersion.value = AppUtils.isNewerVersion(currentVersion, version)
                } else {
                    result.error
                    // On failure the latest version is shown empty, and the store link and update
                    // flag keep their earlier values.
                    appInfoVersion.value = context.getString(R.string.setting_app_info_version_description, currentVersion, "")
                    // postValue queues the event for the main thread instead of setting it
                    // immediately.
                    snackbarEvent.postValue(NetworkUtils.createErrorInfo(context))
                }
            }
        })
    }

    fun openLicenseInfo() {
        // Does nothing if no navigator has been set.
        navigator?.navigate(R.id.licenses_dest, null, NavOptions.Builder().setEnterAnim(R.anim.fragment_enter).setExitAnim(R.anim.fragment_exit).setPopEnterAnim(R.anim.fragment_popup_in).setPopExitAnim(R.anim.fragment_popup_out).build())
    }

    fun openTerms() {
        // The board header is configured before showBoardContent so the terms board opens with
        // this title.
        val boardInfo = BoardInfo()
        boardInfo.category = "terms"
        boardInfo.headerTitle = NoticeLanguage.getString("board_title_terms_service")
        LineNoticeConfig.setBoardInfo(boardInfo)
        LineNotice.showBoardContent("terms", "carNavi_termsOfUse")
    }

    companion object {
    }
}
