/*
 * Binds one preset row to a LineMessengerViewModel. The text in presetInput is bound both ways to
 * the MutableLiveData returned by k(), and two click listeners call c() or f() through
 * onItemClick. The dirty bits are: 0x1 when that LiveData changes, 0x2 when the model is replaced,
 * and 0x4 for a full invalidation. executeBindings snapshots and clears the bits under the lock,
 * then re-registers the LiveData observer and pushes its text whenever any bit is set. It attaches
 * the listeners and the text watcher only on a full invalidation. User edits flow back through
 * presetTextListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ViewClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel;

public class LineFaPresetBindingImpl extends LineFaPresetBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views are found by id and land in slots 4 and 5 of the bindings array;
        // mapBindings fills slots 0 to 3 from the layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_fa_preset_count, 4);
        sViewsWithIds.put(R.id.line_fa_preset_divider, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatImageView deleteIcon;
    // Inverse Binding Event Handlers
    private InverseBindingListener presetTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(presetInput);
            // localize variables for thread safety
            LineMessengerViewModel viewModel = LineFaPresetBindingImpl.this.viewModel;
            MutableLiveData<String> viewModelK = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelKJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelK = viewModel.k();

                viewModelKJavaLangObjectNull = (viewModelK) != (null);
                if (viewModelKJavaLangObjectNull) {
                    viewModelK.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public LineFaPresetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 deleteIcon, 2 presetIcon, 3 presetInput, 4 the count
        // text and 5 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LineFaPresetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 tracks the LiveData from k() and is registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[5]
            , (TextInputEditText) bindings[3]
            );
        this.presetIcon.setTag(null);
        this.presetInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteIcon = (AppCompatImageView) bindings[1];
        this.deleteIcon.setTag(null);
        setRootTag(root);
        // listeners
        onCloseClick = new ViewClickListener(this, 2);
        onRootClick = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because both the text section (mask 0x7) and the
                // listener section (mask 0x4) test it.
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
        // 9 is the only variable id this layout accepts.
        if (9 == variableId) {
            setViewModel((LineMessengerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LineMessengerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings call k() again and move the observer to the new
            // model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the k() LiveData registered in executeBindings, so its change events
                // arrive here.
                return onPresetTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onPresetTextChanged(MutableLiveData<String> ViewModelPresetText, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that LiveData reports. Returning true lets the
            // base class schedule a rebind.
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
            // Changes that arrive during the bind set new bits after this snapshot, so they cause
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPresetTextGet = null;
        LiveData<String> viewModelPresetText = null;
        LineMessengerViewModel viewModel = this.viewModel;

        // Example: after setViewModel the flags hold only 0x2. Then 0x2 & 0x7 is nonzero, so the
        // text is re-read, but 0x2 & 0x4 is zero, so the listeners are not attached again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelPresetText = viewModel.k();
                }
                // Passing null unregisters the previous LiveData, so a cleared model stops pushing
                // updates into this row.
                updateLiveDataRegistration(0, viewModelPresetText);

                if (viewModelPresetText != null) {
                    viewModelPresetTextGet = viewModelPresetText.getValue();
                }
        }
        // Listeners need attaching only once, because onItemClick and presetTextListener read the
        // current model when they run.
        if ((dirtyFlags & 0x4L) != 0) {
            this.presetIcon.setOnClickListener(onCloseClick);
            TextViewBindingAdapter.setTextWatcher(this.presetInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, presetTextListener);
            this.deleteIcon.setOnClickListener(onRootClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The text becomes null when the model, its LiveData or the LiveData's value is null.
            TextViewBindingAdapter.setText(this.presetInput, viewModelPresetTextGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LineMessengerViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source 2 is onCloseClick, attached to presetIcon.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.c();
                }
                break;
            }
            // Source 1 is onRootClick, attached to deleteIcon.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.f();
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener onCloseClick;
    @Nullable
    private final View.OnClickListener onRootClick;
}
