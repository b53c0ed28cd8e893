/*
 * Turns navigation-setting changes from the repository into a stream of typed events, and holds
 * the head-unit map's display state for data binding. In init, four repository LiveData values are
 * observed with no lifecycle owner, and each change becomes an Event passed to reportEvent.
 * reportEvent publishes on a serialized subject only while isMapinfo is true. Subscribers read
 * that subject as a Flowable, and each registered observer is recorded so onCleared can remove it.
 */
package com.linecorp.clovaauto.app.sdl

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository

class NaviSettingsViewModel @Inject constructor(private val naviSettingsRepository: NaviSettingsRepository) : ViewModel()
{
    /**
     * Wrapped with toSerialized in init, so onNext calls from several threads reach subscribers
     * one at a time.
     */
    val naviSettingsChangeEvent : Subject<Event>

    /**
     * Starts false; events reported while false are dropped, not queued. Declared before the init
     * block, whose observers read it at once.
     */
    var isMapinfo = AtomicBoolean(false)

    /**
     * Keeps each LiveData with its exact observer instance, because removeObserver needs that same
     * instance.
     */
    private val registeredObservers = ArrayList<Pair<LiveData<Boolean>, Observer<Boolean>>>()

    /**
     * Observers added this way have no lifecycle to end them; they stay active until removed in
     * onCleared.
     */
    private fun LiveData<Boolean>.observeTracked(observer: Observer<Boolean>)
    {
        observeForever(observer)
        registeredObservers.add(this to observer)
    }

    init
    {
        naviSettingsChangeEvent = PublishSubject.create<Event>().toSerialized()

        // The three facility observers all report VISIBLE_FACILITY, so the event carries the new
        // flag but not which facility changed.
        naviSettingsRepository.isShowGasStationIcon().observeTracked(object: Observer<Boolean> {
            override fun onChanged(showGasStationIcon: Boolean)
            {
                reportEvent( Event(ChangeType.VISIBLE_FACILITY, showGasStationIcon))
            }
        })
        naviSettingsRepository.isShowRestaurantIcon().observeTracked(object: Observer<Boolean> {
            override fun onChanged(showRestaurantIcon: Boolean)
            {
                reportEvent( Event(ChangeType.VISIBLE_FACILITY, showRestaurantIcon))
            }
        })
        naviSettingsRepository.isShowConvenienceStoreIcon().observeTracked(object: Observer<Boolean> {
            override fun onChanged(showConvenienceIcon: Boolean)
            {
                reportEvent( Event(ChangeType.VISIBLE_FACILITY, showConvenienceIcon))
            }
        })
        naviSettingsRepository.isAutoZoom().observeTracked(object: Observer<Boolean> {
            override fun onChanged(autoZoom: Boolean)
            {
                reportEvent( Event(ChangeType.AUTOZOOM, autoZoom))
            }
        })
    }

    enum class ChangeType {
        VISIBLE_FACILITY,
        AUTOZOOM,
        AVOID_SMARTIC,
        SHOW_TRAFFIC_JAM
    }

    /**
     * Pairs the kind of setting that changed with its new value.
     */
    class Event ( val changeType: ChangeType, val bool: Boolean )


    // Events are only published while map info is active
    private fun reportEvent( event: Event )
    {
        if( isMapinfo.get() == true )
        {
            naviSettingsChangeEvent.onNext(event)
        }
    }

    /**
     * Each call wraps the same subject. With LATEST, a slow subscriber gets only the newest
     * pending event: AUTOZOOM true then false, both sent before it asks for more, delivers only
     * false.
     */
    fun getEventPublisher() : Flowable<Event> = naviSettingsChangeEvent.toFlowable(BackpressureStrategy.LATEST)

    /**
     * The LiveData value is null until the repository sets it, so the getter returns false then.
     */
    val isShowGasStationIcon : Boolean get() = naviSettingsRepository.isShowGasStationIcon().value?.let {it}?:false

    val isShowRestaurantIcon : Boolean get() = naviSettingsRepository.isShowRestaurantIcon().value?.let {it}?:false

    val isShowConvenienceStoreIcon : Boolean get() = naviSettingsRepository.isShowConvenienceStoreIcon().value?.let {it}?:false

    val isAutoZoom : Boolean get() = naviSettingsRepository.isAutoZoom().value?.let {it}?:false

    val isAvoidSmartIC : Boolean get() = naviSettingsRepository.isAvoidSmartIC().value?.let {it}?:false

    val isShowTrafficJam : Boolean get() = naviSettingsRepository.isShowTrafficJam().value?.let {it}?:false

    /**
     * Writes through to the repository; isShowTrafficJam then reads whatever its LiveData holds.
     */
    fun setShowTrafficJam( bShow : Boolean ) = naviSettingsRepository.setShowTrafficJam(bShow)

    // What the head-unit map shows, bound by its buttons and restored from the saved settings.
    val isGpsFollowMode = ObservableBoolean(true)
    val isShowIntersectionView = ObservableBoolean(false)
    val isIntersectionView = ObservableBoolean(false)
    val showGoToHere = ObservableBoolean(false)
    val isAlarmSetting = ObservableBoolean(false)
    val isGuidanceVolume = ObservableBoolean(false)
    /**
     * Stays 0f until initAlarmVolume sets it.
     */
    val alarmVolume = ObservableFloat(0f)
    val borderIconUrl = ObservableField<String>()
    val type = ObservableField<String>()

    fun setBorderIconUrl(url: String) = borderIconUrl.set(url)

    fun initAlarmVolume(volume: Float) = alarmVolume.set(volume)

    // Called by the display when it stops too: it is injected, not kept in a ViewModelStore.
    public override fun onCleared()
    {
        // Each observer is removed from the LiveData it was added to. Clearing the list means a
        // second call finds nothing left to remove.
        registeredObservers.forEach { (liveData, observer) -> liveData.removeObserver(observer) }
        registeredObservers.clear()
        super.onCleared()
    }

}
