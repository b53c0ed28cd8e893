/*
 * Binds an AppInfoViewModel to a screen whose back button calls the model's goPreviousView.
 * mapBindings collects four views: the root and back button by tag in slots 0 and 1, and the
 * header and web view by id in slots 2 and 3 through sViewsWithIds. The only bound work is
 * attaching the click listener to the back button on a full-invalidation pass. The click returns
 * through onItemClick, which reads infoItem at click time, so a model set later still takes
 * effect.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;

public class LicensesBindingImpl extends WebInfoBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids of untagged views to slots in the bindings array, continuing after
        // tagged slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.licenses_header, 2);
        sViewsWithIds.put(R.id.license_content_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView backButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    public LicensesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LicensesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which is why onFieldChange returns false; slot 3 (web
        // view) and slot 2 (header) go to the base class.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        // Clears the tag that mapBindings used to find the back button.
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, the only one executeBindings tests, so the
                // listener is set on the first pass and after each later invalidateAll.
                mDirtyFlags = 0x2L;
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
        // Only id 9 is accepted, and the cast throws ClassCastException for another type with that
        // id; other ids return false.
        if (9 == variableId) {
            setInfoItem((com.linecorp.clovaauto.app.settings.info.AppInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoItem(@Nullable com.linecorp.clovaauto.app.settings.info.AppInfoViewModel InfoItem) {
        this.infoItem = InfoItem;
        synchronized(this) {
            // 0x1 marks the model as changed, but executeBindings tests only 0x2, so a new model
            // alone does not touch the views; onItemClick reads the field directly.
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(callback);
        }
    }

    /**
     * Copies the field to a local so the null check and the call use one instance; with no model
     * set, a click does nothing.
     */
    @Override
    public final void onItemClick(int position, android.view.View clickedView){
        // read infoItem
        com.linecorp.clovaauto.app.settings.info.AppInfoViewModel infoItem = this.infoItem;
        if (infoItem != null) {

            // read infoItem.goPreviousView()
            infoItem.goPreviousView();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
