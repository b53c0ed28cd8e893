/*
 * Describes one step of a route: where and how it is travelled, when, and at what cost. It can
 * hold further steps through getSubRouteProcesses, so steps form a tree. The abstract class only
 * declares read-only getters. CppProxy fulfils each getter by passing its native handle to a
 * matching native method, so every read goes to native code and nothing is cached in Java. The
 * proxy frees its native object at most once, through _djinni_private_destroy or finalization.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Route Process.
 */
public abstract class RouteProcess {
    /**
     * @return Segment  point type
     */
    public abstract RouteSegmentsPointType getRouteSegmentsPointType();

    /**
     * @return Transit coordinate
     */
    public abstract GeoCoordinates getTransitCoordinate();

    /**
     * @return Passing coordinate
     */
    public abstract GeoCoordinates getPassingCoordinate();

    /**
     * @return Departure coordinate
     */
    public abstract GeoCoordinates getDepartureCoordinate();

    /**
     * @return Arrival coordinate
     */
    public abstract GeoCoordinates getArrivalCoordinate();

    /**
     * @return Instruction
     */
    public abstract String getInstruction();

    /**
     * @return Distance
     */
    public abstract Distance getDistance();

    /**
     * @return Time required
     */
    public abstract int getTimeRequired();

    /**
     * @return Road name
     */
    public abstract String getRoadName();

    /**
     * @return Road number
     */
    public abstract int getRoadNumber();

    /**
     * @return Direction name
     */
    public abstract String getDirectionName();

    /**
     * @return Transportation means detail
     */
    public abstract TransportationMeansDetail getTransportationMeansDetail();

    /**
     * @return All transportation means detail
     */
    public abstract ArrayList<TransportationMeansDetail> getAllTransportationMeansDetail();

    /**
     * @return Departure time
     */
    public abstract TimeData getDepartureTime();

    /**
     * @return Arrival time
     */
    public abstract TimeData getArrivalTime();

    /**
     * @return Departure name
     */
    public abstract String getDepartureName();

    /**
     * @return Arrival name
     */
    public abstract String getArrivalName();

    /**
     * @return Departure platform number
     */
    public abstract int getDeparturePlatformNumber();

    /**
     * @return Arrival platform number
     */
    public abstract int getArrivalPlatformNumber();

    /**
     * @return HighwayExitNumber
     */
    public abstract int getHighwayExitNumber();

    /**
     * @return Border crossing information
     */
    public abstract String getBorderCrossingInformation();

    /**
     * @return Is parking lot
     */
    public abstract boolean getIsParkingLot();

    /**
     * @return Cost
     */
    public abstract Money getCost();

    /**
     * @return Train fare
     */
    public abstract Money getTrainFare();

    /**
     * @return Bus fare
     */
    public abstract Money getBusFare();

    /**
     * @return Air fare
     */
    public abstract Money getAirFare();

    /**
     * @return Fuel expenses
     */
    public abstract Money getFuelExpenses();

    /**
     * @return Highway tolls
     */
    public abstract Money getHighwayTolls();

    /**
     * @return Parking charge
     */
    public abstract Money getParkingCharge();

    /**
     * @return Ferry fare
     */
    public abstract Money getFerryFare();

    /**
     * @return Sub RouteProcess
     */
    public abstract ArrayList<RouteProcess> getSubRouteProcesses();

    /**
     * @return Additional information
     */
    public abstract String getAdditionalInformation();

    /**
     * Only implementation here. It keeps no Java copy of any route data, so each returned value is
     * whatever the native object reports at the moment of the call.
     */
    private static final class CppProxy extends RouteProcess
    {
        /**
         * Handle of the native object this proxy reads from; fixed at construction and never zero.
         */
        private final long nativeRef;
        /**
         * Set to true by the first destroy call; it stops the same native object from being freed
         * twice.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Because zero is rejected here, the getters below can pass nativeRef without a check
            // of their own.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Frees the native object for the given handle; called only from _djinni_private_destroy.
         */
        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the old value and sets true in one atomic step. If two threads, or
            // an explicit call followed by finalize, race here, exactly one of them reaches
            // nativeDestroy.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object before the superclass finalizer runs. If the object was
            // already destroyed explicitly, the flag makes this call do nothing.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public RouteSegmentsPointType getRouteSegmentsPointType()
        {
            // Every getter follows this pattern: hand nativeRef to the private native method of
            // the same name and return its result unchanged.
            return native_getRouteSegmentsPointType(nativeRef);
        }
        private native RouteSegmentsPointType native_getRouteSegmentsPointType(long _nativeRef);

        @Override
        public GeoCoordinates getTransitCoordinate()
        {
            // Each of the four coordinate getters makes its own native call, so reading all of
            // them for one step costs four crossings into native code.
            return native_getTransitCoordinate(nativeRef);
        }
        private native GeoCoordinates native_getTransitCoordinate(long _nativeRef);

        @Override
        public GeoCoordinates getPassingCoordinate()
        {
            return native_getPassingCoordinate(nativeRef);
        }
        private native GeoCoordinates native_getPassingCoordinate(long _nativeRef);

        @Override
        public GeoCoordinates getDepartureCoordinate()
        {
            return native_getDepartureCoordinate(nativeRef);
        }
        private native GeoCoordinates native_getDepartureCoordinate(long _nativeRef);

        @Override
        public GeoCoordinates getArrivalCoordinate()
        {
            return native_getArrivalCoordinate(nativeRef);
        }
        private native GeoCoordinates native_getArrivalCoordinate(long _nativeRef);

        @Override
        public String getInstruction()
        {
            // Nothing on the Java side turns a null from native code into an empty string, so
            // callers should handle null as well as empty text.
            return native_getInstruction(nativeRef);
        }
        private native String native_getInstruction(long _nativeRef);

