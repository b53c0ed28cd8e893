/*
 * Binds the auto-reply settings layout to a messenger view model. It shows the current preset
 * through bindAutoReplyPreset and the toggle state through bindSwitchImage, and hides the preset
 * row when auto-reply is off. Back, toggle and preset clicks go to the view model. The preset and
 * toggle LiveData are observed as local fields 0 and 1, and a change sets its own dirty bit, so
 * the next pass re-reads only that value. Setting the view model sets 0x4, which re-reads both and
 * re-registers observation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage;
import app.ui.listener.ViewClickListener;

public class LineFaAutoReplyBindingImpl extends LineFaAutoReplyBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are id views that get no bindings; slots 0 to 4 hold the root and the four
        // views bound below.
        sViewsWithIds.put(R.id.line_fa_auto_reply_menu_title, 5);
        sViewsWithIds.put(R.id.line_fa_auto_reply_description, 6);
        sViewsWithIds.put(R.id.line_fa_auto_preset_more, 7);
        sViewsWithIds.put(R.id.line_fa_auto_preset_menu_title, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Clicks on this view go to onBackClick through mCallback23.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * The row whose visibility follows the toggle; its clicks go to onPresetClick through
     * mCallback25.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback25;
    /**
     * The three listeners carry ids 1, 2 and 3, matching the cases in onItemClick: mCallback23 (id
     * 1) on mboundView1 leads to back, mCallback24 (id 2) on toggleImage to the toggle, and
     * mCallback25 (id 3) on mboundView3 to the preset.
     */
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback24;

    public LineFaAutoReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, four bound views at 1 to 4 and the four plain id views at 5
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LineFaAutoReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves the two LiveData observation slots used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.presetText.setTag(null);
        this.toggleImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new ViewClickListener(this, 3);
        mCallback23 = new ViewClickListener(this, 1);
        mCallback24 = new ViewClickListener(this, 2);
        // Called after all three listeners exist, so the first pass attaches real listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x8 still rebinds everything, because 0x8 is inside the 0xd and
                // 0xe masks as well as the listener check.
                mDirtyFlags = 0x8L;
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
            // 0x4 is inside both 0xd and 0xe, so the next pass re-reads preset and toggle from the
            // new view model and moves observation onto its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the preset LiveData and 1 the toggle, matching the ids passed to
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPreset((androidx.lifecycle.MutableLiveData<com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage>) object, fieldId);
            case 1 :
                return onChangeViewModelToggle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPreset(androidx.lifecycle.MutableLiveData<com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage> ViewModelPreset, int fieldId) {
        // Only fieldId 0 marks the preset dirty and returns true, which makes the base class
        // schedule a rebind; any other id returns false and nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToggle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelToggle, int fieldId) {
        // Same rule for the toggle, setting 0x2 so that only the toggle branch of the next pass
        // runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so a change arriving mid-pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel viewModel = this.viewModel;
        com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage viewModelPresetValue = null;
        java.lang.Boolean viewModelToggleValue = null;
        boolean viewModelToggleValueJavaLangBooleanFalse = false;
        int viewModelToggleGetStrPresetNameViewVISIBLEViewGONE = 0;
        LiveData<PresetMessage> viewModelPreset = null;
        LiveData<Boolean> viewModelToggle = null;
        com.linecorp.clovaauto.app.data.linemessenger.model.PresetMessage viewModelPresetGetStrPresetName = null;

        // 0xf covers every bit either branch below reacts to; a preset-only change (0x1) passes
        // here and then enters only the 0xd branch.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is preset, view model and rebind-all; after setViewModel the flags are 0x4, and
            // 0x4 & 0xd is nonzero, so the preset is re-read from the new model.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.preset
                        viewModelPreset = viewModel.getPresetMessage();
                    }
                    // Re-points local field 0 at the current preset LiveData, which is null when
                    // the view model is null.
                    updateLiveDataRegistration(0, viewModelPreset);


                    // With no LiveData the value stays null, and bindAutoReplyPreset receives
                    // null.
                    if (viewModelPreset != null) {
                        // read viewModel.preset.getValue()
                        viewModelPresetGetStrPresetName = viewModelPreset.getValue();


                        viewModelPresetValue = viewModelPresetGetStrPresetName;
                    }
            }
            // 0xe is toggle, view model and rebind-all; a toggle change alone gives 0x2, where 0x2
            // & 0xd is 0 so the preset is skipped, but 0x2 & 0xe is nonzero so this branch runs.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toggle
                        viewModelToggle = viewModel.getAutoReplyEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelToggle);


                    if (viewModelToggle != null) {
                        // read viewModel.toggle.getValue()
                        viewModelToggleValue = viewModelToggle.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model, LiveData
                    // or value hides the preset row.
                    viewModelToggleValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToggleValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelToggleValueJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.toggle.getValue() ? View.VISIBLE : View.GONE
                    viewModelToggleGetStrPresetNameViewVISIBLEViewGONE = ((viewModelToggleValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Same mask as the read branch, so presetText is only touched when its value was just
        // re-read.
        if ((dirtyFlags & 0xdL) != 0) {

            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindAutoReplyPreset(this.presetText, viewModelPresetValue);
        }
        // Listeners are attached only on rebind-all, which the constructor triggers; later
        // variable or LiveData changes never re-attach them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.toggleImage.setOnClickListener(mCallback24);
            this.mboundView1.setOnClickListener(mCallback23);
            this.mboundView3.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // bindSwitchImage gets the raw Boolean, possibly null, while visibility uses the
            // unboxed value: true gives VISIBLE, while false or null gives GONE.
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindSwitchImage(this.toggleImage, viewModelToggleValue);
            this.mboundView3.setVisibility(viewModelToggleGetStrPresetNameViewVISIBLEViewGONE);
        }
    }
    /**
     * Each case reads the view model at click time and does nothing when it is null, so clicks
     * before setViewModel are dropped.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel viewModel = this.viewModel;



        switch(position) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAutoReplyToggleClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPresetClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.preset
        0x2L: viewModel.toggle
        0x4L: viewModel
        0x8L: rebind all
        0x10L: viewModel.toggle.getValue() is false
        0x20L: viewModel.toggle.getValue() is true
    flag mapping end*/
}
