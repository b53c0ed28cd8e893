/*
 * Concrete binding for the loading launcher layout. Its constructor maps two views, the root
 * ConstraintLayout at index 0 and the progress view at index 1, then clears the root's tag and
 * schedules a first rebind through invalidateAll. Dirty state is a single 0x2 bit that
 * executeBindings clears without writing any view property. Variable id 11 is routed to
 * setViewModel, and every other id is refused.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout;

public class LoadingLauncherBindingImpl extends LoadingLauncherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 leaves every bit set, so the binding counts as pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LoadingLauncherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root and index 1 for the progress view listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingLauncherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LoadingProgressLayout) bindings[1]
        );
        // The superclass constructor has just assigned rootLayout from bindings[0], so this clears
        // the root view's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by 0x2 alone.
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
        // Returns false for any other id, so a caller can tell that the variable was not taken.
        if (11 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.launcher.AppLauncherViewModel) variable);
        }
        else {
            variableSet = false;
        } 
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.launcher.AppLauncherViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags, which ends the pending state reported by hasPendingBindings.
            mDirtyFlags
                    = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 matches the LoadingProgressLayout cast in the private constructor.
        sViewsWithIds.put(R.id.loadingProgress, 1);
    }

}
