/*
 * Binds the home item layout. A view model set through setViewModel or setVariable is stored in
 * the inherited model field, and a click on the title view calls that view model's onTitleClick.
 * The binding observes no LiveData, so executeBindings only attaches the click listener, and only
 * when invalidateAll has marked the listener bit. Setting the view model changes no view; the
 * model is read again on each click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.ViewClickListener;
import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeFooterViewHolder;
import com.linecorp.clovaauto.app.util.ClickBindings;
import com.linecorp.clovaauto.app.p.HomeViewModel;

public class HomeItemBindingImpl extends HomeItemBinding implements ViewClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // listeners
  @Nullable
  private final View.OnClickListener mCallback8;

  // bit 0: view model, bit 2: listeners
  private long mDirtyFlags = -1L;

  public HomeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 is the root ConstraintLayout and 1 the title view; no views are found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback8 = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setListItem(@Nullable HomeFooterViewHolder listItem) {

  }

  @Override
  public void setViewModel(@Nullable HomeViewModel viewModel) {
    // Bit 0 is set, but executeBindings tests only bit 2, so this call schedules a rebind that
    // changes no view.
    this.model = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 7 is the view model's binding id, matched in setVariable.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The title view receives the click callback through ClickBindings rather than through a
      // plain setOnClickListener.
      ClickBindings.setOnClickThrottleFirst(this.titleView, this.mCallback8);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting the flags to 0x4 replaces any pending bit 0, which has no effect on binding here.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 7 routes to the view model and id 3 to the list item; any other id returns false.
    if (7 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else if (3 == variableId) {
      setListItem((HomeFooterViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View v) {
    // localize variables for thread safety
    HomeViewModel viewModel = this.model;
    boolean viewModelJavaLangObjectNull = false;

    // The model is read at click time, so a later setViewModel takes effect without rebinding; a
    // null model makes the click a no-op.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onTitleClick();
    }
  }
}
