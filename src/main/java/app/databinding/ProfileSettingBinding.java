/*
 * Declares the bound fields of the profile settings layout: the birthday text, the container, the
 * delete birthday button, the clear icon, the birthday row and the bindable profile view model.
 * The constructor receives ten views in a fixed order that the generated subclass matches. It
 * keeps five as public fields and drops the titles, the guideline and the action bar. setProfile
 * is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.profile.ProfileSettingViewModel;

public abstract class ProfileSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView birthdayText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView deleteBirthdayButton;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final FrameLayout birthdayRow;

  @Bindable
  protected ProfileSettingViewModel mProfile;

  /**
   * The parameter order must match the casts the subclass passes from its binding slots, or views
   * end up in the wrong fields.
   */
  protected ProfileSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView birthdayText, AppCompatTextView birthdayTitle, LinearLayout container,
      AppCompatImageView deleteBirthdayButton, AppCompatTextView logoutTitle, Guideline profileEndGuide,
      AppCompatImageView clearIcon, FrameLayout birthdayRow, AppCompatTextView profileSettingTitle,
      FrameLayout settingActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayText = birthdayText;
    this.container = container;
    this.deleteBirthdayButton = deleteBirthdayButton;
    this.clearIcon = clearIcon;
    this.birthdayRow = birthdayRow;
  }

  public abstract void setProfile(@Nullable ProfileSettingViewModel profile);

}
