package jp.co.ralmetro.hmi.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import jp.co.ralmetro.hmi.common.MapViewProfile;

/**
 * MapDisplayModeManager manage the order of execution of the map display mode
 */
public class MapDisplayModeManager {
    public static final String TAG = "MapDisplayModeManager";
    final private Object mDispModeRequestLock = new Object();
    private DispModeChangeRequest mCurrentDispModeRequest;
    private DispModeChangeRequest mPendingDispModeRequest;
    private DispModeChangeRequest mPreviousDispModeRequest;
    /**
     * Completion is re-posted to the main looper, so queue promotion always runs on the main
     * thread whatever thread the engine listener fires on. The lock is still needed because
     * requests may be submitted from other threads.
     */
    private DispModeChangeRequest.RequestDoneCallback mRequestDoneCallback =
            new DispModeChangeRequest.RequestDoneCallback() {
                @Override
                public void onRequestDone(final DispModeChangeRequest request) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mDispModeRequestLock) {
                                // A completion that arrives when nothing is executing is dropped,
                                // for example one from a request that was already finished.
                                if (mCurrentDispModeRequest == null) {
                                    return;
                                }

                                if (request == mCurrentDispModeRequest) {
                                    // The listener is notified before the slot is cleared, and
                                    // while the lock is held.
                                    mCurrentDispModeRequest.onChanged();

                                    // Finish the current request and start the pending one, if any
                                    mPreviousDispModeRequest = mCurrentDispModeRequest;
                                    // Cleared before the pending request is promoted, so that with
                                    // no pending request the manager is idle and new requests
                                    // execute at once.
                                    mCurrentDispModeRequest = null;
                                    if (mPendingDispModeRequest != null) {
                                        mCurrentDispModeRequest = mPendingDispModeRequest;
                                        mPendingDispModeRequest = null;

                                        // The promoted request starts inside this posted runnable.
                                        // Its own completion is posted again and handled the same
                                        // way.
                                        mCurrentDispModeRequest.execute(mRequestDoneCallback);
                                        String msg = "execute setCameraHeadingModeType "
                                                + " at onSetDispModeFinished#run requestCode:" + mCurrentDispModeRequest.mRequestCode;
                                    }
                                    return;
                                } else {
                                    String msg = "different request callback at"
                                            + " onCameraHeadingChanged#run"
                                            + " Current"
                                            + " CameraHeadingModeType:" + mCurrentDispModeRequest.getCameraHeadingModeType()
                                            + " OperationType:" + mCurrentDispModeRequest.mOperationType
                                            + "request"
                                            + " CameraHeadingModeType:" + request.getCameraHeadingModeType()
                                            + " OperationType:" + request.mOperationType;
                                }
                            }
                        }
                    });
                }
            };

    /**
     * Set the specified display mode asynchronously but execute it by the order of request synchronously.
     * A request by user is rejected while another request is executing;
     * other requests are kept as pending until the executing request is done.
     *
     * @param request The display change mode request for map view display
     * @return true: the request is accepted
     */
    public boolean requestSetCameraHeadingMode(@NonNull DispModeChangeRequest request) {
        String msg = "requestSetCameraHeadingMode"
                + " cameraHeadingModeType:" + request.getCameraHeadingModeType()
                + " operationType:" + request.mOperationType;
        boolean ret = false;

        synchronized (mDispModeRequestLock) {
            // User requests are never queued. While anything is executing they are rejected, and
            // the method returns false.
            if (request.mOperationType == DispModeChangeRequest.OperationType.BY_USER) {
                // Ignore the request if there is another request executing.
                if (mCurrentDispModeRequest == null) {
                    mCurrentDispModeRequest = request;
                    mCurrentDispModeRequest.execute(mRequestDoneCallback);
                    ret = true;
                } else {
                    ret = false;
                    msg = "another request is executing at requestSetCameraHeadingMode CameraHeadingModeType:" + mCurrentDispModeRequest.getCameraHeadingModeType()
                            + " OperationType:" + mCurrentDispModeRequest.mOperationType;
                }
            } else {
                // Non-user requests either start now or take the single pending slot, and they
                // return true in both cases. The newest request wins; an earlier pending one
                // receives onCancelled and never executes.
                if (mCurrentDispModeRequest == null) {
                    mCurrentDispModeRequest = request;
                    mCurrentDispModeRequest.execute(mRequestDoneCallback);
                    ret = true;
                } else {
                    // Set the request as pending since it cannot be executed at the moment.
                    // If there is a pending request, cancel it and override it.
                    if (mPendingDispModeRequest != null) {
                        //Overwrite mPendingDispModeRequest if there is existing mPendingDispModeRequest
                        msg = "mPendingDispModeRequest overridden at requestSetCameraHeadingMode CameraHeadingModeType:" + mPendingDispModeRequest.getCameraHeadingModeType()
                                + " OperationType:" + mPendingDispModeRequest.mOperationType;
                        mPendingDispModeRequest.onCancelled();
                    }
                    mPendingDispModeRequest = request;
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Set the specified setMapViewProfile asynchronously but execute it by the order of request synchronously
     *
     * @param mapViewProfileRequest The display change mode request for map view display
     * @return always true
     */
    public boolean requestSetMapViewProfile(@NonNull MapViewProfileRequest mapViewProfileRequest) {
        synchronized (mDispModeRequestLock) {
            // A non-MAP_CREATING profile request follows the same rule as non-user display-mode
            // requests: it starts if idle, otherwise it replaces any pending request.
            if (mapViewProfileRequest.mOperationType != DispModeChangeRequest.OperationType.MAP_CREATING) {
                String msg = "OperationType is not MAP_CREATING" + " at requestSetMapViewProfile:" + mapViewProfileRequest.mOperationType;
                if (mCurrentDispModeRequest == null) {
                    mCurrentDispModeRequest = mapViewProfileRequest;
                    mCurrentDispModeRequest.execute(mRequestDoneCallback);
                } else {
                    // Set the request as pending since it cannot be executed at the moment.
                    if (mPendingDispModeRequest != null) {
                        mPendingDispModeRequest.onCancelled();
                    }
                    mPendingDispModeRequest = mapViewProfileRequest;
                }
            } else {
                // MAP_CREATING skips the queue. It replaces the executing request immediately, and
                // the pending request is left untouched.
                MapViewProfile mapViewProfile = mapViewProfileRequest.mMapViewProfile;

                // Judge cameraHeadingModeType according to current state
                if (mCurrentDispModeRequest != null) {
                    String msg = "mCurrentDispModeRequest"
                            + " CameraHeadingModeType: " + mCurrentDispModeRequest.getCameraHeadingModeType()
                            + " mOperationType:" + mCurrentDispModeRequest.mOperationType + " at requestSetMapViewProfile";
                    mapViewProfile.setCameraHeadingModeType(mCurrentDispModeRequest.getCameraHeadingModeType());
                    // The displaced request's callback moves to the new request, because the
                    // displaced request's own completion will be ignored.
                    mapViewProfileRequest.mCallback = mCurrentDispModeRequest.mCallback;
                } else if (mPreviousDispModeRequest != null) {
                    mapViewProfile.setCameraHeadingModeType(mPreviousDispModeRequest.getCameraHeadingModeType());
                }

                mCurrentDispModeRequest = mapViewProfileRequest;
                mCurrentDispModeRequest.execute(mRequestDoneCallback);
            }

            String msg = "requestSetMapViewProfile"
                    + " ret:" + mCurrentDispModeRequest.mRequestCode;
        }
        // Always true, including when the request was only queued.
        return true;

    }
}
