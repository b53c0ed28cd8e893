package com.linecorp.clovaauto.app.media.radiko

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.radiko.RadikoRepository
import com.linecorp.clovaauto.app.data.radiko.model.Station
import com.linecorp.clovaauto.app.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The radio list: the stations the device receives ([stations]: whether the list is the recent
 * one first, then the stations). A tapped station is played through the assistant and the
 * player opens.
 */
class RadikoViewModel @Inject constructor(
    private val context: Context,
    private val radikoRepository: RadikoRepository
) : ViewModel() {

    var navigator: NavController? = null
    private val composite = CompositeDisposable()

    val stations = MutableLiveData<Pair<Boolean, List<Station>>>()
    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    val snackbarEvent = MutableLiveData<SnackbarEvent>()

    init {
        loading.value = false
        empty.value = false
    }

    fun loadStations() {
        loading.value = true
        composite.add(
            radikoRepository.getRadikoStationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    empty.value = it.isEmpty()
                    stations.value = Pair(false, it)
                }, {
                    loading.value = false
                    empty.value = true
                    snackbarEvent.value = NetworkUtils.createErrorInfo(context)
                })
        )
    }

    /** Asks the assistant to play [station]; the player opens once the request went through. */
    fun play(station: Station) {
        composite.add(
            radikoRepository.playRadiko(station.stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator?.navigate(R.id.player_dest)
                }, {
                    snackbarEvent.value = NetworkUtils.createErrorInfo(context)
                })
        )
    }

    /** Retries the load that left the list empty. */
    fun onEmptyIconClicked() {
        loadStations()
    }

    fun onBackClicked() {
        navigator?.popBackStack()
    }

    fun stop() {
        composite.clear()
    }

    override fun onCleared() {
        composite.clear()
    }
}
