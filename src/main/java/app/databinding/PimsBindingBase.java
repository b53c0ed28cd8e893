/*
 * Declares public view fields and a bindable calendar-settings view model for bindings of a list
 * screen with an add button and a loading overlay; subclasses implement setViewModel and all
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.clovaauto.app.settings.pims.CalendarSettingViewModel;
import com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout;

public abstract class PimsBindingBase extends ViewDataBinding {
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final LinearLayout headerLayout;
    
    @NonNull
    public final AppCompatImageView addButton;
    
    @NonNull
    public final LinearLayout listLayout;
    
    @NonNull
    public final LoadingProgressLayout loadingLayout;
    
    @Bindable
    protected CalendarSettingViewModel mViewModel;
    
    protected PimsBindingBase(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final RecyclerView recyclerView,
            final Guideline topGuideline, final LinearLayout footerLayout, final Guideline centerGuideline,
            final Guideline endGuideline, final AppCompatImageView addButton,
            final LinearLayout contentsLayout, final AppCompatImageView backIcon,
            final LoadingProgressLayout recycleLoadingLayout) {
        // Fields take arguments under other names: headerLayout receives footerLayout, listLayout
        // receives contentsLayout and loadingLayout receives recycleLoadingLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerLayout = footerLayout;
        this.addButton = addButton;
        this.listLayout = contentsLayout;
        this.loadingLayout = recycleLoadingLayout;
    }
    
    /**
     * Implemented by subclasses, which receive the screen's view model here.
     */
    public abstract void setViewModel(@Nullable CalendarSettingViewModel viewModel);
}
