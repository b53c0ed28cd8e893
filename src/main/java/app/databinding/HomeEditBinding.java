/*
 * Declares the view fields and the bindable HomeEditViewModel slot for a layout with a slide
 * panel, a dim view and an edit list. A subclass passes its resolved views to the protected
 * constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding. The constructor stores eight of the views as public final fields for callers.
 * How the model reaches the views is left to the subclass through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class HomeEditBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View dimView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final com.linecorp.clovaauto.app.subhome.recyclerview.HomeEditRecyclerView editRecyclerView;
    @NonNull
    public final com.linecorp.clovaauto.common.ui.view.SlideUpDownPanelLayout slidePanel;
    @Bindable
    protected com.linecorp.clovaauto.app.subhome.HomeEditViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register, passed
     * straight to ViewDataBinding; the view arguments are positional, so their order must match
     * the subclass's call.
     */
    protected HomeEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.view.View dimView
        , android.widget.TextView descriptionText
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView chevronIcon
        , androidx.appcompat.widget.AppCompatTextView pageText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , com.linecorp.clovaauto.app.subhome.recyclerview.HomeEditRecyclerView editRecyclerView
        , androidx.constraintlayout.widget.ConstraintLayout pageLayout
        , com.linecorp.clovaauto.common.ui.view.SlideUpDownPanelLayout slidePanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.dimView = dimView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.editRecyclerView = editRecyclerView;
        this.slidePanel = slidePanel;
    }
    public abstract void setViewModel(@Nullable com.linecorp.clovaauto.app.subhome.HomeEditViewModel ViewModel);

}
