/*
 * Declares the bindable LineMessengerViewModel for a messenger settings layout; a subclass
 * supplies its setter, and the constructor takes a guideline view but stores nothing from it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel;

public abstract class LineMessengerSettingsBinding extends ViewDataBinding {
  @Bindable
  protected LineMessengerViewModel mViewModel;

  protected LineMessengerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LineMessengerViewModel viewModel);

}
