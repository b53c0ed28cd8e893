/*
 * Declares the bound fields of the clipboard search settings layout: the switch icon view and the
 * search settings view model that the generated subclass reads. The constructor receives the title
 * and description views as well but keeps only the icon. Setting the model is left to the
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.search.SearchSettingsViewModel;

public abstract class ClipboardSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @Bindable
  protected SearchSettingsViewModel mModel;

  protected ClipboardSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView clipboardSearchDescription, AppCompatImageView icon,
      AppCompatTextView clipboardSearchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setModel(@Nullable SearchSettingsViewModel model);

}
