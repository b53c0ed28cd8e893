/*
 * Binds the destination card layout so that clicks on the edit frame reach the home model. The
 * constructor maps the views, creates one click listener with id 1 and calls invalidateAll, and
 * the resulting pass attaches that listener under the rebind-all flag. Setting either variable
 * only records it and marks a flag, since no view displays it. onItemClick reads both fields at
 * click time and, when the edit model's data LiveData exists, passes its current value to
 * clickDestination.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;
import app.ui.listener.ViewClickListener;

public class HomeEditDestBindingImpl extends HomeEditDestBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from these ids; slot 0 is the root card and slot 1 is the edit frame
        // cast below.
        sViewsWithIds.put(R.id.homeEditDestImage, 2);
        sViewsWithIds.put(R.id.homeEditHeaderTitle, 3);
        sViewsWithIds.put(R.id.homeDestMainTitle, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback18;

    public HomeEditDestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeEditDestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor's parameters: slot 4 is the main title,
        // 1 the frame, 2 the image, 3 the header title.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.editFrame.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ViewClickListener(this, 1);
        // Called last, after mCallback18 is set, so the pass it schedules attaches a real
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (7 == variableId) {
            setHomeModel((com.linecorp.clovaauto.app.subhome.HomeEditViewModel) variable);
        }
        else if (3 == variableId) {
            setEditModel((com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditDestinationViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeModel(@Nullable com.linecorp.clovaauto.app.subhome.HomeEditViewModel HomeModel) {
        // Only stored and flagged: executeBindings never tests 0x1, and onItemClick picks up the
        // new value at click time.
        this.homeModel = HomeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 7, that setVariable maps to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEditModel(@Nullable com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditDestinationViewHolder EditModel) {
        this.editModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id, 3, that setVariable maps to setEditModel.
        notifyPropertyChanged(3);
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
            // Copies and clears the flags together under the lock, so a setter running during the
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the rebind-all bit attaches the listener; bits 0x1 and 0x2 alone lead to no view
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.editFrame.setOnClickListener(mCallback18);
        }
    }
    /**
     * Does nothing unless both variables are set and editModel.getData() returns a LiveData; that
     * LiveData's current value, which may itself be null, is passed on as is.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // homeModel != null
        boolean homeModelJavaLangObjectNull = false;
        // editModel.getData()
        androidx.lifecycle.LiveData<com.linecorp.clovaauto.app.home.card.HomeDestinationCardData> editModelData = null;
        // homeModel
        com.linecorp.clovaauto.app.subhome.HomeEditViewModel homeModel = this.homeModel;
        // editModel != null
        boolean editModelJavaLangObjectNull = false;
        // editModel.getData() != null
        boolean editModelDataJavaLangObjectNull = false;
        // editModel
        com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditDestinationViewHolder editModel = this.editModel;



        // homeModel != null
        homeModelJavaLangObjectNull = (homeModel) != (null);
        // editModel != null
        editModelJavaLangObjectNull = (editModel) != (null);
        // Both fields were copied to locals above, so the checks and the call see the same two
        // objects even if a setter runs meanwhile.
        if (homeModelJavaLangObjectNull) {
            if (editModelJavaLangObjectNull) {


                // editModel.getData()
                editModelData = editModel.getData();

                // editModel.getData() != null
                editModelDataJavaLangObjectNull = (editModelData) != (null);
                if (editModelDataJavaLangObjectNull) {

                    // getValue() is read at the moment of the click, so whatever destination the
                    // LiveData holds then is what gets sent.
                    homeModel.clickDestination(editModelData.getValue());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: homeModel
        0x2L: editModel
        0x4L: rebind all
    flag mapping end*/
}
