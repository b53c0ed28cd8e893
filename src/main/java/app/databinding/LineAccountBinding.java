/*
 * Binds an account settings screen to an AccountItem view model. Seven LiveData fields sit at
 * local ids 0 to 6 with dirty bits 0x1 to 0x40; 0x80 marks a new view model and 0x100 a full
 * invalidation. The input field is two-way: the user-name value is written into it, and each edit
 * is written back through mEditTextWatcher. Three click listeners with ids 1, 2 and 3 come back
 * through onItemClick to clickAccount, clickDelete and clickSave.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;

public class LineAccountBinding extends LineMessengerAccountBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 14 hold views that have ids but no binding expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line_fa_account_header_bottom_guide, 11);
        sViewsWithIds.put(R.id.line_fa_account_content_scroll, 12);
        sViewsWithIds.put(R.id.line_fa_account_image_frame, 13);
        sViewsWithIds.put(R.id.line_fa_account_input_divider, 14);
    }
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final AppCompatImageView mBackButton;
    @NonNull
    private final AppCompatImageView mAvatarImage;
    @NonNull
    private final AppCompatTextView mTitleView;
    @Nullable
    private final View.OnClickListener mCallbackSave;
    @Nullable
    private final View.OnClickListener mCallbackAccount;
    @Nullable
    private final View.OnClickListener mCallbackDelete;

    // Writes the edited text back into the view model
    private InverseBindingListener mEditTextWatcher = new InverseBindingListener() {
        // Reads the current text of inputField and stores it in the view model's userName
        // LiveData. Nothing is stored if the view model or that LiveData is null. The store sets
        // bit 0x2 and writes the text back into inputField, and the round trip ends because
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches.
        @Override
        public void onChange() {
            // Gives the field's text as a String, which is what userName holds.
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
            com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.getUserName();

                viewModelJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelUserName.setValue(((java.lang.String) (textString)));
                }
            }
        }
    };
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x100.
     */
    private long mDirtyFlags = -1L;

    public LineAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LineAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable local fields, matching the seven cases in onFieldChange.
        super(bindingComponent, root, 7
            , (com.linecorp.clovaauto.common.ui.view.TextConfirmView) bindings[2]
            , (android.widget.ScrollView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[14]
            , (com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.confirmView.setTag(null);
        this.headerText.setTag(null);
        this.inputField.setTag(null);
        this.clearButton.setTag(null);
        this.loadingLayout.setTag(null);
        this.backButton.setTag(null);
        this.footerText.setTag(null);
        // These four bound views are held privately here rather than passed to the superclass.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mBackButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mBackButton.setTag(null);
        this.mAvatarImage = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mAvatarImage.setTag(null);
        this.mTitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mTitleView.setTag(null);
        setRootTag(root);
        // The ids match the cases in onItemClick: clearButton gets 3 (save), mBackButton gets 1
        // (account) and confirmView gets 2 (delete).
        mCallbackSave = new ViewClickListener(this, 3);
        mCallbackAccount = new ViewClickListener(this, 1);
        mCallbackDelete = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is inside every mask tested in executeBindings, so a full invalidation
                // reruns every binding and attaches the listeners.
                mDirtyFlags = 0x100L;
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
        // 9 is the only variable id accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is inside every LiveData mask (0x181 to 0x1c0) but not 0x100, so a new view
            // model reloads every value without reattaching the listeners or the text watcher.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 busy, 1 user name, 2
        // email, 3 visible, 4 loading, 5 enabled, 6 error.
        switch (localFieldId) {
            case 0 :
                return onChangeBusy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBusy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean androidxLifecycleMutableLiveDataGetValueViewModelVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelUserName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible = null;
        java.lang.String androidxLifecycleMutableLiveDataGetValueViewModelEmail = null;
        java.lang.String androidxLifecycleMutableLiveDataGetValueViewModelError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelEmail = null;
        java.lang.Boolean androidxLifecycleMutableLiveDataGetValueViewModelBusy = null;
        int androidxLifecycleMutableLiveDataGetValueViewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelError = null;
        com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBusy = null;
        java.lang.String androidxLifecycleMutableLiveDataGetValueViewModelUserName = null;
        boolean androidxLifecycleMutableLiveDataGetValueViewModelEnabled = false;
        boolean androidxLifecycleMutableLiveDataGetValueViewModelLoading = false;
        int androidxLifecycleMutableLiveDataGetValueViewModelLoadingViewVISIBLEViewGONE1 = 0;

        // 0x1ff covers the seven field bits plus 0x80 and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: busy emitting sets 0x1, and 0x1 & 0x181 is non-zero, so busy is reread and
            // its three adapter calls run while every other block is skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    // read viewModel.getBusy()
                    ViewModelBusy = ((viewModel != null) ? viewModel.getBusy() : null);

                    // Moves slot 0's observer to this LiveData, or drops it when the view model is
                    // null.
                    updateLiveDataRegistration(0, ViewModelBusy);


                if (ViewModelBusy != null) {
                    // read viewModel.getBusy().getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelBusy = ViewModelBusy.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    // read viewModel.getUserName()
                    ViewModelUserName = ((viewModel != null) ? viewModel.getUserName() : null);

                    updateLiveDataRegistration(1, ViewModelUserName);


                if (ViewModelUserName != null) {
                    // read viewModel.getUserName().getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelUserName = ViewModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // read viewModel.getEmail()
                    ViewModelEmail = ((viewModel != null) ? viewModel.getEmail() : null);

                    updateLiveDataRegistration(2, ViewModelEmail);


                if (ViewModelEmail != null) {
                    // read viewModel.getEmail().getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelEmail = ViewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    // read viewModel.getVisible()
                    ViewModelVisible = ((viewModel != null) ? viewModel.getVisible() : null);

                    updateLiveDataRegistration(3, ViewModelVisible);


                if (ViewModelVisible != null) {
                    // read viewModel.getVisible().getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelVisible = ViewModelVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // read viewModel.getLoading()
                    ViewModelLoading = ((viewModel != null) ? viewModel.getLoading() : null);

                    updateLiveDataRegistration(4, ViewModelLoading);


                if (ViewModelLoading != null) {
                    // read viewModel.getLoading().getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelLoading = ViewDataBinding.safeUnbox(ViewModelLoading.getValue());
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(androidxLifecycleMutableLiveDataGetValueViewModelLoading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Loading true picks the input-error colour and false or null picks the grey
                // colour. Both are resolved from resources through mTitleView's context.
                androidxLifecycleMutableLiveDataGetValueViewModelLoadingViewVISIBLEViewGONE1 = ((androidxLifecycleMutableLiveDataGetValueViewModelLoading) ? (getColorFromResource(this.mTitleView, jp.co.ralmetro.hmi.R.color.line_fa_account_input_error)) : (getColorFromResource(this.mTitleView, jp.co.ralmetro.hmi.R.color.line_fa_menu_gray)));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read viewModel.getEnabled()
                    ViewModelEnabled = ((viewModel != null) ? viewModel.getEnabled() : null);

                    updateLiveDataRegistration(5, ViewModelEnabled);


                if (ViewModelEnabled != null) {
                    // read viewModel.getEnabled().getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelEnabled = ViewDataBinding.safeUnbox(ViewModelEnabled.getValue());
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(androidxLifecycleMutableLiveDataGetValueViewModelEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // The visibility is computed from the raw value, before the next line negates
                    // it. Enabled true gives a VISIBLE loading layout and disabled controls; false
                    // or null gives GONE and enabled controls.
                    androidxLifecycleMutableLiveDataGetValueViewModelLoadingViewVISIBLEViewGONE = ((androidxLifecycleMutableLiveDataGetValueViewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !(viewModel.getEnabled().getValue())
                    androidxLifecycleMutableLiveDataGetValueViewModelEnabled = !(androidxLifecycleMutableLiveDataGetValueViewModelEnabled);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    // read viewModel.getError()
                    ViewModelError = ((viewModel != null) ? viewModel.getError() : null);

                    updateLiveDataRegistration(6, ViewModelError);


                if (ViewModelError != null) {
                    // read viewModel.getError().getValue()
                    androidxLifecycleMutableLiveDataGetValueViewModelError = ViewModelError.getValue();
                }
            }
        }
        // One enabled value drives four controls, and the loading layout's visibility comes from
        // the same read.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.confirmView.setEnabled(androidxLifecycleMutableLiveDataGetValueViewModelEnabled);
            this.clearButton.setEnabled(androidxLifecycleMutableLiveDataGetValueViewModelEnabled);
            this.loadingLayout.setVisibility(androidxLifecycleMutableLiveDataGetValueViewModelLoadingViewVISIBLEViewGONE);
            this.backButton.setEnabled(androidxLifecycleMutableLiveDataGetValueViewModelEnabled);
            this.mBackButton.setEnabled(androidxLifecycleMutableLiveDataGetValueViewModelEnabled);
        }
        // The text watcher and the click listeners are attached only on a full invalidation. The
        // before, on and after text callbacks are null, so only the inverse listener fires.
        if ((dirtyFlags & 0x100L) != 0) {

            this.confirmView.setOnClickListener(mCallbackDelete);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditTextWatcher);
            this.clearButton.setOnClickListener(mCallbackSave);
            this.mBackButton.setOnClickListener(mCallbackAccount);
        }
        // confirmView's description comes from the visible value, while headerText's description
        // below comes from busy.
        if ((dirtyFlags & 0x188L) != 0) {

            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindAccountDescription(this.confirmView, androidxLifecycleMutableLiveDataGetValueViewModelVisible);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // busy drives the content of confirmView and footerText and the description of
            // headerText.
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindAccountContent(this.confirmView, androidxLifecycleMutableLiveDataGetValueViewModelBusy);
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindAccountDescription(this.headerText, androidxLifecycleMutableLiveDataGetValueViewModelBusy);
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindAccountContent(this.footerText, androidxLifecycleMutableLiveDataGetValueViewModelBusy);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, androidxLifecycleMutableLiveDataGetValueViewModelUserName);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The email value feeds the avatar image adapter.
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindAccountImage(this.mAvatarImage, androidxLifecycleMutableLiveDataGetValueViewModelEmail);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // mTitleView takes its text from error and its colour from loading, so each updates on
            // its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, androidxLifecycleMutableLiveDataGetValueViewModelError);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.mTitleView.setTextColor(androidxLifecycleMutableLiveDataGetValueViewModelLoadingViewVISIBLEViewGONE1);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // position is the ViewClickListener id. A null view model or an unknown id makes the click
        // do nothing.
        switch(position) {
            case 1: {
                com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickAccount();
                }
                break;
            }

            case 2: {
                com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickDelete();
                }
                break;
            }

            case 3: {
                com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickSave();
                }
                break;
            }
        }
    }
}
