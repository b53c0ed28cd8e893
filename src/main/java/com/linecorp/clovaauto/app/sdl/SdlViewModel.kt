package com.linecorp.clovaauto.app.sdl

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.notification.NotificationRepository
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import jp.co.ralmetro.navi.ParallelRoadType

/**
 * The guidance state the head-unit screen shows: whether a parallel road can be switched to and
 * which kind of road the car is on, and the debug clock.
 */
class SdlViewModel @Inject constructor(
    private val lineMessengerRepository: LineMessengerRepository,
    private val notificationRepository: NotificationRepository,
    private val userInfoPreferences: UserInfoPreferences
) : ViewModel() {

    val isAlternativeRoadExist = ObservableBoolean(false)

    @Volatile
    private var runningRoadType: ParallelRoadType = ParallelRoadType.UNKNOWN

    val debugTime = MutableLiveData<String>()

    fun getRunningRoadType(): ParallelRoadType = runningRoadType

    fun updateDebugTime() {
        debugTime.postValue(SimpleDateFormat("HH:mm:ss", Locale.US).format(Date()))
    }
}
