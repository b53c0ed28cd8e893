/*
 * Binds a three-view layout to a view model that exposes a guide-keyword LiveData and a
 * guide-click action. Setting the view model, or a change in the observed keyword, marks bits in
 * dirtyFlags and requests a rebind. executeBindings later takes those bits, re-reads the keyword
 * and hands it to a binding adapter for the recycler view. One click listener is installed only on
 * a full invalidation. It forwards title clicks through onItemClick to whatever view model is set
 * at click time, so it never needs replacing when the view model changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;
import app.ui.listener.ViewClickListener;

public class LineFaGuideBinding extends LineMessengerBindingBase implements ViewClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings resolves only tagged views and the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // These views carry no expressions and are found by resource id; 3 and 4 are their slots
        // in the bindings array, after root (0), recycler (1) and title (2).
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.line_fa_guide_title, 3);
        viewsWithIds.put(R.id.line_fa_guide_summary, 4);
    }
    // 0x1: guide keyword changed, 0x2: view model set, 0x4: invalidate all
    private long dirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array; kept so its binding tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Single shared listener; the 1 it is built with is the sourceViewId later passed to
     * onItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener callback;

    /**
     * mapBindings walks the inflated tree and fills a 5-slot array, one entry per tagged or
     * id-listed view, which the private constructor unpacks.
     */
    public LineFaGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private LineFaGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot in the base class, slot 0, used for the keyword
        // LiveData.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.callback = new ViewClickListener(this, 1);
        // Forces the first executeBindings to run every branch, including the click-listener
        // setup.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x4; because every 0x7 test includes 0x4, the next
     * pass re-reads the keyword and reattaches the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives mid-bind sets fresh
        // bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGuideKeyword = null;
        java.lang.String viewModelGuideKeywordGetValue = null;

        // Example: right after invalidateAll the snapshot is 0x4, and 0x4 & 0x7 != 0, so the
        // keyword is read even though neither 0x1 nor 0x2 is set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.guideKeyword
                    viewModelGuideKeyword = viewModel.getGuideKeyword();
                }
                // Points slot 0 at the current view model's LiveData, so switching view models
                // moves the observer; with no view model nothing stays observed.
                updateLiveDataRegistration(0, viewModelGuideKeyword);


                if (viewModelGuideKeyword != null) {
                    // read viewModel.guideKeyword.getValue()
                    viewModelGuideKeywordGetValue = viewModelGuideKeyword.getValue();
                }
        }
        // Attached only on full invalidation because the listener reads viewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleText.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model or the LiveData holds no value yet.
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindGuideKeyword(this.recyclerView, viewModelGuideKeywordGetValue);
        }
    }

    /**
     * sourceViewId is not checked since only listener id 1 exists; a click before a view model is
     * set does nothing.
     */
    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackArg_0) {



        boolean viewModelLineMessageCondition;
        com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel viewModel = this.viewModel;

        viewModelLineMessageCondition = (viewModel != null);
        if (viewModelLineMessageCondition) {




            viewModel.onGuideClick();
        }
    }
}
