/*
 * Binds a detail screen layout to a LineMessengerSettings object. Six LiveData values from the
 * settings drive an icon, text views, a visibility toggle and a switch through
 * LineFABindingAdapters, and seven click listeners route taps back to settings methods. Changes
 * arrive through onFieldChange or setSettings; both only OR bits into mDirtyFlags under the object
 * lock and ask for a rebind. executeBindings later takes and clears those bits in one step and
 * refreshes just the views whose masks match. Bit 0x40 marks a new settings object and 0x80 a full
 * invalidation, and either one forces every LiveData to be read and registered again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.clovaauto.R;

/**
 * Implements ClickCallback so each ViewClickListener made in the constructor reports back through
 * onItemClick with its own fixed id from 1 to 7.
 */
public class LineFaDetailBindingImpl extends LineFaDetailBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    /**
     * Stays null because no included layouts are merged into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;

        // Maps resource ids to fixed slots 12 to 20 of the bindings array. Slots 0 to 11 hold the
        // remaining views, so mapBindings is asked for 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_fa_detail_header_bottom_guide, 12);
        sViewsWithIds.put(R.id.line_fa_account_menu_title, 13);
        sViewsWithIds.put(R.id.line_fa_device_menu_title, 14);
        sViewsWithIds.put(R.id.line_fa_profile_title, 15);
        sViewsWithIds.put(R.id.line_fa_profile_menu_more, 16);
        sViewsWithIds.put(R.id.line_fa_group_title, 17);
        sViewsWithIds.put(R.id.line_fa_group_menu_more, 18);
        sViewsWithIds.put(R.id.line_fa_preset_menu_more, 19);
        sViewsWithIds.put(R.id.line_fa_reset_menu, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click target for listener id 1, which calls settings.onHeaderButtonClick().
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Gets the primary-state value through bindAutoReply and has no click listener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * Click target for listener id 7, which calls settings.onResetClick().
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    /**
     * Visibility follows the slot-2 value: VISIBLE when it unboxes to true, otherwise GONE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * State comes from bindSwitch with the secondary-state value; clicks report id 3, which calls
     * settings.onSwitchClick().
     */
    @NonNull
    private final com.linecorp.clovaauto.common.ui.view.TextSwitchButton mboundView4;
    /**
     * Click target for listener id 4, which calls settings.onProfileClick().
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * Filled by bindDetailAccount with the current shared-account value, which may be null.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    /**
     * Click target for listener id 5, which calls settings.onGroupClick().
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    /**
     * Filled by bindDetailGroup with the current Group value, which may be null.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    /**
     * Click target for listener id 6, which calls settings.onPresetClick().
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    /**
     * Collects the layout's views into a 21-slot array, indices 0 to 20, matching the highest slot
     * in sViewsWithIds, and passes it to the private constructor.
     */
    public LineFaDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * Takes each view out of a fixed slot of the bindings array. The 6 passed to the superclass is
     * the number of LiveData observer slots, matching local field ids 0 to 5 used by
     * updateLiveDataRegistration and onFieldChange.
     */
    private LineFaDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            );
        icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.linecorp.clovaauto.common.ui.view.TextSwitchButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new app.ui.listener.ViewClickListener(this, 5);
        // These ids must match the case labels in onItemClick. Which view gets which listener is
        // decided in executeBindings under bit 0x80.
        mCallback1 = new app.ui.listener.ViewClickListener(this, 1);
        mCallback6 = new app.ui.listener.ViewClickListener(this, 6);
        mCallback2 = new app.ui.listener.ViewClickListener(this, 2);
        mCallback7 = new app.ui.listener.ViewClickListener(this, 7);
        mCallback3 = new app.ui.listener.ViewClickListener(this, 3);
        mCallback4 = new app.ui.listener.ViewClickListener(this, 4);
        // Construction ends with a full invalidation, so the first executeBindings pass attaches
        // every listener and reads every LiveData even before settings is set. With settings null,
        // every value read is null, and safeUnbox turns the slot-2 value into false, so
        // mboundView3 starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x80. That is
                // enough because every mask checked in executeBindings (0xff, 0xc1, 0xc2, 0xc4,
                // 0xc8, 0xd0, 0xe0, 0x80) contains 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between a change being recorded and executeBindings clearing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and the value is cast to LineMessengerSettings, so an
        // object of another type throws ClassCastException. Any other id returns false and changes
        // nothing.
        if (9 == variableId) {
            setSettings((com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(@Nullable com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings) {
        // Bit 0x40 is in every per-LiveData mask, so a new settings object makes the next pass
        // read all six LiveData again and register the observer slots on its LiveData. Listeners
        // are not reassigned because 0x80 stays clear.
        this.mSettings = settings;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of variable id 9 before the rebind request, the same id setVariable
        // accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot. Slot n is the one given to updateLiveDataRegistration(n,
        // ...) in executeBindings, and its handler sets bit 1<<n; unknown slots return false. For
        // example, slot 0 sets bit 0x1, which only the 0xc1 mask matches, so a change there reruns
        // just bindAccountContent.
        switch (localFieldId) {
            case 0 :
                return onLoginStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSharedAccountChanged((androidx.lifecycle.MutableLiveData<com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse>) object, fieldId);
            case 2 :
                // Slot 2 is registered in executeBindings on the LiveData returned by
                // getLoginState(), the same object as slot 0. Its bit 0x4 drives the visibility of
                // mboundView3.
                return onSyncStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onGroupChanged((androidx.lifecycle.MutableLiveData<com.linecorp.clovaauto.app.data.linemessenger.model.Group>) object, fieldId);
            case 4 :
                return onSecondaryStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onPrimaryStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoginStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoginState
            , int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value; other ids leave the flags alone
        // and return false. The five handlers below follow the same pattern.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSharedAccountChanged(androidx.lifecycle.MutableLiveData<com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse> SharedAccount
            , int fieldId) {
        // Bit 0x2 is consumed by the 0xc2 mask, which reruns bindDetailAccount.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSyncStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SyncState
            , int fieldId) {
        // Bit 0x4 is consumed by the 0xc4 mask, which recomputes mboundView3 visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGroupChanged(androidx.lifecycle.MutableLiveData<com.linecorp.clovaauto.app.data.linemessenger.model.Group> Group
            , int fieldId) {
        // Bit 0x8 is consumed by the 0xc8 mask, which reruns bindDetailGroup.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondaryStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SecondState
            , int fieldId) {
        // Bit 0x10 is consumed by the 0xd0 mask, which reruns bindSwitch.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPrimaryStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PrimaryState
            , int fieldId) {
        // Bit 0x20 is consumed by the 0xe0 mask, which reruns bindAutoReply.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, then works only from the local copy.
        // Changes that arrive while views are being updated set fresh bits and are handled by a
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse settingsSharedAccountGetValue = null;
        androidx.lifecycle.LiveData<com.linecorp.clovaauto.app.data.linemessenger.model.SharedAccountResponse> settingsSharedAccount = null;
        java.lang.Boolean settingsLoginStateGetValue = null;
        androidx.lifecycle.LiveData<com.linecorp.clovaauto.app.data.linemessenger.model.Group> settingsGroup = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> settingsLoginState = null;
        com.linecorp.clovaauto.app.data.linemessenger.model.Group settingsGroupGetValue = null;
        boolean settingsLoginStateGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> settingsSecondaryState = null;
        java.lang.Boolean settingsSecondaryStateGetValue = null;
        int settingsLoginStateViewVISIBLEViewGONE = 0;
        java.lang.Boolean settingsPrimaryStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> settingsPrimaryState = null;
        // mSettings is read once into a local, so every block in this pass uses the same object.
        com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings = mSettings;

        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is 0x80 | 0x40 | 0x1: this block runs on a full invalidation, on a new settings
            // object, or on a slot-0 change.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (settings != null) {
                        // read settings.getLoginState()
                        settingsLoginState = settings.getLoginState();
                    }
                    // Registration runs even when settings is null, so passing null drops whatever
                    // slot 0 was observing from an earlier settings object.
                    updateLiveDataRegistration(0, settingsLoginState);


                    if (settingsLoginState != null) {
                        // read settings.getLoginState().getValue()
                        settingsLoginStateGetValue = settingsLoginState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (settings != null) {
                        // read settings.getSharedAccount()
                        settingsSharedAccount = settings.getSharedAccount();
                    }
                    updateLiveDataRegistration(1, settingsSharedAccount);


                    if (settingsSharedAccount != null) {
                        // read settings.getSharedAccount().getValue()
                        settingsSharedAccountGetValue = settingsSharedAccount.getValue();
                    }
            }
            // Reads getLoginState() again into the same locals. When 0xc1 also ran in this pass,
            // the value is fetched twice.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (settings != null) {
                        // read settings.getLoginState()
                        settingsLoginState = settings.getLoginState();
                    }
                    updateLiveDataRegistration(2, settingsLoginState);


                    // safeUnbox below turns a null value into false: null gives false, which gives
                    // View.GONE for mboundView3; Boolean.TRUE gives View.VISIBLE.
                    if (settingsLoginState != null) {
                        // read settings.getLoginState().getValue()
                        settingsLoginStateGetValue = settingsLoginState.getValue();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(settings.getLoginState().getValue())
                settingsLoginStateGet = androidx.databinding.ViewDataBinding.safeUnbox(settingsLoginStateGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(settingsLoginStateGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(settings.getLoginState().getValue()) ? View.VISIBLE : View.GONE
                    settingsLoginStateViewVISIBLEViewGONE = ((settingsLoginStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // On a 0xc8 match, the current Group is passed on as is, null included, when settings
            // or its value is absent.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (settings != null) {
                        // read settings.getGroup()
                        settingsGroup = settings.getGroup();
                    }
                    updateLiveDataRegistration(3, settingsGroup);


                    if (settingsGroup != null) {
                        // read settings.getGroup().getValue()
                        settingsGroupGetValue = settingsGroup.getValue();
                    }
            }
            // 0xd0 is 0x80 | 0x40 | 0x10, so the secondary state is re-read only for slot 4 or the
            // two global bits.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (settings != null) {
                        // read settings.getSecondaryState()
                        settingsSecondaryState = settings.getSecondaryState();
                    }
                    updateLiveDataRegistration(4, settingsSecondaryState);


                    if (settingsSecondaryState != null) {
                        // read settings.getSecondaryState().getValue()
                        settingsSecondaryStateGetValue = settingsSecondaryState.getValue();
                    }
            }
            // 0xe0 is 0x80 | 0x40 | 0x20, so the primary state is re-read only for slot 5 or the
            // two global bits.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (settings != null) {
                        // read settings.getPrimaryState()
                        settingsPrimaryState = settings.getPrimaryState();
                    }
                    updateLiveDataRegistration(5, settingsPrimaryState);


                    if (settingsPrimaryState != null) {
                        // read settings.getPrimaryState().getValue()
                        settingsPrimaryStateGetValue = settingsPrimaryState.getValue();
                    }
            }
        }
        // Listeners are assigned only on a full invalidation, which the constructor triggers once.
        // The same listener objects stay attached across later settings changes, since each one
        // reads mSettings at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            // The icon gets id 2, which calls settings.login().
            this.icon.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
            this.mboundView11.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The boxed Boolean is passed unconverted, so bindAccountContent receives null when
            // settings or the login value is missing.
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindAccountContent(this.icon, settingsLoginStateGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindAutoReply(this.mboundView10, settingsPrimaryStateGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Uses the VISIBLE or GONE value computed in the 0xc4 block of this same pass.
            this.mboundView3.setVisibility(settingsLoginStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // bindSwitch receives the boxed secondary-state value, which may be null.
            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindSwitch(this.mboundView4, settingsSecondaryStateGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindDetailAccount(this.mboundView6, settingsSharedAccountGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters.bindDetailGroup(this.mboundView8, settingsGroupGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id fixed in the constructor for the clicked view's listener. Each case
        // re-reads mSettings and does nothing when it is null, for example a tap before
        // setSettings has run.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // settings.onHeaderButtonClick()
                com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings = mSettings;
                // settings != null
                boolean callbackArg_0Java_lang_ObjectSettingsNull = false;

                // settings != null
                callbackArg_0Java_lang_ObjectSettingsNull = (settings) != (null);
                if (callbackArg_0Java_lang_ObjectSettingsNull) {


                    settings.onHeaderButtonClick();
                }
                break;
            }
            // Id 2 belongs to the icon.
            case 2: {
                // settings.login()
                com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings = mSettings;
                // settings != null
                boolean callbackArg_0Java_lang_ObjectSettingsNull = false;

                // settings != null
                callbackArg_0Java_lang_ObjectSettingsNull = (settings) != (null);
                if (callbackArg_0Java_lang_ObjectSettingsNull) {


                    settings.login();
                }
                break;
            }
            // Id 3 belongs to mboundView4.
            case 3: {
                // settings.onSwitchClick()
                com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings = mSettings;
                // settings != null
                boolean callbackArg_0Java_lang_ObjectSettingsNull = false;

                // settings != null
                callbackArg_0Java_lang_ObjectSettingsNull = (settings) != (null);
                if (callbackArg_0Java_lang_ObjectSettingsNull) {


                    settings.onSwitchClick();
                }
                break;
            }
            case 4: {
                // settings.onProfileClick()
                com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings = mSettings;
                // settings != null
                boolean callbackArg_0Java_lang_ObjectSettingsNull = false;

                // settings != null
                callbackArg_0Java_lang_ObjectSettingsNull = (settings) != (null);
                if (callbackArg_0Java_lang_ObjectSettingsNull) {


                    settings.onProfileClick();
                }
                break;
            }
            case 5: {
                // settings.onGroupClick()
                com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings = mSettings;
                // settings != null
                boolean callbackArg_0Java_lang_ObjectSettingsNull = false;

                // settings != null
                callbackArg_0Java_lang_ObjectSettingsNull = (settings) != (null);
                if (callbackArg_0Java_lang_ObjectSettingsNull) {


                    settings.onGroupClick();
                }
                break;
            }
            case 6: {
                // settings.onPresetClick()
                com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings = mSettings;
                // settings != null
                boolean callbackArg_0Java_lang_ObjectSettingsNull = false;

                // settings != null
                callbackArg_0Java_lang_ObjectSettingsNull = (settings) != (null);
                if (callbackArg_0Java_lang_ObjectSettingsNull) {


                    settings.onPresetClick();
                }
                break;
            }
            case 7: {
                // settings.onResetClick()
                com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings settings = mSettings;
                // settings != null
                boolean callbackArg_0Java_lang_ObjectSettingsNull = false;

                // settings != null
                callbackArg_0Java_lang_ObjectSettingsNull = (settings) != (null);
                if (callbackArg_0Java_lang_ObjectSettingsNull) {


                    settings.onResetClick();
                }
                break;
            }
            // The constructor only creates listeners with ids 1 to 7, so this branch is not
            // reached from this class.
            default:
                // ignore other client ids
                break;
        }
    }
}
