/*
 * Declares a binding whose root is a card view and which takes a view model and a view holder as
 * variables through two abstract setters. Of the three views passed in, only the card view is kept
 * as a field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.subhome.HomeEditViewModel;
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditEmptyViewHolder;

public abstract class HomeEditEmptyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * The image and text views are accepted but not stored, so subclasses reach only cardView.
   */
  protected HomeEditEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView homeEditEmptyImage, AppCompatTextView homeEditEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setSubhome(@Nullable HomeEditViewModel subhome);

  public abstract void setSubhomeRecyclerItem(@Nullable HomeEditEmptyViewHolder subhomeRecyclerItem);
}
