/*
 * Ties a music view model to a panel: its LiveData list drives the list view, and its LiveData
 * loading flag drives the loading overlay, the swipe-refresh layout and whether a header image can
 * be clicked. Changes arrive as bits in mDirtyFlags, set by setMusicModel, invalidateAll or the
 * two LiveData observers, and executeBindings reads the bits once to decide which of the two
 * groups of views to refresh. A click on the header image goes through ViewClickListener into
 * onItemClick, which calls the model held at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.linecorp.clovaauto.R;
import app.ui.listener.ViewClickListener;

public class MusicPanelBindingImpl extends MusicListBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline has an id entry; the other views are found by their layout tags, and
        // slots run 0 root, 1 image, 2 refresh layout, 3 list, 4 loading layout, 5 guideline.
        sViewsWithIds.put(R.id.music_panel_item_list_header_bottom_guide, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MusicPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MusicPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are the LiveData slots used below: 0 for the item list and 1 for the
        // loading flag.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        // musicList, loadingLayout and refreshLayout come from the superclass fields set by the
        // call above, so this must run after it.
        this.musicList.setTag(null);
        this.loadingLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, included in both the 0xd and 0xe masks, so a full
                // pass refreshes both view groups.
                mDirtyFlags = 0x8L;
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
        if (9 == variableId) {
            setMusicModel((com.linecorp.clovaauto.app.media.music.MusicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMusicModel(@Nullable com.linecorp.clovaauto.app.media.music.MusicViewModel MusicViewModel) {
        // Bit 0x4 is in both masks, so swapping the model rereads both LiveData objects and moves
        // both observer registrations to the new model's objects.
        this.mMusicModel = MusicViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 9 matches the id setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the list, 1 for the
        // loading flag.
        switch (localFieldId) {
            case 0 :
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.media.music.model.MusicPanelItem>>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.media.music.model.MusicPanelItem>> MusicModelList, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change a LiveData update reports; returning true
            // tells the base class to schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MusicModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a change that lands during this pass sets a fresh bit
        // for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> MusicModelIsLoading = null;
        androidx.lifecycle.LiveData<java.util.List<com.linecorp.clovaauto.app.media.music.model.MusicPanelItem>> MusicModelList = null;
        boolean MusicModelIsLoadingGetValue = false;
        boolean MusicModelNotLoading = false;
        com.linecorp.clovaauto.app.media.music.MusicViewModel viewModel = mMusicModel;
        java.util.List<com.linecorp.clovaauto.app.media.music.model.MusicPanelItem> MusicModelListGetValue = null;
        int viewModelIsLoadingGetValueViewVISIBLEViewGONE = 0;

        // 0xf is any of the four input bits: list, loading, model or full rebind.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the list bit, the model bit and the full-rebind bit. For example, a new list
            // value sets only 0x1, which passes this mask but not 0xe, so only the list is
            // rebound.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.getItems() : null
                    MusicModelList = ((viewModel != null) ? viewModel.getItems() : null);
                    // read viewModel.getItems()
                    updateLiveDataRegistration(0, MusicModelList);


                    // With no model the LiveData is null, the registration is dropped and a null
                    // list reaches bindMusicPanelList.
                    if (MusicModelList != null) {
                        // read viewModel.getItems().getValue()
                        MusicModelListGetValue = MusicModelList.getValue();
                    }
            }
            // 0xe is the loading bit, the model bit and the full-rebind bit.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.isLoading() : null
                    MusicModelIsLoading = ((viewModel != null) ? viewModel.isLoading() : null);
                    // read viewModel.isLoading()
                    updateLiveDataRegistration(1, MusicModelIsLoading);


                    // read viewModel.isLoading().getValue(), null counts as false
                    MusicModelIsLoadingGetValue = ViewDataBinding.safeUnbox((MusicModelIsLoading != null) ? MusicModelIsLoading.getValue() : null);
                    dirtyFlags |= MusicModelIsLoadingGetValue ? 0x20L : 0x10L;


                    // read viewModel.isLoading().getValue() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingGetValueViewVISIBLEViewGONE = ((MusicModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // With no model or no value, safeUnbox gives false, so the overlay is GONE and
                    // the image and refresh layout stay enabled.
                    MusicModelNotLoading = !MusicModelIsLoadingGetValue;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The clickable argument makes the header image unclickable while loading is true.
            ViewBindingAdapter.setOnClick(this.mboundView1, mCallback1, MusicModelNotLoading);
            this.loadingLayout.setVisibility(viewModelIsLoadingGetValueViewVISIBLEViewGONE);
            // Pull-to-refresh is disabled while loading, so a second load cannot start from a
            // swipe.
            this.refreshLayout.setEnabled(MusicModelNotLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.linecorp.clovaauto.app.media.music.MusicBindingAdapters.bindMusicPanelList(this.musicList, MusicModelListGetValue);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.linecorp.clovaauto.app.media.music.MusicViewModel viewModel = mMusicModel;



        // Reads the model at click time rather than at bind time, so a click after the model is
        // swapped reaches the new one, and a click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onHeaderIconClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getItems()
        flag 1 (0x2L): viewModel.isLoading()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isLoading().getValue() false
        flag 5 (0x20L): viewModel.isLoading().getValue() true
    flag mapping end*/
}
