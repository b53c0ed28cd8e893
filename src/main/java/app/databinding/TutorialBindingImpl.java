/*
 * Binds the tutorial screen, made of a menu RecyclerView, an action bar frame, a back button, a
 * tooltip view and a root ConstraintLayout, driven by a tutorial view model. setTutorialViewModel
 * marks bit 0x2, a change in the view model's tutorial item LiveData marks bit 0x1 through
 * onFieldChange, and invalidateAll marks bit 0x4. executeBindings snapshots the flags. On 0x2 or
 * 0x4 it sets the RecyclerView's adapter and a touch listener that forwards to the view model, and
 * on any flag it re-registers the LiveData and rebinds the item list. The nested TouchListener is
 * created once and reused, and its view model is replaced on each such pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingRecyclerView;
import com.linecorp.clovaauto.app.tutorial.TutorialTooltipView;

import java.util.List;

public class TutorialBindingImpl extends TutorialFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily on the first pass that has a view model, then kept, so later passes reuse the
     * same listener object.
     */
    @Nullable
    private TouchListener mViewModelTutorialTouchListenerAndroidViewViewOnTouchListener;
    /**
     * -1 keeps every bit set, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: indexes 2, 3 and 4 come from sViewsWithIds, and 0 and 1 are the views that
        // carry bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the tutorial item LiveData.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (MainSettingRecyclerView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TutorialTooltipView) bindings[4]
        );
        // Clears the tags of the two views passed up as menuList and tooltipContainer.
        this.menuList.setTag(null);
        this.tooltipContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x7 and 0x6 masks include this bit, so a full invalidation rereads the adapter,
            // the touch listener and the list.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setTutorialViewModel((com.linecorp.clovaauto.app.tutorial.TutorialViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTutorialViewModel(@Nullable com.linecorp.clovaauto.app.tutorial.TutorialViewModel TutorialViewModel) {
        this.mTutorialViewModel = TutorialViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 4 matches the id that setVariable routes here.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the tutorial item LiveData registered in executeBindings.
                return onListChanged((MutableLiveData<List<com.linecorp.clovaauto.app.tutorial.model.Tutorial>>) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(MutableLiveData<List<com.linecorp.clovaauto.app.tutorial.model.Tutorial>> TutorialViewModelTutorialItemList, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other field id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a flag set during the pass survives
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step of the pass uses the same view model.
        com.linecorp.clovaauto.app.tutorial.TutorialViewModel tutorialViewModel = mTutorialViewModel;
        List<com.linecorp.clovaauto.app.tutorial.model.Tutorial> tutorialViewModelListList = null;
        TouchListener tutorialViewModelTutorialTouchListenerAndroidViewViewOnTouchListener = null;
        com.linecorp.clovaauto.app.tutorial.adapter.TutorialAdapter tutorialViewModelTutorialRecyclerAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter and the touch listener are reread only on a view model change or a full
            // invalidation; a list-only update (0x1) keeps them.
            if (((dirtyFlags & 0x6L) != 0)) {

                if (tutorialViewModel != null) {
                    // read TutorialViewModel::tutorialRecyclerAdapter
                    tutorialViewModelTutorialRecyclerAdapter = tutorialViewModel.getTutorialRecyclerAdapter();
                }
                // When the view model is null this stays null, and bindTutorialTouchListener
                // receives null; otherwise the cached listener is pointed at the current model.
                if (tutorialViewModel != null) {
                    // read TutorialViewModel::tutorialTouchListener
                    tutorialViewModelTutorialTouchListenerAndroidViewViewOnTouchListener = (((mViewModelTutorialTouchListenerAndroidViewViewOnTouchListener == null) ? (mViewModelTutorialTouchListenerAndroidViewViewOnTouchListener = new TouchListener()) : mViewModelTutorialTouchListenerAndroidViewViewOnTouchListener)).withViewModel(tutorialViewModel);
                }
            }
            // Repeats the outer mask, so the item list is read on every pass.
            if ((dirtyFlags & 0x7L) != 0) {
                LiveData<List<com.linecorp.clovaauto.app.tutorial.model.Tutorial>> tutorialViewModelTutorialItemList = null;
                if (tutorialViewModel != null) {
                    // read TutorialViewModel::tutorialItemList
                    tutorialViewModelTutorialItemList = tutorialViewModel.getTutorialItemList();
                }
                // Passing null drops the earlier observer, and a different LiveData replaces the
                // registration in slot 0.
                updateLiveDataRegistration(0, tutorialViewModelTutorialItemList);

                if (tutorialViewModelTutorialItemList != null) {
                    // read TutorialViewModel::tutorialItemList.getValue()
                    tutorialViewModelListList = tutorialViewModelTutorialItemList.getValue();
                }
            }
        }
        // For example, flags 0x1 skip this block, while 0x2 set both the adapter and the listener,
        // both null if the view model is null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.menuList.setAdapter(tutorialViewModelTutorialRecyclerAdapter);
            com.linecorp.clovaauto.app.tutorial.adapter.TutorialBindingAdapters.bindTutorialTouchListener(this.menuList, tutorialViewModelTutorialTouchListenerAndroidViewViewOnTouchListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when the view model or its LiveData is absent.
            com.linecorp.clovaauto.app.tutorial.adapter.TutorialBindingAdapters.bindTutorialItems(this.menuList, tutorialViewModelListList);
        }
    }

    /**
     * Single-method OnTouchListener that delegates to whichever view model was last given to
     * withViewModel; the binding keeps one instance in a cached field.
     */
    public static class TouchListener implements android.view.View.OnTouchListener {
        private com.linecorp.clovaauto.app.tutorial.TutorialViewModel value;

        public TouchListener withViewModel(com.linecorp.clovaauto.app.tutorial.TutorialViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller installs no listener, because
            // onTouch always calls through value.
            return (value == null) ? null : this;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The view model's return value decides whether the touch event counts as consumed.
            return this.value.tutorialTouchListener(view, event);
        }
    }
    /* flag mapping
        flag 0 (0x1L): TutorialViewModel.tutorialItemList
        flag 1 (0x2L): tutorialViewModel
        flag 2 (0x4L): null
    flag mapping end*/

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The indexes match the casts in the private constructor: FrameLayout at 2,
        // AppCompatImageView at 3, TutorialTooltipView at 4.
        sViewsWithIds.put(R.id.tutorialActionBar, 2);
        sViewsWithIds.put(R.id.tutorialBackButton, 3);
        sViewsWithIds.put(R.id.tutorialTooltipView, 4);
    }
}
