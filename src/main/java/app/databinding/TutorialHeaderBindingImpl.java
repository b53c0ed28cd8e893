/*
 * Concrete binding for the tutorial header layout: a ConstraintLayout root with a main text view
 * and a sub text view that are passed up to TextPairBinding. The constructor maps three views,
 * clears the root's tag and calls invalidateAll to schedule a first rebind. Dirty state is a
 * single 0x2 bit that executeBindings clears without writing to any view. setVariable accepts
 * variable id 3 and routes it to setHeaderItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;

public class TutorialHeaderBindingImpl extends TextPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 keeps every bit set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TutorialHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the main text at 1 and the sub text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TutorialHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 0x2.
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
        // Any other id returns false, so the caller knows the variable was not taken.
        if (3 == variableId) {
            setHeaderItem((com.linecorp.clovaauto.app.tutorial.adapter.TutorialHeaderViewHolder) variable);
        }
        else {
            variableSet = false;
        } 
        return variableSet;
    }

    public void setHeaderItem(@Nullable com.linecorp.clovaauto.app.tutorial.adapter.TutorialHeaderViewHolder TutorialHeaderItem) {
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
        // 1 and 2 match the order passed to TextPairBinding, with the main text first and the sub
        // text second.
        sViewsWithIds.put(R.id.tutorialHeaderMainText, 1);
        sViewsWithIds.put(R.id.tutorialHeaderSubText, 2);
    }
}
