/*
 * Binds a settings view to an AppInfoViewModel. Three string LiveData values fill three text
 * views, and one boolean LiveData sets the visibility of logoIcon and arrowIcon and the text color
 * of titleText. Four clickable views call view-model actions. LiveData observers and setViewModel
 * only OR bits into dirtyFlags under the object lock and request a rebind; executeBindings later
 * takes and clears those bits and refreshes only the views whose masks match. Each click listener
 * is a ViewClickListener tagged with an id from 1 to 4, which comes back through onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.settings.info.AppInfoViewModel;
import com.linecorp.clovaauto.app.util.ClickBindings;

public class AppInfoBinding extends InfoSettingsBinding implements ViewClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts; it is passed to mapBindings together with
     * viewIdMap.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to array slots so mapBindings can place views that carry no layout tag; it is
     * filled in the static block.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout versionLayout;
    @NonNull
    private final AppCompatImageView appIcon;

    @NonNull
    private final LinearLayout headerLayout;

    @NonNull
    private final AppCompatTextView titleText;

    @NonNull
    private final AppCompatTextView subtitleText;

    @Nullable
    private final View.OnClickListener rootClickListener;
    @Nullable
    private final View.OnClickListener appIconClickListener;

    /**
     * Pending-work bits: 1, 2, 4 and 8 mean the LiveData in registration slots 0 to 3 changed, 16
     * means the view model was replaced and 32 means a full rebind. It is read and written only
     * under synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final AppCompatTextView versionText2;
    @NonNull
    private final ConstraintLayout footerLayout;
    @Nullable
    private final View.OnClickListener footerClickListener;
    @Nullable
    private final View.OnClickListener headerClickListener;


    public AppInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings walks the view tree once and returns an array of 13 views, indexed by layout
        // tag or through viewIdMap; the private constructor then casts each slot to its expected
        // type.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        13, includedLayouts, viewIdMap));
    }


    private AppInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching the registration slots 0 to 3 used
        // in executeBindings and dispatched in onFieldChange.
        super(
                bindingComponent,
                root,
                4,
                (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[8],
                (AppCompatTextView) bindings[11],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[12]);

        // All bits stay set until invalidateAll at the end of the constructor narrows them to 32.
        this.dirtyFlags = -1L;

        // The tags were only needed by mapBindings to find the views, so they are cleared once the
        // views are held in fields.
        this.rootLayout.setTag(null);

        this.logoIcon.setTag(null);
        this.arrowIcon.setTag(null);

        this.versionLayout = (ConstraintLayout) bindings[0];
        this.versionLayout.setTag(null);

        this.appIcon = (AppCompatImageView) bindings[1];
        this.appIcon.setTag(null);

        this.headerLayout = (LinearLayout) bindings[4];
        this.headerLayout.setTag(null);

        this.titleText = (AppCompatTextView) bindings[5];
        this.titleText.setTag(null);

        this.subtitleText = (AppCompatTextView) bindings[6];
        this.subtitleText.setTag(null);

        this.versionText2 = (AppCompatTextView) bindings[7];
        this.versionText2.setTag(null);

        this.footerLayout = (ConstraintLayout) bindings[9];
        this.footerLayout.setTag(null);

        setRootTag(root);

        // These ids are what onItemClick switches on; executeBindings attaches id 3 to rootLayout,
        // 1 to appIcon, 2 to headerLayout and 4 to footerLayout.
        this.rootClickListener = new ViewClickListener(this, 3);
        this.appIconClickListener = new ViewClickListener(this, 1);
        this.footerClickListener = new ViewClickListener(this, 4);
        this.headerClickListener = new ViewClickListener(this, 2);
        // Sets bit 32 and schedules the first bind, which registers the LiveData observers and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 32 left by invalidateAll, counts as pending until
        // executeBindings clears the field.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing; bit 32 is part of every mask tested in executeBindings,
            // so each section reruns whatever bits were set before.
            this.dirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result makes the
        // base class schedule a rebind, while false leaves the views as they are.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onVersionChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitleChanged(MutableLiveData<String> title, int fieldId) {

        // A LiveData observer reports its changes with fieldId 0; any other id leaves dirtyFlags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onSubtitleChanged(MutableLiveData<String> subtitle, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    private boolean onVersionChanged(MutableLiveData<String> version, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> loading, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;

        // 9 is the variable id this binding accepts for its view model, the same id setViewModel
        // passes to notifyPropertyChanged. Other ids return false so the caller knows the variable
        // was not taken.
        if (9 == variableId) {
            setViewModel((AppInfoViewModel) variable);
        } else {
            isVariableSet = false;
        }

        return isVariableSet;
    }

    @Override
    public void setViewModel(@Nullable AppInfoViewModel viewModel) {
        // Only the reference is stored here; the LiveData values are read and their observers
        // moved during the next executeBindings.
        this.vm = viewModel;

        synchronized (this) {
            // Bit 16 is in all four LiveData masks, so a new view model rereads every value but
            // does not reattach the click listeners.
            this.dirtyFlags |= 16L;
        }

        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        String title = null;
        String subtitle = null;
        String version = null;
        int status = 0;
        int loadingHide = 0;
        // Snapshot and clear under the lock, so a change arriving while the views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppInfoViewModel viewModel = this.vm;

        // 63 is the union of bits 1 to 32, and each inner mask is one LiveData bit plus 16 and 32,
        // e.g. 49 = 32 + 16 + 1. After only slot 0's LiveData fires (dirty = 1), just the first
        // block and its setText run.
        if ((63L & dirtyFlags) != 0) {
            if ((dirtyFlags & 49L) != 0) {
                LiveData<String> titleLiveData = null;

                if (viewModel != null) {
                    titleLiveData = viewModel.getCicSDKVersion();
                }
                // Moves the observer in slot 0 from any previous LiveData to this one, or drops it
                // when null, so onFieldChange case 0 follows the current view model.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                }
            }

            if ((dirtyFlags & 50L) != 0) {
                LiveData<String> subtitleLiveData = null;

                if (viewModel != null) {
                    subtitleLiveData = viewModel.getNaviSDKVersion();
                }

                updateLiveDataRegistration(1, subtitleLiveData);

                if (subtitleLiveData != null) {
                    subtitle = subtitleLiveData.getValue();
                }
            }

            if ((dirtyFlags & 52L) != 0) {
                LiveData<String> versionLiveData = null;

                if (viewModel != null) {
                    versionLiveData = viewModel.getAppInfoVersion();
                }
                updateLiveDataRegistration(2, versionLiveData);

                if (versionLiveData != null) {
                    version = versionLiveData.getValue();
                }
            }

            if ((dirtyFlags & 56L) != 0) {

                LiveData<Boolean> loadingLiveData = null;

                if (viewModel != null) {
                    loadingLiveData = viewModel.getAppInfoHasNewVersion();
                }
                updateLiveDataRegistration(3, loadingLiveData);

                // safeUnbox maps a null view model, LiveData or value to false, which gives the
                // gray color and GONE.
                boolean loadingShow = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);

                if ((dirtyFlags & 56L) != 0) {

                    if(loadingShow) {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    }
                }

                // Despite the name, true gives VISIBLE and false gives GONE; the value is applied
                // to both logoIcon and arrowIcon.
                loadingHide = loadingShow ? View.VISIBLE : View.GONE;

                // Colors are resolved through titleText's resources: blue when the boolean is
                // true, gray otherwise.
                status = loadingShow ?
                        ViewDataBinding.getColorFromResource(this.titleText, jp.co.ralmetro.hmi.R.color.app_info_sub_text_blue) :
                        ViewDataBinding.getColorFromResource(this.titleText, jp.co.ralmetro.hmi.R.color.app_info_sub_text_gray);
            }

        }

        // Listeners are attached only on a full rebind (bit 32), not on view-model or LiveData
        // changes, since the same listener objects are reused.
        if ((dirtyFlags & 32L) != 0) {
            ClickBindings.setOnClickThrottleFirst(this.rootLayout, this.rootClickListener);
            ClickBindings.setOnClickThrottleFirst(this.appIcon, this.appIconClickListener);
            ClickBindings.setOnClickThrottleFirst(this.headerLayout, this.headerClickListener);
            ClickBindings.setOnClickThrottleFirst(this.footerLayout, this.footerClickListener);
        }
        if ((56L & dirtyFlags) != 0) {
            this.logoIcon.setVisibility(loadingHide);
            this.arrowIcon.setVisibility(loadingHide);
            this.titleText.setTextColor(status);
        }
        // titleText shows the value from getAppInfoVersion, held in the local named version.
        if ((dirtyFlags & 52L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, version);
        }

        // subtitleText shows the value from getCicSDKVersion, held in the local named title.
        if ((dirtyFlags & 49L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }

        // versionText2 shows the value from getNaviSDKVersion.
        if ((dirtyFlags & 50L) != 0) {
            TextViewBindingAdapter.setText(this.versionText2, subtitle);
        }
    }

    // viewId is the id given to the ViewClickListener that fired.
    @Override
    public final void onItemClick(int viewId, View clickView) {
        // A null view model makes a click do nothing, and any id other than 1 to 4 is ignored.
        switch (viewId) {
            case 1:

                AppInfoViewModel vm0 = this.vm;

                if (vm0 != null) {
                    vm0.goPreviousView();
                }
                break;

            case 2:

                AppInfoViewModel vm1 = this.vm;

                if (vm1 != null) {
                    vm1.checkHasNewVersion();
                }
                break;

            case 4:

                AppInfoViewModel vm2 = this.vm;

                if (vm2 != null) {
                    vm2.openLicenseInfo();
                }
                break;

            case 3:

                AppInfoViewModel vm3 = this.vm;

                if (vm3 != null) {
                    vm3.openTerms();
                }
                break;
        }

    }

    static {
        includedLayouts = null;

        // Slots 10 to 12 are filled by id lookup rather than by layout tag; the constructor casts
        // them as ConstraintLayout, AppCompatTextView and AppCompatTextView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_info_header, 10);
        viewIdMap.put(R.id.app_info_title, 11);
        viewIdMap.put(R.id.app_info_version_title, 12);
    }
}
