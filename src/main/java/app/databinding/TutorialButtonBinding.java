/*
 * Binds a tutorial button so that a click on its container calls goCommand on the bound
 * TutorialViewModel. Setting the model stores it, sets bit 0x2 and schedules a rebind;
 * executeBindings attaches the listener only on a full invalidation, so the model is read from the
 * field when the click arrives. The superclass receives the container, the button text and the
 * turn-off layout with its title and description.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;

public class TutorialButtonBinding extends TutorialBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 5 come from these ids; slot 0 is the root layout and slot 1 the container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorialButtonText, 2);
        sViewsWithIds.put(R.id.tutorialTurnOffVaLayout, 3);
        sViewsWithIds.put(R.id.tutorialTurnOffVaTitle, 4);
        sViewsWithIds.put(R.id.tutorialTurnOffVaDescription, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public TutorialButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots, 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TutorialButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass takes slots 1, 2, 5, 3 and 4 in that order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container is the view that receives the click listener.
        this.tutorialContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x2, which executeBindings would not act on anyway.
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
        // Ids 3 and 9 return true; any other returns false.
        if (3 == variableId) {
            setTutorialItem((com.linecorp.clovaauto.app.tutorial.adapter.TutorialBottomViewHolder) variable);
        }
        else if (9 == variableId) {
            setTutorialModel((com.linecorp.clovaauto.app.tutorial.TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTutorialItem(@Nullable com.linecorp.clovaauto.app.tutorial.adapter.TutorialBottomViewHolder TutorialItem) {
    }
    @Override
    public void setTutorialModel(@Nullable com.linecorp.clovaauto.app.tutorial.TutorialViewModel TutorialModel) {
        // Stored in the superclass field that onItemClick reads at click time.
        this.tutorialModel = TutorialModel;
        synchronized(this) {
            // No view is rebound for this bit; the pass it schedules only clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed once per full invalidation; a model change needs no reattachment.
            this.tutorialContainer.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int retOnItem, android.view.View clickedView) {
        // tutorialModel != null
        boolean tutorialModelJavaLangObjectNull = false;
        // tutorialModel
        com.linecorp.clovaauto.app.tutorial.TutorialViewModel tutorialModel = this.tutorialModel;



        tutorialModelJavaLangObjectNull = (tutorialModel) != (null);
        // With no model bound, the click is ignored.
        if (tutorialModelJavaLangObjectNull) {



            tutorialModel.goCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): tutorialModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
