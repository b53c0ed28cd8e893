/*
 * Shows a map overlay menu of icon buttons and routes their clicks to one host listener. Public
 * setters store display state in fields and then apply it to the inflated views whenever they
 * exist, so calls made before the view exists still take effect once onCreateView reapplies the
 * follow-car, heading and compass state. Three of those fields go into the saved-state bundle. A
 * global layout listener re-checks the follow-car button after each layout pass. The traffic-probe
 * icon follows a LiveData setting for as long as the view lives.
 */
package jp.co.ralmetro.hmi.fragment.parts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ixmezo.util.TrackingLogger;

import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData;

import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.NoOperationObserver;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DisplayType;

public class IconMenuFragment extends Fragment {

    public static final String TAG = IconMenuFragment.class.getName();

    /**
     * Nullable host callback; while it is null, clicks still restart the no-operation timer but
     * are otherwise ignored.
     */
    private OnClickIconMenuListener mOnClickIconMenuListener;

    /**
     * Holds a View visibility constant rather than a boolean, so it can be passed straight to
     * setVisibility and saved as an int.
     */
    private int mFollowCarModeIconVisibility = View.GONE;
    private CameraHeadingModeType mCameraHeadingModeType = CameraHeadingModeType.HEADING_UP;
    private DisplayType mMapDispModeType = DisplayType.TYPE_2DHU;
    /**
     * Icon type last drawn on the compass; it lets setMapDispModeResource skip redrawing when the
     * type has not changed.
     */
    private DisplayType mLastMapDispType = null;
    /**
     * These four flags record what setVisibility last asked for, so setTransparent knows which
     * buttons to fade out or bring back.
     */
    private boolean mIsSearchBarVisible = true;
    private boolean mIsZoomBtnVisible = true;
    private boolean mIsTProbeBtnVisible = true;
    private boolean mIsActionExpandBtnVisible = true;
    private boolean mIsCompassEnabled = true;
    private float mCompassDirection = 0.0f;

    /**
     * Id of the follow-car button currently in use; switchFollowingMeBtn changes it, and
     * getFollowCarModeBtn and switchFloatingBtnView look up the button through it.
     */
    private int mCurrentFollowCarModeBtnId = R.id.following_me_btn;

    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreateView.
     */
    static final String SAVE_STATE_KEY_FOLLOW_CAR_MODE = "SAVE_STATE_KEY_FOLLOW_CAR_MODE";
    static final String SAVE_STATE_KEY_CAMERA_HEDING_MODE = "SAVE_STATE_KEY_CAMERA_HEDING_MODE";
    static final String SAVE_STATE_KEY_COMPASS_ENABLED = "SAVE_STATE_KEY_COMPASS_ENABLED";

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, which
     * is where refreshTrafficJam's delayed task runs.
     */
    private Handler handler = new Handler();

    private static final float ALPHA_COMPLETELY_OPAQUE = 0.0f;
    private static final float ALPHA_FULLY_TRANSPARENT = 1.0f;
    /**
     * Duration in milliseconds of the fade-out that setTransparent(false) runs.
     */
    private static final long ALPHA_FADEOUT_DURATION = 500L;

    public interface OnClickIconMenuListener {
        void onClickSetting();

        void onClickTProbe();

        void onClickSearchBar();

        void onClickZoomIn();

        void onClickSetFollowCarMode();

        void onClickZoomOut();

        void onClickCompass();
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs before the null check, so every tap counts as user activity even when no host
            // listener is set.
            NoOperationObserver.INSTANCE.restart();

            if (mOnClickIconMenuListener == null) {
                return;
            }

