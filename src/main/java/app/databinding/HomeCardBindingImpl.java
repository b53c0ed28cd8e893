/*
 * Binds a HomeViewModel to a card list and a loading indicator. Setting the model, or a change in
 * one of its three observed MutableLiveData fields, ORs a bit into mDirtyFlags and asks for a
 * rebind. The bits are 0x1 loading, 0x2 position, 0x4 items, 0x8 view model and 0x10 full
 * invalidation. executeBindings snapshots and clears the flags under the lock, reads only the
 * values whose bits are set, re-registers the observers and pushes the results to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeCardBindingImpl extends HomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public HomeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the card list and 2 the loading progress, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observed fields. Its slots are 0 loading, 1 position and 2
        // items, as used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (com.linecorp.clovaauto.app.home.recyclerview.HomeCardRecyclerView) bindings[1]
            , (com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views.
        this.cardList.setTag(null);
        this.loadingProgress.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit, and every mask in executeBindings (0x1f,
                // 0x18, 0x19, 0x1e) includes it, so the next pass reads every value and updates
                // every view.
                mDirtyFlags = 0x10L;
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
        // Only variable id 7 is accepted, and the cast throws ClassCastException if a different
        // type arrives with that id; any other id returns false.
        if (7 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.p.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.p.HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the model itself as replaced, which selects the adapter (0x18), loading
            // (0x19) and position/items (0x1e) branches together.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property 7, then queues a rebind instead of binding at once.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; an
        // unknown slot returns false, which reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.home.card.SealedState>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value; it sets the loading bit 0x1 and
        // returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Position bit 0x2 falls only inside mask 0x1e, so a position change also
                    // rereads items.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.home.card.SealedState>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Items bit 0x4 shares mask 0x1e with position because bindHomeCards takes
                    // both values.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the model or a LiveData is null: false, 0, a null adapter and
        // null items.
        boolean viewModelLoadingGetValue = false;
        int viewModelPositionGetValueUnboxed = 0;
        int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;
        com.linecorp.clovaauto.app.home.recyclerview.HomeCardAdapter viewModelGetCardAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.List<com.linecorp.clovaauto.app.home.card.SealedState>> viewModelItems = null;
        java.lang.Integer viewModelPositionGetValue = null;
        com.linecorp.clovaauto.app.p.HomeViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPosition = null;
        java.util.List<com.linecorp.clovaauto.app.home.card.SealedState> viewModelItemsGetValue = null;
        java.lang.Boolean viewModelLoadingGetValueBoxed = null;

        // 0x1f is the union of all five bits; if none is set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The adapter is not observed, so it is reread only on model replacement (0x8) or full
            // invalidation (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardAdapter
                        viewModelGetCardAdapter = viewModel.getCardAdapter();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Runs even when viewModelLoading is null, so slot 0 follows whatever the
                    // current model provides, including nothing.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValueBoxed = viewModelLoading.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing value behaves as not
                    // loading.
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValueBoxed);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.loading.getValue() ? View.INVISIBLE : View.VISIBLE
                    viewModelLoadingViewINVISIBLEViewVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Position and items are read together because both feed bindHomeCards; a change to
            // either (0x2 or 0x4) rereads both.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.getPosition();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // Slots 1 and 2 are re-registered on each pass through this branch, so
                    // replacing the model moves observation to its LiveData.
                    updateLiveDataRegistration(1, viewModelPosition);
                    updateLiveDataRegistration(2, viewModelItems);


                    if (viewModelPosition != null) {
                        // read viewModel.position.getValue()
                        viewModelPositionGetValue = viewModelPosition.getValue();
                    }
                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }


                    // A null position unboxes to 0.
                    viewModelPositionGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPositionGetValue);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: loading true makes the list INVISIBLE, which keeps its layout space, and
            // shows the progress; false shows the list and makes the progress GONE.
            this.cardList.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
            this.loadingProgress.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // Set only on model replacement or full invalidation, not when observed data changes.
        if ((dirtyFlags & 0x18L) != 0) {

            this.cardList.setAdapter(viewModelGetCardAdapter);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Example: with dirtyFlags 0x4 (items changed, same model), the 0x1f and 0x1e tests
            // pass and both LiveData values are reread and passed here, while visibility and
            // adapter stay untouched.
            com.linecorp.clovaauto.app.home.recyclerview.HomeCardBindings.bindHomeCards(this.cardList, viewModelItemsGetValue, viewModelPositionGetValueUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
