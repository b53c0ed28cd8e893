/*
 * Holds the settings title text view and keeps two bindable variables, a setting item and a
 * settings view model, that an implementing class reads when a row is clicked. The single view
 * comes in through the protected constructor, and both setters are left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel;
import com.linecorp.clovaauto.app.settings.main.viewholder.SettingTitleViewHolder;

public abstract class SettingMainBinding extends ViewDataBinding {
  @Bindable
  protected SettingTitleViewHolder settingItem;

  @Bindable
  protected SettingsMainViewModel settingsViewModel;

  @NonNull
  public final AppCompatTextView settingMainTitle;

  protected SettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView settingMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingMainTitle = settingMainTitle;
  }

  public abstract void setSettingsViewModel(@Nullable SettingsMainViewModel settingsViewModel);

  public abstract void setSettingItem(@Nullable SettingTitleViewHolder settingItem);
}
