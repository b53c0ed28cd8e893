/*
 * Abstract base binding for a layout with a root ConstraintLayout and a loading progress view. It
 * keeps the root as rootLayout and leaves setViewModel, which takes the launcher view model, to a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout;

public abstract class LoadingLauncherBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;


    protected LoadingLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout RootLayout
            , LoadingProgressLayout LoadingProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = RootLayout;
    }

    /**
     * LoadingLauncherBindingImpl implements this, and its setVariable routes variable id 11 here.
     */
    public abstract void setViewModel(@Nullable com.linecorp.clovaauto.app.launcher.AppLauncherViewModel ViewModel);
}
