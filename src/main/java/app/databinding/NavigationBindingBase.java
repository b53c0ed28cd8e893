/*
 * Declares the public view fields and the bindable view model shared by bindings of a navigation
 * settings layout. The constructor takes twenty-three views in a fixed order and keeps eleven of
 * them under field names, leaving all binding logic, including setViewModel, to subclasses.
 */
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
 * Base binding for the navigation settings screen. It keeps the switches, the back button and two more views as
 * public fields, and subclasses bind the NavigationSettingViewModel.
 */
public abstract class NavigationBindingBase extends ViewDataBinding {
    
    /**
     * Filled from the backIcon parameter, the sixth constructor argument.
     */
    @NonNull
    public final AppCompatImageView backIcon;
    
    /**
     * Holds the iconView1 argument.
     */
    @NonNull
    public final AppCompatImageView mapAutoZoomSwitch;
    
    @NonNull
    public final AppCompatImageView avoidSmartIcSwitch;
    
    @NonNull
    public final AppCompatImageView musicPlayerSwitch;
    
    @NonNull
    public final FrameLayout backButton;
    
    @NonNull
    public final AppCompatImageView gasStationSwitch;
    
    @NonNull
    public final AppCompatImageView restaurantSwitch;
    
    @NonNull
    public final AppCompatImageView convenienceStoreSwitch;
    
    /**
     * Holds iconView7, the last of the seven icon-view arguments.
     */
    @NonNull
    public final AppCompatImageView settingsIcon;
    
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatTextView lockScreenText;
    
    @Bindable
    protected NavigationSettingViewModel viewModel;
    
    /**
     * Subclasses must pass views in exactly this positional order. The fields are named for what
     * the subclass binds: the switches take iconView1 to iconView7, backButton holds footerButton,
     * lockScreenText holds preferenceItem2 and linearLayout holds preferenceItem2FooterBaseline.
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
        // The base constructor receives the root and the count of observable local fields; the
        // remaining lines only copy references into the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.mapAutoZoomSwitch = iconView1;
        this.avoidSmartIcSwitch = iconView2;
        this.musicPlayerSwitch = iconView3;
        this.backButton = footerButton;
        this.gasStationSwitch = iconView4;
        this.restaurantSwitch = iconView5;
        this.convenienceStoreSwitch = iconView6;
        this.settingsIcon = iconView7;
        this.linearLayout = preferenceItem2FooterBaseline;
        this.lockScreenText = preferenceItem2;
    }
    
    /**
     * Implementations decide how the view model is stored and when the views are rebound.
     */
    public abstract void setViewModel(@Nullable NavigationSettingViewModel viewModel);
}
