/*
 * Binds a card-view layout with an image and a text child, holding no data in any view. The
 * constructor maps three views and clears the root tag. Both variable setters discard their
 * values, so the only state that changes is the dirty-flag word, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;

public class HomeEditEmptyBindingImpl extends HomeEditEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the card root and the two children take slots 1 and 2, hence the 3 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.homeEditEmptyImage, 1);
        sViewsWithIds.put(R.id.homeEditEmptyText, 2);
    }

    public HomeEditEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeEditEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card view is slot 0, the root itself, so the superclass stores the root as cardView.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Since cardView is the root, clearing its tag clears the root's mapping tag.
        this.cardView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit and schedules
        // a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below; the two variable bits are never set by this
                // class.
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
        // Ids 7 and 3 route to the two setters; the cast throws if the value has the wrong type,
        // and any other id returns false.
        if (7 == variableId) {
            setSubhome((com.linecorp.clovaauto.app.subhome.HomeEditViewModel) variable);
        }
        else if (3 == variableId) {
            setSubhomeRecyclerItem((com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditEmptyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubhome(@Nullable com.linecorp.clovaauto.app.subhome.HomeEditViewModel Subhome) {
    }
    @Override
    public void setSubhomeRecyclerItem(@Nullable com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditEmptyViewHolder SubhomeRecyclerItem) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no views bound to data, clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Subhome
        flag 1 (0x2L): SubhomeRecyclerItem
        flag 2 (0x4L): null
    flag mapping end*/
}
