/*
 * Connects the clipboard search settings layout to a SearchSettingsViewModel. Setting a model
 * through setModel or setVariable marks a dirty bit and requests a rebind. executeBindings then
 * reads the model's clipboard search LiveData, observes it in slot 0, and draws its value on the
 * switch icon. The two click listeners made in the constructor carry source ids that onItemClick
 * maps to navigating back and to toggling clipboard search. Both clicks are ignored while no model
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ViewClickListener;
import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters;
import com.linecorp.clovaauto.app.settings.search.SearchSettingsViewModel;

public class ClipboardSearchBindingImpl extends ClipboardSearchBinding implements ViewClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views reached only by id take binding slots 3 and 4, the title and description that the
    // constructor passes up; the lower slots are the tagged bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clipboard_search_title, 3);
    sViewsWithIds.put(R.id.clipboard_search_description, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final AppCompatImageView mboundView1;

  // listeners
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;

  // bit 0: clipboard search LiveData, bit 1: model, bit 2: listeners
  private long mDirtyFlags = -1L;

  public ClipboardSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: 0 is the root LinearLayout, 1 the image given the back click, 2 the switch icon,
    // and 3 and 4 the title and description.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ClipboardSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the clipboard search LiveData watched in slot 0.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[4]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
        );
    // Clears the lookup tag on each view that mapBindings has already resolved.
    this.icon.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ViewClickListener(this, 1);
    mCallback3 = new ViewClickListener(this, 2);
    // Replaces the initial all-ones flags with only the listener bit, so the first executeBindings
    // attaches the listeners. Because 0x4 falls inside the 0x7 mask, it also draws the switch icon
    // from whatever model is set.
    invalidateAll();
  }

  // fieldId 0 means the whole LiveData changed
  private boolean onChangeModelClipBoardSearchEnabled(MutableLiveData<Boolean> modelClipBoardSearchEnabled, int fieldId) {
    // Only a whole-value change marks bit 0; returning true tells the base class that a rebind is
    // needed.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setModel(@Nullable SearchSettingsViewModel model) {
    this.mModel = model;
    synchronized(this) {
      // Bit 1 makes the next executeBindings fetch the LiveData from the new model and move the
      // slot 0 observer onto it.
      mDirtyFlags |= 0x2L;
    }
    // 9 is the binding id of the model variable, the same id that setVariable accepts.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock, so a change arriving during binding sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SearchSettingsViewModel model = mModel;
    Boolean modelClipBoardSearchEnabledGetValue = null;
    // 0x7 covers the LiveData, model and listener bits, so any one of them rereads the value. For
    // example, a lone model change (0x2) gives 0x2 here and the icon is redrawn.
    long modelDirtyFlags = dirtyFlags & 0x7L;

    if (modelDirtyFlags != 0) {
                LiveData<Boolean> modelClipBoardSearchEnabled;
                if (model != null) {
                    modelClipBoardSearchEnabled = model.getClipBoardSearchEnabled();
                } else {
                    modelClipBoardSearchEnabled = null;
                }
                // Registers the LiveData in slot 0 so its updates reach onFieldChange; with a null
                // model, null is passed and the slot's previous source is dropped.
                updateLiveDataRegistration(0, modelClipBoardSearchEnabled);

                if (modelClipBoardSearchEnabled != null) {
                    // A null model or an unset LiveData leaves the value null for bindSwitchImage.
                    modelClipBoardSearchEnabledGetValue = modelClipBoardSearchEnabled.getValue();
                }
    }
    // Listeners are set only when bit 2 is pending, which happens only through invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
        this.icon.setOnClickListener(mCallback3);
        this.mboundView1.setOnClickListener(mCallback2);
    }
    if (modelDirtyFlags != 0) {
        LineFABindingAdapters.bindSwitchImage(this.icon, modelClipBoardSearchEnabledGetValue);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment drops other pending bits, but nothing is skipped because bit 2 alone
      // passes the 0x7 mask.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows this binding has no such variable.
    if (9 == variableId) {
      setModel((SearchSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field; any other slot reports no change.
        return onChangeModelClipBoardSearchEnabled((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View v) {
    // localize variables for thread safety
    SearchSettingsViewModel model = this.mModel;
    boolean modelJavaLangObjectNull = false;

    switch(sourceId) {
      case 1: {
        // Guards clicks made before a model is set; such clicks do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
          model.navigateBack();
        }
        break;
      }
      case 2: {
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
          model.toggleClipBoardSearch();
        }
        break;
      }
    }
  }
}
