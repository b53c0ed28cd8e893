/*
 * Holds the views and bindable state of a settings screen: one SettingsMainViewModel with an
 * abstract setter, and the title icon, container, label text and settings list exposed as final
 * fields for code that works with them directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel;
import com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingRecyclerView;

public abstract class SettingsMainBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Null until setSettingsViewModel runs in the concrete binding.
     */
    @Bindable
    protected SettingsMainViewModel mSettingsViewModel;
    @NonNull
    public final AppCompatImageView titleIcon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final MainSettingRecyclerView settingsList;

    /**
     * The concrete binding passes views already cast from its mapped array; the superclass gets
     * the binding component, root and observed-field count.
     */
    protected SettingsMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView titleIcon, androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.FrameLayout labelContainer, androidx.appcompat.widget.AppCompatTextView labelText
        , com.linecorp.clovaauto.app.settings.main.recyclerview.MainSettingRecyclerView settingsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleIcon = titleIcon;
        this.container = container;
        this.labelText = labelText;
        this.settingsList = settingsList;
    }
    public abstract void setSettingsViewModel(@Nullable SettingsMainViewModel settingsViewModel);

}
