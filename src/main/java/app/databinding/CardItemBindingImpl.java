/*
 * Binds a layout whose root is a single CardView and binds no data to it. setVariable accepts a
 * HomeViewModel and a HomeEmptyCardViewHolder, but both setters ignore their argument.
 * Construction maps the one view and calls invalidateAll, which sets a single dirty bit and
 * schedules a rebind. executeBindings only clears that bit, so after the first pass
 * hasPendingBindings returns false until the next invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeEmptyCardViewHolder;
import com.linecorp.clovaauto.app.p.HomeViewModel;

public class CardItemBindingImpl extends RecyclerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView cardView;

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given one slot, no included layouts and no id map, so slot 0 of the
        // returned array is the root CardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no LiveData or observable is ever registered, so onFieldChange
        // receives no real change events.
        super(bindingComponent, root, 0
            );
        this.cardView = (CardView) bindings[0];
        // The tag only served to locate the view during mapping; once the view is held in a field,
        // the tag is cleared.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class ever sets, and executeBindings clears it again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves variableSet false, which tells the caller this layout has no such
        // variable.
        if (7 == variableId) {
            setCardItem((HomeViewModel) variable);
        }
        else if (3 == variableId) {
            setRecyclerItem((HomeEmptyCardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecyclerItem(@Nullable HomeEmptyCardViewHolder recyclerItem) {
    }
    @Override
    public void setCardItem(@Nullable HomeViewModel cardItem) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared only so that hasPendingBindings reports false after the first
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
