// Stand-in for the native navigation engine: PositionController answers the last position the platform sent (Robolectric shadow).
package standin.navi;

import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.PositionController;
import jp.co.ralmetro.navi.PositionEventListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.PositionController$CppProxy", isInAndroidSdk = false)
public class ShadowPositionController {

    @Implementation
    protected static PositionController getInstance() {
        return NaviEngine.get().controller(PositionController.class);
    }

    /** Before the first fix the position is marked not enabled. */
    @Implementation
    protected GeoCoordinates native_getCurrentPosition(long ref) {
        GeoCoordinates p = NaviEngine.get().position;
        return p != null ? p : new GeoCoordinates(0.0, 0.0, false);
    }

    @Implementation
    protected void native_addListener(long ref, PositionEventListener listener) {
        if (listener != null && !NaviEngine.get().positionListeners.contains(listener)) {
            NaviEngine.get().positionListeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeListener(long ref, PositionEventListener listener) {
        NaviEngine.get().positionListeners.remove(listener);
    }
}
