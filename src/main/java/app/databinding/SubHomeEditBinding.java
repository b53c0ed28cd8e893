/*
 * Declares a binding that exposes no view fields and two abstract setters, one for a
 * HomeEditViewModel listener and one for a header view holder item.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.subhome.HomeEditViewModel;
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditHeaderViewHolder;

public abstract class SubHomeEditBinding extends ViewDataBinding {
  /**
   * Neither text view argument is stored, so this binding gives callers no direct view access.
   */
  protected SubHomeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView homeEditHeaderText, AppCompatTextView homeEditHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable HomeEditViewModel listener);

  public abstract void setItem(@Nullable HomeEditHeaderViewHolder item);
}
