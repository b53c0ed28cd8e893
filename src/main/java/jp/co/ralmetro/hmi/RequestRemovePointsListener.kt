/*
 * After the lookup fills the result list, this runs the removal itself; an empty or failed lookup
 * is reported as a sync error.
 */
package jp.co.ralmetro.hmi

class RequestRemovePointsListener : UserLocationNaviManager.ResultListListener {

    override fun onCompleted() {
        //remove処理本体を実施
        UserLocationNaviManager.callRemovePoints()
    }

    override fun onReceivedEmpty() {
        UserLocationNaviManager.syncResultListener?.onSyncError()
    }

    override fun onError() {
        UserLocationNaviManager.syncResultListener?.onSyncError()
    }

}
