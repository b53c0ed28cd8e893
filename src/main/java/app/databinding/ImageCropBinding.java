/*
 * Holds the image crop screen's back button, done button, title text and crop view, and declares a
 * setter for an account item. The constructor also receives two guidelines and a header image but
 * keeps only the four views exposed as fields. Callers reach the crop view and buttons directly
 * through these final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.settings.linemessenger.account.AccountItem;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class ImageCropBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final AppCompatImageView doneButton;

  @NonNull
  public final AppCompatTextView titleText;

  protected ImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, Guideline topGuideline, AppCompatImageView doneButton,
      AppCompatTextView titleText, AppCompatImageView headerImage, Guideline bottomGuideline,
      CropImageView cropView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cropView = cropView;
    this.doneButton = doneButton;
    this.titleText = titleText;
  }

  public abstract void setAccountModel(@Nullable AccountItem accountModel);
}
