package jp.co.ralmetro.navi;

import java.util.ArrayList;

/**
 * Callbacks for SearchPointController, registered with addListener and removed with
 * removeListener. Every method is abstract, so a subclass must implement all events, even ones it
 * ignores. The error values are plain ints, except in onSearchPointsFinished, which uses
 * SearchPointsError.
 */
public abstract class SearchPointEventListener {
    /**
     * onSearchPointFinished received if the interface
     * SearchPointController::searchPoint() call is done.
     */
    public abstract void onSearchPointFinished(
            int handle,
            int error,
            int event,
            PointOfInterest poi);

    /**
      * onSearchPointsFinished received if the interface
      * SearchPointController::searchPoints() call is done.
      */
    public abstract void onSearchPointsFinished(
            int handle,
            SearchPointsError error,
            String querytext,
            ArrayList<SearchResult> resultList,
            boolean refined);

    /**
      * onSearchResult used to forward the search points list response.
      */
    public abstract void onSearchResult(
            int reqId,
            ArrayList<SearchResult> result);

    /**
     * onSearchSuggestionResult used to forward the
     * search suggestion list response.
     */
    public abstract void onSearchSuggestionResult(
            int reqId,
            ArrayList<SearchSuggestion> suggestion);

    /**
     * getDetailInfo() call API done.
     */
    public abstract void onGetDetailInfoFinished(
            int handle,
            int error,
            DetailData data);

    /**
     * getExtraInfo() call API done.
     */
    public abstract void onGetExtraInfoFinished(
            int handle,
            int error,
            DataSet data);

    /**
     * cancelSearchPoints() call API done.
     */
    public abstract void onCancelSearchPointsFinished(
            int handle,
            int error);

    /**
     * closeSearchPoints() call API done.
     */
    public abstract void onCloseSearchPointsFinished(
            int handle,
            int error);

    /**
     * online text search enable on/off.
     */
    public abstract void onOnlineTextSearchEnabled(boolean enable);

}
