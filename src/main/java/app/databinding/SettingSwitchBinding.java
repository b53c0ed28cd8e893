/*
 * Binds a settings switch row. The row has no observed fields, so the 0 passed to the superclass
 * and the constant false from onFieldChange go together. It takes two variables, a detail holder
 * with id 3 and a main view model with id 5. The row's root gets one click handler, and a click
 * passes the detail holder's data to the main view model's clickSetting, but only when both
 * variables are set.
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

public class SettingSwitchBinding extends SettingSwitchBindingBase implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 are the title and the switch; slot 0 is the root.
        sViewsWithIds.put(R.id.setting_main_title, 1);
        sViewsWithIds.put(R.id.setting_switch, 2);
    }
    /**
     * All bits set until invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    @Nullable
    private final View.OnClickListener mClickHandler;

    public SettingSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        mClickHandler = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that executeBindings tests.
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
        // 3 selects the detail holder and 5 the main view model; any other id returns false.
        if (3 == variableId) {
            setDetailViewModel((com.linecorp.clovaauto.app.settings.main.viewholder.SettingSwitchViewHolder) variable);
        }
        else if (5 == variableId) {
            setMainViewModel((com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailViewModel(@Nullable com.linecorp.clovaauto.app.settings.main.viewholder.SettingSwitchViewHolder DetailViewModel) {
        this.mDetailViewModel = DetailViewModel;
        synchronized(this) {
            // 0x1 matches no test in executeBindings, so the rebind attaches nothing new. The new
            // value still takes effect because onItemClick reads the field at click time;
            // setMainViewModel's 0x2 works the same way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            com.linecorp.clovaauto.app.util.ClickBindings.setOnClickThrottleFirst(this.mRoot, mClickHandler);
        }
    }
    /**
     * position is not checked, since only the id 1 handler exists. The click is dropped if either
     * variable is null.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        boolean mainViewModelJavaLangObjectNull = false;
        com.linecorp.clovaauto.app.settings.main.viewholder.SettingSwitchViewHolder detailViewModel = mDetailViewModel;
        com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel mainViewModel = mMainViewModel;


        mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
        if (mainViewModelJavaLangObjectNull) {



            boolean detailViewModelJavaLangObjectNull = false;


            detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
            if (detailViewModelJavaLangObjectNull) {

                mainViewModel.clickSetting(detailViewModel.getData());
            }
        }
    }
}
