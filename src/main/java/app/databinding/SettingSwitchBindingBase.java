/*
 * Base binding for a row with a title and an arrow icon that carries two bindable models, a
 * SettingsMainViewModel and a SettingSwitchViewHolder. Subclasses pass both views to the
 * constructor and implement the two setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class SettingSwitchBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;
    @Bindable
    protected com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel mMainViewModel;
    @Bindable
    protected com.linecorp.clovaauto.app.settings.main.viewholder.SettingSwitchViewHolder mDetailViewModel;

    protected SettingSwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView arrowIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
    }
    public abstract void setMainViewModel(@Nullable com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel ViewModel);
    /**
     * Returns the field as last assigned, possibly null; the detail model has no getter here.
     */
    @Nullable
    public com.linecorp.clovaauto.app.settings.main.SettingsMainViewModel getMainViewModel() {
        return mMainViewModel;
    }
    public abstract void setDetailViewModel(@Nullable com.linecorp.clovaauto.app.settings.main.viewholder.SettingSwitchViewHolder ViewModel);

}
