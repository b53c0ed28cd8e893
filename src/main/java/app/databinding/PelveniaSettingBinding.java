/*
 * Ties the Pelvenia settings screen to a PelveniaSettingViewModel. The model's volume LiveData
 * drives the seek bar. Its AppSettingRepository supplies motion-gesture and keyword-spotting
 * booleans that set the play and status icons. Each source has its own observable slot (0 volume,
 * 1 motion gesture, 2 keyword spotting); a change in one, or a new model, sets bits in mDirtyFlags
 * and requests a rebind, and executeBindings clears the bits under the lock and refreshes only the
 * views those bits reach. Ten ViewClickListeners and one ProgressChangeListener, numbered 1 to 11,
 * send taps and seek-bar moves back to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;
import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingBindingAdapter;
import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingViewModel;
import app.ui.listener.ProgressChangeListener;
import app.ui.listener.ViewClickListener;

/**
 * Binds the Pelvenia settings layout to a PelveniaSettingViewModel. Eleven click listeners and one
 * seek-bar progress listener forward to the model, and three LiveData sources drive the volume bar
 * and two switch icons.
 */
public class PelveniaSettingBinding extends PelveniaSettingsBinding implements ViewClickListener.ClickCallback, ProgressChangeListener.ProgressCallback {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    /**
     * Layout ids of views with no binding expression, mapped to bindings slots 12 to 25; slots
     * below 12 are located by their binding tags.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    // bits: 0x1 volume, 0x2 motion gesture, 0x4 keyword spotting, 0x8 settings model, 0x10 full rebind
    private long mDirtyFlags;
    /**
     * Listener ids match the cases in onItemClick. Id 6 belongs to the seek-bar progress listener,
     * which is why onItemClick has no case 6.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback6;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback3;

    public PelveniaSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, covering tagged views 0 to 11 and id-mapped views
        // 12 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, VIEW_IDS));
    }

    private PelveniaSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 observable slots, one each for the volume, motion-gesture and keyword-spotting
        // LiveData; views are cast by bindings index in the order the superclass constructor takes
        // them.
        super(bindingComponent, root, 3, (AppCompatTextView) bindings[20], (ConstraintLayout) bindings[10], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[22], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[9], (LinearLayout) bindings[0], (AppCompatImageView) bindings[21], (AppCompatImageView) bindings[1], (View) bindings[25], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[13], (AppCompatImageView) bindings[4], (AppCompatSeekBar) bindings[6], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[17], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[15], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[18], (FrameLayout) bindings[12]);
        // Sets every bit for now; invalidateAll at the end of the constructor replaces this with
        // the full-rebind bit 16.
        this.mDirtyFlags = -1;
        this.speakerLayout.setTag(null);
        this.volumeLayout.setTag(null);
        this.wakeWordLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.nameLayout.setTag(null);
        this.languageLayout.setTag(null);
        this.arrowImage.setTag(null);
        this.volumeSeekBar.setTag(null);
        this.muteImage.setTag(null);
        this.playImage.setTag(null);
        this.statusImage.setTag(null);
        setRootTag(root);
        // Each listener carries its source id, so one callback method can switch on it.
        this.mCallback1 = new ViewClickListener(this, 1);
        this.mCallback9 = new ViewClickListener(this, 9);
        this.mCallback5 = new ViewClickListener(this, 5);
        this.mCallback4 = new ViewClickListener(this, 4);
        this.mCallback10 = new ViewClickListener(this, 10);
        this.mCallback6 = new ProgressChangeListener(this, 6);
        this.mCallback11 = new ViewClickListener(this, 11);
        this.mCallback7 = new ViewClickListener(this, 7);
        this.mCallback2 = new ViewClickListener(this, 2);
        this.mCallback8 = new ViewClickListener(this, 8);
        this.mCallback3 = new ViewClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone drives a full pass, since it lies inside every mask executeBindings tests:
            // 31, 30, 26, 28, 25 and 16.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the indices passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onSeekBarValueChanged((MutableLiveData) object, fieldId);
            case 1:
                return onMotionGestureChanged((LiveData) object, fieldId);
            case 2:
                return onKeywordSpottingChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onSeekBarValueChanged(MutableLiveData<Integer> seekBarValue, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, marks bit 1; any other id is
        // ignored and requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2, which executeBindings tests through mask 26 so that only the play icon is
     * rebound.
     */
    private boolean onMotionGestureChanged(LiveData<Boolean> motionGesture, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 4, tested through mask 28 so that only the status icon is rebound.
     */
    private boolean onKeywordSpottingChanged(LiveData<Boolean> keywordSpotting, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 8 is the settings model; every other id is left unset and reported with
        // false.
        if (8 != variableId) {
            return false;
        }
        setSettingsModel((PelveniaSettingViewModel) variable);
        return true;
    }

    @Override
    public void setSettingsModel(@Nullable PelveniaSettingViewModel SettingsModel) {
        this.mSettingsModel = SettingsModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Property id 8 matches the variable id accepted by setVariable.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Boolean keywordSpottingGetValue0 = null;
        Boolean motionGestureGetValue = null;
        int seekBarValueSafeUnbox = 0;
        long dirtyFlags;
        // Copies and zeroes the flags in one locked step, so updates arriving mid-bind set new
        // bits and cause another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PelveniaSettingViewModel settingsModel = this.mSettingsModel;
        // 31 covers all five bits, so any pending work enters this block.
        if ((31 & dirtyFlags) != 0) {
            MutableLiveData<Integer> seekBarValue;
            Integer seekBarValue0 = null;
            // The repository is looked up when either switch source, the model or a full rebind is
            // dirty (30 = 2|4|8|16). A volume-only change (flags 1) skips the lookup and leaves it
            // null, which is harmless because both switch blocks are then skipped too.
            AppSettingRepository appSettingRepository = (30 & dirtyFlags) != 0 ? settingsModel != null ? settingsModel.getAppSettingRepository() : null : null;
            // Mask 26 = 2|8|16, so the motion-gesture LiveData is fetched again when it fired,
            // when the model changed or on a full pass.
            if ((dirtyFlags & 26) != 0) {
                LiveData<Boolean> motionGesture;
                if (appSettingRepository != null) {
                    motionGesture = appSettingRepository.isMotionGestureEnabled();
                } else {
                    motionGesture = null;
                }
                // Registering in slot 1 replaces whatever LiveData sat there before, so a model
                // change moves the observer to the new repository's value; null empties the slot.
                updateLiveDataRegistration(1, (LiveData) motionGesture);
                if (motionGesture != null) {
                    motionGestureGetValue = (Boolean) motionGesture.getValue();
                }
            }
            // Mask 28 = 4|8|16 does the same for keyword spotting, using slot 2.
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> keywordSpotting;
                if (appSettingRepository != null) {
                    keywordSpotting = appSettingRepository.isKeywordSpottingEnabled();
                } else {
                    keywordSpotting = null;
                }
                updateLiveDataRegistration(2, (LiveData) keywordSpotting);
                if (keywordSpotting != null) {
                    keywordSpottingGetValue0 = (Boolean) keywordSpotting.getValue();
                }
            }
            // Mask 25 = 1|8|16 reads the volume from the model itself rather than from the
            // repository.
            if ((dirtyFlags & 25) != 0) {
                if (settingsModel != null) {
                    seekBarValue = settingsModel.getVolumeData();
                } else {
                    seekBarValue = null;
                }
                updateLiveDataRegistration(0, (LiveData) seekBarValue);
                if (seekBarValue != null) {
                    seekBarValue0 = (Integer) seekBarValue.getValue();
                }
                // safeUnbox turns a null Integer into 0, so a missing model, LiveData or value
                // puts the seek bar at 0.
                seekBarValueSafeUnbox = ViewDataBinding.safeUnbox(seekBarValue0);
            }
        }
        // Listeners never change, so they are attached only on the full pass.
        if ((16 & dirtyFlags) != 0) {
            this.speakerLayout.setOnClickListener(this.mCallback10);
            this.volumeLayout.setOnClickListener(this.mCallback11);
            this.wakeWordLayout.setOnClickListener(this.mCallback9);
            this.iconImage.setOnClickListener(this.mCallback1);
            this.nameLayout.setOnClickListener(this.mCallback8);
            this.languageLayout.setOnClickListener(this.mCallback7);
            this.arrowImage.setOnClickListener(this.mCallback4);
            // Only the progress-changed callback is set; the start, stop and attribute-change
            // hooks are passed as null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.volumeSeekBar, null, null, this.mCallback6, null);
            this.muteImage.setOnClickListener(this.mCallback5);
            this.playImage.setOnClickListener(this.mCallback3);
            this.statusImage.setOnClickListener(this.mCallback2);
        }
        // Example: flags 1 passes 25 but not 26 or 28, so only setProgress runs. Flags 8 (new
        // model) passes all three masks, refreshing the seek bar and both icons.
        if ((25 & dirtyFlags) != 0) {
            SeekBarBindingAdapter.setProgress(this.volumeSeekBar, seekBarValueSafeUnbox);
        }
        if ((26 & dirtyFlags) != 0) {
            // The Boolean may be null when the repository or its value is missing; it is passed to
            // bindPelveniaSettingSwitch as is.
            PelveniaSettingBindingAdapter.bindPelveniaSettingSwitch(this.playImage, motionGestureGetValue);
        }
        if ((28 & dirtyFlags) != 0) {
            PelveniaSettingBindingAdapter.bindPelveniaSettingSwitch(this.statusImage, keywordSpottingGetValue0);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean z = true;
        PelveniaSettingViewModel settingsModel;
        // Each case reads the model field at click time and skips the call when no model is set;
        // cases follow the listener ids built in the constructor, and an unknown id does nothing.
        switch (sourceId) {
            case 1:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onIconClick();
                    return;
                }
                return;
            case 2:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onStatusClick();
                    return;
                }
                return;
            case 3:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onPlayClick();
                    return;
                }
                return;
            case 4:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onArrowClick();
                    return;
                }
                return;
            case 5:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onMuteClick();
                    return;
                }
                return;
            case 7:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onLanguageClick();
                    return;
                }
                return;
            case 8:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onNameClick();
                    return;
                }
                return;
            case 9:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onWakeWordClick();
                    return;
                }
                return;
            case 10:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onSpeakerClick();
                    return;
                }
                return;
            case 11:
                settingsModel = this.mSettingsModel;
                if (settingsModel == null) {
                    z = false;
                }
                if (z) {
                    settingsModel.onVolumeClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSeekProgress(int sourceId, SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        boolean z = true;
        // The seek bar, new progress and from-user flag go to setVolume unchanged; nothing happens
        // while the model is null.
        PelveniaSettingViewModel settingsModel = this.mSettingsModel;
        if (settingsModel == null) {
            z = false;
        }
        if (z) {
            settingsModel.setVolume(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }

    static {
        // Runs when the class is initialised, so both tables exist before any constructor passes
        // them to mapBindings.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.settingActionBar, 12);
        VIEW_IDS.put(R.id.pelveniaSettingTitle, 13);
        VIEW_IDS.put(R.id.keywordSpottingTitle, 14);
        VIEW_IDS.put(R.id.keywordSpottingInfo, 15);
        VIEW_IDS.put(R.id.gestureSettingTitle, 16);
        VIEW_IDS.put(R.id.gestureSettingInfo, 17);
        VIEW_IDS.put(R.id.musicSettingText, 18);
        VIEW_IDS.put(R.id.lineSettingText, 19);
        VIEW_IDS.put(R.id.calendarSettingText, 20);
        VIEW_IDS.put(R.id.pelvenia_setting_app_setting_more, 21);
        VIEW_IDS.put(R.id.pelveniaAppSettingTitle, 22);
        VIEW_IDS.put(R.id.pelveniaAppSettingInfo, 23);
        VIEW_IDS.put(R.id.guideHelpText, 24);
        VIEW_IDS.put(R.id.pelvenia_setting_footer_view, 25);
    }
}
