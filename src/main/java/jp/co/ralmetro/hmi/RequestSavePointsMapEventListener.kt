/*
 * Reports the result of a save request: when the callback for a pending request code arrives, the
 * code is dropped and this listener unregisters itself. Status 0 is sent as onSyncCompleted, and
 * any other status as onSyncError.
 */
package jp.co.ralmetro.hmi

import jp.co.ralmetro.hmi.event.BassEventHandler
import jp.co.ralmetro.navi.MapController
import jp.co.ralmetro.navi.MemoryPoint

class RequestSavePointsMapEventListener: BassEventHandler.BaseMapEventListener() {

    override fun onSavePointsFinished(
        requestCode: Int,
        status: Int,
        failedMemoryPoints: ArrayList<MemoryPoint>
    ) {
        if (!UserLocationNaviManager.requestCodeList.contains(requestCode)) {
            return
        }
        UserLocationNaviManager.requestCodeList.remove(requestCode)
        MapController.getInstance().removeListener(this)
        if (status == 0) {
            //成功通知
            UserLocationNaviManager.syncResultListener?.onSyncCompleted()
        } else {
            //失敗
            UserLocationNaviManager.syncResultListener?.onSyncError()
        }
    }

}
