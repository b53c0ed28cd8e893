/*
 * Binds the group list layout to a GroupViewModel: it watches seven LiveData values of the model
 * and pushes their current values into view visibility, enabled state, titles and the
 * RecyclerView, and it routes two button clicks back to the model. Changes come in through
 * setViewModel or through onFieldChange when an observed LiveData emits; both only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads and re-registers only the LiveData whose bit (or the model or full-refresh bit)
 * is set, and updates only the views that depend on them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;

/**
 * Implements ClickCallback so the two ViewClickListener objects built in the constructor, each
 * given this object and a source id, can hand clicks back to onItemClick.
 */
public class GroupListBindingImpl extends GroupListBinding implements app.ui.listener.ViewClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Assigns slots 9 to 16 of the bindings array to views found by id; slots 0 to 8 hold the
    // views this class drives. These slot numbers must match the indexes read in the private
    // constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.line_fa_group_list_header_frame, 9);
    sViewsWithIds.put(R.id.line_fa_group_list_search_header, 10);
    sViewsWithIds.put(R.id.line_fa_group_list_header_cancel, 11);
    sViewsWithIds.put(R.id.line_fa_group_list_search_header_left_icon, 12);
    sViewsWithIds.put(R.id.line_fa_group_list_search_header_right_icon, 13);
    sViewsWithIds.put(R.id.line_fa_group_list_search, 14);
    sViewsWithIds.put(R.id.line_fa_group_list_normal_header, 15);
    sViewsWithIds.put(R.id.line_fa_group_empty_list_main_text, 16);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView titleText;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout normalContainer;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout searchContainer;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener cancelClickListener;
  @Nullable
  private final android.view.View.OnClickListener confirmClickListener;

  public GroupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Builds the 17-slot view array (indexes 0 to 16) from the inflated root before delegating, so
    // every cast in the private constructor reads an already located view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private GroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 7 as the number of LiveData slots, one per case of onFieldChange and per
    // updateLiveDataRegistration id 0 to 6. The casts follow the base constructor's parameter
    // order; slot 1 becomes the searchLeftIcon field, while slot 12 goes to searchLeftIcon1, which
    // the base class does not keep.
    super(bindingComponent, root, 7
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.linecorp.clovaauto.common.ui.view.TextConfirmView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (android.widget.FrameLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        );
    // Clears the tags of the bound views once mapBindings has located them.
    this.cancelIcon.setTag(null);
    this.groupList.setTag(null);
    this.confirmButton.setTag(null);
    this.searchLeftIcon.setTag(null);
    this.loadingLayout.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.titleText.setTag(null);
    this.normalContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.normalContainer.setTag(null);
    this.searchContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
    this.searchContainer.setTag(null);
    setRootTag(root);
    // listeners
    cancelClickListener = new app.ui.listener.ViewClickListener(this, 2);
    confirmClickListener = new app.ui.listener.ViewClickListener(this, 1);
    // Starts with only the full-refresh bit 0x100, which every check in executeBindings includes,
    // so the first pass reads all values and attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x100L;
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
      setViewModel((com.linecorp.clovaauto.app.settings.linemessenger.group.GroupViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.linecorp.clovaauto.app.settings.linemessenger.group.GroupViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHeaderVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onSearchModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        // Slot 2 is registered with getSelectedMid() in executeBindings, so this branch dirties
        // the value fed to bindGroupSelectedMid.
        return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onEmptyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onGroupsChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.data.linemessenger.model.Group>>) object, fieldId);
      case 5 :
        return onSelectedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler reacts only to fieldId 0 and sets its own bit: slot 0 headerVisible 0x1, 1
   * searchMode 0x2, 2 selectedMid 0x4, 3 empty 0x8, 4 groups 0x10, 5 selected 0x20, 6 loading
   * 0x40.
   */
  private boolean onHeaderVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHeaderVisible, int fieldId) {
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
  private boolean onSearchModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSearchMode, int fieldId) {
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
  private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
  private boolean onEmptyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmpty, int fieldId) {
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
  private boolean onGroupsChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.linecorp.clovaauto.app.data.linemessenger.model.Group>> ViewModelGroups, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSelectedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelected, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the shared flags in one locked step, so a change arriving during this
      // pass sets fresh bits for a later pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> headerVisible = null;
    java.lang.Boolean headerVisibleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> searchMode = null;
    java.lang.Boolean searchModeGetValue = null;
    boolean searchModeViewCancelIconAndroidxDatabindingViewDataBindingSafeUnboxSearchModeGetValue = false;
    int searchModeViewCancelIconGoneViewVISIBLE = 0;
    androidx.lifecycle.LiveData<java.lang.String> selectedMid = null;
    java.lang.String selectedMidGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> empty = null;
    java.lang.Boolean emptyGetValue = null;
    boolean emptyNormalContainerAndroidxDatabindingViewDataBindingSafeUnboxEmptyGetValue = false;
    int emptyNormalContainerGoneViewVISIBLE = 0;
    int emptyNormalContainerVisibleViewGONE = 0;
    androidx.lifecycle.LiveData<java.util.List<com.linecorp.clovaauto.app.data.linemessenger.model.Group>> groups = null;
    java.util.List<com.linecorp.clovaauto.app.data.linemessenger.model.Group> groupsGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> selected = null;
    java.lang.Boolean selectedGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
    java.lang.Boolean loadingGetValue = null;
    boolean loadingLoadingViewVISIBLEViewGONEAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValue = false;
    boolean loadingCconfirmButtonConfirmButtonAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValueCconfirmButtonConfirmButtonLoadingLoadingViewVISIBLEViewGoneAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValue = false;
    int loadingLoadingViewVISIBLEViewGONEViewVISIBLEViewGOneAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValueViewVISIBLEViewGONE = 0;
    // Reads the model once so every getter and registration below uses the same instance even if
    // setViewModel runs meanwhile.
    com.linecorp.clovaauto.app.settings.linemessenger.group.GroupViewModel viewModel = mViewModel;
    // 0x1ff covers the seven LiveData bits, the model bit 0x80 and the full-refresh bit 0x100;
    // with none set the reads are skipped and no apply mask below matches either.
    if ((dirtyFlags & 0x1ffL) != 0) {

        // Each block's mask is its own LiveData bit plus 0x80 and 0x100, e.g. 0x181 = 0x1 | 0x80 |
        // 0x100 for headerVisible, so a block runs when its value emitted, the model changed or
        // everything was invalidated.
        if (((dirtyFlags & 0x181L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getHeaderVisible()
                    headerVisible = viewModel.getHeaderVisible();
                }
                // Registration runs even when headerVisible is null: passing null drops the
                // observer left from an earlier model, so an old LiveData can no longer mark this
                // binding dirty.
                updateLiveDataRegistration(0, headerVisible);


                if (headerVisible != null) {
                    // read viewModel.getHeaderVisible().getValue()
                    headerVisibleGetValue = headerVisible.getValue();
                }
        }
        // searchMode true hides cancelIcon (GONE); false or null, which safeUnbox turns into
        // false, shows it (VISIBLE).
        if (((dirtyFlags & 0x182L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getSearchMode()
                    searchMode = viewModel.getSearchMode();
                }
                updateLiveDataRegistration(1, searchMode);


                if (searchMode != null) {
                    // read viewModel.getSearchMode().getValue()
                    searchModeGetValue = searchMode.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSearchMode().getValue())
                searchModeViewCancelIconAndroidxDatabindingViewDataBindingSafeUnboxSearchModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(searchModeGetValue);
            if((dirtyFlags & 0x182L) != 0) {
                if(searchModeViewCancelIconAndroidxDatabindingViewDataBindingSafeUnboxSearchModeGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSearchMode().getValue()) ? View.GONE : View.VISIBLE
            searchModeViewCancelIconGoneViewVISIBLE = ((searchModeViewCancelIconAndroidxDatabindingViewDataBindingSafeUnboxSearchModeGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if (((dirtyFlags & 0x184L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getSelectedMid()
                    selectedMid = viewModel.getSelectedMid();
                }
                updateLiveDataRegistration(2, selectedMid);


                if (selectedMid != null) {
                    // read viewModel.getSelectedMid().getValue()
                    selectedMidGetValue = selectedMid.getValue();
                }
        }
        // empty drives two opposite visibilities: true gives normalContainer GONE and
        // searchContainer VISIBLE, false or null gives the reverse, so after the apply step only
        // one of the two is shown.
        if (((dirtyFlags & 0x188L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getEmpty()
                    empty = viewModel.getEmpty();
                }
                updateLiveDataRegistration(3, empty);


                if (empty != null) {
                    // read viewModel.getEmpty().getValue()
                    emptyGetValue = empty.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEmpty().getValue())
                emptyNormalContainerAndroidxDatabindingViewDataBindingSafeUnboxEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(emptyGetValue);
            if((dirtyFlags & 0x188L) != 0) {
                if(emptyNormalContainerAndroidxDatabindingViewDataBindingSafeUnboxEmptyGetValue) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEmpty().getValue()) ? View.GONE : View.VISIBLE
            emptyNormalContainerGoneViewVISIBLE = ((emptyNormalContainerAndroidxDatabindingViewDataBindingSafeUnboxEmptyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEmpty().getValue()) ? View.VISIBLE : View.GONE
            emptyNormalContainerVisibleViewGONE = ((emptyNormalContainerAndroidxDatabindingViewDataBindingSafeUnboxEmptyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // groups and selectedMid pass their raw values, null included, to the binding adapters
        // without unboxing.
        if (((dirtyFlags & 0x190L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getGroups()
                    groups = viewModel.getGroups();
                }
                updateLiveDataRegistration(4, groups);


                if (groups != null) {
                    // read viewModel.getGroups().getValue()
                    groupsGetValue = groups.getValue();
                }
        }
        if (((dirtyFlags & 0x1a0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getSelected()
                    selected = viewModel.getSelected();
                }
                updateLiveDataRegistration(5, selected);


                if (selected != null) {
                    // read viewModel.getSelected().getValue()
                    selectedGetValue = selected.getValue();
                }
        }
        // loading is used twice: true makes loadingLayout VISIBLE and disables confirmButton and
        // searchLeftIcon; false or null hides loadingLayout (GONE) and enables both buttons.
        if (((dirtyFlags & 0x1c0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getLoading()
                    loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(6, loading);


                if (loading != null) {
                    // read viewModel.getLoading().getValue()
                    loadingGetValue = loading.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())
                loadingLoadingViewVISIBLEViewGONEAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())
                loadingCconfirmButtonConfirmButtonAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValueCconfirmButtonConfirmButtonLoadingLoadingViewVISIBLEViewGoneAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(loadingGetValue);
            if((dirtyFlags & 0x1c0L) != 0) {
                if(loadingLoadingViewVISIBLEViewGONEAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoading().getValue()) ? View.VISIBLE : View.GONE
            loadingLoadingViewVISIBLEViewGONEViewVISIBLEViewGOneAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValueViewVISIBLEViewGONE = ((loadingLoadingViewVISIBLEViewGONEAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // Each view is touched only when its mask matched the snapshot, and each mask is the same one
    // that computed its value above, so defaults of values that were not recomputed are never
    // applied.
    if ((dirtyFlags & 0x182L) != 0) {
        this.cancelIcon.setVisibility(searchModeViewCancelIconGoneViewVISIBLE);
    }
    if ((dirtyFlags & 0x190L) != 0) {
        // Runs before bindGroupSelectedMid, so when both masks match in one pass the selected id
        // is applied after the new list has been set.
        com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindGroupList(this.groupList, groupsGetValue);
    }
    if ((dirtyFlags & 0x184L) != 0) {
        com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindGroupSelectedMid(this.groupList, selectedMidGetValue);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
        this.confirmButton.setEnabled(loadingCconfirmButtonConfirmButtonAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValueCconfirmButtonConfirmButtonLoadingLoadingViewVISIBLEViewGoneAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValue);
        this.loadingLayout.setVisibility(loadingLoadingViewVISIBLEViewGONEViewVISIBLEViewGOneAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValueViewVISIBLEViewGONE);
        this.searchLeftIcon.setEnabled(loadingCconfirmButtonConfirmButtonAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValueCconfirmButtonConfirmButtonLoadingLoadingViewVISIBLEViewGoneAndroidxDatabindingViewDataBindingSafeUnboxLoadingGetValue);
    }
    // Click listeners are attached only on a full refresh (0x100), which the constructor triggers;
    // a new view model needs no re-attach because onItemClick reads mViewModel at click time.
    if ((dirtyFlags & 0x100L) != 0) {
        // confirmButton gets the listener built with id 2, which onItemClick routes to
        // onConfirmClicked; searchLeftIcon gets id 1, routed to onLeftIconClicked.
        this.confirmButton.setOnClickListener(cancelClickListener);
        this.searchLeftIcon.setOnClickListener(confirmClickListener);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
        com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindConfirm(this.confirmButton, selectedGetValue);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        // The same headerVisible value sets both the confirm button title and titleText, so the
        // two change together.
        com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindGroupListConfirmTitle(this.confirmButton, headerVisibleGetValue);
        com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindGroupListTitle(this.titleText, headerVisibleGetValue);
    }
    if ((dirtyFlags & 0x188L) != 0) {
        this.normalContainer.setVisibility(emptyNormalContainerGoneViewVISIBLE);
        this.searchContainer.setVisibility(emptyNormalContainerVisibleViewGONE);
    }
  }
  /**
   * Dispatches by the source id the listener was built with. The model is read once into a local
   * so a concurrent setViewModel cannot swap it between the null check and the call; with no
   * model, or an id other than 1 or 2, the click is ignored.
   */
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.linecorp.clovaauto.app.settings.linemessenger.group.GroupViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        // 1: left icon, 2: confirm button
        if (sourceId == 1) {
            viewModel.onLeftIconClicked();
        }
        else if (sourceId == 2) {
            viewModel.onConfirmClicked();
        }
    }
}

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x100 before
   * any pass; after construction every read and write of this field holds the lock on this object.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
