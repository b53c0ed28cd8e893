/*
 * Adapts the data-binding SeekBar progress callback to one that also carries a fixed item
 * position, so one handler can serve many rows and tell them apart.
 */
package app.ui.listener;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class ProgressChangeListener implements SeekBarBindingAdapter.OnProgressChanged {

  public interface ProgressCallback {

    void onSeekProgress(int position, SeekBar seekBar, int progress, boolean fromUser);
  }

  final ProgressCallback callback;
  /**
   * Set at construction and passed unchanged as the first argument of every callback.
   */
  final int position;

  public ProgressChangeListener(ProgressCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    callback.onSeekProgress(position, seekBar, progress, fromUser);
  }
}
