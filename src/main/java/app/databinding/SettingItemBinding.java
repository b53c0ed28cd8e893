/*
 * Abstract base for a setting row binding. It keeps the title text view and one image view, and it
 * declares two bindable variables, a setting item and a settings view model, whose setters a
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView  iconView;


    /**
     * titleText is taken from SettingMainTitle and iconView from SettingNew, and SettingImg is
     * only received.
     */
    protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView SettingImg
            , AppCompatTextView SettingMainTitle
            , AppCompatImageView SettingNew
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = SettingMainTitle;
        this.iconView  = SettingNew;
    }

    @Bindable
    protected com.linecorp.clovaauto.app.settings.main.viewholder.BasicSettingViewHolder settingItem;
    @Bindable
    protected com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel viewModel;

    public abstract void setViewModel(@Nullable com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel ViewModel);

    public abstract void setSettingItem(@Nullable com.linecorp.clovaauto.app.settings.main.viewholder.BasicSettingViewHolder SettingItem);
}
