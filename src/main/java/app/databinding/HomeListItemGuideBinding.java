/*
 * Declares the bound fields of a home guide list item layout: the title text view, the container
 * layout and a bindable HomeViewModel with its getter. The constructor also receives an icon view
 * but does not keep it. Setting the model and the item handler is left to the generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.home.recyclerview.holder.HomeGuideViewHolder;
import com.linecorp.clovaauto.app.p.HomeViewModel;

public abstract class HomeListItemGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected HomeViewModel mModel;

  @NonNull
  public final LinearLayout container;

  protected HomeListItemGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatImageView icon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
  }

  @Nullable
  public HomeViewModel getModel() {
    return mModel;
  }

  public abstract void setItemHandler(@Nullable HomeGuideViewHolder itemHandler);

  public abstract void setModel(@Nullable HomeViewModel model);

}
