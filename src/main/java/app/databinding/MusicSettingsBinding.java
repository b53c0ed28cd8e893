/*
 * Holds three typed views of a settings layout, a close icon, a content container and a title,
 * plus a bindable view model slot named vm. A subclass passes the located views in and implements
 * setViewModel to attach the model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.music.LineMusicViewModel;

public abstract class MusicSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected LineMusicViewModel vm;

  /**
   * Of the seven views passed in, only closeIcon, contentLayout and titleText are kept; the
   * remaining four view parameters are not stored, so callers cannot reach them through this
   * binding.
   */
  protected MusicSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, ConstraintLayout contentLayout, AppCompatTextView titleText,
      AppCompatTextView lineMusicPermissionDescriptionText,
      AppCompatImageView lineMusicSettingIcon, FrameLayout lineMusicSettingToggleButton,
      AppCompatTextView lineMusicTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable LineMusicViewModel viewModel);
}
