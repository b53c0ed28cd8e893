/*
 * Binds the profile settings layout to a ProfileSettingViewModel. executeBindings observes the
 * view model's birthday text LiveData in slot 0 and its delete birthday visibility LiveData in
 * slot 1. It puts the text on birthdayText and switches two views in opposite directions based on
 * the visibility flag. Dirty bits for each LiveData, the view model and the listeners decide which
 * views update. Four click callbacks send clear icon, row, delete and birthday row taps to the
 * view model, and are ignored while no view model is set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listener.ViewClickListener;
import com.linecorp.clovaauto.R;
import com.linecorp.clovaauto.app.settings.profile.ProfileSettingViewModel;

public class ProfileSettingBindingImpl extends ProfileSettingBinding implements ViewClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Five views reached only by id take slots 7 to 11 and go to the superclass constructor.
    sViewsWithIds.put(R.id.settingActionBar, 7);
    sViewsWithIds.put(R.id.profileSettingTitle, 8);
    sViewsWithIds.put(R.id.profile_end_guide, 9);
    sViewsWithIds.put(R.id.birthdayTitle, 10);
    sViewsWithIds.put(R.id.logoutTitle, 11);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView2;
  @NonNull
  private final AppCompatImageView mboundView3;

  // listeners
  @Nullable
  private final View.OnClickListener mCallback6;
  @Nullable
  private final View.OnClickListener mCallback8;
  @Nullable
  private final View.OnClickListener mCallback7;
  @Nullable
  private final View.OnClickListener mCallback5;

  // bit 0: birthday text, bit 1: delete birthday visibility, bit 2: profile, bit 3: listeners
  private long mDirtyFlags = -1L;

  public ProfileSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots: 0 is the container, 1 clearIcon, 2 a ConstraintLayout row, 3 an image, 4
    // deleteBirthdayButton, 5 birthdayText, 6 birthdayRow, and 7 to 11 the id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ProfileSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, one for each observed LiveData; the argument order follows the superclass
    // constructor.
    super(bindingComponent, root, 2
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[10]
        , (LinearLayout) bindings[0]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[11]
        , (Guideline) bindings[9]
        , (AppCompatImageView) bindings[1]
        , (FrameLayout) bindings[6]
        , (AppCompatTextView) bindings[8]
        , (FrameLayout) bindings[7]
        );
    this.birthdayText.setTag(null);
    this.container.setTag(null);
    this.deleteBirthdayButton.setTag(null);
    this.mboundView2 = (ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.clearIcon.setTag(null);
    this.birthdayRow.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new ViewClickListener(this, 2);
    mCallback8 = new ViewClickListener(this, 4);
    mCallback7 = new ViewClickListener(this, 3);
    mCallback5 = new ViewClickListener(this, 1);
    // Leaves only bit 3 set. 0x8 passes both the 0xd and 0xe masks, so the first pass also sets
    // the text and the visibility.
    invalidateAll();
  }

  // fieldId 0 means the whole LiveData changed
  private boolean onChangeProfileBirthdayUiText(MutableLiveData<String> profileBirthdayUiText, int fieldId) {
    // A whole-value change of the birthday text marks bit 0 and requests a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeProfileVisibleDeleteBirthday(MutableLiveData<Boolean> profileVisibleDeleteBirthday, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 1 belongs to the delete birthday visibility LiveData.
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setProfile(@Nullable ProfileSettingViewModel profile) {
    this.mProfile = profile;
    synchronized(this) {
      // Bit 2 is in both masks, so a new profile causes both LiveData values to be refetched and
      // re-observed.
      mDirtyFlags |= 0x4L;
    }
    // 10 is the binding id of the profile variable, checked in setVariable.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes during binding set bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProfileSettingViewModel viewModel = mProfile;
    Boolean viewModelVisibleDeleteBirthdayGetValue = null;
    // Starts at 0, which is View.VISIBLE, and changes only when the flag is false.
    int viewModelVisibleDeleteBirthdayViewGONEViewVISIBLE = 0;
    String viewModelBirthdayUiTextGetValue;
    int viewModelVisibleDeleteBirthdayViewINVISIBLEViewVISIBLE;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is bits 0, 2 and 3: the birthday text, the profile or the listeners.
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelBirthdayUiText;
                if (viewModel != null) {
                    viewModelBirthdayUiText = viewModel.getBirthdayUiText();
                } else {
                    viewModelBirthdayUiText = null;
                }
                // Observes the text LiveData in slot 0; a null profile passes null, which drops
                // the old source.
                updateLiveDataRegistration(0, viewModelBirthdayUiText);

                if (viewModelBirthdayUiText != null) {
                    viewModelBirthdayUiTextGetValue = viewModelBirthdayUiText.getValue();
                } else {
                    viewModelBirthdayUiTextGetValue = null;
                }
        } else {
            viewModelBirthdayUiTextGetValue = null;
        }
        // 0xe is bits 1, 2 and 3, the visibility counterpart of the text mask.
        long deleteBirthdayDirtyFlags = dirtyFlags & 0xeL;
        if (deleteBirthdayDirtyFlags != 0) {
                LiveData<Boolean> viewModelVisibleDeleteBirthday;
                if (viewModel != null) {
                    viewModelVisibleDeleteBirthday = viewModel.getVisibleDeleteBirthday();
                } else {
                    viewModelVisibleDeleteBirthday = null;
                }
                updateLiveDataRegistration(1, viewModelVisibleDeleteBirthday);

                if (viewModelVisibleDeleteBirthday != null) {
                    viewModelVisibleDeleteBirthdayGetValue = viewModelVisibleDeleteBirthday.getValue();
                }

                // A null profile or an unset value unboxes to false.
                boolean visibleDeleteBirthday = ViewDataBinding.safeUnbox(viewModelVisibleDeleteBirthdayGetValue);
            if (deleteBirthdayDirtyFlags != 0) {
                if (visibleDeleteBirthday) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // Worked case: a true flag makes the delete button VISIBLE and mboundView3
                // INVISIBLE, keeping its space. A false flag makes the button GONE and mboundView3
                // VISIBLE, so one of the two shows at a time.
                viewModelVisibleDeleteBirthdayViewINVISIBLEViewVISIBLE = visibleDeleteBirthday ? View.INVISIBLE : View.VISIBLE;
                if (!visibleDeleteBirthday) {
                    viewModelVisibleDeleteBirthdayViewGONEViewVISIBLE = View.GONE;
                }
        } else {
            viewModelVisibleDeleteBirthdayViewINVISIBLEViewVISIBLE = 0;
        }
    } else {
        // Reached only when no bit in 0xf is set; the values are not used then.
        viewModelBirthdayUiTextGetValue = null;
        viewModelVisibleDeleteBirthdayViewINVISIBLEViewVISIBLE = 0;
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // A null text, from a missing profile or an unset value, is passed through as is.
        TextViewBindingAdapter.setText(this.birthdayText, viewModelBirthdayUiTextGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Both visibilities are applied in the same pass, so they always reflect the same flag
        // value.
        this.deleteBirthdayButton.setVisibility(viewModelVisibleDeleteBirthdayViewGONEViewVISIBLE);
        this.mboundView3.setVisibility(viewModelVisibleDeleteBirthdayViewINVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Listeners attach only on bit 3, which comes from construction or invalidateAll.
        this.deleteBirthdayButton.setOnClickListener(mCallback7);
        this.mboundView2.setOnClickListener(mCallback6);
        this.clearIcon.setOnClickListener(mCallback5);
        this.birthdayRow.setOnClickListener(mCallback8);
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
      // Assignment drops other pending bits, but bit 3 alone passes both masks, so nothing is
      // skipped.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 10 returns false.
    if (10 == variableId) {
      setProfile((ProfileSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These local field ids match the slots passed to updateLiveDataRegistration.
    switch (localFieldId) {
      case 0 :
        return onChangeProfileBirthdayUiText((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeProfileVisibleDeleteBirthday((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View v) {
    // localize variables for thread safety
    ProfileSettingViewModel viewModel = this.mProfile;
    boolean viewModelJavaLangObjectNull = false;

    switch(sourceId) {
      case 1: {
        // The view model captured above is checked on each tap, so clicks made before setProfile
        // do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClearIconClick();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onRowClick();
        }
        break;
      }
      case 3: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.deleteBirthdayClick();
        }
        break;
      }
      case 4: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // The birthday row tap goes to clickOnTheShowDatePicker, which is separate from the slot
          // 2 row's onRowClick.
          viewModel.clickOnTheShowDatePicker();
        }
        break;
      }
    }
  }
}
