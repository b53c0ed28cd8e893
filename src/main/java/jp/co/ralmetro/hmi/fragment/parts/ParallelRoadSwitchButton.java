/*
 * Shows or hides a parallel-road switch image button on a navigation screen and passes its taps on
 * to a listener. Callers push state in through the notify methods, which decide visibility from
 * follow-car mode, whether navigation is running, the road type or a search result. Every
 * visibility change goes through the overridden setVisibility, which reports it to an optional
 * visibility listener. RunningRoadType maps ParallelRoadType values to a coarse highway, regular
 * or unknown category, and can flip that category to the road on the other side after a switch.
 */
package jp.co.ralmetro.hmi.fragment.parts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.navi.ParallelRoadType;

/**
 * Each constructor inflates the layout into this FrameLayout, so the ImageView exists as soon as
 * any constructor returns.
 */
public class ParallelRoadSwitchButton extends FrameLayout {
    private static final String TAG = ParallelRoadSwitchButton.class.getSimpleName();

    private ImageView mParallelRoadButton;

    /**
     * Set through setOnParallelRoadBtnClickListener; while it is null, taps on the button do
     * nothing.
     */
    private OnParallelRoadBtnClickListener mParallelRoadBtnClickListener;

    /**
     * Called on every setVisibility call, including the calls made by the notify methods.
     */
    private OnParallelRoadBtnVisibleListener mParallelRoadBtnVisibleListener;

    private boolean mIsPopupWindowShowing;

    public ParallelRoadSwitchButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ParallelRoadSwitchButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParallelRoadSwitchButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ParallelRoadSwitchButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // inflate attaches the layout to this view, so the findViewById on the next line finds the
        // button inside it.
        inflate(context, R.layout.parallel_road_switch, this);
        mParallelRoadButton = findViewById(R.id.parallel_road_switch_btn);

        mParallelRoadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mParallelRoadBtnClickListener != null) {
                    mParallelRoadBtnClickListener.onParallelRoadBtnClicked();
                }
            }
        });
    }

    /**
     * 追従モードが変化した
     */
    public void notifyFollowCarModeChanged(boolean isFollowCarMode,
                                           boolean isNaviRunning,
                                           ParallelRoadSwitchButton.RunningRoadType parallelRoadType) {
        // The button is visible only when both flags are true and the type is HIGHWAY or
        // REGULER_ROAD; for example, follow mode on with navigation running and an UNKNOWN type
        // gives GONE.
        if (isFollowCarMode && isNaviRunning) {
            if (parallelRoadType == ParallelRoadSwitchButton.RunningRoadType.HIGHWAY || parallelRoadType == ParallelRoadSwitchButton.RunningRoadType.REGULER_ROAD) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Hides the button without checking any other state.
     */
    public void notifyRouteGuideStopped() {
        this.setVisibility(GONE);
    }

    public void notifySwitchToAlternativeRoadAvailablityChanged(boolean parallelRoadSearchResult,
                                                                boolean isNaviRunning,
                                                                ParallelRoadSwitchButton.RunningRoadType parallelRoadType) {
        // Visible only when a parallel road was found and navigation is running; any other
        // combination gives GONE.
        if (parallelRoadSearchResult && isNaviRunning) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setOnParallelRoadBtnClickListener(OnParallelRoadBtnClickListener parallelRoadBtnClickListener) {
        mParallelRoadBtnClickListener = parallelRoadBtnClickListener;
    }

    /**
     * Swaps between the on image and the normal button image; on is unboxed, so it must not be
     * null.
     */
    public void setParallelRoadBtnResource(Boolean on) {
        if (on) {
            mParallelRoadButton.setImageResource(R.drawable.parallel_road_switch_on);
        } else {
            mParallelRoadButton.setImageResource(R.drawable.parallel_road_switch_btn);
        }
    }

    public void setParallelRoadBtnVisibleListener(OnParallelRoadBtnVisibleListener parallelRoadBtnVisibleListener) {
        mParallelRoadBtnVisibleListener = parallelRoadBtnVisibleListener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The listener runs on each call, even when the visibility does not change, and INVISIBLE
        // is reported as false just like GONE.
        super.setVisibility(visibility);
        if (mParallelRoadBtnVisibleListener != null) {
            if (visibility == VISIBLE) {
                mParallelRoadBtnVisibleListener.onParallelRoadBtnVisibilityChanged(true);
            } else {
                mParallelRoadBtnVisibleListener.onParallelRoadBtnVisibilityChanged(false);
            }
        }
    }

    public enum RunningRoadType {
        HIGHWAY,
        REGULER_ROAD,
        UNKNOWN;

        // 現在位置の道路種類を返す
        public static RunningRoadType convertToRunningRoadType(ParallelRoadType search) {
            // A null type returns UNKNOWN before the switch, because a switch on a null enum would
            // throw.
            if (search == null) {
                return UNKNOWN;
            }
            // Highways, city highways and toll roads count as HIGHWAY, and narrow and regular
            // roads count as REGULER_ROAD; any other constant falls through to UNKNOWN.
            switch (search) {
                case ON_HIGHWAY:
                case ON_CITYHIGHWAY:
                case ON_TOLL_ROAD:
                    return RunningRoadType.HIGHWAY;
                case ON_NARROW_ROAD:
                case ON_REGULAR_ROAD:
                    return RunningRoadType.REGULER_ROAD;
            }
            return RunningRoadType.UNKNOWN;
        }

        // すれ違い切り替えを行った時点での道路種類で使用する経路の道路種類を変更する
        // 現在地の道路種類から切り替え後の経路の道路種類に変更する
        public RunningRoadType switchToAlternativeRoadType() {
            // Flips the category, so HIGHWAY becomes REGULER_ROAD and REGULER_ROAD becomes
            // HIGHWAY; UNKNOWN stays UNKNOWN.
            switch (this) {
                case HIGHWAY:
                    return REGULER_ROAD;
                case REGULER_ROAD:
                    return HIGHWAY;
            }
            return UNKNOWN;
        }
    }

    public interface OnParallelRoadBtnClickListener {
        void onParallelRoadBtnClicked();
    }

    /**
     * isVisible is true only when the new visibility is VISIBLE.
     */
    public interface OnParallelRoadBtnVisibleListener {
        void onParallelRoadBtnVisibilityChanged(boolean isVisible);
    }
}
