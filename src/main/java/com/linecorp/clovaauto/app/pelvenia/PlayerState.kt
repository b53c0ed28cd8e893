package com.linecorp.clovaauto.app.pelvenia

import io.reactivex.Observable

/**
 * The now-playing player's state and visibility as the main screen follows them (tooltip, media
 * service), and its clearing when the screen goes away.
 */
class PlayerState(private val audioPlayerManager: AudioPlayerManager) {

    fun playStateSubject(): Observable<AudioPlayerManager.PlayState> = audioPlayerManager.playState

    fun playerVisibleSubject(): Observable<Boolean> = audioPlayerManager.isPlayerVisible

    /** Hides the player and stops what it plays. */
    fun clear() {
        audioPlayerManager.playClear()
    }
}
