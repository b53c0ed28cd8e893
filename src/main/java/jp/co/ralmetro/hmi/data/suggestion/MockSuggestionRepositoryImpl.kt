/*
 * Turns a text query into a Single of suggestion strings by starting a search on the shared
 * SearchPointController and completing the stored emitter when the listener receives that
 * request's suggestion result. Waiting emitters are kept by request code. The listener is
 * registered on the first search and removed once the map empties after a result or a finished
 * cancel. Each new subscription first asks the controller to cancel every still-pending request.
 */
package jp.co.ralmetro.hmi.data.suggestion

import io.reactivex.Single
import io.reactivex.SingleEmitter
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.navi.DataSet
import jp.co.ralmetro.navi.DetailData
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.PointOfInterest
import jp.co.ralmetro.navi.SearchPointController
import jp.co.ralmetro.navi.SearchPointEventListener
import jp.co.ralmetro.navi.SearchPointsError
import jp.co.ralmetro.navi.SearchResult
import jp.co.ralmetro.navi.SearchSuggestion
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MockSuggestionRepositoryImpl @Inject constructor() : SuggestionRepository {

    /**
     * True while searchPointEventListener is registered; getAndSet lets only one caller register
     * it until endListeningIfNoRequests resets the flag.
     */
    private val isListening = AtomicBoolean(false)
    /**
     * Controller request code mapped to the emitter waiting for that request's suggestions.
     */
    private val candidateRequestsMap: MutableMap<Int, SingleEmitter<List<String>>> = Collections.synchronizedMap(HashMap())

    @Synchronized
    private fun endListeningIfNoRequests() {
        // Called after an entry leaves the map; only an empty map closes searches and drops the
        // listener, so a later find registers it again.
        if (candidateRequestsMap.isEmpty()) {
            SearchPointController.getInstance().closeSearchPoints(0)
            SearchPointController.getInstance().removeListener(searchPointEventListener)
            isListening.set(false)
        }
    }

    private fun startListeningIfNot() {
        if (!isListening.getAndSet(true)) {
            SearchPointController.getInstance().addListener(searchPointEventListener)
        }
    }

    /**
     * Of all these callbacks, only the cancel-finished and suggestion-result ones act.
     */
    private val searchPointEventListener = object : SearchPointEventListener() {
        override fun onCancelSearchPointsFinished(requestCode: Int, result: Int) {
            // A cancelled request gets no suggestion result, so its entry is dropped here.
            candidateRequestsMap.remove(requestCode)
            endListeningIfNoRequests()
        }

        override fun onCloseSearchPointsFinished(requestCode: Int, result: Int) {

        }

        override fun onSearchPointsFinished(requestCode: Int, error: SearchPointsError?, query: String?,
                                            searchResultList: java.util.ArrayList<SearchResult>?, nextPageEnabled: Boolean) {

        }

        override fun onOnlineTextSearchEnabled(isEnabled: Boolean) {
        }

        override fun onGetExtraInfoFinished(requestCode: Int, errorCode: Int, dataSet: DataSet?) {
        }

        override fun onSearchPointFinished(requestCode: Int, errorCode: Int, index: Int, pointOfInterest: PointOfInterest?) {

        }

        override fun onSearchResult(requestId: Int, resultList: java.util.ArrayList<SearchResult>?) {
        }

        override fun onGetDetailInfoFinished(requestId: Int, errorCode: Int, detailData: DetailData?) {
        }

        override fun onSearchSuggestionResult(requestId: Int, list: java.util.ArrayList<SearchSuggestion>?) {
            SearchPointController.getInstance().closeSearchPoints(requestId)

            // The lookup uses the same lock as the insertion in find, so a result arriving while
            // searchPoints is still returning waits until its emitter is stored; a result with no
            // entry is ignored.
            synchronized(this@MockSuggestionRepositoryImpl) { candidateRequestsMap[requestId] }?.also {
                candidateRequestsMap.remove(requestId)
                // Each suggestion's text is split into parts; join them into one string
                val results = if (list.isNullOrEmpty()) emptyList() else
                    list.map { suggestion ->
                        StringBuilder().apply { suggestion.mSuggestedText.forEach { element -> this.append(element.mSubText) } }.toString()
                    }
                it.onSuccess(results)
            }

            // Runs even for an unknown requestId, so listening can still end.
            endListeningIfNoRequests()
        }
    }

    @Synchronized
    override fun find(query: String): Single<List<String>> {
        // This runs on each subscribe, which also adds the listener.
        return Single.create { emitter ->
            // Only the newest query matters, so pending searches are cancelled
            if (candidateRequestsMap.isNotEmpty()){
                // Iterating a synchronizedMap's keys needs the map's own lock, so the keys are
                // copied first.
                synchronized(candidateRequestsMap) { candidateRequestsMap.keys.toList() }.forEach {
                    SearchPointController.getInstance().cancelSearchPoints(it)
                }
            }
            synchronized(this@MockSuggestionRepositoryImpl) {
                startListeningIfNot()
                // The returned code is the key that onSearchSuggestionResult later looks up as
                // requestId.
                val requestCode = SearchPointController.getInstance().searchPoints(EventManager.getInstance().applicationInfo, query,
                    true, GeoCoordinates(0.0, 0.0, false), null)

                // Disposing the subscriber cancels this request; the cancel callback then removes
                // its entry.
                emitter.setCancellable { SearchPointController.getInstance().cancelSearchPoints(requestCode) }
                candidateRequestsMap[requestCode] = emitter
            }
        }
    }

}
