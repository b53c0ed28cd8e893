/*
 * Concrete binding for a setting row. It maps the root ConstraintLayout and three child views,
 * installs a throttled click listener on the root, and forwards clicks to the view model together
 * with the row's data. Dirty flags use bit 0x1 for settingItem, 0x2 for viewModel and 0x4 for a
 * full invalidation, and executeBindings reads and clears them under the lock. Only the 0x4 bit
 * causes work, so the listener is attached on the first rebind after construction or
 * invalidateAll. onItemClick reads both variables at click time, so variables set after the
 * listener is attached still take effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;

public class SettingItemBindingImpl extends SettingItemBinding implements app.ui.listener.ViewClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Built once in the constructor, with this binding as its ClickCallback and callback id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * -1 keeps every bit set until the first executeBindings, so hasPendingBindings is true right
     * after construction.
     */
    private long mDirtyFlags = -1L;

    public SettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, and the title, image and second image view at 1 to 3, taken
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.ui.listener.ViewClickListener(this, 1);
        // mCallback2 already exists at this point, so the rebind scheduled here can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4, the only flag that executeBindings acts on.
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
        if (3 == variableId) {
            setSettingItem((com.linecorp.clovaauto.app.settings.main.viewholder.BasicSettingViewHolder) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel) variable);
        }
        else {
            variableSet = false;
        } 
        return variableSet;
    }

    @Override
    public void setSettingItem(@Nullable com.linecorp.clovaauto.app.settings.main.viewholder.BasicSettingViewHolder SettingItem) {
        this.settingItem = SettingItem;
        synchronized (this) {
            // Bit 0x1 is recorded here, and onItemClick reads settingItem directly when a click
            // arrives.
            mDirtyFlags |= 0x1L;
        }
        // 3 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel SettingsViewModel) {
        this.viewModel = SettingsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 is the id that setVariable routes to this setter.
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
        synchronized (this) {
            // Copying and zeroing under the lock means that a flag set by another thread during
            // the pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x5 after setSettingItem plus invalidateAll still attach the
        // listener, while 0x1 alone does nothing here.
        if ((dirtyFlags & 0x4L) != 0) {
            com.linecorp.clovaauto.app.util.ClickBindings.setOnClickThrottleFirst(this.mboundView0, mCallback2);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View callbackView) {
        // localize variables for thread safety
        com.linecorp.clovaauto.app.settings.main.viewholder.BasicSettingViewHolder settingItem = this.settingItem;
        com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean settingItemJavaLangObjectNull = false;

        // Each boolean is true when its variable is non-null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        settingItemJavaLangObjectNull = (settingItem) != (null);
        // A click that arrives before both setViewModel and setSettingItem have supplied values is
        // dropped.
        if (viewModelJavaLangObjectNull && settingItemJavaLangObjectNull) {
            viewModel.onSettingItemClick(settingItem.getData());
        }
    }
    /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The index values match the casts in the private constructor: title at 1, image at 2,
        // second image at 3.
        sViewsWithIds.put(R.id.setting_main_title, 1);
        sViewsWithIds.put(R.id.setting_img, 2);
        sViewsWithIds.put(R.id.setting_new, 3);
    }
}
