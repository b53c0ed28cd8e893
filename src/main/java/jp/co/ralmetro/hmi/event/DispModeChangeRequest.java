/*
 * Wraps one camera-heading change for the map so it can be issued and completed asynchronously.
 * execute registers a one-shot map listener, asks the map info proxy to set the heading mode, and
 * stores the code that call returns. When the map reports the heading change finished, the
 * listener unregisters itself and hands this request to the RequestDoneCallback. onChanged and
 * onCancelled forward to the optional Callback; execute itself calls neither.
 */
package jp.co.ralmetro.hmi.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.ralmetro.navi.CameraHeadingModeType;

public class DispModeChangeRequest
{
    public static final String TAG = "DispModeChangeRequest";
    private final CameraHeadingModeType mCameraHeadingModeType;
    /**
     * Package-private; set by execute from setCameraHeadingMode's return value, and zero until
     * then.
     */
    int mRequestCode;
    /**
     * One of the OperationType values; within this class it only feeds the summary string in
     * execute.
     */
    final OperationType mOperationType;
    protected Callback mCallback;

    public DispModeChangeRequest(@NonNull CameraHeadingModeType cameraHeadingModeType,
                                 @NonNull OperationType operationType, @Nullable Callback callback)
    {
        mCameraHeadingModeType = cameraHeadingModeType;
        mOperationType = operationType;
        mCallback = callback;
    }

    void execute(@NonNull final RequestDoneCallback callback)
    {
        String summary = "execute mCameraHeadingModeType:" + mCameraHeadingModeType + " mOperationType:" + mOperationType;
        // Anonymous one-shot listener. It removes itself on the first
        // onSetCameraHeadingModeFinished it sees, without comparing that event's requestId to
        // mRequestCode.
        final BassEventHandler.BaseMapEventListener baseMapEventListener = new BassEventHandler.BaseMapEventListener()
        {
            @Override
            public void onSetCameraHeadingModeFinished(int requestId, int i1, CameraHeadingModeType cameraHeadingModeType)
            {
                EventManager.getInstance().getMapInfoProxy().removeMapEventListener(this);
                callback.onRequestDone(DispModeChangeRequest.this);
            }
        };
        // Registered before the request is sent, so a finish event raised during
        // setCameraHeadingMode still reaches the listener.
        EventManager.getInstance().getMapInfoProxy().addMapEventListener(baseMapEventListener);
        mRequestCode = EventManager.getInstance().getMapInfoProxy().setCameraHeadingMode(mCameraHeadingModeType);
        String requestMessage = "execute:" + mRequestCode;
    }

    public enum OperationType
    {
        BY_USER,
        SCREEN_CHANGE,
        MAP_VIEW_PROFILE,
        MAP_CREATING
    }

    public interface Callback
    {
        void onChanged(CameraHeadingModeType cameraHeadingModeType);

        void onCancelled();
    }

    public CameraHeadingModeType getCameraHeadingModeType()
    {
        String message = "getCameraHeadingModeType:" + mCameraHeadingModeType;
        return mCameraHeadingModeType;
    }

    /**
     * Does nothing if no Callback was given or the heading mode is null.
     */
    public void onChanged()
    {
        if (mCallback != null)
        {
            if(mCameraHeadingModeType != null) {
                mCallback.onChanged(mCameraHeadingModeType);
            }

        }
    }

    public void onCancelled()
    {
        if (mCallback != null)
        {
            mCallback.onCancelled();
        }
    }

    /**
     * Package-private hook through which execute reports completion to its caller.
     */
    interface RequestDoneCallback
    {
        void onRequestDone(DispModeChangeRequest dispModeChangeRequest);
    }
}
