/*
 * Binds a home-edit row to its item by observing the string LiveData returned by the item's
 * getText and showing it in titleText. setItem and the LiveData observer record bits in dirtyFlags
 * under the object lock and request a rebind, and executeBindings later consumes those bits and
 * rewrites the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel;
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditTitleViewHolder;

public class HomeEditDestinationBinding extends HomeEditBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * Root of the mapped layout, taken from slot 0.
     */
    @NonNull
    private final ConstraintLayout destinationBinding;
    /**
     * Bits: 1 means the text LiveData changed, 4 means the item was replaced and 8 means a full
     * rebind from invalidateAll. It is guarded by synchronized(this).
     */
    private long dirtyFlags;


    public HomeEditDestinationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Maps three views: slot 0 is the root, slot 1 is titleText and slot 2 is found by id
        // through viewIdMap.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        3, includedLayouts, viewIdMap));
    }


    private HomeEditDestinationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, registration slot 0, used for the text LiveData.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.destinationBinding = (ConstraintLayout) bindings[0];
        this.destinationBinding.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is part of the only mask, 13, so a full invalidate rebinds the text.
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false and no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
        }

        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> title, int fieldId) {

        // fieldId 0 is the id a LiveData observer reports for a value change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;

        // 7 routes to setSubhomeViewModel and 3 to setItem, and 3 is also the id setItem notifies.
        // Other ids return false.
        if (7 == variableId) {
            setSubhomeViewModel((HomeEditViewModel) variable);
        } else if (3 == variableId) {
            setItem((HomeEditTitleViewHolder) variable);
        } else {
            isVariableSet = false;
        }

        return isVariableSet;
    }

    @Override
    public void setSubhomeViewModel(@Nullable HomeEditViewModel viewModel) {

    }

    @Override
    public void setItem(@Nullable HomeEditTitleViewHolder item) {
        // With bit 4 set, the next executeBindings calls getText on this item and moves the
        // observer to the returned LiveData.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        String title = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeEditTitleViewHolder item = this.item;

        // 13 = 8 + 4 + 1: a full rebind, a new item or a changed text. For example, after the text
        // LiveData fires, dirty = 1 and 13 & 1 = 1, so the value is reread.
        if ((13L & dirtyFlags) != 0) {
            LiveData<String> titleLiveData = null;

            if (item != null) {
                titleLiveData = item.getText();
            }
            // Releases the observer on any previous LiveData. With a null item or null LiveData
            // nothing is observed and the text is set to null.
            updateLiveDataRegistration(0, titleLiveData);
            if (titleLiveData != null) {
                title = titleLiveData.getValue();
            }
        }

        // Uses the same mask as above, so the text is written exactly when it was reread.
        if ((13L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    static {
        includedLayouts = null;

        viewIdMap = new SparseIntArray();
        // Slot 2 is found by this id and reaches the base constructor as its FrameLayout argument.
        viewIdMap.put(R.id.homeEditDestinationEmpty, 2);
    }
}
