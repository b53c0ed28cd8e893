/*
 * Holds the destination card layout's main title, edit frame and edit image. It keeps two bindable
 * variables, a home model and an edit model, that an implementing class reads when a click
 * arrives. Subclasses supply the views through the protected constructor and implement both
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.subhome.HomeEditViewModel;
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditDestinationViewHolder;

public abstract class HomeEditDestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView destMainTitle;

  @NonNull
  public final FrameLayout editFrame;

  @NonNull
  public final AppCompatImageView editDestImage;

  /**
   * Protected so the implementing class can read it at click time; like editModel, it stays null
   * until a setter runs.
   */
  @Bindable
  protected HomeEditViewModel homeModel;

  @Bindable
  protected HomeEditDestinationViewHolder editModel;

  protected HomeEditDestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView destMainTitle, FrameLayout editFrame, AppCompatImageView editDestImage,
      AppCompatTextView editHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destMainTitle = destMainTitle;
    this.editFrame = editFrame;
    this.editDestImage = editDestImage;
  }

  public abstract void setHomeModel(@Nullable HomeEditViewModel homeModel);

  public abstract void setEditModel(@Nullable HomeEditDestinationViewHolder editModel);
}
