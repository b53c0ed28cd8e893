/*
 * Exposes a layout's bottom guideline view and a bindable messenger view model for data binding.
 * The guideline is fixed at construction, setModel is left to subclasses, and getModel returns the
 * protected field, which stays null unless a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.linemessenger.others.MessengerViewModel;

/**
 * Base binding of the messenger terms layout: the bottom guideline and the bindable model.
 */
public abstract class MessengerSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline lineFaTermsBottomGuide;

  @Bindable
  protected MessengerViewModel model;

  protected MessengerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline lineFaTermsBottomGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so the guideline passed in here stays the one exposed for this binding's
    // whole life.
    this.lineFaTermsBottomGuide = lineFaTermsBottomGuide;
  }

  public abstract void setModel(@Nullable MessengerViewModel model);

  @Nullable
  public MessengerViewModel getModel() {
    return model;
  }
}
