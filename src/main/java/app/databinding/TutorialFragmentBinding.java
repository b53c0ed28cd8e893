/*
 * Holds the tutorial screen's views and its view model for a data-binding layout. A concrete
 * subclass passes the inflated views to the constructor, which keeps four of them in public final
 * fields. Screen code reaches the close button, menu list and tooltip through those fields, and
 * sets the model through setTutorialViewModel, which subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingRecyclerView;
import com.linecorp.clovaauto.app.tutorial.TutorialTooltipView;
import com.linecorp.clovaauto.app.tutorial.TutorialViewModel;

/**
 * Base for the tutorial screen binding, exposing the close button, menu list and tooltip views.
 */
public abstract class TutorialFragmentBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected TutorialViewModel mTutorialViewModel;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final MainSettingRecyclerView menuList;
    @NonNull
    public final ConstraintLayout tooltipContainer;
    @NonNull
    public final TutorialTooltipView tooltip;

    /**
     * closePane is accepted but not kept. Argument order still decides which view lands in which
     * field.
     */
    protected TutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout closePane, androidx.appcompat.widget.AppCompatImageView closeButton
        , com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingRecyclerView menuList
        , androidx.constraintlayout.widget.ConstraintLayout tooltipContainer, com.linecorp.clovaauto.app.tutorial.TutorialTooltipView tooltip) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.menuList = menuList;
        this.tooltipContainer = tooltipContainer;
        this.tooltip = tooltip;
    }
    public abstract void setTutorialViewModel(@Nullable TutorialViewModel tutorialViewModel);

}
