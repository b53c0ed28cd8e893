/*
 * Binds a command list row so that a click on its root layout calls selectCommand on the view
 * model with the row holder's adapter position. The two setters store their value, set a dirty bit
 * and schedule a rebind, but executeBindings acts only on the full-invalidation bit, where it
 * attaches the click listener; the holder and model are therefore read only when a click arrives.
 * mDirtyFlags is the state shared by the setters, invalidateAll and executeBindings, and the
 * methods that touch it hold the instance lock.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;

public class CommandListItemBinding extends CommandItemBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views reached by id alone; each value is the slot the view fills in the bindings array,
        // here the image and text passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commandListImg, 1);
        sViewsWithIds.put(R.id.commandListText, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CommandListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a three-slot array from the inflated tree: slot 0 is the root layout
        // and slots 1 and 2 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommandListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending 0x1 or 0x2 bits are dropped, which loses nothing
                // because executeBindings acts only on 0x4.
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
        // Any id other than 3 or 9 returns false, telling the caller this layout has no such
        // variable.
        if (3 == variableId) {
            setCommandListItem((com.linecorp.clovaauto.app.command.list.CommandViewHolder) variable);
        }
        else if (9 == variableId) {
            setCommandViewModel((com.linecorp.clovaauto.app.command.CommandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommandListItem(@Nullable com.linecorp.clovaauto.app.command.list.CommandViewHolder CommandListItem) {
        this.mCommandListItem = CommandListItem;
        synchronized(this) {
            // executeBindings ignores this bit, so the scheduled pass changes no view; the new
            // holder matters because onItemClick reads the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCommandViewModel(@Nullable com.linecorp.clovaauto.app.command.CommandViewModel CommandViewModel) {
        this.mCommandViewModel = CommandViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
            // Read and cleared together under the lock: a setter racing this pass sets its bit
            // either before the read, and is handled now, or after the clear, and is handled by
            // the pass its own requestRebind schedules.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int retOnItem, android.view.View clickedView) {
        // commandListItem
        com.linecorp.clovaauto.app.command.list.CommandViewHolder commandListItem = mCommandListItem;
        // commandListItem != null
        boolean commandListItemJavaLangObjectNull = false;
        // commandViewModel != null
        boolean commandViewModelJavaLangObjectNull = false;
        // commandListItem != null && commandViewModel != null
        boolean commandListItemJavaLangObjectNullCommandViewModelJavaLangObjectNull = false;
        // commandListItem.getAdapterPosition()
        int commandListItemAdapterPosition = 0;
        // commandViewModel
        com.linecorp.clovaauto.app.command.CommandViewModel commandViewModel = mCommandViewModel;



        commandListItemJavaLangObjectNull = (commandListItem) != (null);
        commandViewModelJavaLangObjectNull = (commandViewModel) != (null);
        commandListItemJavaLangObjectNullCommandViewModelJavaLangObjectNull = (commandListItemJavaLangObjectNull) && (commandViewModelJavaLangObjectNull);
        // Both values must be set; with a holder but no view model, for example, the click does
        // nothing.
        if (commandListItemJavaLangObjectNullCommandViewModelJavaLangObjectNull) {



            // read commandListItem.getAdapterPosition()
            commandListItemAdapterPosition = commandListItem.getAdapterPosition();

            // The position comes from the holder at click time, not from bind time.
            commandViewModel.selectCommand(commandListItemAdapterPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commandListItem
        flag 1 (0x2L): commandViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
