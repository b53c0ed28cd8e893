/*
 * Declares the views and the bindable model slot that a command screen binding exposes. The
 * concrete subclass stores the model and pushes it into the views through setCommandModel. The
 * constructor receives six views but keeps only the action icon, the command list and the pager as
 * fields. The toolbar, app bar and title view are not stored, so they stay reachable only through
 * the root view hierarchy.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.linecorp.clovaauto.app.command.CommandViewModel;

public abstract class CommandBaseBinding extends ViewDataBinding {

    /**
     * Holds the model that subclasses read while binding; in CommandFragmentBinding, writing it
     * through setCommandModel also marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected CommandViewModel commandModel;

    @NonNull
    public final ViewPager commandPager;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final RecyclerView commandList;

    /**
     * localFieldCount tells the superclass how many observable slots to track; the toolbar, app
     * bar and title parameters are accepted but not kept here.
     */
    protected CommandBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  Toolbar commandActionBar,
                                  AppBarLayout commandAppbarLayout,
                                  AppCompatImageView actionIcon,
                                  RecyclerView commandList,
                                  AppCompatTextView commandTitleTextView,
                                  ViewPager commandPager) {
        super(bindingComponent, root, localFieldCount);
        this.actionIcon = actionIcon;
        this.commandList = commandList;
        this.commandPager = commandPager;
    }

    public abstract void setCommandModel(@Nullable CommandViewModel model);
}
