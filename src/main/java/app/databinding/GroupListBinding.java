/*
 * Holds the typed views of a group list screen as final fields, plus a bindable GroupViewModel
 * slot. A subclass looks up the views, passes them to the constructor and implements setViewModel,
 * which attaches the model so the views can be refreshed from it. Callers reach the list, search
 * input, headers, buttons and loading layout through these fields instead of searching by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.clovaauto.app.settings.linemessenger.group.GroupViewModel;
import com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout;
import com.linecorp.clovaauto.common.ui.view.TextConfirmView;

public abstract class GroupListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelIcon;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final TextConfirmView confirmButton;

  @NonNull
  public final AppCompatImageView searchLeftIcon;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final ConstraintLayout normalHeader;

  @NonNull
  public final LoadingProgressLayout loadingLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ConstraintLayout searchHeader;

  @NonNull
  public final AppCompatImageView searchRightIcon;

  /**
   * Read by GroupListBindingImpl both when it binds values to the views and when it dispatches
   * button clicks.
   */
  @Bindable
  protected GroupViewModel mViewModel;

  /**
   * Thirteen views arrive but only ten are kept: emptyMainText, headerFrame and searchLeftIcon1
   * are not stored. The searchLeftIcon field is filled from the searchLeftIcon parameter, not from
   * searchLeftIcon1.
   */
  protected GroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelIcon, AppCompatTextView emptyMainText, RecyclerView groupList,
      TextConfirmView confirmButton, AppCompatImageView searchLeftIcon,
      AppCompatTextView emptyText, FrameLayout headerFrame, ConstraintLayout normalHeader,
      LoadingProgressLayout loadingLayout, AppCompatEditText searchInput,
      ConstraintLayout searchHeader, AppCompatImageView searchLeftIcon1,
      AppCompatImageView searchRightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIcon = cancelIcon;
    this.groupList = groupList;
    this.confirmButton = confirmButton;
    this.searchLeftIcon = searchLeftIcon;
    this.emptyText = emptyText;
    this.normalHeader = normalHeader;
    this.loadingLayout = loadingLayout;
    this.searchInput = searchInput;
    this.searchHeader = searchHeader;
    this.searchRightIcon = searchRightIcon;
  }

  /**
   * GroupListBindingImpl stores the model and schedules a rebind; null is accepted and clears
   * every value binding.
   */
  public abstract void setViewModel(@Nullable GroupViewModel viewModel);
}
