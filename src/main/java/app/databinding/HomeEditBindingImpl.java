/*
 * Binds a home-edit screen's views to a HomeEditViewModel through AndroidX data binding. A
 * dirty-flag mask records what has changed. Bits 0x1, 0x2, 0x4 and 0x8 are the four observed
 * LiveData fields: the item list, the close-button image, the title text and the subtitle text.
 * Bit 0x10 means a new view model was set and bit 0x20 means a full invalidation. executeBindings
 * takes a snapshot of the mask, clears it, rereads only the affected LiveData, re-registers their
 * observers and pushes the values into the views. Two row containers get click listeners tagged 1
 * and 2, which come back through onItemClick to the view model's add and delete actions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;

public class HomeEditBindingImpl extends HomeEditBinding implements ViewClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 7 to 13 hold views that have ids
     * but no binding expressions; slots 0 to 6 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_setting_layout, 7);
        sViewsWithIds.put(R.id.homeEditActionBarLayout, 8);
        sViewsWithIds.put(R.id.homeEditComplete, 9);
        sViewsWithIds.put(R.id.homeEditClickDialog, 10);
        sViewsWithIds.put(R.id.homeEditClickDimLayout, 11);
        sViewsWithIds.put(R.id.homeEditDialogDeleteImage, 12);
        sViewsWithIds.put(R.id.homeEditDialogDeleteText, 13);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll, which then narrows the mask to 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mContainerTop;
    @NonNull
    private final ConstraintLayout mContainerBottom;
    /**
     * Both row listeners are built once in the constructor and attached only on a full
     * invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallbackRow2;
    @Nullable
    private final View.OnClickListener mCallbackRow1;

    public HomeEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one past the highest slot (13) used in the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.linecorp.clovaauto.app.subhome.recyclerview.HomeEditRecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.linecorp.clovaauto.common.ui.view.SlideUpDownPanelLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views, so the views carry no binding
        // tag afterwards.
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.editRecyclerView.setTag(null);
        this.slidePanel.setTag(null);
        this.mContainerTop = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mContainerTop.setTag(null);
        this.mContainerBottom = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mContainerBottom.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first executeBindings
        // attaches them.
        mCallbackRow2 = new ViewClickListener(this, 2);
        mCallbackRow1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x20 alone is inside every mask that
                // executeBindings tests (0x30, 0x31, 0x32, 0x34, 0x38, 0x20), so every binding
                // runs again.
                mDirtyFlags = 0x20L;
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
        // 12 is the only variable id this layout accepts; any other id returns false and changes
        // nothing.
        if (12 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.subhome.HomeEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.subhome.HomeEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is inside masks 0x30 to 0x38, so a new view model reloads the adapter and all
            // four LiveData values but does not reattach the click listeners. They still reach the
            // new model because onItemClick reads this.viewModel at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so the slot number alone
        // decides which dirty bit is set; for example, slot 1 carries editDialogAddImage.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.home.card.SealedState>>) object, fieldId);
            case 1 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.home.card.SealedState>> ViewModelItems, int fieldId) {
        // A LiveData change arrives with fieldId 0; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and starts another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer androidxLifecycleMutableLiveDataGetValueViewModelEditDialogAddImage = null;
        java.util.List<com.linecorp.clovaauto.app.home.card.SealedState> androidxLifecycleMutableLiveDataGetValueViewModelHomeAdapterItemList = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelEditDialogAddImage = null;
        androidx.lifecycle.LiveData<java.util.List<com.linecorp.clovaauto.app.home.card.SealedState>> ViewModelHomeAdapterItemList = null;
        java.lang.String androidxLifecycleMutableLiveDataGetValueViewModelEditDialogTitle = null;
        java.lang.String androidxLifecycleMutableLiveDataGetValueViewModelEditDialogAddText = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelEditDialogTitle = null;
        com.linecorp.clovaauto.app.subhome.recyclerview.HomeEditAdapter viewModelHomeEditRecyclerAdapter = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelEditDialogAddText = null;
        com.linecorp.clovaauto.app.subhome.HomeEditViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The adapter depends only on the view model itself, so only a new model or a full
            // invalidation reloads it.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read viewModel.getHomeEditRecyclerAdapter()
                    viewModelHomeEditRecyclerAdapter = ((viewModel != null) ? viewModel.getHomeEditRecyclerAdapter() : null);
            }
            // Example: if only the item list emits, dirtyFlags is 0x1. Only the 0x31 blocks match,
            // so the list is reread and bindItems runs while the text and image bindings are
            // skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.homeAdapterItemList
                    ViewModelHomeAdapterItemList = ((viewModel != null) ? viewModel.getHomeAdapterItemList() : null);
                    // Moves slot 0's observer to this LiveData. With a null view model this is
                    // null and the old observer is dropped.
                    updateLiveDataRegistration(0, ViewModelHomeAdapterItemList);


                // A null LiveData leaves the value null, and that null is passed on to the view.
                if (ViewModelHomeAdapterItemList != null) {
                    // read viewModel.homeAdapterItemList.getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelHomeAdapterItemList = ViewModelHomeAdapterItemList.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.editDialogAddImage
                    ViewModelEditDialogAddImage = ((viewModel != null) ? viewModel.getEditDialogAddImage() : null);
                    updateLiveDataRegistration(1, ViewModelEditDialogAddImage);


                if (ViewModelEditDialogAddImage != null) {
                    // read viewModel.editDialogAddImage.getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelEditDialogAddImage = ViewModelEditDialogAddImage.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.editDialogAddText
                    ViewModelEditDialogAddText = ((viewModel != null) ? viewModel.getEditDialogAddText() : null);

                    updateLiveDataRegistration(2, ViewModelEditDialogAddText);


                if (ViewModelEditDialogAddText != null) {
                    // read viewModel.editDialogAddText.getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelEditDialogAddText = ViewModelEditDialogAddText.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.editDialogTitle
                    ViewModelEditDialogTitle = ((viewModel != null) ? viewModel.getEditDialogTitle() : null);

                    updateLiveDataRegistration(3, ViewModelEditDialogTitle);


                if (ViewModelEditDialogTitle != null) {
                    // read viewModel.editDialogTitle.getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelEditDialogTitle = ViewModelEditDialogTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Receives a nullable Integer from editDialogAddImage.
            com.linecorp.clovaauto.app.ui.ImageBindings.setSrcRes(this.closeButton, androidxLifecycleMutableLiveDataGetValueViewModelEditDialogAddImage);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidxLifecycleMutableLiveDataGetValueViewModelEditDialogAddText);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidxLifecycleMutableLiveDataGetValueViewModelEditDialogTitle);
        }
        // setAdapter runs before bindItems, so on a full pass the list is bound after the adapter
        // is in place.
        if ((dirtyFlags & 0x30L) != 0) {

            this.editRecyclerView.setAdapter(viewModelHomeEditRecyclerAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.linecorp.clovaauto.app.subhome.recyclerview.HomeBindingAdapter.bindItems(this.editRecyclerView, androidxLifecycleMutableLiveDataGetValueViewModelHomeAdapterItemList);
        }
        // Listeners are attached only on a full invalidation, which the constructor always
        // triggers.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mContainerTop.setOnClickListener(mCallbackRow1);
            this.mContainerBottom.setOnClickListener(mCallbackRow2);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // position is the id given to ViewClickListener: 1 for the top container and 2 for the
        // bottom one. Any other id, or a null view model, does nothing.
        switch(position) {
            case 1: {
                com.linecorp.clovaauto.app.subhome.HomeEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clickAddLayout();
                }
                break;
            }

            case 2: {
                com.linecorp.clovaauto.app.subhome.HomeEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clickDeleteLayout();
                }
                break;
            }
        }
    }
}
