/*
 * Loads the user's music ticket on a background thread and exposes its formatted text and
 * purchased flag as LiveData for the settings screen. Call create to start the request and stop to
 * cancel it. A failure falls back to the no-ticket text and posts an error snackbar. It also opens
 * the external music app's ticket page and handles back navigation through the navigator that the
 * fragment assigns.
 */
package com.linecorp.clovaauto.app.settings.music

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepository
import com.linecorp.clovaauto.app.util.AppUtils
import com.linecorp.clovaauto.app.util.NetworkUtils
import app.ui.common.SnackbarEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Set view model class for Line music setting fragment.
 */
open class LineMusicViewModel @Inject constructor(
    private val context: Context,
    private val lineMusicRepository: LineMusicRepository
) : ViewModel() {

    /**
     * Holds the ticket request so stop can cancel it; clear, unlike dispose, keeps the container
     * usable if create runs again.
     */
    private val composite = CompositeDisposable()
    var navigator: NavController? = null
    val snackbarEvent = MutableLiveData<SnackbarEvent?>()

    val isPurchase = MutableLiveData<Boolean>()
    val contentText = MutableLiveData<String>()

    fun create() {
        getMusicTicket()
    }

    fun start() {}

    private fun getMusicTicket() {
        composite.add(
            lineMusicRepository.getLineMusicTicket()
                .doOnError {
                    Timber.w(it, "Failed getLineMusicTicket")
                    noPurchaseTicket()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A null displayMyTicket yields the no-ticket text with isPurchase false.
                        val (text, isPurchase) = formatTicketText(
                            context = context,
                            ticket = it.displayMyTicket
                        )
                        contentText.value = text
                        this.isPurchase.value = isPurchase
                    },
                    {
                        noPurchaseTicket()
                        snackbarEvent.postValue(NetworkUtils.instance.createErrorInfo(context))
                    }
                )
        )
    }

    fun goLineMusicApp() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = AppUtils.instance
                .buildLaunchUri("jp.linecorp.linemusic.android", "linemusic://open?target=ticket&cc=JP")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // If no activity matches the URI, nothing starts, which avoids ActivityNotFoundException;
        // the new-task flag is required when the injected context is not an Activity.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    private fun noPurchaseTicket() {
        isPurchase.value = false
        contentText.value = context.getString(R.string.pelvenia_setting_music_no_ticket)
    }

    fun stop() {
        composite.clear()
        // Resetting the event keeps an old error snackbar from showing again when observers
        // reattach.
        snackbarEvent.value = null
    }

    fun clickBack() {
        navigator?.popBackStack()
    }
}