        @Override
        public Distance getDistance()
        {
            // The Distance object is built by native code; no unit conversion happens here.
            return native_getDistance(nativeRef);
        }
        private native Distance native_getDistance(long _nativeRef);

        @Override
        public int getTimeRequired()
        {
            // Returned as a plain int from native code; its unit is not set anywhere on the Java
            // side.
            return native_getTimeRequired(nativeRef);
        }
        private native int native_getTimeRequired(long _nativeRef);

        @Override
        public String getRoadName()
        {
            return native_getRoadName(nativeRef);
        }
        private native String native_getRoadName(long _nativeRef);

        @Override
        public int getRoadNumber()
        {
            // Road, platform and exit numbers are plain ints passed through as they are; no value
            // is treated as meaning "none" on the Java side.
            return native_getRoadNumber(nativeRef);
        }
        private native int native_getRoadNumber(long _nativeRef);

        @Override
        public String getDirectionName()
        {
            // Direction name and road name are separate strings; Java does not derive either from
            // the other.
            return native_getDirectionName(nativeRef);
        }
        private native String native_getDirectionName(long _nativeRef);

        @Override
        public TransportationMeansDetail getTransportationMeansDetail()
        {
            // Returns a single detail, while getAllTransportationMeansDetail below returns a list.
            // The two are separate native calls, and Java enforces no link between them.
            return native_getTransportationMeansDetail(nativeRef);
        }
        private native TransportationMeansDetail native_getTransportationMeansDetail(long _nativeRef);

        @Override
        public ArrayList<TransportationMeansDetail> getAllTransportationMeansDetail()
        {
            // A new native call is made each time this getter runs. Callers that iterate the list
            // repeatedly can keep one result instead of calling again.
            return native_getAllTransportationMeansDetail(nativeRef);
        }
        private native ArrayList<TransportationMeansDetail> native_getAllTransportationMeansDetail(long _nativeRef);

        @Override
        public TimeData getDepartureTime()
        {
            // Departure and arrival times come back as TimeData objects. These are separate from
            // the int-based departure date and time of RoutePlanInfo.
            return native_getDepartureTime(nativeRef);
        }
        private native TimeData native_getDepartureTime(long _nativeRef);

        @Override
        public TimeData getArrivalTime()
        {
            return native_getArrivalTime(nativeRef);
        }
        private native TimeData native_getArrivalTime(long _nativeRef);

        @Override
        public String getDepartureName()
        {
            return native_getDepartureName(nativeRef);
        }
        private native String native_getDepartureName(long _nativeRef);

        @Override
        public String getArrivalName()
        {
            return native_getArrivalName(nativeRef);
        }
        private native String native_getArrivalName(long _nativeRef);

        @Override
        public int getDeparturePlatformNumber()
        {
            return native_getDeparturePlatformNumber(nativeRef);
        }
        private native int native_getDeparturePlatformNumber(long _nativeRef);

        @Override
        public int getArrivalPlatformNumber()
        {
            return native_getArrivalPlatformNumber(nativeRef);
        }
        private native int native_getArrivalPlatformNumber(long _nativeRef);

        @Override
        public int getHighwayExitNumber()
        {
            return native_getHighwayExitNumber(nativeRef);
        }
        private native int native_getHighwayExitNumber(long _nativeRef);

        @Override
        public String getBorderCrossingInformation()
        {
            return native_getBorderCrossingInformation(nativeRef);
        }
        private native String native_getBorderCrossingInformation(long _nativeRef);

        @Override
        public boolean getIsParkingLot()
        {
            return native_getIsParkingLot(nativeRef);
        }
        private native boolean native_getIsParkingLot(long _nativeRef);

        @Override
        public Money getCost()
        {
            // Cost and the seven fare and charge getters below are independent native calls. No
            // code here sums them or checks that getCost matches their total.
            return native_getCost(nativeRef);
        }
        private native Money native_getCost(long _nativeRef);

        @Override
        public Money getTrainFare()
        {
            return native_getTrainFare(nativeRef);
        }
        private native Money native_getTrainFare(long _nativeRef);

        @Override
        public Money getBusFare()
        {
            return native_getBusFare(nativeRef);
        }
        private native Money native_getBusFare(long _nativeRef);

        @Override
        public Money getAirFare()
        {
            return native_getAirFare(nativeRef);
        }
        private native Money native_getAirFare(long _nativeRef);

        @Override
        public Money getFuelExpenses()
        {
            return native_getFuelExpenses(nativeRef);
        }
        private native Money native_getFuelExpenses(long _nativeRef);

        @Override
        public Money getHighwayTolls()
        {
            return native_getHighwayTolls(nativeRef);
        }
        private native Money native_getHighwayTolls(long _nativeRef);

        @Override
        public Money getParkingCharge()
        {
            return native_getParkingCharge(nativeRef);
        }
        private native Money native_getParkingCharge(long _nativeRef);

        @Override
        public Money getFerryFare()
        {
            return native_getFerryFare(nativeRef);
        }
        private native Money native_getFerryFare(long _nativeRef);

        @Override
        public ArrayList<RouteProcess> getSubRouteProcesses()
        {
            // The elements are RouteProcess objects with their own getSubRouteProcesses, so the
            // steps form a tree. Code that walks it must recurse, and must treat an empty or null
            // list as the end of a branch.
            return native_getSubRouteProcesses(nativeRef);
        }
        private native ArrayList<RouteProcess> native_getSubRouteProcesses(long _nativeRef);

        @Override
        public String getAdditionalInformation()
        {
            // Free-form text from native code, passed through without parsing.
            return native_getAdditionalInformation(nativeRef);
        }
        private native String native_getAdditionalInformation(long _nativeRef);
    }
}
