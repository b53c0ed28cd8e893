/*
 * Declares the views and the bindable view model for a preset row: an icon, a count text and a
 * text input. The constructor takes the views from the subclass in a fixed order and keeps three
 * of them as public fields. The subclass supplies setViewModel, which stores the model and
 * triggers a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel;

public abstract class LineFaPresetBinding extends ViewDataBinding {
  // Bindable data.
  @Bindable
  protected LineMessengerViewModel viewModel;

  // Views that could be used in runtime.
  @NonNull
  public final AppCompatImageView presetIcon;

  @NonNull
  public final AppCompatTextView presetCount;

  @NonNull
  public final TextInputEditText presetInput;

  /**
   * LineFaPresetBindingImpl implements this by storing the model, setting dirty bit 0x2 and
   * requesting a rebind.
   */
  public abstract void setViewModel(@Nullable LineMessengerViewModel viewModel);

  /**
   * presetDivider is accepted but not stored, so code outside the root view cannot reach it
   * through this binding.
   */
  protected LineFaPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView presetIcon, AppCompatTextView presetCount, View presetDivider,
      TextInputEditText presetInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetIcon = presetIcon;
    this.presetCount = presetCount;
    this.presetInput = presetInput;
  }
}
