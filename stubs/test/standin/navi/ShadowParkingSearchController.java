// Stand-in for the native navigation engine: ParkingSearchController lists the parking places the engine keeps (memory points of type PARKING) within the radius (Robolectric shadow).
package standin.navi;

import java.util.ArrayList;

import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.Money;
import jp.co.ralmetro.navi.ParkingAvailability;
import jp.co.ralmetro.navi.ParkingData;
import jp.co.ralmetro.navi.ParkingSearchController;
import jp.co.ralmetro.navi.ParkingSearchEventListener;
import jp.co.ralmetro.navi.ParkingSearchOption;
import jp.co.ralmetro.navi.PoiType;
import jp.co.ralmetro.navi.Unit;
import jp.co.ralmetro.navi.UnitsOfCurrency;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Nearest first, at most amount of them; the stand-in knows no charges or availability. */
@Implements(className = "jp.co.ralmetro.navi.ParkingSearchController$CppProxy", isInAndroidSdk = false)
public class ShadowParkingSearchController {

    interface Call {
        void on(ParkingSearchEventListener l);
    }

    private static void each(Call c) {
        NaviEngine e = NaviEngine.get();
        e.post(() -> {
            for (Object l : e.parkingListeners) {
                c.on((ParkingSearchEventListener) l);
            }
        });
    }

    @Implementation
    protected static ParkingSearchController getInstance() {
        return NaviEngine.get().controller(ParkingSearchController.class);
    }

    @Implementation
    protected void native_addListener(long ref, ParkingSearchEventListener listener) {
        if (listener != null && !NaviEngine.get().parkingListeners.contains(listener)) {
            NaviEngine.get().parkingListeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeListener(long ref, ParkingSearchEventListener listener) {
        NaviEngine.get().parkingListeners.remove(listener);
    }

    @Implementation
    protected boolean native_getParkingServiceEnabled(long ref) {
        return true;
    }

    @Implementation
    protected int native_requestParkingList(long ref, ApplicationInfo info, GeoCoordinates coord, int radius, int amount, ParkingSearchOption option) {
        NaviEngine e = NaviEngine.get();
        int id = e.nextRequestId();
        ArrayList<ParkingData> found = new ArrayList<>();
        if (coord != null) {
            synchronized (e.memoryPoints) {
                for (MemoryPoint p : e.memoryPoints.values()) {
                    double d = NaviEngine.distance(coord, p.getPoi().getCoordinates());
                    if (p.getPoi().getPoiType() == PoiType.PARKING && d <= radius) {
                        found.add(new ParkingData(p.getPoi(), false, new Distance((float) d, Unit.METER),
                                new Money(0, UnitsOfCurrency.YEN), 0, ParkingAvailability.UNKNOWN, "", null));
                    }
                }
            }
            found.sort((a, b) -> Float.compare(a.getFromSearchLocation().getMValue(), b.getFromSearchLocation().getMValue()));
        }
        int total = found.size();
        ArrayList<ParkingData> page = new ArrayList<>(found.subList(0, Math.min(total, Math.max(0, amount))));
        each(l -> l.onResultParkingList(id, coord == null ? 1 : 0, total, page.size() < total, page));
        return id;
    }

    @Implementation
    protected void native_cancelRequestParkingList(long ref, int reqNum) {
        each(l -> l.onCancelRequestParkingListFinished(reqNum, 0));
    }

    @Implementation
    protected int native_closeParkingList(long ref, int reqNum, ArrayList<ParkingData> list) {
        each(l -> l.onCloseParkingListFinished(reqNum, 0));
        return 0;
    }

    @Implementation
    protected int native_getParkingDetails(long ref, ParkingData data) {
        int id = NaviEngine.get().nextRequestId();
        each(l -> l.onGetParkingDetailsFinished(id, data == null ? 1 : 0, data));
        return id;
    }
}
