/*
 * Binds a calendar settings layout to a CalendarSettingViewModel. The view model's calendar map
 * LiveData is passed to the RecyclerView through CalendarBindingAdapter.setProviderMap, and clicks
 * reaching this binding's callback go back to the view model. Pending work is kept as bits in
 * dirtyFlags: 1 when the observed map changes, 2 when a new view model is set, and 4 from
 * invalidateAll. Setters and observers only set bits and request a rebind. executeBindings later
 * takes and clears the bits and pushes values into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.data.calendar.model.Calendar;
import com.linecorp.clovaauto.app.settings.pims.CalendarBindingAdapter;
import com.linecorp.clovaauto.app.settings.pims.CalendarSettingViewModel;
import app.ui.listener.ViewClickListener;

import java.util.HashMap;
import java.util.List;

public class CalendarListBinding extends PimsListBinding implements ViewClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives the two untagged guide views fixed slots 3 and 4 in the array that mapBindings
        // fills.
        sViewsWithIds.put(R.id.calendar_header_bottom_guide, 3);
        sViewsWithIds.put(R.id.calendar_list_guide_frame, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView addButton;
    // variables
    private long dirtyFlags = -1;

    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    public CalendarListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total: the root, the add button and the RecyclerView at 0 to 2, plus the
        // two guides from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CalendarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the calendar map, is registered.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (Guideline) bindings[3],
                (LinearLayout) bindings[4]);
        // start binding
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addButton = (AppCompatImageView) bindings[1];
        this.addButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ViewClickListener(this, 1);
        // Replaces the initial all-ones dirtyFlags with 0x4, so the first pass attaches the
        // listener and reads the map even if no view model has been set yet.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        HashMap<String, List<Calendar>> calendarMap = null;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarSettingViewModel model = this.settingsViewModel;
        // Mask 7 covers a map change, a model swap and full invalidation, and any of them re-reads
        // the map. With a null model the slot is unregistered and the adapter receives null.
        if ((dirtyFlags & 7) != 0) {
            LiveData<HashMap<String, List<Calendar>>> calendarMapData = (model != null) ? model.getCalendarMap() : null;
            updateLiveDataRegistration(0, calendarMapData);
            if (calendarMapData != null) {
                calendarMap = calendarMapData.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            CalendarBindingAdapter.setProviderMap(this.recyclerView, calendarMap);
        }
        // Only invalidateAll sets bit 4, so the listener is attached on a full pass and not on
        // every data change.
        if ((dirtyFlags & 4) != 0) {
            this.addButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCalendarMapChanged((MutableLiveData<HashMap<String, List<Calendar>>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the binding variable id of the view model
        if (9 == variableId) {
            setSettingsViewModel((CalendarSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        // False tells the caller that this binding has no variable with that id.
        return variableSet;
    }

    @Override
    public void setSettingsViewModel(@Nullable
                                             CalendarSettingViewModel settingsViewModel) {
        this.settingsViewModel = settingsViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the map from the new model and move the slot-0
            // observer to it.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    private boolean onCalendarMapChanged(MutableLiveData<HashMap<String, List<Calendar>>> liveData, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed; returning true schedules a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The position is ignored: every callback calls onAddButtonClicked, and nothing happens while
     * no view model is set.
     */
    @Override
    public final void onItemClick(int position, View view) {
        final CalendarSettingViewModel model = this.settingsViewModel;
        if (model != null) {

            model.onAddButtonClicked();
        }
    }
}
