/*
 * Binds a terms screen made of a title, a subtitle and a WebView whose content comes from the
 * terms LiveData of a MessengerViewModel. setModel stores the model and sets flag 0x2, an emission
 * of the terms LiveData sets 0x1 through onFieldChange, and invalidateAll sets 0x4. Whenever any
 * of the three bits is set, executeBindings rereads the terms LiveData and registers it in local
 * field slot 0, so later emissions come back through onFieldChange. It then hands the current
 * string to the terms binding adapter for the WebView. Title and subtitle clicks reach
 * onItemClick, which forwards them to whichever model is set at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.clovaauto.R;

public class LineFaTermsBindingImpl extends MessengerSettingsBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline has a resource id and is found by id at slot 4; the other four views are
        // found through binding tags.
        sViewsWithIds.put(R.id.line_fa_terms_bottom_guide, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    private final android.webkit.WebView webView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener subtitleClickListener;
    @Nullable
    private final android.view.View.OnClickListener titleClickListener;

    public LineFaTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, title, subtitle, web view and the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LineFaTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: a single slot, index 0, for the terms LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.webView = (android.webkit.WebView) bindings[3];
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        subtitleClickListener = new app.ui.listener.ViewClickListener(this, 2);
        titleClickListener = new app.ui.listener.ViewClickListener(this, 1);
        // Must run after the listeners are created, since the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks in executeBindings (0x7 and 0x4), so every view is
                // set.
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
        // 9 is the generated id for the model variable, the only variable this layout accepts.
        if (9 == variableId) {
            setModel((com.linecorp.clovaauto.app.settings.linemessenger.others.MessengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.linecorp.clovaauto.app.settings.linemessenger.others.MessengerViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x2 passes the 0x7 mask, so a new model makes executeBindings reread getTerms and
            // move the slot 0 registration to the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; changes reported for any other slot are
                // ignored.
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> TextField, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that LiveData reports; returning true makes the
            // base class request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Taking and clearing the flags under the lock keeps a change that arrives during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textFieldGet = null;
        com.linecorp.clovaauto.app.settings.linemessenger.others.MessengerViewModel model = this.model;
        androidx.lifecycle.LiveData<java.lang.String> textField = null;

        // 0x7 covers the terms, the model and a full rebind. Example: a new terms string sets only
        // 0x1; 0x1 & 0x7 is nonzero, so the value is read and sent to the web view, while 0x1 &
        // 0x4 is 0, so the listeners are not attached again.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read model != null ? model.getTerms() : null
                    textField = (model != null) ? model.getTerms() : null;
                    // Registering a different or null LiveData in slot 0 drops the observer on the
                    // previous one, so updates from a replaced model stop arriving.
                    updateLiveDataRegistration(0, textField);

                    // read model.getTerms().getValue()
                    textFieldGet = (textField != null) ? textField.getValue() : null;
        }
        // Only a full rebind attaches the listeners; they look up the model at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleText.setOnClickListener(titleClickListener);
            this.subtitleText.setOnClickListener(subtitleClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter receives null when there is no model, no terms LiveData or no value
            // emitted yet.
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindTerms(this.webView, textFieldGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // Id 2 comes from the subtitle listener and id 1 from the title listener; with no model
        // set, the click does nothing.
        switch(id) {
            case 2: {
                // localize variables for thread safety
                com.linecorp.clovaauto.app.settings.linemessenger.others.MessengerViewModel model = this.model;

                boolean modelNonNull = (model != null) ? true : false;
                if (modelNonNull) {

                    model.onSubtitleClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.linecorp.clovaauto.app.settings.linemessenger.others.MessengerViewModel model = this.model;

                boolean modelNonNull = (model != null) ? true : false;
                if (modelNonNull) {

                    model.onTitleClicked();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 model.getTerms(), 0x2 model, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
