/*
 * A vertical bar that shows a value through LinearLayout weights instead of drawing it. The
 * two-argument constructor reads enableColor, progress and max from XML. initUi builds a padded
 * inner layout holding a colored view above a transparent one, and the setters then apply the
 * values. setProgress and setMax keep 0 ≤ progress ≤ max and recompute the two weights through
 * setProgressInternal.
 */
package jp.co.ralmetro.hmi.common.parts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import jp.co.ralmetro.hmi.R;

public class VerticalProgressView extends LinearLayout {

    private float mProgress;
    private float mMaxProgress;
    private int mEnableColor;
    private View mEnableView;
    private View mDisableView;
    LinearLayout mBackgroundLayout;

    public VerticalProgressView(Context context) {
        super(context);
    }

    /**
     * initUi must run first: it fills the fields from attributes and creates the child views that
     * the setters change.
     */
    public VerticalProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUi(context, attrs);
        // setMax runs before setProgress, so an XML progress above max is first clamped down to
        // max.
        setMax(mMaxProgress);
        setProgress(mProgress);
        setEnableColor(mEnableColor);
        setDisableColor();
    }

    private void initUi(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressView);
        mEnableColor = typedArray.getColor(R.styleable.VerticalProgressView_enableColor, Color.TRANSPARENT);
        mProgress = typedArray.getFloat(R.styleable.VerticalProgressView_progress, 0.0f);
        mMaxProgress = typedArray.getFloat(R.styleable.VerticalProgressView_max, 100.0f);
        typedArray.recycle();

        setOrientation(VERTICAL);
        mEnableView = new View(getContext());
        mDisableView = new View(getContext());
        mBackgroundLayout = new LinearLayout(getContext());

        // Both heights are 0 so that weight alone divides the inner layout's height.
        LinearLayout.LayoutParams enableViewLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        LinearLayout.LayoutParams disableViewLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        LinearLayout.LayoutParams backgroundLayoutLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mEnableView.setLayoutParams(enableViewLp);
        mDisableView.setLayoutParams(disableViewLp);
        mBackgroundLayout.setLayoutParams(backgroundLayoutLp);
        // The same dimension is applied to all four sides, leaving a frame of the progress_bg
        // background around the bar.
        mBackgroundLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.zoom_in_guidance_frame_zoom_up_surface_progress_bar_enable_marginHorizontal)
                , getResources().getDimensionPixelSize(R.dimen.zoom_in_guidance_frame_zoom_up_surface_progress_bar_enable_marginHorizontal)
                , getResources().getDimensionPixelSize(R.dimen.zoom_in_guidance_frame_zoom_up_surface_progress_bar_enable_marginHorizontal)
                , getResources().getDimensionPixelSize(R.dimen.zoom_in_guidance_frame_zoom_up_surface_progress_bar_enable_marginHorizontal)
        );
        mBackgroundLayout.setOrientation(VERTICAL);

        mBackgroundLayout.setBackgroundResource(R.drawable.progress_bg);
        mBackgroundLayout.addView(mEnableView);
        mBackgroundLayout.addView(mDisableView);
        addView(mBackgroundLayout);
    }

    /**
     * The colored top view gets max − progress and the transparent bottom view gets progress. For
     * example, max 100 and progress 30 give weights 70 and 30, so the colored part fills the top
     * 70%.
     */
    private void setProgressInternal(float progress, float max) {
        LinearLayout.LayoutParams enableViewLp = (LinearLayout.LayoutParams) mEnableView.getLayoutParams();
        LinearLayout.LayoutParams disableViewLp = (LinearLayout.LayoutParams) mDisableView.getLayoutParams();
        enableViewLp.weight = max - progress;
        disableViewLp.weight = progress;
        mEnableView.setLayoutParams(enableViewLp);
        mDisableView.setLayoutParams(disableViewLp);
    }

    public void setEnableColor(int enableColor) {
        this.mEnableColor = enableColor;
        mEnableView.setBackgroundColor(mEnableColor);
    }

    public void setDisableColor() {
        mDisableView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Clamps to [0, mMaxProgress]. For example, 150 with max 100 becomes 100, making the colored
     * weight 0.
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            this.mProgress = 0.0f;
        } else if (progress > mMaxProgress) {
            this.mProgress = mMaxProgress;
        } else {
            this.mProgress = progress;
        }
        setProgressInternal(mProgress, mMaxProgress);
    }

    /**
     * A negative max zeroes both values. A max below the current progress pulls progress down with
     * it: progress 80 and setMax(50) give 50 and 50.
     */
    public void setMax(float max) {
        if(max < 0){
            this.mProgress = 0.0f;
            this.mMaxProgress = 0.0f;
        }else if(max < mProgress){
            this.mProgress = max;
            this.mMaxProgress = max;
        }else{
            this.mMaxProgress = max;
        }
        // The weight sum is set on this outer layout, while the two weighted views sit in
        // mBackgroundLayout.
        setWeightSum(mMaxProgress);
        setProgressInternal(mProgress, mMaxProgress);
    }
}
