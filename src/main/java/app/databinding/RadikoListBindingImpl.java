/*
 * Drives a station list screen from three LiveData values of a view model: an empty flag, a pair
 * of a flag and the station list, and a loading flag. Each LiveData is registered in its own local
 * field slot, and its change handler sets its own dirty bit: 0x1, 0x2 or 0x4. setModel sets 0x8
 * and invalidateAll sets 0x10. executeBindings guards each group of views with a mask made of that
 * group's bit plus 0x8 and 0x10, so one emission updates only the views that depend on it, while a
 * new model or a full rebind updates all of them. The empty icon click goes through
 * ViewClickListener into onItemClick and on to the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.data.radiko.model.Station;
import com.linecorp.clovaauto.app.media.radiko.RadikoBindings;
import com.linecorp.clovaauto.app.media.radiko.RadikoViewModel;

import java.util.List;

public class RadikoListBindingImpl extends RadikoListBinding implements app.ui.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 10 are the views with resource ids; slots 0 to 6 are found through binding
        // tags.
        sViewsWithIds.put(R.id.radiko_list_empty_icon, 7);
        sViewsWithIds.put(R.id.radiko_list_empty_title, 8);
        sViewsWithIds.put(R.id.radiko_list_empty_description, 9);
        sViewsWithIds.put(R.id.radiko_list_header_bottom_guide, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView emptyIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener emptyIconClickListener;

    public RadikoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, 0 to 10, matching the highest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RadikoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: slot 0 empty, slot 1 stations, slot 2 loading. Among the views, slot 9
        // is the empty description, 7 the empty icon, 2 the header title and 8 the empty title.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.emptyLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.emptyLayout.setTag(null);
        // This emptyIcon is slot 3, not the slot 7 view passed to the superclass, and it is the
        // one that receives the click listener.
        this.emptyIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.emptyIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.loadingLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        emptyIconClickListener = new app.ui.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings (0x1f, 0x19, 0x1a, 0x1c and
                // 0x10), so all views are set.
                mDirtyFlags = 0x10L;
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
        // 9 is the generated id of the model variable, the only one this layout accepts.
        if (9 == variableId) {
            setModel((RadikoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable RadikoViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x8 is part of each LiveData mask, so a new model rereads all three LiveData and
            // re-registers them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 empty, 1 stations, 2 loading.
        switch (localFieldId) {
            case 0 :
                return onEmptyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onStationsChanged((androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.util.List<com.linecorp.clovaauto.app.data.radiko.model.Station>>>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EmptyField, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change LiveData reports; returning true asks the base
            // class to rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStationsChanged(androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.util.List<com.linecorp.clovaauto.app.data.radiko.model.Station>>> StationsField, int fieldId) {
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
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingField, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes made during binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.linecorp.clovaauto.app.media.radiko.RadikoViewModel model = this.model;
        int emptyLayoutVisibility = 0;
        int listVisibility = 0;
        kotlin.Pair<Boolean, List<Station>> stations = null;
        int loadingVisibility = 0;
        boolean notLoading = false;

        // 0x1f is the union of all five bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x1 | 0x8 | 0x10: an empty-flag change, a new model or a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model != null ? model.getEmpty() : null
                    LiveData<Boolean> EmptyField = (model != null) ? model.getEmpty() : null;
                    updateLiveDataRegistration(0, EmptyField);

                    // safeUnbox turns a null value into false, as happens with no model or before
                    // any emission.
                    boolean empty = ViewDataBinding.safeUnbox((EmptyField != null) ? EmptyField.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(empty) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // the empty layout replaces the list
                    emptyLayoutVisibility = empty ? android.view.View.VISIBLE : android.view.View.GONE;
                    // Example: empty true gives the empty layout VISIBLE and the list GONE, and
                    // false gives the reverse, so exactly one of the two is shown.
                    listVisibility = empty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x1a is 0x2 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read model != null ? model.getStations() : null
                    LiveData<kotlin.Pair<Boolean, List<Station>>> StationsField = (model != null) ? model.getStations() : null;
                    updateLiveDataRegistration(1, StationsField);

                    // The whole pair, flag included, goes to bindRadikoList; it is null when there
                    // is no model or no value yet.
                    stations = (StationsField != null) ? StationsField.getValue() : null;
            }
            // 0x1c is 0x4 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read model != null ? model.getLoading() : null
                    LiveData<Boolean> LoadingField = (model != null) ? model.getLoading() : null;
                    updateLiveDataRegistration(2, LoadingField);

                    // A null loading value counts as not loading.
                    boolean loading = ViewDataBinding.safeUnbox((LoadingField != null) ? LoadingField.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    loadingVisibility = loading ? android.view.View.VISIBLE : android.view.View.GONE;
                    // views stay unclickable while loading
                    notLoading = ViewDataBinding.safeUnbox(!loading);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.emptyLayout.setVisibility(emptyLayoutVisibility);
            // The list visibility is applied to swipeRefreshLayout rather than to recyclerView, so
            // the pull-to-refresh container is hidden along with the list.
            this.swipeRefreshLayout.setVisibility(listVisibility);
        }
        // Only a full rebind attaches the listener; it reads the model at click time, so setModel
        // needs no reattach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.emptyIcon.setOnClickListener(emptyIconClickListener);
        }
        // Example: a stations emission sets only 0x2; 0x2 & 0x1a is nonzero, so the list is
        // rebound, while 0x2 & 0x19 and 0x2 & 0x1c are 0, so visibility and clickability are left
        // alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            RadikoBindings.bindRadikoList(this.recyclerView, stations);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.loadingLayout.setVisibility(loadingVisibility);
            // While loading, the overlay shows and both the refresh container and the header title
            // become unclickable; when loading ends, both become clickable again.
            this.swipeRefreshLayout.setClickable(notLoading);
            this.title.setClickable(notLoading);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // localize variables for thread safety
        com.linecorp.clovaauto.app.media.radiko.RadikoViewModel model = this.model;

        // With no model set, the empty icon click does nothing.
        boolean modelNonNull = (model != null) ? true : false;
        if (modelNonNull) {

            model.onEmptyIconClicked();
        }
    }
    // dirty flags: 0x1 model.getEmpty(), 0x2 model.getStations(), 0x4 model.getLoading(), 0x8 model, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
