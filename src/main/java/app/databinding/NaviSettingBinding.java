/*
 * Binds a navigation settings screen to a view model whose repository exposes eight LiveData
 * settings: seven Boolean flags and one Integer screen wake mode. Each setting owns one observer
 * slot (0–7) and one dirty bit (0x1–0x80); 0x100 marks a new view model and 0x200 a full
 * invalidation. executeBindings snapshots the bits, re-reads and re-registers only the settings
 * whose mask is hit, and pushes each value through a NavigationBindings adapter to its view. Ten
 * click listeners, attached only on full invalidation, route clicks by id through onItemClick to
 * view model actions, reading the view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;
import app.ui.listener.ViewClickListener;

public class NaviSettingBinding extends NavigationBindingBase implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Views 12–24 have no binding expressions and are located by resource id; each number is
        // the view's slot in the 25-slot bindings array, after the tagged views 0–11.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.settingActionBar, 12);
        viewsWithIds.put(R.id.naviSettingTitle, 13);
        viewsWithIds.put(R.id.naviLockScreenText, 14);
        viewsWithIds.put(R.id.naviLockScreenMore, 15);
        viewsWithIds.put(R.id.guidanceActiveSetting, 16);
        viewsWithIds.put(R.id.goPelveniaSettingText, 17);
        viewsWithIds.put(R.id.naviMusicPlayerText, 18);
        viewsWithIds.put(R.id.naviSmartIcText, 19);
        viewsWithIds.put(R.id.naviZoomText, 20);
        viewsWithIds.put(R.id.naviBrandIcon, 21);
        viewsWithIds.put(R.id.naviBrandIconGas, 22);
        viewsWithIds.put(R.id.naviBrandIconRestaurant, 23);
        viewsWithIds.put(R.id.naviBrandIconConvenienceStore, 24);
    }
    // 0x1..0x80: observed settings changed, 0x100: view model set, 0x200: invalidate all
    private long dirtyFlags = -1L;
    /**
     * Slot 2 of the bindings array; its clicks go to listener id 2, which calls
     * refreshScreenWakeMode.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 3; receives the screen wake mode value through setPreventScreenMode.
     */
    @NonNull
    private final AppCompatTextView titleText;
    /**
     * Each callback's number is the sourceViewId handed to onItemClick; which view it sits on is
     * decided in executeBindings, e.g. mCallback5 goes on musicPlayerSwitch and ends in
     * toggleMusicPlayer.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings fills 25 slots: tagged views 0–11 plus the id-listed views 12–24.
     */
    public NaviSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewsWithIds));
    }
    private NaviSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 reserves one observer slot per watched LiveData, matching cases 0–7 in onFieldChange;
        // the casts feed slots to the base class in its parameter order, not in slot order.
        super(bindingComponent, root, 8
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[12]
        );
        // Only tagged views need their tags cleared; the id-listed views 12–24 were never tagged.
        this.backIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.convenienceStoreSwitch.setTag(null);
        this.gasStationSwitch.setTag(null);
        this.restaurantSwitch.setTag(null);
        this.settingsIcon.setTag(null);
        this.musicPlayerSwitch.setTag(null);
        this.backButton.setTag(null);
        this.avoidSmartIcSwitch.setTag(null);
        this.mapAutoZoomSwitch.setTag(null);
        this.lockScreenText.setTag(null);
        setRootTag(root);
        // Listeners are created after the views are assigned and before invalidateAll, because the
        // first executeBindings attaches them.
        this.mCallback5 = new ViewClickListener(this, 5);
        this.mCallback1 = new ViewClickListener(this, 1);
        this.mCallback9 = new ViewClickListener(this, 9);
        this.mCallback6 = new ViewClickListener(this, 6);
        this.mCallback2 = new ViewClickListener(this, 2);
        this.mCallback7 = new ViewClickListener(this, 7);
        this.mCallback3 = new ViewClickListener(this, 3);
        this.mCallback10 = new ViewClickListener(this, 10);
        this.mCallback4 = new ViewClickListener(this, 4);
        this.mCallback8 = new ViewClickListener(this, 8);
        // Sets the 0x200 bit so the first pass attaches every listener and reads all eight
        // settings.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags with 0x200; every per-setting mask contains 0x200, so
     * all eight settings are re-read and re-observed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x200L;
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
        if (2 == variableId) {
            setViewModel((com.linecorp.clovaauto.app.settings.navigation.NavigationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.linecorp.clovaauto.app.settings.navigation.NavigationSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMapAutoZoomChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onAvoidSmartIcChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onScreenWakeModeChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onShowRestaurantIconChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onShowConvenienceStoreChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onShowGasStationChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onShowMusicPlayerChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onGuidanceActiveChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to fieldId 0; any other field id reports no change and
     * leaves the flags alone.
     */
    private boolean onMapAutoZoomChanged(androidx.lifecycle.LiveData<java.lang.Boolean> MapAutoZoom, int fieldId) {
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
    private boolean onAvoidSmartIcChanged(androidx.lifecycle.LiveData<java.lang.Boolean> AvoidSmartIc, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The only Integer setting; its bit 0x4 later drives setPreventScreenMode on titleText rather
     * than a switch.
     */
    private boolean onScreenWakeModeChanged(androidx.lifecycle.LiveData<java.lang.Integer> ScreenWakeMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowRestaurantIconChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ShowRestaurantIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowConvenienceStoreChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ShowConvenienceStore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowGasStationChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ShowGasStation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowMusicPlayerChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ShowMusicPlayer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 later drives setSwitchState on backIcon, whose click (id 3) toggles guidance.
     */
    private boolean onGuidanceActiveChanged(androidx.lifecycle.LiveData<java.lang.Boolean> GuidanceActive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes arriving during this pass queue a
        // fresh rebind instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.linecorp.clovaauto.app.settings.navigation.NavigationSettingViewModel viewModel = this.viewModel;
        com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository appSettingRepository5 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppSettingRepositoryIsMapAutoZoomEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppSettingRepositoryIsAvoidSmartIc = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAppSettingRepositoryIsScreenWakeMode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppSettingRepositoryIsShowRestaurantIcon = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppSettingRepositoryIsShowConvenienceStore = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppSettingRepositoryIsShowMusicPlayer = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppSettingRepositoryIsShowGasStation = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppSettingRepositoryIsGuidanceActive = null;
        java.lang.Boolean viewModelAppSettingRepositoryIsMapAutoZoomEnabledGetValue = null;
        java.lang.Boolean viewModelAppSettingRepositoryIsAvoidSmartIcGetValue = null;
        java.lang.Integer viewModelAppSettingRepositoryIsScreenWakeModeGetValue = null;
        java.lang.Boolean viewModelAppSettingRepositoryIsShowRestaurantIconGetValue = null;
        java.lang.Boolean viewModelAppSettingRepositoryIsShowConvenienceStoreGetValue = null;
        java.lang.Boolean viewModelAppSettingRepositoryIsShowMusicPlayerGetValue = null;
        java.lang.Boolean viewModelAppSettingRepositoryIsShowGasStationGetValue = null;
        java.lang.Boolean viewModelAppSettingRepositoryIsGuidanceActiveGetValue = null;

        // 0x3ff covers all ten bits; the repository is looked up once here and shared by the
        // per-setting blocks below.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // read viewModel.appSettingRepository
            appSettingRepository5 = viewModel != null ? viewModel.getAppSettingRepository() : null;


            // Mask 0x301 is this setting's bit 0x1 plus 0x100 and 0x200. Example: only auto zoom
            // changed, so the snapshot is 0x1; 0x1 & 0x301 != 0 runs this block, while 0x1 & 0x302
            // = 0 skips the next one, so just one LiveData is re-read.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (appSettingRepository5 != null) {
                        // read viewModel.appSettingRepository.isMapAutoZoomEnabled
                        viewModelAppSettingRepositoryIsMapAutoZoomEnabled = appSettingRepository5.isMapAutoZoomEnabled();
                    }
                // Called even when the repository is null, so slot 0 always tracks the current
                // repository's LiveData and an old observer does not linger.
                updateLiveDataRegistration(0, viewModelAppSettingRepositoryIsMapAutoZoomEnabled);


                    // read viewModel.appSettingRepository.isMapAutoZoomEnabled.getValue()
                    viewModelAppSettingRepositoryIsMapAutoZoomEnabledGetValue = viewModelAppSettingRepositoryIsMapAutoZoomEnabled != null ? viewModelAppSettingRepositoryIsMapAutoZoomEnabled.getValue() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (appSettingRepository5 != null) {
                        // read viewModel.appSettingRepository.isAvoidSmartIc
                        viewModelAppSettingRepositoryIsAvoidSmartIc = appSettingRepository5.isAvoidSmartIc();
                    }
                updateLiveDataRegistration(1, viewModelAppSettingRepositoryIsAvoidSmartIc);


                    // read viewModel.appSettingRepository.isAvoidSmartIc.getValue()
                    viewModelAppSettingRepositoryIsAvoidSmartIcGetValue = viewModelAppSettingRepositoryIsAvoidSmartIc != null ? viewModelAppSettingRepositoryIsAvoidSmartIc.getValue() : null;
            }
            // Integer setting; a missing repository or an unset LiveData leaves the value null.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (appSettingRepository5 != null) {
                        // read viewModel.appSettingRepository.isScreenWakeMode
                        viewModelAppSettingRepositoryIsScreenWakeMode = appSettingRepository5.isScreenWakeMode();
                    }
                updateLiveDataRegistration(2, viewModelAppSettingRepositoryIsScreenWakeMode);


                    // read viewModel.appSettingRepository.isScreenWakeMode.getValue()
                    viewModelAppSettingRepositoryIsScreenWakeModeGetValue = viewModelAppSettingRepositoryIsScreenWakeMode != null ? viewModelAppSettingRepositoryIsScreenWakeMode.getValue() : null;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (appSettingRepository5 != null) {
                        // read viewModel.appSettingRepository.isShowRestaurantIcon
                        viewModelAppSettingRepositoryIsShowRestaurantIcon = appSettingRepository5.isShowRestaurantIcon();
                    }
                updateLiveDataRegistration(3, viewModelAppSettingRepositoryIsShowRestaurantIcon);


                    // read viewModel.appSettingRepository.isShowRestaurantIcon.getValue()
                    viewModelAppSettingRepositoryIsShowRestaurantIconGetValue = viewModelAppSettingRepositoryIsShowRestaurantIcon != null ? viewModelAppSettingRepositoryIsShowRestaurantIcon.getValue() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (appSettingRepository5 != null) {
                        // read viewModel.appSettingRepository.isShowConvenienceStoreIcon
                        viewModelAppSettingRepositoryIsShowConvenienceStore = appSettingRepository5.isShowConvenienceStoreIcon();
                    }
                updateLiveDataRegistration(4, viewModelAppSettingRepositoryIsShowConvenienceStore);


                    // read viewModel.appSettingRepository.isShowConvenienceStoreIcon.getValue()
                    viewModelAppSettingRepositoryIsShowConvenienceStoreGetValue = viewModelAppSettingRepositoryIsShowConvenienceStore != null ? viewModelAppSettingRepositoryIsShowConvenienceStore.getValue() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (appSettingRepository5 != null) {
                        // read viewModel.appSettingRepository.isShowGasStationIcon
                        viewModelAppSettingRepositoryIsShowGasStation = appSettingRepository5.isShowGasStationIcon();
                    }
                updateLiveDataRegistration(5, viewModelAppSettingRepositoryIsShowGasStation);


                    // read viewModel.appSettingRepository.isShowGasStationIcon.getValue()
                    viewModelAppSettingRepositoryIsShowGasStationGetValue = viewModelAppSettingRepositoryIsShowGasStation != null ? viewModelAppSettingRepositoryIsShowGasStation.getValue() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (appSettingRepository5 != null) {
                        // read viewModel.appSettingRepository.isShowMusicPlayer
                        viewModelAppSettingRepositoryIsShowMusicPlayer = appSettingRepository5.isShowMusicPlayer();
                    }
                updateLiveDataRegistration(6, viewModelAppSettingRepositoryIsShowMusicPlayer);


                    // read viewModel.appSettingRepository.isShowMusicPlayer.getValue()
                    viewModelAppSettingRepositoryIsShowMusicPlayerGetValue = viewModelAppSettingRepositoryIsShowMusicPlayer != null ? viewModelAppSettingRepositoryIsShowMusicPlayer.getValue() : null;
            }
            // Bit 0x80; the value read here ends up on backIcon, not on a switch.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (appSettingRepository5 != null) {
                        // read viewModel.appSettingRepository.isGuidanceActive
                        viewModelAppSettingRepositoryIsGuidanceActive = appSettingRepository5.isGuidanceActive();
                    }
                updateLiveDataRegistration(7, viewModelAppSettingRepositoryIsGuidanceActive);


                    // read viewModel.appSettingRepository.isGuidanceActive.getValue()
                    viewModelAppSettingRepositoryIsGuidanceActiveGetValue = viewModelAppSettingRepositoryIsGuidanceActive != null ? viewModelAppSettingRepositoryIsGuidanceActive.getValue() : null;
            }
        }
        // The listeners are long-lived objects that look up viewModel at click time, so they are
        // attached only on full invalidation and not when the view model changes.
        if ((dirtyFlags & 0x200L) != 0) {

            this.backIcon.setOnClickListener(mCallback3);
            this.convenienceStoreSwitch.setOnClickListener(mCallback10);
            this.gasStationSwitch.setOnClickListener(mCallback8);
            this.restaurantSwitch.setOnClickListener(mCallback9);
            this.settingsIcon.setOnClickListener(mCallback4);
            this.musicPlayerSwitch.setOnClickListener(mCallback5);
            this.backButton.setOnClickListener(mCallback1);
            this.avoidSmartIcSwitch.setOnClickListener(mCallback6);
            this.mapAutoZoomSwitch.setOnClickListener(mCallback7);
            this.rootLayout.setOnClickListener(mCallback2);
        }
        // Each setter repeats the mask of the block that read its value, so a variable left null
        // by a skipped block is never applied to a view.
        if ((dirtyFlags & 0x380L) != 0) {

            com.linecorp.clovaauto.app.settings.navigation.NavigationBindings.setSwitchState(this.backIcon, viewModelAppSettingRepositoryIsGuidanceActiveGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Receives null when no repository or no value is available yet.
            com.linecorp.clovaauto.app.settings.navigation.NavigationBindings.setPreventScreenMode(this.titleText, viewModelAppSettingRepositoryIsScreenWakeModeGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.linecorp.clovaauto.app.settings.navigation.NavigationBindings.setSwitchState(this.convenienceStoreSwitch, viewModelAppSettingRepositoryIsShowConvenienceStoreGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.linecorp.clovaauto.app.settings.navigation.NavigationBindings.setSwitchState(this.gasStationSwitch, viewModelAppSettingRepositoryIsShowGasStationGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            com.linecorp.clovaauto.app.settings.navigation.NavigationBindings.setSwitchState(this.restaurantSwitch, viewModelAppSettingRepositoryIsShowRestaurantIconGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.linecorp.clovaauto.app.settings.navigation.NavigationBindings.setSwitchState(this.musicPlayerSwitch, viewModelAppSettingRepositoryIsShowMusicPlayerGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.linecorp.clovaauto.app.settings.navigation.NavigationBindings.setSwitchState(this.avoidSmartIcSwitch, viewModelAppSettingRepositoryIsAvoidSmartIcGetValue);
        }
        // Example: after setViewModel the snapshot is 0x100, which passes every mask here, so all
        // eight views refresh from the new repository.
        if ((dirtyFlags & 0x301L) != 0) {

            com.linecorp.clovaauto.app.settings.navigation.NavigationBindings.setSwitchState(this.mapAutoZoomSwitch, viewModelAppSettingRepositoryIsMapAutoZoomEnabledGetValue);
        }
    }

    /**
     * Dispatches on the id each listener was built with: 1 backButton, 2 rootLayout, 3 backIcon, 4
     * settingsIcon, 5 music player, 6 avoid smart IC, 7 map auto zoom, 8 gas station, 9
     * restaurant, 10 convenience store. Every case reads viewModel afresh and does nothing while
     * it is null.
     */
    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackArg_0) {



        boolean viewModelNavigationCondition;
        boolean viewModelNavigationCondition0;
        boolean viewModelNavigationCondition1;
        boolean viewModelNavigationCondition2;
        boolean viewModelNavigationCondition3;
        boolean viewModelNavigationCondition4;
        boolean viewModelNavigationCondition5;
        boolean viewModelNavigationCondition6;
        com.linecorp.clovaauto.app.settings.navigation.NavigationSettingViewModel viewModel;

        // An id outside 1–10 matches no case and the click is ignored.
        switch (sourceViewId) {
            case 1: {
                viewModel = this.viewModel;
                viewModelNavigationCondition = (viewModel != null);
                if (viewModelNavigationCondition) {






                    viewModel.clickBack();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelNavigationCondition0 = (viewModel != null);
                if (viewModelNavigationCondition0) {






                    // The root layout's click calls refreshScreenWakeMode rather than a toggle;
                    // the wake mode value returns through slot 2 and bit 0x4.
                    viewModel.refreshScreenWakeMode();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                viewModelNavigationCondition1 = (viewModel != null);
                if (viewModelNavigationCondition1) {






                    // Guidance state reaches the view only through its LiveData (slot 7), not from
                    // this call's result.
                    viewModel.toggleGuidance();
                }
                break;
            }
            case 4: {
                viewModel = this.viewModel;
                viewModelNavigationCondition2 = (viewModel != null);
                if (viewModelNavigationCondition2) {






                    // Unlike the other ids, this one calls navigateToSettings and changes no
                    // observed setting.
                    viewModel.navigateToSettings();
                }
                break;
            }
            case 5: {
                viewModel = this.viewModel;
                viewModelNavigationCondition3 = (viewModel != null);
                if (viewModelNavigationCondition3) {






                    viewModel.toggleMusicPlayer();
                }
                break;
            }
            case 6: {
                viewModel = this.viewModel;
                viewModelNavigationCondition4 = (viewModel != null);
                if (viewModelNavigationCondition4) {






                    viewModel.toggleAvoidSmartIc();
                }
                break;
            }
            case 7: {
                viewModel = this.viewModel;
                viewModelNavigationCondition5 = (viewModel != null);
                if (viewModelNavigationCondition5) {






                    // The new auto zoom value comes back through slot 0, bit 0x1, and is applied
                    // to mapAutoZoomSwitch on the next pass.
                    viewModel.toggleMapAutoZoom();
                }
                break;
            }
            case 8: {
                viewModel = this.viewModel;
                viewModelNavigationCondition6 = (viewModel != null);
                if (viewModelNavigationCondition6) {






                    viewModel.toggleGasStationIcon();
                }
                break;
            }
            case 9: {
                viewModel = this.viewModel;



                if (viewModel != null) {
                    viewModel.toggleRestaurantIcon();
                }
                break;
            }
            case 10: {
                viewModel = this.viewModel;



                // Same null guard as the other cases, so a click before any view model is set is
                // dropped.
                if ((viewModel != null ? true : false)) {
                    viewModel.toggleConvenienceStoreIcon();
                }
                break;
            }
        }
    }
}