            final int id = v.getId();
            if (id == R.id.action_panel_setting_btn) {
                mOnClickIconMenuListener.onClickSetting();
            } else if (id == R.id.search_bar) {
                mOnClickIconMenuListener.onClickSearchBar();
                // Only the search-bar tap is reported to tracking, and only after the host
                // callback returns.
                TrackingLogger.logData(TrackingServiceData.Navi.SearchClick.INSTANCE);
            } else if (id == R.id.t_probe_btn) {
                mOnClickIconMenuListener.onClickTProbe();
            } else if (id == R.id.following_me_btn || id == R.id.guiding_following_me_btn) {
                mOnClickIconMenuListener.onClickSetFollowCarMode();
            } else if (id == R.id.compass_btn_frame) {
                mOnClickIconMenuListener.onClickCompass();
            } else if (id == R.id.zoom_in_btn) {
                mOnClickIconMenuListener.onClickZoomIn();
            } else if (id == R.id.zoom_out_btn) {
                mOnClickIconMenuListener.onClickZoomOut();
            }
        }
    };

    /**
     * Views that get the shared click listener; onCreateView skips any id that the inflated layout
     * lacks.
     */
    private static final int[] ICONIDS = {
            R.id.action_panel_setting_btn
            , R.id.search_bar
            , R.id.t_probe_btn
            , R.id.following_me_btn
            , R.id.compass_btn_frame
            , R.id.zoom_in_btn
            , R.id.zoom_out_btn
            , R.id.guiding_following_me_btn
    };

    public IconMenuFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onSaveAreaChanged() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.map_overlay_menu_frame, container, false);

        for (int id : ICONIDS) {
            View icon = view.findViewById(id);
            if (icon != null) {
                icon.setOnClickListener(mOnClickListener);
            }
        }

        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 equals View.VISIBLE.
            mFollowCarModeIconVisibility = savedInstanceState.getInt(SAVE_STATE_KEY_FOLLOW_CAR_MODE);
            // The heading mode is restored by ordinal, so it relies on the enum order being
            // unchanged between save and restore.
            mCameraHeadingModeType = CameraHeadingModeType.values()[savedInstanceState.getInt(SAVE_STATE_KEY_CAMERA_HEDING_MODE)];
            mIsCompassEnabled = savedInstanceState.getBoolean(SAVE_STATE_KEY_COMPASS_ENABLED);
        }

        // Cleared so that the next setMapDispModeTypeResource call redraws the compass image on
        // this new view instead of skipping it as unchanged.
        mLastMapDispType = null;
        // Before the first layout pass both heights are 0, so the check 0 < 0 fails and the button
        // starts out GONE until the global layout listener runs again.
        setFollowCarModeVisibility(view);
        setCameraHeadingModeResource(view);
        setDispModeCompassEnable(view);
        setDispModeCompassEnable(view);

        setTProbeResource(view);

        // Runs on every layout pass of the tree, so the follow-car button is re-checked whenever
        // the container's height changes.
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateFollowCarModeBtnVisibility(view);
            }
        };
        // The layout listener is added on attach and removed on detach so that it is never left
        // registered on the tree observer of a window the view has left.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-sends the traffic-jam setting to EventManager on each resume, after a short delay.
        refreshTrafficJam();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only these three values are saved; the other display fields go back to their initial
        // values when the fragment is recreated.
        outState.putInt(SAVE_STATE_KEY_FOLLOW_CAR_MODE, mFollowCarModeIconVisibility);
        outState.putInt(SAVE_STATE_KEY_CAMERA_HEDING_MODE, mCameraHeadingModeType.ordinal());
        outState.putBoolean(SAVE_STATE_KEY_COMPASS_ENABLED, mIsCompassEnabled);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Margins come from dimension resources that may resolve differently under the new
        // configuration, so they are read again here.
        changeViewLayout(getView());
    }

    private void changeViewLayout(@Nullable View view) {
        if (view == null) {
            return;
        }
        // search bar
        View infoBtn = view.findViewById(R.id.search_bar);
        // The cast needs the search bar's parent to supply margin-capable layout params; only the
        // top margin is replaced and the other three are kept.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)infoBtn.getLayoutParams();
        params.setMargins(params.leftMargin
                , getResources().getDimensionPixelOffset(R.dimen.map_overlay_menu_frame_search_bar_margin_top)
                , params.rightMargin
                , params.bottomMargin);
        infoBtn.setLayoutParams(params);

        // turn list icon
        View turnListBtn = view.findViewById(R.id.open_turn_list_floating_btn);
        params = (ViewGroup.MarginLayoutParams)turnListBtn.getLayoutParams();
        // Only the bottom margin of the turn-list button changes; getDimensionPixelSize rounds to
        // a whole pixel count.
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.btn_turn_list_margin_bottom);
        turnListBtn.setLayoutParams(params);
    }

    private void refreshTrafficJam() {
        // The 100 ms delay defers the read; if the fragment is gone by then the task still runs,
        // since it does not touch the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NaviSettingsManager manager = NaviSettingsManager.Companion.getInstance();
                // A LiveData that has no value yet returns null, which does not match
                // Boolean.TRUE, so an unset value counts as false.
                boolean isSetTrafficJam = manager.isShowTrafficJam().getValue() ==
                        Boolean.TRUE;
                EventManager.getInstance().setVisibilityTrafficJam(isSetTrafficJam);
            }
        }, 100);
    }

    public void setMapDispModeTypeResource(DisplayType displayType) {
        // The type is stored even when there is no view, but it is only drawn once a view exists
        // and the type differs from mLastMapDispType.
        mMapDispModeType = displayType;
        setMapDispModeResource(getView());
    }

    private void setMapDispModeResource(@Nullable View parent) {
        // Skips the work when the requested type is already drawn; after onCreateView resets
        // mLastMapDispType to null, the first call always redraws.
        if (parent != null && mLastMapDispType != mMapDispModeType) {
            final ImageView compassBtn = parent.findViewById(R.id.compass_btn);
            // Both north-up types share the north icon and each heading-up type has its own; this
            // writes to the same ImageView as setCameraHeadingModeResource, so whichever runs last
            // sets the image.
            switch (mMapDispModeType) {
                case TYPE_2DNU:
                case TYPE_3DNU:
                    compassBtn.setImageResource(R.drawable.north_view);
                    break;
                case TYPE_2DHU:
                    compassBtn.setImageResource(R.drawable.view);
                    break;
                case TYPE_3DHU:
                    compassBtn.setImageResource(R.drawable.view_three_d);
                    break;
                default:
                    break;
            }
            mLastMapDispType = mMapDispModeType;
            // Rotation is applied again because it depends on the display type as well as on the
            // stored direction.
            rotateDispModeResource(parent);
        }
    }

    public void rotateDispModeResource(float rotation) {
        // The direction is stored first so that later redraws triggered by type or heading changes
        // reuse it.
        mCompassDirection = rotation;
        rotateDispModeResource(getView());
    }

    private void rotateDispModeResource(@Nullable View parent) {
        if (parent != null) {
            final ImageView compassBtn = parent.findViewById(R.id.compass_btn);
            // Only TYPE_2DHU, or any other type not listed here, follows the map heading: with
            // 2DHU and a rotation of 45 the icon turns 45 degrees, while 3DHU keeps it at 0.
            if (mMapDispModeType == DisplayType.TYPE_2DNU ||
                    mMapDispModeType == DisplayType.TYPE_3DNU ||
                    // 3DHUも0度になる。
                    mMapDispModeType == DisplayType.TYPE_3DHU) {
                compassBtn.setRotation(0.0f);
            } else {
                compassBtn.setRotation(mCompassDirection);
            }
        }
    }


    public void setCameraHeadingModeResource(CameraHeadingModeType cameraHeadingModeType) {
        mCameraHeadingModeType = cameraHeadingModeType;
        setCameraHeadingModeResource(getView());
    }

    private void setCameraHeadingModeResource(@Nullable View parent) {
        if (parent != null) {
            final ImageView compassBtn = parent.findViewById(R.id.compass_btn);
            // Any heading mode other than these two leaves the image as it is but still reapplies
            // the rotation below.
            if (CameraHeadingModeType.NORTH_UP == mCameraHeadingModeType) {
                compassBtn.setImageResource(R.drawable.north_view);
            } else if (CameraHeadingModeType.HEADING_UP == mCameraHeadingModeType) {
                compassBtn.setImageResource(R.drawable.view);
            }
            rotateDispModeResource(parent);
        }
    }

    public void setDispModeCompassEnable(boolean isEnable) {
        mIsCompassEnabled = isEnable;
        setDispModeCompassEnable(getView());
    }

    private void setDispModeCompassEnable(@Nullable View parent) {
        if (parent != null) {
            // The layout must contain compass_btn_frame, because the lookup result is used without
            // a null check.
            parent.findViewById(R.id.compass_btn_frame).setEnabled(mIsCompassEnabled);
        }
    }

    public void setCompassVisibility(boolean isVisible) {
        View parent = getView();
        if (parent != null) {
            // Visibility is not stored in a field here, so it is not reapplied when the view is
            // recreated.
            parent.findViewById(R.id.compass_btn_frame).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFollowCarModeVisibility(boolean isVisibility) {
        // Stored as a View constant so that updateFollowCarModeBtnVisibility can apply it directly
        // and onSaveInstanceState can save it.
        mFollowCarModeIconVisibility = isVisibility ?
                View.VISIBLE
                : View.GONE;
        setFollowCarModeVisibility(getView());
    }

    public boolean isFollowCarIconVisible() {
        return View.VISIBLE == mFollowCarModeIconVisibility;
    }

    /**
     * Hides the default follow-car button and points later lookups at the guidance variant; the
     * chosen id is not saved, so a recreated instance starts from following_me_btn again.
     */
    public void switchFollowingMeBtn() {
        View parent = getView();
        if (parent == null) {
            return;
        }
        View button = parent.findViewById(R.id.following_me_btn);
        button.setVisibility(View.GONE);

        mCurrentFollowCarModeBtnId = R.id.guiding_following_me_btn;
    }

    public void switchFloatingBtnView(boolean isGuidance) {
        View parent = getView();
        if (parent == null) {
            return;
        }

        View button = parent.findViewById(mCurrentFollowCarModeBtnId);

        // The turn-list button appears only during guidance while the current follow-car button is
        // GONE; in every other case it is hidden.
        if (isGuidance && button.getVisibility() == View.GONE) {
            parent.findViewById(R.id.open_turn_list_floating_btn).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.open_turn_list_floating_btn).setVisibility(View.GONE);
        }
        // Reapplies the resource-based margins for the search bar and the turn-list button after
        // the visibility change.
        changeViewLayout(getView());
    }

    public void setSaveAreaAboveFollowingMeBtn(boolean aboveFollowingMeBtn) {
        final View parent = getView();
        if (parent == null) {
            return;
        }

        final View saveArea = parent.findViewById(R.id.save_area);
        if (saveArea == null) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                saveArea.getLayoutParams();

        // getRules is indexed by rule verb; the ABOVE slot holds the anchor view id, or 0 when the
        // rule is unset.
        final int[] rules = params.getRules();
        // The layout params are only reset when the requested state differs from the current one,
        // so an unchanged state causes no new layout request.
        if (rules[RelativeLayout.ABOVE] == R.id.following_me_btn_frame) {
            if (!aboveFollowingMeBtn) {
                params.removeRule(RelativeLayout.ABOVE);
                saveArea.setLayoutParams(params);
            }
        } else {
            if (aboveFollowingMeBtn) {
                params.addRule(RelativeLayout.ABOVE, R.id.following_me_btn_frame);
                saveArea.setLayoutParams(params);
            }
        }
    }

    public void setMarginTopOverlayMenu(int length) {
        // getView() is used without a null check, so this must only be called while the fragment's
        // view exists.
        RelativeLayout overlayMenu = getView().findViewById(R.id.map_overlay_menu);
        ViewGroup.MarginLayoutParams overlayMenuParams =
                (ViewGroup.MarginLayoutParams) overlayMenu.getLayoutParams();
        overlayMenuParams.setMargins(
                overlayMenuParams.leftMargin,
                length,
                overlayMenuParams.rightMargin,
                overlayMenuParams.bottomMargin);
        overlayMenu.setLayoutParams(overlayMenuParams);
    }

    public void setTurnListBtnVisibility(boolean isVisible) {
        if (isVisible) {
            // Like setMarginTopOverlayMenu, this dereferences getView() directly and needs the
            // view to exist.
            getView().findViewById(R.id.open_turn_list_floating_btn).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.open_turn_list_floating_btn).setVisibility(View.GONE);
        }
    }

    public void setMarginStartOverlayMenu(int length) {
        RelativeLayout overlayMenu = getView().findViewById(R.id.map_overlay_menu);
        ViewGroup.MarginLayoutParams overlayMenuParams =
                (ViewGroup.MarginLayoutParams) overlayMenu.getLayoutParams();
        // setMarginStart follows the layout direction, so in right-to-left layouts it sets the
        // right margin.
        overlayMenuParams.setMarginStart(length);
        overlayMenu.setLayoutParams(overlayMenuParams);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private void setFollowCarModeVisibility(@Nullable View parent) {
        if (parent != null) {
            updateFollowCarModeBtnVisibility(parent);
        }
    }

    /**
     * The button gets the stored visibility only when it is shorter than the container: with a 300
     * px container and a 120 px button it is shown, but with a 100 px container it is forced GONE.
     */
    public void updateFollowCarModeBtnVisibility(View view) {
        if (view != null) {
            final int parentHeight  = view.getHeight();
            final View followCarModeBtn = getFollowCarModeBtn(view);
            if (followCarModeBtn.getHeight() < parentHeight) {
                followCarModeBtn.setVisibility(mFollowCarModeIconVisibility);
            } else {
                followCarModeBtn.setVisibility(View.GONE);
            }
        }
    }

    private View getFollowCarModeBtn(@NonNull View view) {
        return view.findViewById(mCurrentFollowCarModeBtnId);
    }

    /**
     * Hides the settings, search and traffic-probe buttons without changing the m* visibility
     * flags, so a later setTransparent(true) can show them again.
     */
    public void setMimMode(){
        int viewIds [] = {
            R.id.action_panel_setting_btn,
            R.id.search_bar,
            R.id.t_probe_btn,
        };

        View parent = getView();
        if(parent != null){
            for (int id: viewIds) {
                View v = parent.findViewById(id);
                if(v != null){
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the same three buttons in the same way as setMimMode, likewise leaving the stored
     * visibility flags unchanged.
     */
    public void setMultiModalMode(){
        int viewIds [] = {
                R.id.action_panel_setting_btn,
                R.id.search_bar,
                R.id.t_probe_btn,
        };

        View parent = getView();
        if(parent != null){
            for (int id: viewIds) {
                View v = parent.findViewById(id);
                if(v != null){
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setOnClickIconMenuListener(@Nullable OnClickIconMenuListener listener) {
        mOnClickIconMenuListener = listener;
    }

    public void setTransparent(boolean isTransparent) {
        final View parent = getView();
        if (parent == null) {
            return;
        }

        // Shows again only the buttons whose flags from setVisibility are true.
        if (isTransparent) {
            if (mIsSearchBarVisible) {
                parent.findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
            }
            if (mIsActionExpandBtnVisible) {
                parent.findViewById(R.id.action_panel_setting_btn).setVisibility(View.VISIBLE);
            }
            if (mIsTProbeBtnVisible) {
                parent.findViewById(R.id.t_probe_btn).setVisibility(View.VISIBLE);
            }
            if (mIsZoomBtnVisible) {
                parent.findViewById(R.id.zoom_in_btn).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.zoom_out_btn).setVisibility(View.VISIBLE);
            }
        } else {
            // The fade runs alpha from 1.0 down to 0.0 over 500 ms; the search bar is not part of
            // the fade.
            final AlphaAnimation fadeout = new AlphaAnimation(
                    ALPHA_FULLY_TRANSPARENT, ALPHA_COMPLETELY_OPAQUE);
            fadeout.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is looked up again because the fragment's view may have been
                    // destroyed during the 500 ms fade.
                    View compInfoFrame = getView();
                    if (compInfoFrame == null) {
                        return;
                    }

                    // INVISIBLE keeps the buttons' space in the layout, unlike the GONE that
                    // setVisibility uses.
                    if (mIsActionExpandBtnVisible) {
                        compInfoFrame.findViewById(R.id.action_panel_setting_btn)
                                .setVisibility(View.INVISIBLE);
                    }
                    if (mIsTProbeBtnVisible) {
                        compInfoFrame.findViewById(R.id.t_probe_btn)
                                .setVisibility(View.INVISIBLE);
                    }
                    if (mIsZoomBtnVisible) {
                        compInfoFrame.findViewById(R.id.zoom_in_btn)
                                .setVisibility(View.INVISIBLE);
                        compInfoFrame.findViewById(R.id.zoom_out_btn)
                                .setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            fadeout.setDuration(ALPHA_FADEOUT_DURATION);
            // With fill-after off the alpha returns to full when the animation ends, which is why
            // onAnimationEnd sets the buttons to INVISIBLE.
            fadeout.setFillAfter(false);

            // A single animation instance is started on every flagged button.
            if (mIsActionExpandBtnVisible) {
                parent.findViewById(R.id.action_panel_setting_btn).startAnimation(fadeout);
            }
            if (mIsTProbeBtnVisible) {
                parent.findViewById(R.id.t_probe_btn).startAnimation(fadeout);
            }
            if (mIsZoomBtnVisible) {
                parent.findViewById(R.id.zoom_in_btn).startAnimation(fadeout);
                parent.findViewById(R.id.zoom_out_btn).startAnimation(fadeout);
            }
        }
    }

    public boolean isCompassBtnEnabled() {
        final View parent = getView();
        if (parent != null) {
            // Reads the enabled state of the view itself rather than mIsCompassEnabled, and
            // returns false when there is no view.
            return parent.findViewById(R.id.compass_btn_frame).isEnabled();
        }
        return false;
    }

    public void setVisibility(
            boolean isSearchBarVisible,
            boolean isZoomInOutBtnViible,
            boolean isTProbeBtnVisible,
            boolean isActionExpandBtnVisible) {
        // The flags are stored even without a view, so that setTransparent can later apply them.
        mIsSearchBarVisible = isSearchBarVisible;
        mIsZoomBtnVisible = isZoomInOutBtnViible;
        mIsTProbeBtnVisible = isTProbeBtnVisible;
        mIsActionExpandBtnVisible = isActionExpandBtnVisible;

        final View parent = getView();
        if (parent != null) {
            // Each group is set to VISIBLE or GONE; the zoom-in and zoom-out buttons always change
            // together.
            int visibility = View.GONE;
            if (isSearchBarVisible) {
                visibility = View.VISIBLE;
            }
            parent.findViewById(R.id.search_bar).setVisibility(visibility);

            visibility = View.GONE;
            if (isZoomInOutBtnViible) {
                visibility = View.VISIBLE;
            }
            parent.findViewById(R.id.zoom_in_btn).setVisibility(visibility);
            parent.findViewById(R.id.zoom_out_btn).setVisibility(visibility);

            visibility = View.GONE;
            if (isTProbeBtnVisible) {
                visibility = View.VISIBLE;
            }
            parent.findViewById(R.id.t_probe_btn).setVisibility(visibility);

            visibility = View.GONE;
            if (isActionExpandBtnVisible) {
                visibility = View.VISIBLE;
            }
            parent.findViewById(R.id.action_panel_setting_btn).setVisibility(visibility);
        }
    }

    private void setTProbeResource(@Nullable View parent) {
        if (parent != null) {
            final ImageView tprobeBtn = parent.findViewById(R.id.t_probe_btn);
            // The setting is observed through the settings singleton, the same source that
            // refreshTrafficJam reads.
            LiveData<Boolean> lv = NaviSettingsManager.Companion.getInstance().isShowTrafficJam();
            // The observer is tied to the view's lifecycle, and it swaps the traffic-probe
            // icon between on and off each time the setting changes.
            lv.observe(getViewLifecycleOwner(), new Observer<Boolean>() {

                @Override
                public void onChanged(Boolean isTraffic) {
                    // The Boolean is unboxed here, so the LiveData is expected to deliver only
                    // non-null values.
                    if (isTraffic) {
                        tprobeBtn.setImageResource(R.drawable.iconmenu_t_probe_on);
                    } else {
                        tprobeBtn.setImageResource(R.drawable.iconmenu_t_probe_off);
                    }
                }
            });
        }
    }
}
