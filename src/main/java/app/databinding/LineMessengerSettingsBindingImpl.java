/*
 * Binds the messenger settings layout to a LineMessengerViewModel through the fields of its
 * MessengerItemBinding superclass. executeBindings observes two LiveData values, push enabled in
 * slot 0 and auto reply enabled in slot 1. It draws each value on its switch icon and hides the
 * push options container when push is off. A change to either LiveData, to the view model or to
 * the listeners sets its own dirty bit, and masks ensure each view updates only when a bit it
 * depends on is set. Three click callbacks send back, push switch and auto reply switch taps to
 * the view model, and are ignored while none is set.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ViewClickListener;
import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.settings.linemessenger.LineFABindingAdapters;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel;

public class LineMessengerSettingsBindingImpl extends MessengerItemBinding implements ViewClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Title and description views reached only by id fill slots 5 to 7 and are handed to the
    // superclass as text views.
    sViewsWithIds.put(R.id.line_fa_push_menu_title, 5);
    sViewsWithIds.put(R.id.line_fa_auto_reply_description, 6);
    sViewsWithIds.put(R.id.line_fa_push_sound_menu_title, 7);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final AppCompatImageView mboundView1;
  @NonNull
  private final ConstraintLayout mboundView3;

  // listeners
  @Nullable
  private final View.OnClickListener mCallback3;
  @Nullable
  private final View.OnClickListener mCallback4;
  @Nullable
  private final View.OnClickListener mCallback2;

  // bit 0: push LiveData, bit 1: auto reply LiveData, bit 2: view model, bit 3: listeners
  private long mDirtyFlags = -1L;

  public LineMessengerSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: 0 is the root LinearLayout, 1 the back image, 2 the push switch icon, 3 the
    // push options container, 4 the auto reply switch icon, and 5 to 7 the id-only text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LineMessengerSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, one for each observed LiveData; slot 2 becomes iconView and slot 4 becomes
    // arrowView in the superclass.
    super(bindingComponent, root, 2
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[7]
        , (AppCompatImageView) bindings[4]
        );
    this.iconView.setTag(null);
    this.arrowView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (ConstraintLayout) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ViewClickListener(this, 2);
    mCallback4 = new ViewClickListener(this, 3);
    mCallback2 = new ViewClickListener(this, 1);
    // Leaves only bit 3 pending. Since 0x8 lies in both the 0xd and 0xe masks, the first pass also
    // draws both switches and the container visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags; the dropped bits are still covered because bit 3
        // alone passes every mask in executeBindings.
        mDirtyFlags =  0x8L;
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
    // 9 is the view model's binding id, also sent by notifyPropertyChanged in setViewModel.
    if (9 == variableId) {
      setViewModel((LineMessengerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LineMessengerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 2 is in both masks, so a new view model causes both LiveData values to be refetched
      // and re-observed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes arriving mid-bind set bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LineMessengerViewModel viewModel = mViewModel;
    // 0 is View.VISIBLE, which is kept unless push turns out to be disabled.
    int viewModelPushEnabledViewVISIBLEViewGONE = 0;
    Boolean viewModelAutoReplyEnabledGetValue = null;
    Boolean viewModelPushEnabledGetValue;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is bits 0, 2 and 3: the push LiveData, the view model or the listeners.
        long pushDirtyFlags = dirtyFlags & 0xdL;
        if (pushDirtyFlags != 0) {
                LiveData<Boolean> viewModelPushEnabled;
                if (viewModel != null) {
                    viewModelPushEnabled = viewModel.getPushEnabled();
                } else {
                    viewModelPushEnabled = null;
                }
                // Observes the push LiveData in slot 0 so its updates reach onFieldChange; a null
                // view model passes null, which drops the previous source.
                updateLiveDataRegistration(0, viewModelPushEnabled);

                if (viewModelPushEnabled != null) {
                    viewModelPushEnabledGetValue = viewModelPushEnabled.getValue();
                } else {
                    viewModelPushEnabledGetValue = null;
                }

                // safeUnbox turns a null value into false, so a missing view model or an unset
                // value counts as push disabled.
                boolean pushEnabled = ViewDataBinding.safeUnbox(viewModelPushEnabledGetValue);
            if (pushDirtyFlags != 0) {
                if (pushEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Worked case: a push value of false or null makes the container GONE, while true
            // keeps it VISIBLE.
            if (!pushEnabled) {
                viewModelPushEnabledViewVISIBLEViewGONE = View.GONE;
            }
        } else {
            viewModelPushEnabledGetValue = null;
        }
        // 0xe is bits 1, 2 and 3, the auto reply counterpart of the push mask.
        if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> viewModelAutoReplyEnabled;
                if (viewModel != null) {
                    viewModelAutoReplyEnabled = viewModel.getAutoReplyEnabled();
                } else {
                    viewModelAutoReplyEnabled = null;
                }
                // Slot 1 observes the auto reply LiveData in the same way.
                updateLiveDataRegistration(1, viewModelAutoReplyEnabled);

                if (viewModelAutoReplyEnabled != null) {
                    viewModelAutoReplyEnabledGetValue = viewModelAutoReplyEnabled.getValue();
                }
        }
    } else {
        // Reached only when no bit in 0xf is set, so nothing below uses the value.
        viewModelPushEnabledGetValue = null;
    }
    // Listeners attach only on bit 3, which is set at construction and by invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {
        this.iconView.setOnClickListener(mCallback3);
        this.arrowView.setOnClickListener(mCallback4);
        this.mboundView1.setOnClickListener(mCallback2);
    }
    // Example: a push change alone (0x1) passes 0xd but not 0xe, so only the push switch and the
    // container update.
    if ((dirtyFlags & 0xdL) != 0) {
        LineFABindingAdapters.bindSwitchImage(this.iconView, viewModelPushEnabledGetValue);
        // mboundView3 is the slot 3 container; it collapses when push is off.
        this.mboundView3.setVisibility(viewModelPushEnabledViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The auto reply switch is drawn from the raw Boolean, null included.
        LineFABindingAdapters.bindSwitchImage(this.arrowView, viewModelAutoReplyEnabledGetValue);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These local field ids match the registration slots used in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPushEnabled((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelAutoReplyEnabled((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  // fieldId 0 means the whole LiveData changed
  private boolean onChangeViewModelPushEnabled(MutableLiveData<Boolean> viewModelPushEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelAutoReplyEnabled(MutableLiveData<Boolean> viewModelAutoReplyEnabled, int fieldId) {
    // Only a whole-value change marks bit 1 and asks the base class for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View v) {
    // localize variables for thread safety
    LineMessengerViewModel viewModel = this.mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    switch(sourceId) {
      case 1: {
        // Each branch checks the view model captured above, so a tap made before it is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onBackClick();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onPushSwitchClick();
        }
        break;
      }
      case 3: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onAutoReplySwitchClick();
        }
        break;
      }
    }
  }
}
