/*
 * Base for map screens that share map display state through static fields across all live
 * instances. onCreate and onDestroy keep a static registry, and the two static callbacks broadcast
 * each completed heading-mode or display-type change to every registered fragment. Before a screen
 * change the current map profile is captured and stashed. The next fragment's onFragmentStart or
 * onFragmentBack then reapplies it, so map settings carry over the transition. Display types
 * requested by the user are folded into that stash. Non-RouteGuideFragment screens reset the map
 * offset and save area to the full map.
 */
package jp.co.ralmetro.hmi.fragment.aic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.event.DispModeChangeRequest;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.MapViewProfileRequest;
import jp.co.ralmetro.hmi.event.SetDispModeRequest;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.PixelCoordinates;

public abstract class AicFragment extends AbsFragment {

    public static final String TAG = AicFragment.class.getName();
    /**
     * Static so a profile stashed by the outgoing fragment is seen by the incoming one. It is set
     * in onPreScreenChange and cleared once it has been applied.
     */
    private static MapViewProfile mMapViewProfile = null;
    /**
     * Holds fragments between onCreate and onDestroy. The static callbacks notify each entry in
     * this list.
     */
    protected static final ArrayList<AicFragment> mFragmentInstanceList = new ArrayList<>();
    protected static CameraHeadingModeType mPrevCameraHeadingModeType = null;
    /**
     * A non-null value marks a user display choice that onPreScreenChange writes into the stashed
     * profile.
     */
    protected static DisplayType mPrevMapDispModeType = null;

         /**
          * Serves both heading-mode requests and profile requests. On success it stores the new
          * mode, then notifies every registered fragment; on cancel it does nothing.
          */
         private static DispModeChangeRequest.Callback mDispChangeCallback = new DispModeChangeRequest.Callback() {
                 @Override
        public void onChanged(CameraHeadingModeType cameraHeadingModeType) {
            String methodName = "mDispChangeCallback.onChanged";


            // Set before the loop so each fragment's onCameraHeadingModeChanged reads the new
            // mode.
            mCameraHeadingModeType = cameraHeadingModeType;
            for (AicFragment fragment : mFragmentInstanceList) {
                fragment.onCameraHeadingModeChanged();
            }

            String result = ", result:" + cameraHeadingModeType;

                 }

                 @Override
        public void onCancelled() {
            String methodName = "mDispChangeCallback.onCancelled";


        }
    };

