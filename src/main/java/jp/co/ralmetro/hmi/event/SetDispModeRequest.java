/*
 * Switches the map to one DisplayType as a display-mode request. execute registers a one-shot
 * listener for onSetDispModeFinished, calls setDispMode and stores the returned request code. The
 * finish event then reports this request done to the manager's callback. The display type also
 * decides which camera heading mode the request reports. Changed and cancelled notices go to this
 * class's own CallbackSetDispMode, which may be null.
 */
package jp.co.ralmetro.hmi.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.MapController;

public class SetDispModeRequest extends DispModeChangeRequest {
    public static final String TAG = "SetDispModeRequest";

    final private DisplayType mDisplayType;
    private CallbackSetDispMode mCallbackSetDispMode;

    public SetDispModeRequest(@NonNull DisplayType displayType, @NonNull OperationType type, @Nullable CallbackSetDispMode callbackSetDispMode) {
        // The base callback is passed as null; this class delivers its notices through
        // mCallbackSetDispMode instead.
        super(null, type, null);
        mDisplayType = displayType;
        mCallbackSetDispMode = callbackSetDispMode;
    }

    @Override
    void execute(@NonNull final DispModeChangeRequest.RequestDoneCallback callback) {
        String msg = "execute" + " mDisplayType:" + mDisplayType
                + " mOperationType:" + mOperationType;

        MapController.getInstance().addListener(new BassEventHandler.BaseMapEventListener() {
            @Override
            public void onSetDispModeFinished(int param1, int param2, DisplayType param3) {
                // The listener removes itself before reporting, so later setDispMode finish events
                // do not end this request again.
                MapController.getInstance().removeListener(this);
                callback.onRequestDone(SetDispModeRequest.this);
            }
        });
        mRequestCode = EventManager.getInstance().getMapInfoProxy().setDispMode(mDisplayType);

        msg = "execute:" + mRequestCode;
    }

    @Override
    public CameraHeadingModeType getCameraHeadingModeType() {
        // A null display type falls back to NORTH_UP.
        CameraHeadingModeType cameraHeadingModeType = CameraHeadingModeType.NORTH_UP;

        if (mDisplayType == null) {
            return cameraHeadingModeType;
        }

        // Judge cameraHeadingModeType according to displayType
        switch (mDisplayType) {
            // Only TYPE_2DHU and TYPE_3DHU give HEADING_UP. Every other display type maps to
            // NORTH_UP.
            case TYPE_2DHU:
            case TYPE_3DHU:
                cameraHeadingModeType = CameraHeadingModeType.HEADING_UP;
                break;
            default:
                cameraHeadingModeType = CameraHeadingModeType.NORTH_UP;
                break;
        }
        String msg = "getCameraHeadingModeType:" + cameraHeadingModeType;
        return cameraHeadingModeType;
    }

    public DisplayType getDisplayType() {
        String msg = "getDisplayType:" + mDisplayType;
        return mDisplayType;
    }

    /**
     * Called by the manager when a newer request replaces this one while it is still pending.
     */
    @Override
    public void onCancelled() {
        if (mCallbackSetDispMode != null) {
            mCallbackSetDispMode.onCancelled();
        }
    }

    /**
     * Called when this request finishes as the current one. Nothing is sent if there is no
     * callback or no display type.
     */
    @Override
    public void onChanged() {
        if (mCallbackSetDispMode != null && mDisplayType != null) {
            mCallbackSetDispMode.onChanged(mDisplayType);
        }
    }

    public interface CallbackSetDispMode {
        void onChanged(DisplayType displayType);

        void onCancelled();
    }

}
