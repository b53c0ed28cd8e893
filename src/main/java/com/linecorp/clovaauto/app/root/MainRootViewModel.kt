/*
 * ViewModel that exposes the injected UserInfoPreferences, which MainRootFragment reads for the
 * keyword-spotting setting.
 */
package com.linecorp.clovaauto.app.root

import android.content.Context
import androidx.lifecycle.ViewModel
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import javax.inject.Inject

class MainRootViewModel @Inject constructor(
    context: Context,
    val userInfoPreferences: UserInfoPreferences
) : ViewModel()
