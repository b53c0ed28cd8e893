/*
 * Abstract base binding whose constructor receives a WebView and a root ConstraintLayout but
 * forwards only the standard arguments. It declares a bindable app info view model and an abstract
 * setter for it.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WebInfoBinding extends ViewDataBinding {


    protected WebInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , WebView InfoWeb
            , ConstraintLayout InfoRootlayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    protected com.linecorp.clovaauto.app.settings.info.AppInfoViewModel infoItem;

    public abstract void setInfoItem(@Nullable com.linecorp.clovaauto.app.settings.info.AppInfoViewModel InfoItem);
}