    private static SetDispModeRequest.CallbackSetDispMode mMapDispModeChangeCallback = new SetDispModeRequest.CallbackSetDispMode() {
        @Override
        public void onChanged(DisplayType displayType) {
            String methodName = "mMapDispModeChangeCallback.onChanged";

            // AppStatus更新
            mMapDispModeType = displayType;

            // Derives the heading mode from the display type: TYPE_2DNU and TYPE_3DNU give
            // NORTH_UP, and TYPE_3DHU, for example, gives HEADING_UP. Any other type leaves the
            // heading mode unchanged.
            switch (displayType) {
                case TYPE_2DNU:
                case TYPE_3DNU:
                    mCameraHeadingModeType = CameraHeadingModeType.NORTH_UP;
                    break;
                case TYPE_2DHU:
                case TYPE_3DHU:
                    mCameraHeadingModeType = CameraHeadingModeType.HEADING_UP;
                    break;
                default:
                    break;
            }

            // Broadcast only after both fields are updated, so listeners see a consistent pair.
            for (AicFragment fragment : mFragmentInstanceList) {
                fragment.onSetDispModeChanged();
            }

            String result = ", result:" + displayType;

                 }

                 // A cancelled display change is reported as an INVALID_OPERATION command error.
                 @Override
        public void onCancelled() {
            String methodName = "mMapDispModeChangeCallback.onCancelled";

            // 操作失敗通知
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);

                 }
             };

    protected MapViewProfile getMapViewProfile() {
        return mMapViewProfile;
    }

         /**
          * Keeps a stashed profile's tilt current, so a tilt change made before it is reapplied is
          * not lost.
          */
         @Override
    public void onCameraTiltAngleChanged(int tiltAngleDeg) {
        super.onCameraTiltAngleChanged(tiltAngleDeg);
        if (mMapViewProfile != null) {
            mMapViewProfile.setTiltAngle(tiltAngleDeg);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a second registration, which would make broadcasts reach this fragment
        // twice.
        if (mFragmentInstanceList.contains(this) == false) {
            mFragmentInstanceList.add(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentInstanceList.remove(this);
    }

                 @Override
    public void onFollowCarModeChanged(boolean isFollow) {
        String methodName = getFragmentName();

        super.onFollowCarModeChanged(isFollow);


        // Posts the heading re-evaluation to the UI thread, where it runs after this method has
        // returned.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onCameraHeadingModeChanged();
            }
        });

        methodName = getFragmentName();
    }

    @Override
    protected void onFragmentBack(Bundle data) {
        String methodName = getFragmentName();


        // Applies the stash before super runs. It is cleared even when the request is refused, so
        // a profile is applied at most once.
        if (mMapViewProfile != null) {
               
            // MapViewProfile設定要求
            requestSetMapViewProfile(mMapViewProfile);
            mMapViewProfile = null;
        }

        super.onFragmentBack(data);

        methodName = getFragmentName();
    }

    /**
     * Unlike onFragmentBack, this override does not call super.
     */
    @Override
    protected void onFragmentStart(Bundle data) {
        String methodName = getFragmentName();


        if (mMapViewProfile != null) {
               
            // MapViewProfile設定要求
            requestSetMapViewProfile(mMapViewProfile);
            mMapViewProfile = null;
        }

        methodName = getFragmentName();
    }

         @Override
    protected void onPostShowMap(short mapId, CameraHeadingModeType cameraHeadingModeType, DisplayType mapDispType) {
        String methodName = getFragmentName();

        // Records the modes the map reports, then notifies only this fragment rather than the
        // whole registry.
        mCameraHeadingModeType = cameraHeadingModeType;
        mMapDispModeType = mapDispType;

        onSetDispModeChanged();

        methodName = getFragmentName();
    }

         @Override
         protected void onPreScreenChange(@NonNull String nextFragment) {
        String methodName = getFragmentName();

        // Captures the live profile so the next screen can restore it.
        MapViewProfile mapViewProfile = EventManager.getInstance().requestGetMapViewProfile();


        // Only a pending display type is folded in. Both prev fields are then reset, so a later
        // transition does not reapply the same choice; a heading-only change leaves
        // mPrevCameraHeadingModeType as it is.
        if (mPrevMapDispModeType != null) {
            mapViewProfile.setMapDisplayTypeNumber(mPrevMapDispModeType);
            mPrevCameraHeadingModeType = null;
            mPrevMapDispModeType = null;
        }

        setMapViewProfile(mapViewProfile);

        super.onPreScreenChange(nextFragment);

        methodName = getFragmentName();
    }

         protected void requestSetCameraHeadingMode(CameraHeadingModeType mode) {
        String methodName = getFragmentName();

        String param = "requestSetCameraHeadingMode mPrevCameraHeadingModeType:" + mode;

        DispModeChangeRequest request = new DispModeChangeRequest(mode, DispModeChangeRequest.OperationType.BY_USER, mDispChangeCallback);
        boolean isSucceeded = EventManager.getInstance().requestSetCameraHeadingMode(request);
        // What is recorded is EventManager's acceptance of the request; the applied mode arrives
        // through mDispChangeCallback.
        if (isSucceeded) {
            mPrevCameraHeadingModeType = mode;
        }

        methodName = getFragmentName();
    }

                 @Override
         protected void requestSetDispMode(DisplayType mode) {
        String methodName = getFragmentName();

        String param = "requestSetDispMode mPrevMapDispModeType:" + mode;

        SetDispModeRequest request = new SetDispModeRequest(mode, DispModeChangeRequest.OperationType.BY_USER, mMapDispModeChangeCallback);
        boolean isSucceeded = EventManager.getInstance().requestSetDispMode(request);
        if (isSucceeded) {
            mPrevMapDispModeType = mode;
        }

        methodName = getFragmentName();
          }

                  protected void requestSetMapViewProfile(@NonNull MapViewProfile mapViewProfile) {
        String methodName = getFragmentName();

        String param = "requestSetMapViewProfile cameraHeadingModeType:" + mapViewProfile.getCameraHeadingModeType();

        // 交通渋滞の表示非表示を反映
        if (getContext() != null) {
            // Traffic incidents are updated only while a context exists. A null setting value
            // counts as hidden.
            mapViewProfile.setVisibilityTrafficIncidents(NaviSettingsManager.Companion.getInstance().isShowTrafficJam().getValue() == Boolean.TRUE);
        }
        // Profile results come through the heading callback, so a success broadcasts
        // onCameraHeadingModeChanged to all registered fragments.
        MapViewProfileRequest request = new MapViewProfileRequest(mapViewProfile, mDispChangeCallback);
        // On acceptance the stash is dropped and the profile's heading mode becomes the recorded
        // previous mode.
        if (EventManager.getInstance().requestSetMapViewProfile(request)) {
            mMapViewProfile = null;
            mPrevCameraHeadingModeType = mapViewProfile.getCameraHeadingModeType();
        }

        methodName = getFragmentName();
    }

         /**
          * The empty body means nothing runs for these fragments on this hook.
          */
         @Override
    protected void onPreSetMapViewProfile(@Nullable MapViewProfile mapViewProfile) {
              }

    @Override
    protected void setToDefaultCameraHeadingModeType() {
              }

    /**
     * RouteGuideFragment keeps the superclass offset, while every other screen centres with a zero
     * pixel offset. The result is always true, whatever super returns.
     */
    @Override
    protected boolean setMapCenterOffset(View anchorView) {
                 boolean ret = true;
        if (this instanceof RouteGuideFragment) {
            super.setMapCenterOffset(anchorView);
        } else {
            requestSetCenterOffsetByPixel(new PixelCoordinates(0.0F, 0.0F));
        }
        return ret;
          }

    protected void setMapViewProfile(MapViewProfile profile) {
        mMapViewProfile = profile;
    }

    @Override
    protected void setSaveArea(View anchorView) {
        if (this instanceof RouteGuideFragment) {
            super.setSaveArea(anchorView);
        } else {
            // Non-RouteGuideFragment screens use the full 0.0 to 1.0 range for both pairs of
            // bounds.
            requestSetMapViewSaveArea(new MapArea(
                    0.0,
                    1.0,
                    0.0,
                    1.0));
        }
    }
}
