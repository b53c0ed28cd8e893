package com.linecorp.clovaauto.app.settings.search

import android.content.Context
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository
import javax.inject.Inject

/** The clipboard search setting's view model under the name the app's graph gives it. */
class ClipBoardSearchSettingViewModel @Inject constructor(
    context: Context,
    settingRepository: AppSettingRepository
) : SearchSettingsViewModel(context, settingRepository)
