// Stand-in for the native navigation engine: RouteProcess reads a computed route or leg (distance, time at the set speed, times, names) as a Robolectric shadow.
package standin.navi;

import java.util.ArrayList;

import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.Money;
import jp.co.ralmetro.navi.RoutePointType;
import jp.co.ralmetro.navi.RouteProcess;
import jp.co.ralmetro.navi.RouteSegmentsPointType;
import jp.co.ralmetro.navi.TimeData;
import jp.co.ralmetro.navi.TransportationMeansDetail;
import jp.co.ralmetro.navi.Unit;
import jp.co.ralmetro.navi.UnitsOfCurrency;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The stand-in knows no tolls, fares or parking charges: every cost is 0 yen. */
@Implements(className = "jp.co.ralmetro.navi.RouteProcess$CppProxy", isInAndroidSdk = false)
public class ShadowRouteProcess {

    private static NaviEngine.Process p(long ref) {
        return NaviEngine.get().processes.get(ref);
    }

    private static Money noCost() {
        return new Money(0, UnitsOfCurrency.YEN);
    }

    @Implementation
    protected RouteSegmentsPointType native_getRouteSegmentsPointType(long ref) {
        NaviEngine.Process p = p(ref);
        if (p == null || p.toType == RoutePointType.DESTINATION) {
            return RouteSegmentsPointType.DESTINATION_POINT;
        }
        return p.toType == RoutePointType.VIA ? RouteSegmentsPointType.WAY_POINT : RouteSegmentsPointType.TRANSIT_POINT;
    }

    @Implementation
    protected GeoCoordinates native_getTransitCoordinate(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? null : p.to;
    }

    @Implementation
    protected GeoCoordinates native_getPassingCoordinate(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? null : p.to;
    }

    @Implementation
    protected GeoCoordinates native_getDepartureCoordinate(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? null : p.from;
    }

    @Implementation
    protected GeoCoordinates native_getArrivalCoordinate(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? null : p.to;
    }

    @Implementation
    protected String native_getInstruction(long ref) {
        return "";
    }

    @Implementation
    protected Distance native_getDistance(long ref) {
        NaviEngine.Process p = p(ref);
        return new Distance(p == null ? 0f : (float) p.meters, Unit.METER);
    }

    /** Seconds. */
    @Implementation
    protected int native_getTimeRequired(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? 0 : p.seconds;
    }

    @Implementation
    protected String native_getRoadName(long ref) {
        return "";
    }

    @Implementation
    protected int native_getRoadNumber(long ref) {
        return 0;
    }

    @Implementation
    protected String native_getDirectionName(long ref) {
        return "";
    }

    @Implementation
    protected TransportationMeansDetail native_getTransportationMeansDetail(long ref) {
        return TransportationMeansDetail.BY_CAR;
    }

    @Implementation
    protected ArrayList<TransportationMeansDetail> native_getAllTransportationMeansDetail(long ref) {
        ArrayList<TransportationMeansDetail> list = new ArrayList<>();
        list.add(TransportationMeansDetail.BY_CAR);
        return list;
    }

    @Implementation
    protected TimeData native_getDepartureTime(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? null : NaviEngine.proxy(TimeData.class, p.departureTime);
    }

    @Implementation
    protected TimeData native_getArrivalTime(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? null : NaviEngine.proxy(TimeData.class, p.arrivalTime);
    }

    @Implementation
    protected String native_getDepartureName(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? "" : p.fromName;
    }

    @Implementation
    protected String native_getArrivalName(long ref) {
        NaviEngine.Process p = p(ref);
        return p == null ? "" : p.toName;
    }

    @Implementation
    protected boolean native_getIsParkingLot(long ref) {
        NaviEngine.Process p = p(ref);
        return p != null && p.toType == RoutePointType.PARKING;
    }

    @Implementation
    protected Money native_getCost(long ref) {
        return noCost();
    }

    @Implementation
    protected Money native_getTrainFare(long ref) {
        return noCost();
    }

    @Implementation
    protected Money native_getBusFare(long ref) {
        return noCost();
    }

    @Implementation
    protected Money native_getAirFare(long ref) {
        return noCost();
    }

    @Implementation
    protected Money native_getFuelExpenses(long ref) {
        return noCost();
    }

    @Implementation
    protected Money native_getHighwayTolls(long ref) {
        return noCost();
    }

    @Implementation
    protected Money native_getParkingCharge(long ref) {
        return noCost();
    }

    @Implementation
    protected Money native_getFerryFare(long ref) {
        return noCost();
    }

    @Implementation
    protected ArrayList<RouteProcess> native_getSubRouteProcesses(long ref) {
        ArrayList<RouteProcess> list = new ArrayList<>();
        NaviEngine.Process p = p(ref);
        if (p != null) {
            for (long leg : p.subProcesses) {
                list.add(NaviEngine.proxy(RouteProcess.class, leg));
            }
        }
        return list;
    }

    @Implementation
    protected String native_getAdditionalInformation(long ref) {
        return "";
    }

    @Implementation
    protected String native_getBorderCrossingInformation(long ref) {
        return "";
    }
}
