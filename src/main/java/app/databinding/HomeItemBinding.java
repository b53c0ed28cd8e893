/*
 * Declares the base binding for a home list item: it keeps the title text view passed in by a
 * concrete subclass and a bindable HomeViewModel field. Setting the view model and the footer view
 * holder is left to that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeFooterViewHolder;
import com.linecorp.clovaauto.app.p.HomeViewModel;

public abstract class HomeItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView titleView;
    // variables
    @Bindable
    protected HomeViewModel model;

    protected HomeItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView_) {
        super(bindingComponent, root, localFieldCount);
        titleView = titleView_;
    }


    public abstract void setViewModel(@Nullable HomeViewModel model);

    public abstract void setListItem(@Nullable HomeFooterViewHolder list);
}
