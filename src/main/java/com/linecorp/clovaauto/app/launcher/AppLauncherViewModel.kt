/*
 * View model for the app launcher whose only work is in stop, which clears the shared disposable
 * container; start and pause are empty.
 */
package com.linecorp.clovaauto.app.launcher

import android.content.Context
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class AppLauncherViewModel @Inject constructor(
    context: Context
) : ViewModel() {
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    fun start() {

    }

    fun pause() {

    }

    fun stop() {
        compositeDisposable.clear()
    }
}
