/*
 * Declares the views and two bindable variables of a home list normal card. The views are an icon,
 * title, subtitle, more button and arrow. The variables are a HomeViewModel section model and a
 * HomeNormalCardViewHolder item. The constructor hands the root to ViewDataBinding and then stores
 * the five views, and concrete subclasses supply the two setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeNormalCardViewHolder;
import com.linecorp.clovaauto.app.p.HomeViewModel;

public abstract class HomeListItemNormalCardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView arrowView;

    @NonNull
    public final AppCompatImageView moreButton;

    /**
     * Both bindable fields stay null until a subclass setter assigns them, so binding code has to
     * allow for either one being absent.
     */
    @Bindable
    protected HomeViewModel mSectionModel;

    /**
     * Per-item variable, separate from the section model, so one section model can be shared while
     * each card gets its own holder.
     */
    @Bindable
    protected HomeNormalCardViewHolder mHomeItem;

    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    protected HomeListItemNormalCardBinding(Object bindingComponent, View root, int localFieldCount,
                               AppCompatImageView iconView,
                               AppCompatTextView titleView,
                               AppCompatImageView moreButton,
                               AppCompatTextView subtitleView,
                               AppCompatImageView arrowView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.moreButton = moreButton;
        this.subtitleView = subtitleView;
        this.arrowView = arrowView;
    }

    public abstract void setSectionModel(@Nullable HomeViewModel sectionModel);

    public abstract void setHomeItem(@Nullable HomeNormalCardViewHolder homeItem);
}
