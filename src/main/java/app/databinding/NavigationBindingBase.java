package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.navigation.NavigationSettingViewModel;

/**
 * Base binding for the navigation settings screen. It keeps the image views and two layouts as
 * public fields, and subclasses bind the NavigationSettingViewModel.
 */
public abstract class NavigationBindingBase extends ViewDataBinding {
    
    @NonNull
    public final AppCompatImageView backIcon;
    
    @NonNull
    public final AppCompatImageView iconView1;
    
    @NonNull
    public final AppCompatImageView iconView2;
    
    @NonNull
    public final AppCompatImageView iconView3;
    
    @NonNull
    public final FrameLayout frameLayout;
    
    @NonNull
    public final AppCompatImageView iconView4;
    
    @NonNull
    public final AppCompatImageView iconView5;
    
    @NonNull
    public final AppCompatImageView iconView6;
    
    @NonNull
    public final AppCompatImageView iconView7;
    
    @NonNull
    public final LinearLayout linearLayout;
    
    @Bindable
    protected NavigationSettingViewModel vm;
    
    /**
     * Subclasses must pass views in exactly this positional order. Some field names differ from
     * their parameters: frameLayout holds footerButton and linearLayout holds
     * preferenceItem2FooterBaseline. iconView1 to iconView7 take the parameters of the same names.
     */
    protected NavigationBindingBase(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final AppCompatTextView backText,
            final AppCompatTextView navigationText, final AppCompatImageView backIcon,
            final AppCompatTextView preferenceItem2, final AppCompatTextView iconView1Title,
            final AppCompatImageView iconView1, final AppCompatTextView preferenceItem2NoSeparator,
            final AppCompatImageView iconView2, final AppCompatTextView iconView2Title,
            final AppCompatImageView iconView3, final FrameLayout footerButton,
            final AppCompatImageView footerIcon, final AppCompatTextView footerText,
            final AppCompatImageView iconView4, final AppCompatTextView iconView3Title,
            final AppCompatImageView iconView5, final AppCompatTextView iconView4Title,
            final AppCompatImageView iconView6, final AppCompatTextView iconView6Title,
            final AppCompatImageView iconView7, final AppCompatTextView iconView7Title,
            final LinearLayout preferenceItem2FooterBaseline, final FrameLayout iconView2Indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.frameLayout = footerButton;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
        this.iconView6 = iconView6;
        this.iconView7 = iconView7;
        this.linearLayout = preferenceItem2FooterBaseline;
    }
    
    public abstract void setViewModel(@Nullable NavigationSettingViewModel viewModel);
}
