/*
 * Holds the music screen's list, loading layout and swipe-refresh layout and keeps a bindable
 * music view model for an implementing class. The constructor also receives a guideline but does
 * not keep it. Callers reach the list and refresh views directly through these final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.linecorp.clovaauto.app.media.music.MusicViewModel;
import com.linecorp.clovaauto.common.ui.view.LoadingProgressLayout;

public abstract class MusicListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingProgressLayout loadingLayout;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected MusicViewModel mMusicModel;

  protected MusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView musicList, Guideline guideline, LoadingProgressLayout loadingLayout,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicList = musicList;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setMusicModel(@Nullable MusicViewModel musicModel);
}
