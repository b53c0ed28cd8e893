/*
 * Holds the views and bindable state of a weather entry: six views as final fields and one
 * HomeViewModel, with abstract setters for the model and the weather holder that a concrete
 * binding implements and uses when the entry is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;

import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeWeatherViewHolder;
import com.linecorp.clovaauto.app.p.HomeViewModel;

public abstract class HomeWeatherBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Protected so the concrete binding's setter can assign it and its click handler can read it;
     * null until set.
     */
    @Bindable
    protected HomeViewModel mHomeViewModel;
    @NonNull
    public final AppCompatImageView backgroundImage;
    @NonNull
    public final AppCompatImageView newNoticeImage;
    @NonNull
    public final AppCompatTextView weatherDayText;
    @NonNull
    public final AppCompatImageView weatherImage;
    @NonNull
    public final AppCompatTextView weatherText;
    @NonNull
    public final AppCompatTextView weatherWeekText;

    /**
     * Views arrive already cast; each is stored by parameter position, whatever slot of the mapped
     * array it came from.
     */
    protected HomeWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backgroundImage, androidx.appcompat.widget.AppCompatImageView newNoticeImage
        , androidx.appcompat.widget.AppCompatTextView weatherDayText, androidx.appcompat.widget.AppCompatImageView weatherImage
        , androidx.appcompat.widget.AppCompatTextView weatherText, androidx.appcompat.widget.AppCompatTextView weatherWeekText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.newNoticeImage = newNoticeImage;
        this.weatherDayText = weatherDayText;
        this.weatherImage = weatherImage;
        this.weatherText = weatherText;
        this.weatherWeekText = weatherWeekText;
    }
    public abstract void setHomeItem(@Nullable HomeWeatherViewHolder homeItem);
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
