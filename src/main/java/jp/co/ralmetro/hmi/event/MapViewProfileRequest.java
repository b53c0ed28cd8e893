/*
 * Applies a whole MapViewProfile as one display-mode request. execute registers a one-shot
 * MapController listener, then sends the profile converted to car data through setALLInfo and
 * keeps the returned request code. When onSetALLInfoFinished arrives, the listener removes itself
 * and reports this request as done to the callback passed in by the queuing manager. The camera
 * heading mode this request reports is read from the profile.
 */
package jp.co.ralmetro.hmi.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.MapController;

public class MapViewProfileRequest extends DispModeChangeRequest {
    public static final String TAG = "MapViewProfileRequest";
    final MapViewProfile mMapViewProfile;

    /**
     * Creates a MAP_VIEW_PROFILE request; the manager runs it at once if nothing is running, or
     * else keeps it as the pending request.
     */
    public MapViewProfileRequest(@NonNull MapViewProfile mapViewProfile, @Nullable Callback callback) {
        super(null, OperationType.MAP_VIEW_PROFILE, callback);
        mMapViewProfile = mapViewProfile;
    }

    /**
     * Constructor with MAP_CREATING request type
     *
     * @param mapViewProfile setting of the MapView {@link MapViewProfile}
     */
    public MapViewProfileRequest(@NonNull MapViewProfile mapViewProfile) {
        // Creates a MAP_CREATING request with no callback; the manager may copy the running
        // request's callback into it and runs it at once.
        super(null, OperationType.MAP_CREATING, null);
        mMapViewProfile = mapViewProfile;
    }

    @Override
    void execute(@NonNull final RequestDoneCallback callback) {
        String msg = "execute" + " getCameraHeadingModeType:" + getCameraHeadingModeType()
                + " mOperationType:" + mOperationType;

        // The listener is added before setALLInfo is sent, so a finish event raised during that
        // call still reaches it. It does not compare param1 or param2 with mRequestCode, so the
        // first onSetALLInfoFinished it receives ends this request.
        MapController.getInstance().addListener(new BassEventHandler.BaseMapEventListener() {
            @Override
            public void onSetALLInfoFinished(int param1, int param2) {
                MapController.getInstance().removeListener(this);
                callback.onRequestDone(MapViewProfileRequest.this);
            }
        });

        mRequestCode = EventManager.getInstance().getMapInfoProxy().setALLInfo(mMapViewProfile.convert2MapCarData());

        msg = "execute:" + mRequestCode;
    }

    @Override
    public CameraHeadingModeType getCameraHeadingModeType() {
        CameraHeadingModeType cameraHeadingModeType = mMapViewProfile.getCameraHeadingModeType();
        String msg = "getCameraHeadingModeType:" + cameraHeadingModeType;
        return cameraHeadingModeType;
    }
}
