/*
 * Binds a list-item layout of a title text, a container and an image to a HomeViewModel, which
 * these bindings use only to receive clicks. The constructor maps the inflated views and creates
 * two ViewClickListener instances with ids 1 and 2 that call back into onItemClick. It then calls
 * invalidateAll, which sets the full-rebind flag 0x4 and schedules executeBindings. That first
 * pass attaches both listeners through ClickBindings.setOnClickThrottleFirst. Later model changes
 * only replace mModel, which onItemClick reads at click time, so a model set after inflation takes
 * effect without re-attaching anything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeGuideViewHolder;
import com.linecorp.clovaauto.app.p.HomeViewModel;
import com.linecorp.clovaauto.app.util.ClickBindings;

public class HomeSearchBindingImpl extends HomeListItemGuideBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image has a resource id, so mapBindings finds it by id and puts it in slot 3; views
        // not listed here are located through their binding tags.
        sViewsWithIds.put(R.id.homeSearchImage, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener titleClickListener;
    @Nullable
    private final android.view.View.OnClickListener containerClickListener;

    public HomeSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: slots 0 to 3 hold the root layout, title, container
        // and image, matching the indices read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because no LiveData or observable is registered; the casts must match
        // the view type at each slot or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the binding tags the layout left on each bound view; setRootTag then tags the
        // root so the binding can be looked up from it.
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        titleClickListener = new app.ui.listener.ViewClickListener(this, 1);
        containerClickListener = new app.ui.listener.ViewClickListener(this, 2);
        // Must come after both listeners exist, because the first executeBindings pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone makes executeBindings handle every view
                // it binds.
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
        // 7 and 3 are the generated variable ids for model and itemHandler; any other id returns
        // false, telling the caller this layout does not declare that variable.
        if (7 == variableId) {
            setModel((HomeViewModel) variable);
        }
        else if (3 == variableId) {
            setItemHandler((HomeGuideViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HomeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // executeBindings reads nothing under 0x1, so a model change redraws nothing; the
            // click handlers read this.mModel only when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItemHandler(@Nullable com.linecorp.clovaauto.app.home.recyclerview.holder.HomeGuideViewHolder ItemHandler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding marks
            // its flag for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial pass or a later invalidateAll reaches here; the listeners hold no model
        // reference, so attaching them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            ClickBindings.setOnClickThrottleFirst(this.title, this.titleClickListener);
            ClickBindings.setOnClickThrottleFirst(this.container, this.containerClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // A title click arrives with id 1 and calls onTitleClicked(true); a container click
        // arrives with id 2 and calls onContainerClicked; with no model set, either click does
        // nothing.
        switch(id) {
            case 1: {
                // localize variables for thread safety
                HomeViewModel model = this.mModel;

                boolean modelNonNull = (model != null) ? true : false;
                if (modelNonNull) {

                    model.onTitleClicked(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                HomeViewModel model = this.mModel;

                boolean modelNonNull = (model != null) ? true : false;
                if (modelNonNull) {

                    model.onContainerClicked();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 model, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
