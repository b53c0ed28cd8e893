// Stand-in for the native navigation engine: MapMatchedPositionController keeps its listeners; it has no street data to report (Robolectric shadow).
package standin.navi;

import jp.co.ralmetro.navi.MapMatchedPositionController;
import jp.co.ralmetro.navi.MapMatchedPositionEventListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.MapMatchedPositionController$CppProxy", isInAndroidSdk = false)
public class ShadowMapMatchedPositionController {

    @Implementation
    protected static MapMatchedPositionController getInstance() {
        return NaviEngine.get().controller(MapMatchedPositionController.class);
    }

    @Implementation
    protected void native_addListener(long ref, MapMatchedPositionEventListener listener) {
        if (listener != null && !NaviEngine.get().mapMatchedListeners.contains(listener)) {
            NaviEngine.get().mapMatchedListeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeListener(long ref, MapMatchedPositionEventListener listener) {
        NaviEngine.get().mapMatchedListeners.remove(listener);
    }
}
