/*
 * Cancels route guidance when guidance is running, then always requests a map recenter.
 */
package jp.co.ralmetro.hmi

import jp.co.ralmetro.hmi.event.EventManager

object NaviHmiLogout {

    /**
     * キャンセル操作とセンターリング.
     */
    fun cancelAndRecenterMap() {
        val messager: EventManager = EventManager.getInstance()
        if (NaviStatusManager.isGuide()) {
            messager.requestCancelGuidance()
        }
        messager.requestRecenter()
    }
}
