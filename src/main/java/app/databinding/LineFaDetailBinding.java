/*
 * Declares a binding that exposes one text view, icon, and holds a settings object in a bindable
 * field for subclasses to fill through setSettings. The constructor takes ten views from the
 * layout but keeps only icon, so the rest are reachable only through the view tree.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LineFaDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView icon;
    // variables
    @Bindable
    protected com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings mSettings;

    /**
     * Parameters follow the layout's view order; only the second one is stored.
     */
    protected LineFaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView about
        , androidx.appcompat.widget.AppCompatTextView icon
        , androidx.constraintlayout.widget.Guideline lineMessengerSettingsTopGuide
        , androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.AppCompatImageView toggle
        , androidx.appcompat.widget.AppCompatTextView toggleText
        , androidx.appcompat.widget.AppCompatImageView icons0
        , androidx.appcompat.widget.AppCompatImageView icons1
        , androidx.appcompat.widget.AppCompatTextView groupChatMessageListRootLayout
        , androidx.constraintlayout.widget.ConstraintLayout lineSettingMainLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
    public abstract void setSettings(@Nullable com.linecorp.clovaauto.app.settings.linemessenger.LineMessengerSettings Settings);
}
