/*
 * Implements a binding for a header layout with no binding expressions: it locates its root and
 * two text views, but its variable setters store nothing and executeBindings only clears the dirty
 * flags. setVariable still accepts the listener and item ids, so callers that set them get true
 * while no view is updated from them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.R;

public class SubHomeEditBindingImpl extends SubHomeEditBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Puts the two header text views into slots 1 and 2 of the bindings array; slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.homeEditHeaderTitle, 1);
    sViewsWithIds.put(R.id.homeEditHeaderText, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout root;

  public SubHomeEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SubHomeEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 LiveData slots, since nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit this class sets; any nonzero value keeps hasPendingBindings true
        // until the next executeBindings clears it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setListener((com.linecorp.clovaauto.app.subhome.HomeEditViewModel) variable);
    }
    else if (3 == variableId) {
      setItem((com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditHeaderViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // The layout does not use this variable, so nothing is stored.
  @Override
  public void setListener(@Nullable com.linecorp.clovaauto.app.subhome.HomeEditViewModel Listener) {
  }

  // The layout does not use this variable, so nothing is stored.
  @Override
  public void setItem(@Nullable com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditHeaderViewHolder Item) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is ever registered for observation, so there is no change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
