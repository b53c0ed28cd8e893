package com.linecorp.clovaauto.app.sdl.gnb

import io.reactivex.subjects.PublishSubject

/**
 * The head unit's tab bar (GNB) state: its voice button enabled or not, and voice starting and
 * stopping, as events its views follow.
 */
class SdlGNBStateManager private constructor() {
    enum class Event { GNB_ENABLE, GNB_DISABLE, START_VOICE, STOP_VOICE, KEY_WORD, HU_BUTTON_VOICE, ERROR }

    val eventPublisher: PublishSubject<Event> = PublishSubject.create()

    /** The last event reported. */
    @Volatile
    var currentGnbState = Event.GNB_ENABLE
        private set

    fun reportEvent(event: Event) {
        currentGnbState = event
        eventPublisher.onNext(event)
    }

    companion object {
        private val instance = SdlGNBStateManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
