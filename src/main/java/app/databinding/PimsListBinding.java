/*
 * Declares a list layout that exposes a RecyclerView and a bindable CalendarSettingViewModel. The
 * subclass supplies setSettingsViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.clovaauto.app.settings.pims.CalendarSettingViewModel;

public abstract class PimsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  // Bindable data.
  @Bindable
  protected CalendarSettingViewModel settingsViewModel;

  public abstract void setSettingsViewModel(@Nullable CalendarSettingViewModel settingsViewModel);

  /**
   * bottomGuide and bottomLayout are accepted but not stored, so they can only be reached through
   * the root view.
   */
  protected PimsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Guideline bottomGuide, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
