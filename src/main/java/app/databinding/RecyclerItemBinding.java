/*
 * Declares the two setters through which a home card item receives a HomeEmptyCardViewHolder and a
 * HomeViewModel, with no stored state. CardItemBindingImpl implements both as empty methods.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeEmptyCardViewHolder;
import com.linecorp.clovaauto.app.p.HomeViewModel;

public abstract class RecyclerItemBinding extends ViewDataBinding {
  // Bindable data.
  public abstract void setRecyclerItem(@Nullable HomeEmptyCardViewHolder recyclerItem);

  public abstract void setCardItem(@Nullable HomeViewModel cardItem);

  /**
   * The local field count passes straight to the base class; CardItemBindingImpl gives 0.
   */
  protected RecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
