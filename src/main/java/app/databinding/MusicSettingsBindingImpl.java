/*
 * Binds a settings panel to its view model. A boolean LiveData from isPurchase chooses titleText's
 * color and a string LiveData from getContentText supplies its text, while closeIcon and
 * contentLayout forward clicks to view-model actions. Setters and LiveData observers OR bits into
 * dirtyFlags under the object lock and request a rebind; executeBindings takes and clears the bits
 * and updates only what the masks select. Clicks travel through ViewClickListener ids 1 and 2 into
 * onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ViewClickListener;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.settings.music.LineMusicViewModel;

public class MusicSettingsBindingImpl extends MusicSettingsBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout container;
    /**
     * Wrapped with id 1 and attached to closeIcon; onItemClick turns it into clickBack.
     */
    @Nullable
    private final View.OnClickListener ticketClickListener;
    /**
     * Wrapped with id 2 and attached to contentLayout.
     */
    @Nullable
    private final View.OnClickListener moreClickListener;
    /**
     * Bits: 1 means the boolean LiveData changed, 2 the text LiveData changed, 4 the view model
     * was replaced and 8 a full rebind. It is guarded by synchronized(this).
     */
    private long dirtyFlags;

    public MusicSettingsBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Eight views are mapped: slots 4 to 7 come from viewIdMap, the rest from layout tags, and
        // slot 0 is the root container.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private MusicSettingsBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // 2 local fields: slot 0 for the boolean LiveData and slot 1 for the text LiveData.
        super(
                bindingComponent,
                root,
                2,
                (AppCompatImageView) bindings[1],
                (ConstraintLayout) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[7],
                (AppCompatImageView) bindings[6],
                (FrameLayout) bindings[4],
                (AppCompatTextView) bindings[5]);
        this.dirtyFlags = -1L;

        this.closeIcon.setTag(null);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.contentLayout.setTag(null);

        this.titleText.setTag(null);

        setRootTag(root);

        this.ticketClickListener = new ViewClickListener(this, 1);
        this.moreClickListener = new ViewClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 8 is in both masks and is the only bit that attaches the click listeners, so a full
            // invalidate redoes everything.
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; a true result lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> enabled, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> title, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;

        // 6 is the variable id for the view model and is also the id setViewModel notifies; other
        // ids return false.
        if (6 == variableId) {
            setViewModel((LineMusicViewModel) variable);
        } else {
            isVariableSet = false;
        }

        return isVariableSet;
    }

    @Override
    public void setViewModel(@Nullable LineMusicViewModel viewModel) {
        this.vm = viewModel;

        synchronized (this) {
            // Bit 4 rereads both LiveData values but leaves the click listeners alone.
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        int enabledTitleColor = 0;
        String title = null;

        // Snapshot and clear under the lock, so changes that arrive during binding set fresh bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LineMusicViewModel viewModel = this.vm;

        // 13 = 8 + 4 + 1. For example, when the boolean LiveData fires, dirty = 1, so this block
        // reads it and the color is rewritten below, while the text block (mask 14) is skipped.
        if ((13L & dirtyFlags) != 0) {
            LiveData<Boolean> enabledLiveData = null;

            if (viewModel != null) {
                enabledLiveData = viewModel.isPurchase();
            }

            updateLiveDataRegistration(0, enabledLiveData);

            // A null view model, LiveData or value unboxes to false, which selects the grey color.
            boolean isViewEnabled = ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);

            if ((dirtyFlags & 13L) != 0) {
                dirtyFlags |= isViewEnabled ? 32L : 16L;
            }

            // Blue when true and grey when false, resolved through titleText's resources.
            enabledTitleColor = isViewEnabled ?
                    ViewDataBinding.getColorFromResource(this.titleText, jp.co.ralmetro.hmi.R.color.pelvenia_text_blue) :
                    ViewDataBinding.getColorFromResource(this.titleText, jp.co.ralmetro.hmi.R.color.pelvenia_text_grey);
        }

        // 14 = 8 + 4 + 2: a full rebind, a new view model or a changed text.
        if ((14L & dirtyFlags) != 0) {
            LiveData<String> titleLiveData = null;

            if (viewModel != null) {
                titleLiveData = viewModel.getContentText();
            }

            updateLiveDataRegistration(1, titleLiveData);

            if (titleLiveData != null) {
                title = titleLiveData.getValue();
            }
        }

        // Runs only on a full rebind, because the listener objects never change after
        // construction.
        if ((8L & dirtyFlags) != 0) {
            this.closeIcon.setOnClickListener(this.ticketClickListener);
            this.contentLayout.setOnClickListener(this.moreClickListener);
        }

        if ((dirtyFlags & 14L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        // Uses the same mask as the color computation, so the default 0 is never written.
        if ((dirtyFlags & 13L) != 0) {
            this.titleText.setTextColor(enabledTitleColor);
        }
    }

    // viewId is the id given to the ViewClickListener that fired.
    @Override
    public final void onItemClick(int viewId, View clickView) {
        boolean vmNotNull = false;
        // A null view model turns the click into a no-op, and ids other than 1 and 2 are ignored.
        switch (viewId) {
            case 1:
                LineMusicViewModel vm0 = this.vm;
                vmNotNull = vm0 != null;

                if (vmNotNull) {
                    vm0.clickBack();
                }

                break;

            case 2:
                LineMusicViewModel vm1 = this.vm;
                vmNotNull = vm1 != null;

                if (vmNotNull) {
                    vm1.goLineMusicApp();
                }

                break;
        }
    }

    static {
        includedLayouts = null;

        // Slots 4 to 7 are filled by id, and the title id is taken from the androidx.media
        // library's R class.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.settingActionBar, 4);
        viewIdMap.put(androidx.media.R.id.title, 5);
        viewIdMap.put(R.id.music_ticket_more, 6);
        viewIdMap.put(R.id.musicTicketContentTitle, 7);
    }
}
