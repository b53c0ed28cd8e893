/*
 * Connects a command screen layout to a CommandViewModel, which supplies a list adapter, a pager
 * adapter and a LiveData list of command results. Tapping the action icon calls back into the
 * model. Setting the model, or a change in the commands LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views each bit affects. The commands LiveData is watched through observable
 * slot 0 and is registered again on every binding pass, so a new model's list replaces the old
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.command.CommandViewModel;
import com.linecorp.clovaauto.app.command.groups.CommandGroupPagerAdapter;
import com.linecorp.clovaauto.app.command.list.CommandBindingAdapters;
import com.linecorp.clovaauto.app.command.list.CommandListAdapter;
import com.linecorp.clovaauto.app.data.command.model.CommandResult;

import app.ui.listener.ViewClickListener;

import java.util.List;

public class CommandFragmentBinding extends CommandBaseBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views with no binding expression to their bindings-array slots: app bar
     * at 4, title at 5 and action bar at 6. Slots 0 to 3 are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commandAppbarLayout, 4);
        sViewsWithIds.put(R.id.commandTitleTextView, 5);
        sViewsWithIds.put(R.id.commandActionBar, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Bit set of pending work, read and written under this object's monitor; the flag mapping at
     * the end of the class names each bit.
     */
    private long mDirtyFlags;

    public CommandFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 7-element array, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommandFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as localFieldCount because the commands LiveData is the one observed value.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[6]
            , (AppBarLayout) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (ViewPager) bindings[3]
        );
        // Marks every bit pending; invalidateAll below then narrows this to 0x4, which still
        // forces a full first pass.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        this.commandList.setTag(null);
        this.commandPager.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone gives a full pass, because executeBindings tests it inside the 0x7 and
                // 0x6 masks as well as on its own.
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
        // Variable id 1 is the commandModel property; any other id is left alone and reported with
        // false.
        if (1 == variableId) {
            setCommandModel((CommandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommandModel(@Nullable CommandViewModel CommandModel) {
        this.commandModel = CommandModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 1 before scheduling the rebind that reads the new model's
        // adapters and commands.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the commands LiveData registered in executeBindings; an unknown slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onCommandsChanged((MutableLiveData<List<CommandResult>>) object, fieldId);
        }
        return false;
    }
    private boolean onCommandsChanged(MutableLiveData<List<CommandResult>> CommandModelCommands, int fieldId) {
        // A LiveData change arrives with field id 0; only then is bit 0x1 set and true returned,
        // so the framework schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during binding then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommandListAdapter commandModelListAdapter = null;
        CommandViewModel commandModel = this.commandModel;
        CommandGroupPagerAdapter commandModelPagerAdapter = null;
        List<CommandResult> commandModelCommandsGetValue = null;
        MutableLiveData<List<CommandResult>> commandModelCommands = null;

        // 0x7 matches any bit. The commands are read again even when only the model changed,
        // because a new model may hold a different LiveData.
        if ((dirtyFlags & 0x7L) != 0) {

                if (commandModel != null) {
                    // read commandModel.commands
                    commandModelCommands = commandModel.getCommands();
                }
                // Registering null drops the observer left from an earlier model when the current
                // model is null.
                updateLiveDataRegistration(0, commandModelCommands);

                if (commandModelCommands != null) {
                    // read commandModel.commands.getValue()
                    commandModelCommandsGetValue = commandModelCommands.getValue();
                }
            // Adapters are fetched only when the model changed or on a full rebind; a change to
            // the commands alone leaves them as they are.
            if (((dirtyFlags & 0x6L) != 0) && (commandModel != null)) {
                    // read commandModel.pagerAdapter
                    commandModelPagerAdapter = commandModel.getPagerAdapter();
                    // read commandModel.listAdapter
                    commandModelListAdapter = commandModel.getListAdapter();
            }
        }
        // Example: flags 0x1 (commands changed) fails this test, so the current adapters stay and
        // only the two bind calls below run; flags 0x2 replaces both adapters first.
        if ((dirtyFlags & 0x6L) != 0) {

            this.commandList.setAdapter(commandModelListAdapter);
            this.commandPager.setAdapter(commandModelPagerAdapter);
        }
        // The click listener never changes, so it is attached only on the full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs even when the value is null, for instance after a null model is set with flags
            // 0x2.
            CommandBindingAdapters.bindCommandList(this.commandList, commandModelCommandsGetValue);
            CommandBindingAdapters.bindCommandPager(this.commandPager, commandModelCommandsGetValue);
        }
    }

    /**
     * sourceId is not checked because the one listener created uses id 1. The model is copied to a
     * local before the null test, so the same reference is both checked and called.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CommandViewModel commandModel = this.commandModel;
        // commandModel != null
        boolean commandModelJavaLangObjectNull = false;

        commandModelJavaLangObjectNull = (commandModel) != (null);
        if (commandModelJavaLangObjectNull) {

            commandModel.onCommandClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): commandModel.commands
        flag 1 (0x2L): commandModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
