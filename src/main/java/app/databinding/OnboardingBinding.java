/*
 * Declares the onboarding layout's bindable LoginViewModel and the five views kept as fields. It
 * provides a getter for the model and leaves the setter to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.linecorp.clovaauto.app.onboarding.LoginViewModel;

/**
 * Abstract base for the onboarding screen binding (login_fragment), holding the onboarding model,
 * the pager, the three page indicators and the root.
 */
public abstract class OnboardingBinding extends ViewDataBinding {

    /**
     * Null until a subclass setter assigns it; getOnboardingModel returns whatever is stored here.
     */
    @Bindable
    protected LoginViewModel mOnboardingModel;

    @NonNull
    public final View firstIndicatorView;

    @NonNull
    public final ViewPager introViewPager;

    @NonNull
    public final ConstraintLayout pageContainer;

    @NonNull
    public final View secondIndicatorView;

    @NonNull
    public final View thirdIndicatorView;

    /**
     * Ten views arrive but five are stored, matched by position rather than by name. overlayView
     * becomes firstIndicatorView, indicatorView becomes secondIndicatorView and footerView becomes
     * thirdIndicatorView. titleText, nextButton, contentLayout, subtitleText and bottomLayout stay
     * reachable only through the root hierarchy.
     */
    protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                View overlayView,
                                ViewPager viewPager,
                                ConstraintLayout pageContainer,
                                View indicatorView,
                                AppCompatTextView titleText,
                                Button nextButton,
                                FrameLayout contentLayout,
                                AppCompatTextView subtitleText,
                                View footerView,
                                LinearLayoutCompat bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIndicatorView = overlayView;
        this.introViewPager = viewPager;
        this.pageContainer = pageContainer;
        this.secondIndicatorView = indicatorView;
        this.thirdIndicatorView = footerView;
    }

    public abstract void setOnboardingModel(@Nullable LoginViewModel onboardingModel);

    @Nullable
    public LoginViewModel getOnboardingModel() {
        return mOnboardingModel;
    }
}
