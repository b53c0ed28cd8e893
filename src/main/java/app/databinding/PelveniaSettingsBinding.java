/*
 * Declares the abstract binding for a settings screen. It exposes selected views of the layout as
 * public final fields and holds the bindable settings view model, leaving setSettingsModel to a
 * concrete subclass. The constructor receives every view of the layout in a fixed order but stores
 * twelve of them, so a subclass must pass its mapped views in exactly that parameter order. The
 * view model field is only assigned by the subclass, and observers learn of the change through the
 * @Bindable property.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingViewModel;

public abstract class PelveniaSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout speakerLayout;

  @NonNull
  public final ConstraintLayout volumeLayout;

  @NonNull
  public final ConstraintLayout wakeWordLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatSeekBar volumeSeekBar;

  @NonNull
  public final AppCompatImageView muteImage;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final AppCompatImageView statusImage;

  @Bindable
  protected PelveniaSettingViewModel mSettingsModel;

  protected PelveniaSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView pelveniaSettingsTitle, ConstraintLayout speakerLayout,
      AppCompatTextView nameTitle, AppCompatTextView languageTitle,
      ConstraintLayout volumeLayout, ConstraintLayout wakeWordLayout,
      LinearLayout footerLayout, AppCompatImageView nextImage,
      AppCompatImageView iconImage, View divider, ConstraintLayout nameLayout,
      ConstraintLayout languageLayout, AppCompatTextView nameDescription,
      AppCompatImageView arrowImage, AppCompatSeekBar volumeSeekBar,
      AppCompatImageView muteImage, AppCompatTextView volumeTitle,
      AppCompatImageView playImage, AppCompatTextView wakeWordTitle,
      AppCompatTextView wakeWordDescription, AppCompatTextView wakeWordFooter,
      AppCompatImageView wakeWordImage,
      AppCompatTextView settingsTitle, AppCompatTextView settingsDescription,
      AppCompatTextView footerText, FrameLayout rootLayout) {
    // _localFieldCount sizes the base class table of observable slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.speakerLayout = speakerLayout;
    this.volumeLayout = volumeLayout;
    this.wakeWordLayout = wakeWordLayout;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.nameLayout = nameLayout;
    this.languageLayout = languageLayout;
    this.arrowImage = arrowImage;
    this.volumeSeekBar = volumeSeekBar;
    this.muteImage = muteImage;
    this.playImage = playImage;
    // The field is named statusImage but holds the view passed as wakeWordImage, so callers reach
    // that image under this name.
    this.statusImage = wakeWordImage;
  }

  /**
   * The concrete binding stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setSettingsModel(@Nullable PelveniaSettingViewModel settingsModel);
}
