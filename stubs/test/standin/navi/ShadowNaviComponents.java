// Stand-in for the native navigation engine: the platform's GPS fixes reach the engine's position (Robolectric shadow of NaviComponents' natives).
package standin.navi;

import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.platform.NaviComponents;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NaviComponents.class, isInAndroidSdk = false)
public class ShadowNaviComponents {

    @Implementation
    protected void nativeGpsReceived(double latitude, double longitude, float gpsspeed, int altitude, float direction,
                                     double accuracy, double time, int gpsFlg, int satelitenum) {
        NaviEngine e = NaviEngine.get();
        e.position = new GeoCoordinates(latitude, longitude, true);
        e.speed = gpsspeed;
        e.direction = direction;
        ShadowMapController.followCar(e);
        ShadowGuidanceController.onFix(e);
    }

    @Implementation
    protected int nativeNotifyBackFore(int isFore) {
        return 0;
    }
}
