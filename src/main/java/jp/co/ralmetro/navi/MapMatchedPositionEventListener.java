package jp.co.ralmetro.navi;

/**
 *  Listener for map-matched position events.
 */
public abstract class MapMatchedPositionEventListener {
    /**
     * Notifies a new StreetInfo object.
     */
    public abstract void onCurrentStreetChanged(StreetInfo streetInfo);
}
