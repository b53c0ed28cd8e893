/*
 * Binds a calendar settings screen to a CalendarSettingViewModel. Six LiveData values are observed
 * in slots 0 to 5: enabled, needGoogleMenu, accounts, title, showCalendarMenu and loading. Each
 * has its own dirty bit, from 0x1 to 0x20; 0x40 marks a replaced model and 0x80 a full
 * invalidation. executeBindings reads a LiveData only when its own bit, 0x40 or 0x80 is set. From
 * those values it sets the account list and section visibility, the switch image, the bottom
 * panel, the title and the loading overlay. While loading, it blocks clicks on the three click
 * targets, whose listeners call into the model through onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.data.calendar.model.Account;
import com.linecorp.clovaauto.app.settings.pims.CalendarBindingAdapter;
import com.linecorp.clovaauto.app.settings.pims.CalendarSettingViewModel;
import com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout;

import java.util.List;

public class PimsCalendarBindingImpl extends PimsBindingBase implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views fill slots 11 to 14 of the bindings array by id; mapBindings fills the
        // other slots from the layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_header_bottom_guide, 11);
        sViewsWithIds.put(R.id.calendar_header_menu_guide, 12);
        sViewsWithIds.put(R.id.calendar_enable_menu_bottom_guide, 13);
        sViewsWithIds.put(R.id.calendar_schedule_more, 14);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView iconImage;
    @NonNull
    private final LinearLayout bottomPanel;
    @NonNull
    private final FrameLayout menuContainer;
    @NonNull
    private final ConstraintLayout scheduleLayout;
    @NonNull
    private final AppCompatTextView titleText;

    public PimsCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PimsCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one for each LiveData registered in executeBindings under indices 0 to
        // 5.
        super(bindingComponent, root, 6
            , (RecyclerView) bindings[6]
            , (Guideline) bindings[13]
            , (LinearLayout) bindings[2]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (AppCompatImageView) bindings[14]
            , (LoadingProgressLayout) bindings[10]
            );
        this.recyclerView.setTag(null);
        this.headerLayout.setTag(null);
        this.addButton.setTag(null);
        this.listLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (AppCompatImageView) bindings[1];
        this.iconImage.setTag(null);
        this.bottomPanel = (LinearLayout) bindings[4];
        this.bottomPanel.setTag(null);
        this.menuContainer = (FrameLayout) bindings[5];
        this.menuContainer.setTag(null);
        this.scheduleLayout = (ConstraintLayout) bindings[8];
        this.scheduleLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[9];
        this.titleText.setTag(null);
        this.loadingLayout.setTag(null);
        setRootTag(root);
        // listeners
        moreClickListener = new ViewClickListener(this, 3);
        toggleClickListener = new ViewClickListener(this, 1);
        addClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every section mask in executeBindings, so this single bit
                // refreshes every view.
                mDirtyFlags = 0x80L;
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
        // 9 is the only variable id this layout accepts.
        if (9 == variableId) {
            setViewModel((CalendarSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CalendarSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every section mask, so a new model causes all six LiveData to be re-read
            // and re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Slot 4 holds
        // getShowCalendarMenu() and slot 5 holds getLoading(), so onSwitchChanged sets the menu
        // bit 0x10 and onMenuChanged sets the loading bit 0x20.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onAccountsChanged((MutableLiveData<List<Account>>) object, fieldId);
            case 3 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onSwitchChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onMenuChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-value change. Returning true lets the base class request a
            // rebind; any other id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCheckedChanged(MutableLiveData<Boolean> ViewModelChecked, int fieldId) {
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
    private boolean onAccountsChanged(MutableLiveData<List<Account>> ViewModelAccounts, int fieldId) {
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
    private boolean onTitleChanged(MutableLiveData<String> ViewModelTitle, int fieldId) {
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
    private boolean onSwitchChanged(MutableLiveData<Boolean> ViewModelSwitch, int fieldId) {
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
    private boolean onMenuChanged(MutableLiveData<Boolean> ViewModelMenu, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes that arrive during
            // the bind set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        boolean viewModelCheckedUnbox = false;
        CalendarSettingViewModel viewModel = mViewModel;
        int viewModelAccountsVisibility = 0;
        Boolean viewModelEnabledGet = null;
        List viewModelAccountsGet = null;
        int viewModelMenuVisibility = 0;
        boolean viewModelClickable = false;
        int viewModelLoadingVisibility = 0;

        // 0xff covers every bit that setters and change handlers set, so no LiveData is read when
        // nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is 0x80, 0x40 and 0x1. Example: if only the enabled LiveData changed, the flags
            // are 0x1. This section and the setSwitchImage call below run, and every other section
            // is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                    LiveData viewModelEnabled = null;
                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    // Registering null unregisters the previous model's LiveData in this slot, so
                    // a cleared model stops delivering changes.
                    updateLiveDataRegistration(0, viewModelEnabled);

                    if (viewModelEnabled != null) {
                        viewModelEnabledGet = (Boolean) viewModelEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    LiveData viewModelChecked = null;
                    if (viewModel != null) {
                        viewModelChecked = viewModel.getNeedGoogleMenu();
                    }
                    updateLiveDataRegistration(1, viewModelChecked);

                    // safeUnbox turns a null Boolean into false, so a missing model or value
                    // counts as unchecked.
                    viewModelCheckedUnbox = ViewDataBinding.safeUnbox(viewModelChecked != null ? (Boolean) viewModelChecked.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    LiveData viewModelAccounts = null;
                    if (viewModel != null) {
                        viewModelAccounts = viewModel.getAccounts();
                    }
                    updateLiveDataRegistration(2, viewModelAccounts);

                    if (viewModelAccounts != null) {
                        viewModelAccountsGet = (List) viewModelAccounts.getValue();
                    }

                // A null LiveData, null value or size 0 all count as empty. Example: 0 accounts
                // gives GONE and 2 accounts give VISIBLE for the header, list and menu container.
                boolean viewModelAccountsEmpty = (((viewModelAccountsGet != null) ? viewModelAccountsGet.size() : 0) == 0);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelAccountsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // hidden while there are no accounts
                    viewModelAccountsVisibility = (viewModelAccountsEmpty) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    LiveData viewModelTitle = null;
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGet = (String) viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData viewModelMenu = null;
                    if (viewModel != null) {
                        viewModelMenu = viewModel.getShowCalendarMenu();
                    }
                    updateLiveDataRegistration(4, viewModelMenu);

                    // A null model or value unboxes to false, which hides bottomPanel.
                    boolean viewModelMenuUnbox = ViewDataBinding.safeUnbox(viewModelMenu != null ? (Boolean) viewModelMenu.getValue() : null);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelMenuUnbox) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    viewModelMenuVisibility = ((viewModelMenuUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    LiveData viewModelLoading = null;
                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(5, viewModelLoading);

                    // A null value counts as not loading, so the views stay clickable and the
                    // overlay is GONE.
                    boolean viewModelLoadingUnbox = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelLoadingUnbox) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // clicks are disabled while the loading layout is shown
                    viewModelClickable = !viewModelLoadingUnbox;
                    viewModelLoadingVisibility = ((viewModelLoadingUnbox) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // ViewBindingAdapter.setOnClick sets the listener and then applies the clickable flag.
        // While loading, the three targets therefore keep their listeners but stop accepting
        // clicks.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.recyclerView.setEnabled(viewModelClickable);
            ViewBindingAdapter.setOnClick(this.addButton, addClickListener, viewModelClickable);
            ViewBindingAdapter.setOnClick(this.iconImage, toggleClickListener, viewModelClickable);
            ViewBindingAdapter.setOnClick(this.scheduleLayout, moreClickListener, viewModelClickable);
            this.loadingLayout.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Runs when slot 1, the model or the full-invalidation bit is dirty, and passes false
            // when no value exists.
            CalendarBindingAdapter.setAccountMenu(this.recyclerView, viewModelCheckedUnbox);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The list is passed as read, so it may be null when the model or its value is
            // missing.
            CalendarBindingAdapter.setAccountList(this.recyclerView, viewModelAccountsGet);
            this.headerLayout.setVisibility(viewModelAccountsVisibility);
            this.listLayout.setVisibility(viewModelAccountsVisibility);
            this.menuContainer.setVisibility(viewModelAccountsVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Unlike the other flags, this Boolean is passed without safeUnbox and may be null.
            CalendarBindingAdapter.setSwitchImage(this.addButton, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.bottomPanel.setVisibility(viewModelMenuVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CalendarSettingViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source 2 is addClickListener, attached to addButton.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleDeviceCalendar();
                }
                break;
            }
            // Source 1 is toggleClickListener, attached to iconImage.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clickBack();
                }
                break;
            }
            // Source 3 is moreClickListener, attached to scheduleLayout.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openCalendarList();
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener moreClickListener;
    @Nullable
    private final View.OnClickListener toggleClickListener;
    @Nullable
    private final View.OnClickListener addClickListener;
}
