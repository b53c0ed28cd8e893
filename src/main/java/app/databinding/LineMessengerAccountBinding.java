/*
 * Holds the views of a layout with a scroll view, an input field with a clear button, a loading
 * overlay, back button, footer and confirm view, plus a bindable AccountItem. A concrete subclass
 * resolves the views and passes them to the protected constructor, which forwards root and local
 * field count to ViewDataBinding. It keeps eight of the views as public final fields for callers.
 * Binding the model is left to the subclass's setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LineMessengerAccountBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.linecorp.clovaauto.common.ui.view.TextConfirmView confirmView;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView headerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputField;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearButton;
    @NonNull
    public final com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout loadingLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    @Bindable
    protected com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem mViewModel;

    /**
     * The view arguments are positional, so their order must match the subclass's call or views
     * get swapped or the casts fail.
     */
    protected LineMessengerAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.linecorp.clovaauto.common.ui.view.TextConfirmView confirmView
        , android.widget.ScrollView scrollView
        , androidx.appcompat.widget.AppCompatTextView headerText
        , androidx.constraintlayout.widget.Guideline contentGuide
        , android.widget.FrameLayout inputLayout
        , androidx.appcompat.widget.AppCompatEditText inputField
        , androidx.appcompat.widget.AppCompatImageView clearButton
        , android.view.View layoutLine
        , com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout loadingLayout
        , androidx.appcompat.widget.AppCompatImageView backButton
        , androidx.appcompat.widget.AppCompatTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.inputField = inputField;
        this.clearButton = clearButton;
        this.loadingLayout = loadingLayout;
        this.backButton = backButton;
        this.footerText = footerText;
    }
    /**
     * Abstract so each concrete binding decides how the AccountItem reaches the views; null is
     * allowed.
     */
    public abstract void setViewModel(@Nullable com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem ViewModel);

}
