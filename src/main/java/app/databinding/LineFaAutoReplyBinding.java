/*
 * Holds the auto-reply settings row's preset text and toggle image and keeps a bindable messenger
 * view model for an implementing class to observe. The constructor also receives menu titles, a
 * description and a more button. It keeps only the two views that the implementation binds data
 * to.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineMessengerViewModel;

public abstract class LineFaAutoReplyBinding extends ViewDataBinding {
  @Bindable
  protected LineMessengerViewModel viewModel;

  @NonNull
  public final AppCompatTextView presetText;

  @NonNull
  public final AppCompatImageView toggleImage;

  protected LineFaAutoReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView presetText, AppCompatTextView presetMenuTitle,
      AppCompatImageView presetMoreButton, AppCompatTextView autoReplyDescription,
      AppCompatTextView autoReplyMenuTitle, AppCompatImageView toggleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetText = presetText;
    this.toggleImage = toggleImage;
  }

  public abstract void setViewModel(@Nullable LineMessengerViewModel viewModel);
}
