/*
 * Exposes the injected app setting repository to views as a ViewModel; the context argument is not
 * kept.
 */
package com.linecorp.clovaauto.app

import android.content.Context
import androidx.lifecycle.ViewModel
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository
import javax.inject.Inject

class AppSettingViewModel @Inject constructor(context: Context, val appSettingRepository: AppSettingRepository) : ViewModel()
