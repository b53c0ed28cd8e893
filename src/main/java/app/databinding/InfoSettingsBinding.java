/*
 * Holds the typed views of a settings layout with a version text and logo, plus a bindable
 * AppInfoViewModel slot named vm. A subclass passes the located views to the constructor and
 * implements setViewModel to attach the model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.info.AppInfoViewModel;

public abstract class InfoSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView versionText;

  @NonNull
  public final AppCompatImageView logoIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @Bindable
  protected AppInfoViewModel vm;

  /**
   * Of the six views passed in, appInfoDetailButton and versionSubText are not stored, and the
   * view passed as marketBottomArrow is exposed under the name arrowIcon.
   */
  protected InfoSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appInfoDetailButton, ConstraintLayout rootLayout,
      AppCompatTextView versionText, AppCompatImageView logoIcon,
      AppCompatImageView marketBottomArrow, AppCompatTextView versionSubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.versionText = versionText;
    this.logoIcon = logoIcon;
    this.arrowIcon = marketBottomArrow;
  }

  public abstract void setViewModel(@Nullable AppInfoViewModel viewModel);
}
