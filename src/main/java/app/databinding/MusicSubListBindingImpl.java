/*
 * Four LiveData values from a MusicViewModel are observed through slots 0 to 3, each setting one
 * dirty bit from 0x1 to 0x8, while 0x10 marks a new view model and 0x20 a full invalidation.
 * executeBindings takes and clears the bits, re-reads only the LiveData whose masks match, and
 * turns the unboxed booleans into VISIBLE/GONE values and clickability. The track list goes to
 * MusicBindingAdapters.bindMusicSubPanelList. One click listener, attached to mboundView4 and
 * clickable only while hasMore is false, calls viewModel.onEmptyClick().
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.clovaauto.R;

/**
 * Binds the music panel layout to a MusicViewModel. Refreshing, empty-state, has-more and track-list
 * LiveData drive visibility, clickability and the list contents.
 */
public class MusicSubListBindingImpl extends MusicPanelBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    /**
     * Stays null because no included layouts are merged into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;

        // Four views are found by resource id at slots 8 to 11. mapBindings is asked for 12 slots
        // so that indices 0 to 11 all exist.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.music_sub_panel_empty_title, 8);
        sViewsWithIds.put(R.id.music_sub_panel_empty_description, 9);
        sViewsWithIds.put(R.id.music_featured_panel_item_list_header_bottom_guide, 10);
        sViewsWithIds.put(R.id.music_sub_panel_title, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * VISIBLE only while the empty state unboxes to true. refreshLayout gets the opposite value in
     * the same block, so exactly one of the two shows after each empty-state pass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Holds the only click listener and is made clickable only while hasMore unboxes to false.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    /**
     * Collects 12 view slots, indices 0 to 11, and passes them to the private constructor.
     */
    public MusicSubListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }
    private MusicSubListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the superclass is the number of LiveData observer slots, matching local
        // field ids 0 to 3 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.loadingLayout.setTag(null);
        this.icon.setTag(null);
        this.list.setTag(null);
        this.refreshLayout.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.listener.ViewClickListener(this, 1);
        // Construction ends with a full invalidation, so views are bound even with no view model.
        // Every value then unboxes to false: icon VISIBLE, loadingLayout GONE, mboundView1 GONE,
        // refreshLayout VISIBLE, and mboundView4, refreshLayout and hint clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x20 is contained in every mask in
                // executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38), so pending bits are not needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between a change being recorded and executeBindings clearing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and the value is cast to MusicViewModel, so another type
        // throws ClassCastException. Other ids return false and change nothing.
        if (9 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.media.music.MusicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.media.music.MusicViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in all four per-LiveData masks, so a new view model re-reads every
            // LiveData and re-registers slots 0 to 3 on it. mCallback1 is reattached through the
            // 0x34 block.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n: refreshing 0x1 for icon, empty state 0x2 for mboundView1 and
        // refreshLayout, hasMore 0x4 for the click and loading views, track list 0x8 for the list.
        // For example, a track-list update sets 0x8, and only the 0x38 block runs.
        switch (localFieldId) {
            case 0 :
                return onRefreshingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEmptyStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onHasMoreChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onTrackListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.media.music.model.MusicPanelItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onRefreshingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Refreshing
            , int fieldId) {
        // Only fieldId 0 counts as a value change; other ids return false without touching the
        // flags. The three handlers below work the same way.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmptyStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EmptyState
            , int fieldId) {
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
    private boolean onHasMoreChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HasMore
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTrackListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.media.music.model.MusicPanelItem>> TrackList
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. Changes that arrive during this pass set
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.linecorp.clovaauto.app.media.music.model.MusicPanelItem> viewModelTrackListGetValue = null;
        int viewModelEmptyStateViewVISIBLEViewGONE = 0;
        int viewModelEmptyStateViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelEmptyStateGetValue = null;
        boolean viewModelEmptyStateGet = false;
        int viewModelRefreshingViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasMore = null;
        java.lang.Boolean viewModelHasMoreGetValue = null;
        boolean viewModelHasMoreGet = false;
        int viewModelHasMoreViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyState = null;
        androidx.lifecycle.LiveData<java.util.List<com.linecorp.clovaauto.app.media.music.model.MusicPanelItem>> viewModelTrackList = null;
        boolean viewModelRefreshingGet = false;
        java.lang.Boolean viewModelRefreshingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;
        // The view model is read once, so all blocks in this pass use the same object.
        com.linecorp.clovaauto.app.media.music.MusicViewModel viewModel = mViewModel;
        boolean notViewModelHasMore = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRefreshing()
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    // Registration runs even when viewModel is null, so slot 0 stops observing
                    // whatever LiveData it held before.
                    updateLiveDataRegistration(0, viewModelRefreshing);


                    // A null value unboxes to false, so a missing refreshing value leaves icon
                    // VISIBLE; true makes it GONE.
                    if (viewModelRefreshing != null) {
                        // read viewModel.getRefreshing().getValue()
                        viewModelRefreshingGetValue = viewModelRefreshing.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getRefreshing().getValue())
                viewModelRefreshingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelRefreshingGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getRefreshing().getValue()) ? View.GONE : View.VISIBLE
                    viewModelRefreshingViewGONEViewVISIBLE = ((viewModelRefreshingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Both visibilities come from one unboxed value, so mboundView1 and refreshLayout
            // always get opposite values, with null counting as not empty.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmptyState()
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                    updateLiveDataRegistration(1, viewModelEmptyState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.getEmptyState().getValue()
                        viewModelEmptyStateGetValue = viewModelEmptyState.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEmptyState().getValue())
                viewModelEmptyStateGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelEmptyStateGet) {
                            dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEmptyState().getValue()) ? View.VISIBLE : View.GONE
                    viewModelEmptyStateViewVISIBLEViewGONE = ((viewModelEmptyStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEmptyState().getValue()) ? View.GONE : View.VISIBLE
                    viewModelEmptyStateViewGONEViewVISIBLE = ((viewModelEmptyStateGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // For example, a null hasMore unboxes to false, which gives loadingLayout GONE and
            // notViewModelHasMore true.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasMore()
                        viewModelHasMore = viewModel.getHasMore();
                    }
                    updateLiveDataRegistration(2, viewModelHasMore);


                    if (viewModelHasMore != null) {
                        // read viewModel.getHasMore().getValue()
                        viewModelHasMoreGetValue = viewModelHasMore.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getHasMore().getValue())
                viewModelHasMoreGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasMoreGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelHasMoreGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getHasMore().getValue()) ? View.VISIBLE : View.GONE
                viewModelHasMoreViewVISIBLEViewGONE = ((viewModelHasMoreGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getHasMore().getValue())
                notViewModelHasMore = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!viewModelHasMoreGet));
            }
            // The list is passed on as is, so bindMusicSubPanelList receives null when the view
            // model or its value is absent.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTrackList()
                        viewModelTrackList = viewModel.getTrackList();
                    }
                    updateLiveDataRegistration(3, viewModelTrackList);


                    if (viewModelTrackList != null) {
                        // read viewModel.getTrackList().getValue()
                        viewModelTrackListGetValue = viewModelTrackList.getValue();
                    }
            }
        }
        // hasMore true makes loadingLayout VISIBLE and mboundView4, refreshLayout and hint
        // non-clickable; false reverses all four. setOnClick attaches mCallback1 and sets
        // clickability together.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView4, mCallback1, notViewModelHasMore);
            this.loadingLayout.setVisibility(viewModelHasMoreViewVISIBLEViewGONE);
            this.refreshLayout.setClickable(notViewModelHasMore);
            this.hint.setClickable(notViewModelHasMore);
        }
        // Uses the value from the 0x31 block of this same pass: GONE while refreshing, VISIBLE
        // otherwise.
        if ((dirtyFlags & 0x31L) != 0) {

            this.icon.setVisibility(viewModelRefreshingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.linecorp.clovaauto.app.media.music.MusicBindingAdapters.bindMusicSubPanelList(this.list, viewModelTrackListGetValue);
        }
        // Applies the paired empty-state values together so the two views never show the same
        // state.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView1.setVisibility(viewModelEmptyStateViewVISIBLEViewGONE);
            this.refreshLayout.setVisibility(viewModelEmptyStateViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onEmptyClick()
        com.linecorp.clovaauto.app.media.music.MusicViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked. This class creates only listener id 1, and any click calls
        // onEmptyClick() when a view model is set; with none, the tap does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onEmptyClick();
        }
    }
}
