/*
 * Holds the bindable state of a command list row, a CommandViewHolder and a CommandViewModel, for
 * a concrete binding to implement; the setters are abstract, and the subclass decides how the two
 * values are used when the row is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.linecorp.clovaauto.app.command.CommandViewModel;
import com.linecorp.clovaauto.app.command.list.CommandViewHolder;

public abstract class CommandItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both fields may hold null until their setters run.
     */
    @Bindable
    protected CommandViewHolder mCommandListItem;
    @Bindable
    protected CommandViewModel mCommandViewModel;

    protected CommandItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView commandListImg, androidx.appcompat.widget.AppCompatTextView commandListText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setCommandListItem(@Nullable CommandViewHolder commandListItem);
    public abstract void setCommandViewModel(@Nullable CommandViewModel commandViewModel);

}
