/*
 * Extends the map event listener so that implementors supply a drawing Surface, its width, height
 * and scale, and receive MapCarData updates.
 */
package app.map.bridge;

import android.view.Surface;

import jp.co.ralmetro.navi.MapCarData;
import jp.co.ralmetro.navi.MapEventListener;

public abstract class MapSurfaceListener extends MapEventListener {

  public abstract void updateCarData(MapCarData data);

  public abstract Surface getSurface();

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract double getScale();
}
