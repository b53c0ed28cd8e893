package com.linecorp.clovaauto.app.sdl.search

import io.reactivex.subjects.PublishSubject

/**
 * Carries text search between the head unit and the phone: the head unit opens and closes its
 * search view, the phone's lock screen sends typed text back.
 */
object SdlSearchTextManager {
    class Event(val type: Type, val searchText: String?) {
        enum class Type { START_SEARCH_VIEW, END_SEARCH_VIEW, START_INPUT_TEXT, END_INPUT_TEXT }
    }

    val eventPublisher: PublishSubject<Event> = PublishSubject.create()

    fun reportEvent(event: Event) = eventPublisher.onNext(event)
}
