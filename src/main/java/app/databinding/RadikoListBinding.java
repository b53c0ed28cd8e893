/*
 * Declares the abstract binding for a station list screen. It exposes the list, the header title,
 * the loading overlay and the pull-to-refresh container as fields and holds the bindable view
 * model. setModel is left to the implementing class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.linecorp.clovaauto.app.media.radiko.RadikoViewModel;
import com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout;

public abstract class RadikoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LoadingProgressLayout loadingLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Assigned only by the subclass in setModel, and read there by executeBindings and onItemClick.
   */
  @Bindable
  protected RadikoViewModel model;

  protected RadikoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView emptyDescription, AppCompatImageView emptyIcon,
      AppCompatTextView headerTitle, AppCompatTextView emptyTitle, Guideline headerBottomGuide,
      LoadingProgressLayout loadingLayout, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    // The public title field holds the header title view; the empty-state views and the guideline
    // passed to this constructor are not stored by this class.
    this.title = headerTitle;
    this.loadingLayout = loadingLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setModel(@Nullable RadikoViewModel model);
}
