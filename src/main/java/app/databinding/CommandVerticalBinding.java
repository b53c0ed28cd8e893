/*
 * Binds a layout whose root is a LinearLayout holding a text view and an image view, and hands
 * those two views to the ImageTextBinding constructor. The constructor collects three views
 * through mapBindings, clears the root's tag, marks the root and calls invalidateAll so that a
 * first rebind is scheduled. Dirty state is a single 0x2 bit: invalidateAll sets it and
 * executeBindings clears it, and no view property is written during a rebind. setVariable accepts
 * only variable id 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;

public class CommandVerticalBinding extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public CommandVerticalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array, with the root at index 0 and indexes 1 and 2 taken
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommandVerticalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once the view has been mapped into the bindings array.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single 0x2 bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this binding does not own that
        // variable.
        if (3 == variableId) {
            setCommandItem((com.linecorp.clovaauto.app.command.list.CommandVerticalViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCommandItem(@Nullable com.linecorp.clovaauto.app.command.list.CommandVerticalViewHolder CommandItem) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole pass, so hasPendingBindings reports false until
            // invalidateAll runs again.
            mDirtyFlags
                    = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are indexes into the bindings array: text at 1 and image at 2, matching the
        // casts passed to the super constructor.
        sViewsWithIds.put(R.id.commandVerticalText, 1);
        sViewsWithIds.put(R.id.commandVerticalNew, 2);
    }
}
