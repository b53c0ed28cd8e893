/*
 * Wraps a click callback with a fixed position, so that each view's click reports its item's
 * position together with the clicked view.
 */
package app.ui.listener;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

  public interface ClickCallback {

    void onItemClick(int position, View view);
  }

  final ClickCallback callback;
  final int position;

  public ViewClickListener(ClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    callback.onItemClick(position, view);
  }
}
