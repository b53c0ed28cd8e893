/*
 * Declares the base binding for a messenger settings item. A concrete subclass passes in the
 * item's views; the icon and arrow image views are kept as public fields, and setViewModel fills
 * the bindable LineMessengerViewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel;

public abstract class MessengerItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView arrowView;
    // variables
    @Bindable
    protected LineMessengerViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots that the subclass
     * may register.
     */
    protected MessengerItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView descriptionTextView, AppCompatTextView buttonTextView,
                                   AppCompatImageView iconView_, AppCompatTextView titleTextView, AppCompatImageView arrowView_) {
        super(bindingComponent, root, localFieldCount);
        iconView = iconView_;
        arrowView = arrowView_;
    }

    public abstract void setViewModel(@Nullable LineMessengerViewModel model);

}
