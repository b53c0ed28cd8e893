/*
 * Binds the home-edit card layout. It maps four id-tagged child views plus the root card into a
 * bindings array and casts them into the parent's fields. A dirty-flag word decides whether a
 * binding pass is still pending. Neither setter stores anything, so executeBindings only clears
 * the flags and no view is ever updated from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel;
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditCardViewHolder;

public class HomeEditCardBindingImpl extends HomeEditCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is the root card, cast below,
        // which is why it has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeEditDragWhiteView, 1);
        sViewsWithIds.put(R.id.homeEditCardImage, 2);
        sViewsWithIds.put(R.id.homeEditCardText, 3);
        sViewsWithIds.put(R.id.homeCardChangeButton, 4);
    }

    public HomeEditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 and the four ids listed above at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeEditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[1]
            );
        // The card is slot 0, the root view itself, so its layout tag is cleared before setRootTag
        // stores this binding on the root.
        this.card.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single rebind-all bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; executeBindings only cares whether the word is
                // nonzero, so losing other bits changes nothing here.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; executeBindings is what resets the word to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, telling the caller this layout has no such
        // variable.
        if (7 == variableId) {
            setHomeModel((HomeEditViewModel) variable);
        }
        else if (3 == variableId) {
            setDragModel((HomeEditCardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Both variables are accepted but not bound to any view in this layout.
    @Override
    public void setHomeModel(@Nullable HomeEditViewModel HomeModel) {
    }
    @Override
    public void setDragModel(@Nullable HomeEditCardViewHolder DragModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is no change
        // notification to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only consumes the pending flags, under the same lock
            // invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x4L: rebind all
    flag mapping end*/
}
