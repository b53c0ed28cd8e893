/*
 * Declares the views of a media player screen and a bindable PlayerViewModel for a generated
 * subclass to bind. The constructor receives every view of the layout by position: text fields,
 * image buttons, containers, guidelines and a SlideUpDownPanelLayout. It stores only the texts,
 * the buttons, bottomGuide and slidePanel as public fields. The containers coverLayout,
 * coverConstraint, barLayout, coverFrame, controlLayout, progressLayout, controlConstraint,
 * favoriteFrame and menuConstraint are dropped, as are the guidelines coverTop, bottomTop and
 * menuTop.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.linecorp.clovaauto.app.media.player.PlayerViewModel;
import com.linecorp.clovaauto.common.ui.view.SlideUpDownPanelLayout;

/**
 * setPlayerViewModel has no body here, so a concrete subclass must provide how the model is stored
 * and rebound.
 */
public abstract class MediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatImageView prevButton;

  @NonNull
  public final AppCompatImageView repeatButton;

  @NonNull
  public final AppCompatImageView shuffleButton;

  @NonNull
  public final AppCompatImageView likeButton;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatTextView artistText;

  @NonNull
  public final AppCompatTextView albumText;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final AppCompatTextView elapsedText;

  @NonNull
  public final AppCompatImageView queueButton;

  @NonNull
  public final AppCompatImageView lyricsButton;

  @NonNull
  public final AppCompatImageView volumeButton;

  @NonNull
  public final AppCompatImageView castButton;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * bottomGuide is the only one of the four guidelines passed in that is kept.
   */
  @NonNull
  public final Guideline bottomGuide;

  /**
   * The sliding panel is exposed so callers can drive the panel directly instead of going through
   * bindings.
   */
  @NonNull
  public final SlideUpDownPanelLayout slidePanel;

  // Bindable data.
  @Bindable
  protected PlayerViewModel playerViewModel;

  public abstract void setPlayerViewModel(@Nullable PlayerViewModel playerViewModel);

  /**
   * A caller passes views by position, and many neighbouring parameters share a type. Two
   * AppCompatImageViews in swapped slots would compile and silently bind to the wrong buttons, so
   * callers must keep this order.
   */
  protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout coverLayout, ConstraintLayout coverConstraint, ConstraintLayout barLayout,
      AppCompatTextView nameText, AppCompatTextView timeText, AppCompatImageView playButton,
      FrameLayout coverFrame, ConstraintLayout controlLayout, AppCompatImageView nextButton,
      LinearLayout progressLayout, AppCompatTextView durationText,
      ConstraintLayout controlConstraint, AppCompatImageView prevButton,
      AppCompatImageView repeatButton, AppCompatImageView shuffleButton,
      AppCompatImageView likeButton, AppCompatImageView moreButton, AppCompatTextView artistText,
      AppCompatTextView albumText, AppCompatImageView coverImage, FrameLayout favoriteFrame,
      AppCompatImageView favoriteButton, AppCompatTextView elapsedText,
      ConstraintLayout menuConstraint, AppCompatImageView queueButton,
      AppCompatImageView lyricsButton, AppCompatImageView volumeButton,
      AppCompatImageView castButton, AppCompatImageView closeButton, Guideline coverTop,
      Guideline bottomTop, Guideline bottomGuide, Guideline menuTop,
      SlideUpDownPanelLayout slidePanel) {
    // _localFieldCount tells the base class how many observed fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.timeText = timeText;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.durationText = durationText;
    this.prevButton = prevButton;
    this.repeatButton = repeatButton;
    this.shuffleButton = shuffleButton;
    this.likeButton = likeButton;
    this.moreButton = moreButton;
    this.artistText = artistText;
    this.albumText = albumText;
    this.coverImage = coverImage;
    this.favoriteButton = favoriteButton;
    this.elapsedText = elapsedText;
    this.queueButton = queueButton;
    this.lyricsButton = lyricsButton;
    this.volumeButton = volumeButton;
    this.castButton = castButton;
    this.closeButton = closeButton;
    // The stored fields are only assigned here and never changed, so they keep the views from
    // construction for the life of the binding.
    this.bottomGuide = bottomGuide;
    this.slidePanel = slidePanel;
  }
}
