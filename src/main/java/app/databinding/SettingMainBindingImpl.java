/*
 * Binds the settings main screen, which has a title icon, a container, an action bar frame, a
 * title text and a settings RecyclerView fed by a settings view model. Setting the view model
 * marks bit 0x2, a change in the view model's LiveData list marks bit 0x1 through onFieldChange,
 * and invalidateAll marks bit 0x4. executeBindings snapshots and clears the flags, reads the
 * adapter and the list from the view model, re-registers the LiveData observer in local field slot
 * 0, and pushes the adapter and the items into the RecyclerView. A click on the title icon calls
 * the view model's onTitleIconClick when a view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingRecyclerView;

import java.util.List;

public class SettingMainBindingImpl extends SettingsMainBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built with this binding as its ClickCallback and callback id 1, and attached to the title
     * icon on a pass with bit 0x4 set.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * -1 keeps every bit set, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SettingMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: indexes 3 and 4 come from sViewsWithIds, and the rest are the views that
        // carry bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the LiveData observed through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (MainSettingRecyclerView) bindings[2]
        );
        // Clears the tags of the three views that take part in bindings.
        this.titleIcon.setTag(null);
        this.container.setTag(null);
        this.settingsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll sets only 0x4, but the 0x7 and 0x6 masks in executeBindings include
            // that bit, so a full invalidation also rereads the adapter and the list.
            mDirtyFlags = 0x4L;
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
        if (5 == variableId) {
            setSettingsViewModel((com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingsViewModel(@Nullable com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel SettingsViewModel) {
        this.mSettingsViewModel = SettingsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 matches the id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the settings list LiveData registered in executeBindings.
                return onListChanged((MutableLiveData<List<com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(MutableLiveData<List<com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem>> SettingsViewModelList, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and reports a change; other field ids return false and
        // leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so flags set during the pass are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with one view model even if the setter runs in the
        // meantime.
        com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel settingsViewModel = mSettingsViewModel;
        List<com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem> settingsRecyclerData = null;
        com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingAdapter settingsViewModelSettingListAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is reread only on a view model change (0x2) or a full invalidation
            // (0x4), not when only the list changed.
            if (((dirtyFlags & 0x6L) != 0)) {

                if (settingsViewModel != null) {
                    // read settingsViewModel.settingListAdapter
                    settingsViewModelSettingListAdapter = settingsViewModel.getSettingListAdapter();
                }
            }
            // This check repeats the outer mask, so the list is read on every pass.
            if ((dirtyFlags & 0x7L) != 0) {
                LiveData<List<com.linecorp.clovaauto.app.settings.main.menuitem.SettingItem>> settingsViewModelSettingsList = null;
                if (settingsViewModel != null) {
                    // read settingsViewModel.settingsList
                    settingsViewModelSettingsList = settingsViewModel.getSettingsList();
                }
                // Passing null when there is no view model drops any earlier observer, and a
                // different LiveData replaces the registration in slot 0.
                updateLiveDataRegistration(0, settingsViewModelSettingsList);

                // settingsRecyclerData stays null when there is no LiveData, and bindItems then
                // receives null.
                if (settingsViewModelSettingsList != null) {
                    // read settingsViewModel.settingsList.getValue()
                    settingsRecyclerData = settingsViewModelSettingsList.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached on a full invalidation rather than on each view model change, because
            // mCallback1 reads the view model at click time.
            this.titleIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, flags 0x1 after a list-only update skip this and keep the current
            // adapter, while 0x2 swaps it, to null if the view model is null.
            this.settingsList.setAdapter(settingsViewModelSettingListAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, after setSettingsViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero,
            // so the items are rebound as well.
            com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingBindings.bindItems(this.settingsList, settingsRecyclerData);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View callbackView) {
        // localize variables for thread safety
        com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel settingsViewModel = mSettingsViewModel;
        boolean settingsViewModelJavaLangObjectNull = false;

        settingsViewModelJavaLangObjectNull = (settingsViewModel) != (null);
        // A click while mSettingsViewModel is null is ignored.
        if (settingsViewModelJavaLangObjectNull) {
            settingsViewModel.onTitleIconClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): settingsViewModel.settingsList
        flag 1 (0x2L): settingsViewModel
        flag 2 (0x4L): null
    flag mapping end*/

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // 3 and 4 match the FrameLayout and AppCompatTextView casts in the private constructor.
        sViewsWithIds.put(R.id.settingActionBar, 3);
        sViewsWithIds.put(R.id.setting_main_title, 4);
    }
}
