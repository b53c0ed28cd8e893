/*
 * Implements SettingMainBinding for a settings title row, making the whole root ConstraintLayout
 * clickable. A click passes the current setting item's data to the settings view model. The
 * setters only store the variable, set a dirty bit and notify the change, because nothing in the
 * layout displays either value. executeBindings acts only on the rebind-all bit, which attaches
 * the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;
import app.ui.listener.ViewClickListener;

public class SettingTitleBindingImpl extends SettingMainBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title has an id entry, at slot 1; the root ConstraintLayout is slot 0.
        sViewsWithIds.put(R.id.setting_main_title, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public SettingTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickListener(this, 1);
        // Called after mCallback2 is created, so the first pass attaches a real listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting is enough because executeBindings tests only 0x4; the setter bits
                // never drive a view change.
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
        // Id 3 and id 5 map to the two setters; any other id returns false.
        if (3 == variableId) {
            setSettingItem((com.linecorp.clovaauto.app.settings.main.viewholder.SettingTitleViewHolder) variable);
        }
        else if (5 == variableId) {
            setSettingsViewModel((com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingItem(@Nullable com.linecorp.clovaauto.app.settings.main.viewholder.SettingTitleViewHolder SettingItem) {
        this.settingItem = SettingItem;
        synchronized(this) {
            // executeBindings never tests 0x1; the item is read directly in onItemClick, so a new
            // item takes effect on the next click without a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSettingsViewModel(@Nullable com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel SettingsViewModel) {
        this.settingsViewModel = SettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id, 5, that setVariable maps to this setter.
        notifyPropertyChanged(5);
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
            // Copies and clears the flags together under the lock, so bits set during the pass
            // carry over to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached to the root through ClickBindings.setOnClickThrottleFirst rather than
            // setOnClickListener, and only when 0x4 is set, which the constructor's invalidateAll
            // ensures for the first pass.
            com.linecorp.clovaauto.app.util.ClickBindings.setOnClickThrottleFirst(this.mboundView0, mCallback2);
        }
    }
    /**
     * The position is ignored since mCallback2 is the only listener. Both variables must be set,
     * or the click is dropped. Because the fields are read here, calling setSettingItem with
     * another holder changes what the next click sends without any binding pass.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // settingItem
        com.linecorp.clovaauto.app.settings.main.viewholder.SettingTitleViewHolder settingItem = this.settingItem;
        // settingsViewModel
        com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel settingsViewModel = this.settingsViewModel;
        // settingsViewModel != null
        boolean settingsViewModelJavaLangObjectNull = false;
        // settingItem != null
        boolean settingItemJavaLangObjectNull = false;



        // settingsViewModel != null
        settingsViewModelJavaLangObjectNull = (settingsViewModel) != (null);
        // settingItem != null
        settingItemJavaLangObjectNull = (settingItem) != (null);
        if (settingsViewModelJavaLangObjectNull) {
            if (settingItemJavaLangObjectNull) {



                settingsViewModel.onSettingItemClick(settingItem.getData());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: settingItem
        0x2L: settingsViewModel
        0x4L: rebind all
    flag mapping end*/
}
