/*
 * Holds typed references to the views of a home-edit card layout: a change button, the card image,
 * the card text, a drag view and the card itself. It also declares setters for a home model and a
 * drag model that an implementing class must provide. The views arrive once through the protected
 * constructor and are kept in final fields, so callers reach them directly instead of looking them
 * up by id.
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
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditCardViewHolder;

public abstract class HomeEditCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView changeButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView cardText;

  @NonNull
  public final View dragView;

  protected HomeEditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView changeButton, AppCompatImageView cardImage, AppCompatTextView cardText,
      CardView card, View dragView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeButton = changeButton;
    this.cardImage = cardImage;
    this.cardText = cardText;
    this.card = card;
    this.dragView = dragView;
  }

  public abstract void setHomeModel(@Nullable HomeEditViewModel homeModel);

  public abstract void setDragModel(@Nullable HomeEditCardViewHolder dragModel);
}
