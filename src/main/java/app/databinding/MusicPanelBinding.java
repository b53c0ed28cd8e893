/*
 * Declares a music panel binding that exposes eight views as public fields: a loading overlay,
 * title, icon, subtitle, list, swipe-refresh layout, hint and action. It holds a music view model
 * in a bindable field, which subclasses set through setViewModel. The constructor takes nine views
 * and stores all but the guideline.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MusicPanelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout loadingLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView action;
    // variables
    @Bindable
    protected com.linecorp.clovaauto.app.media.music.MusicViewModel mViewModel;

    /**
     * The first parameter, a guideline, is used only for layout and is not stored.
     */
    protected MusicPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline musicPanelItemListHeaderBottomGuide
        , com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout loadingLayout
        , androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView subtitle
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.appcompat.widget.AppCompatTextView hint
        , androidx.appcompat.widget.AppCompatTextView action
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.hint = hint;
        this.action = action;
    }
    /**
     * Subclasses store the model and decide which views are rebound when it changes.
     */
    public abstract void setViewModel(@Nullable com.linecorp.clovaauto.app.media.music.MusicViewModel ViewModel);
}
