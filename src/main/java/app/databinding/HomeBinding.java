/*
 * Abstract base for a home layout binding that holds the card list, the loading progress view and
 * the root ConstraintLayout given by a subclass constructor. It also declares a bindable view
 * model field whose setter a subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.home.recyclerview.HomeCardRecyclerView;
import com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout;

public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final HomeCardRecyclerView cardList;
    @NonNull
    public final LoadingProgressLayout loadingProgress;
    @NonNull
    public final ConstraintLayout      rootLayout;


    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HomeCardRecyclerView CardList
            , LoadingProgressLayout LoadingProgress
            , ConstraintLayout RootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cardList        = CardList;
        this.loadingProgress = LoadingProgress;
        this.rootLayout      = RootLayout;
    }

    @Bindable
    protected com.linecorp.clovaauto.app.p.HomeViewModel viewModel;

    public abstract void setViewModel(@Nullable com.linecorp.clovaauto.app.p.HomeViewModel ViewModel);
}
