/*
 * Wraps one route search result, the RouteSearchHelper.RouteIdentity plus the RouteSearchSetting
 * used, and turns the RouteProcess it carries into display values: local hour and minute,
 * formatted distance, time and cost strings, fare totals and the list of transport modes. The
 * nested RouteSegment and RouteSegmentDetail copy fields from a RouteProcess when they are built,
 * and format them through the same static helpers as the outer class. Among the route-level
 * getters, only getArrivalTimeData checks both the route info and its process for null, and
 * getDistance(Resources) checks the process; the others dereference both directly. Times are read
 * as UTC and shown in the device's default zone.
 */
package jp.co.ralmetro.hmi.common;

import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.bridge.RouteSearchHelper;

import com.linecorp.clovaauto.common.data.Distance;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.util.DistanceExtKt;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.Money;
import jp.co.ralmetro.navi.RouteProcess;
import jp.co.ralmetro.navi.RouteSegmentsPointType;
import jp.co.ralmetro.navi.TimeData;
import jp.co.ralmetro.navi.TransportationMeansDetail;

public class RouteSearchResult {
    public static final String TAG = RouteSearchResult.class.getName();
    /**
     * getCostMessageId compares against this value exactly, so -1 and other negative costs choose
     * different messages.
     */
    public static final int COST_UNKNOWN = -1;

    /**
     * Set by the constructor through setRouteSearchResult and replaceable later, while the setting
     * stays final.
     */
    private RouteSearchHelper.RouteIdentity mRouteInfo;
    private final RouteSearchSetting mRouteSearchSetting;
    private final ArrayList<RouteSegment> mRouteSegments = new ArrayList<RouteSegment>();

    /**
     * Plain mutable pair; a new instance reads 0:00, and convert2LocalTimeString returns one like
     * that for null input.
     */
    public static class HourAndMinute {
        public int hour;
        public int minute;
        @Override
        public String toString() {
            return "HourAndMinute { hour:" + hour + " minute:" + minute;
        }
    }

    /**
     * Snapshot of one sub-step of a segment; RouteSegment builds one for each of its sub-processes
     * through this package-private constructor.
     */
    public static class RouteSegmentDetail {
        private String mNameDeparture;
        private String mNameArrival;
        private TimeData mTimeArrival;
        private jp.co.ralmetro.navi.Distance mDistance;
        private Money mCost;
        private String mNameRoad;

        RouteSegmentDetail(RouteProcess data) {
            mNameDeparture = data.getDepartureName();
            mNameArrival = data.getArrivalName();
            mNameRoad = data.getRoadName();
            mDistance = data.getDistance();
            mTimeArrival = data.getArrivalTime();
            mCost = data.getCost();
        }

        public int getCost() {
            // Returns the raw Money value without formatting, so zero and negative values reach
            // the caller, unlike the segment's cost strings.
            int cost = mCost.getValue();
            Log.d(TAG, "getCost cost:" + cost);
            return cost;
        }
        @NonNull
        public String getDistance(Resources resources, int user, int id, int time) {
            // getMValue is truncated to int before formatting, so 1234.9 becomes 1234.
            String distance = convertDistance(resources, user, id, time, (int)mDistance.getMValue());
            Log.d(TAG, "getTotalDistance distance:" + distance);
            return distance;
        }
        @NonNull
        public String getNameArrival() {
            return mNameArrival;
        }
        @NonNull
        public String getNameDeparture() {
            return mNameDeparture;
        }
        @NonNull
        public String getNameRoad() {
            return mNameRoad;
        }
        @NonNull
        public HourAndMinute getTimeArrival() {
            HourAndMinute ret = convert2LocalTimeString(mTimeArrival);
            Log.d(TAG, "getTimeArrival departureTime:" + ret.toString());
            return ret;
        }
    }
    /**
     * One step of the route, copied field by field from a RouteProcess when constructed; later
     * changes to that RouteProcess's getters are not seen.
     */
    public static class RouteSegment {
        private TransportationMeansDetail mTransportationMeansDetail;
        private String mNameDeparture;
        private String mNameArrival;
        private TimeData mTimeDeparture;
        private TimeData mTimeArrival;
        private jp.co.ralmetro.navi.Distance mTotalDistance;
        private int mTotalTime;
        private Money mTotalCost;
        private Money mCostParking;
        private String mRoadName;
        private String mDirectionName;
        private boolean mIsParkingLot;
        private GeoCoordinates mTransitCoordinate;
        private GeoCoordinates mPassingCoordinate;
        private RouteSegmentsPointType mRouteSegmentsPointType;
        private final ArrayList<RouteSegmentDetail> mRouteSegmentDetails = new ArrayList<RouteSegmentDetail>();
        /**
         * Public flag that starts false; nothing in this class reads or changes it.
         */
        public boolean mIsExpand = false;

        public RouteSegment(RouteProcess data) {
            mTransportationMeansDetail = data.getTransportationMeansDetail();
            mNameDeparture = data.getDepartureName();
            mNameArrival = data.getArrivalName();
            mTimeDeparture = data.getDepartureTime();
            mTimeArrival = data.getArrivalTime();
            mTotalDistance = data.getDistance();
            mTotalTime = data.getTimeRequired();
            mTotalCost = data.getCost();
            mCostParking = data.getParkingCharge();
            mRoadName = data.getRoadName();
            mDirectionName = data.getDirectionName();
            mIsParkingLot = data.getIsParkingLot();
            mTransitCoordinate = data.getTransitCoordinate();
            mPassingCoordinate = data.getPassingCoordinate();
            mRouteSegmentsPointType = data.getRouteSegmentsPointType();
            ArrayList<RouteProcess> details = data.getSubRouteProcesses();
            // A null sub-process list leaves the details empty; otherwise each sub-process becomes
            // one detail in the same order.
            if (null != details) {
                for (RouteProcess detail : details) {
                    mRouteSegmentDetails.add(new RouteSegmentDetail(detail));
                }
            }
        }

        @NonNull
        public TransportationMeansDetail getTypeDevice() {
            return mTransportationMeansDetail;
        }

        @NonNull
        public String getNameDevice() {
            String ret = "UNKNOWN";
            // Each listed constant maps to its own name and any other keeps "UNKNOWN"; a null type
            // throws NullPointerException, as a switch on a null enum does.
            switch (getTypeDevice()) {
                case BY_CAR:
                    ret = "BY_CAR";
                    break;
                case ON_FOOT:
                    ret = "ON_FOOT";
                    break;
                case LONG_RANGE_TRAINS:
                    ret = "LONG_RANGE_TRAINS";
                    break;
                case PUBLIC_TRANSPORTATION:
                    ret = "PUBLIC_TRANSPORTATION";
                    break;
                case BY_BICYCLE:
                    ret = "BY_BICYCLE";
                    break;
                case BY_TRUCK:
                    ret = "BY_TRUCK";
                    break;
                case BY_BUS:
                    ret = "BY_BUS";
                    break;
                case BY_AIRPLANE:
                    ret = "BY_AIRPLANE";
                    break;
                case BY_FERRY:
                    ret = "BY_FERRY";
                    break;
                case BY_TRAIN:
                    ret = "BY_TRAIN";
                    break;
                case COMPOSITION:
                    ret = "COMPOSITION";
                    break;
            }
            return ret;
        }

        @NonNull
        public ArrayList<RouteSegmentDetail> getDetails() {
            Log.d(TAG, "getDetails size:" + mRouteSegmentDetails.size());
            // Hands out the internal list itself, so anything the caller adds or removes changes
            // this segment.
            return mRouteSegmentDetails;
        }
        @Nullable
        public String getCostParking() {
            // convertCost returns null for a charge of zero or less, so a segment without parking
            // cost gives null here.
            final String cost = convertCost(mCostParking.getValue());
            Log.d(TAG, "getCostParking cost:" + cost);
            return cost;
        }

        public String getDirectionName() {
            return mDirectionName;
        }

        @Nullable
        public boolean getIsParkingLot() {
            Log.d(TAG, "getIsParkingLot isParkingLot:" + mIsParkingLot);
            return mIsParkingLot;
        }

        @NonNull
        public String getNameArrival() {
            return mNameArrival;
        }

        @NonNull
        public String getNameDeparture() {
            return mNameDeparture;
        }

        @Nullable
        public GeoCoordinates getPassingCoordinate() {
            Log.d(TAG, "getIsParkingLot isParkingLot:" + mPassingCoordinate);
            return mPassingCoordinate;
        }

        public String getRoadName() {
            return mRoadName;
        }

        @Nullable
        public RouteSegmentsPointType getRouteSegmentsPointType() {
            Log.d(TAG, "getRouteSegmentsPointType RouteSegmentsPointType:" + mRouteSegmentsPointType);
            return mRouteSegmentsPointType;
        }
        @NonNull
        public HourAndMinute getTimeArrival() {
            HourAndMinute ret = convert2LocalTimeString(mTimeArrival);
            Log.d(TAG, "getTimeArrival arrivalTime:" + ret.toString());
            return ret;
        }

        @NonNull
        public HourAndMinute getTimeDeparture() {
            HourAndMinute ret = convert2LocalTimeString(mTimeDeparture);
            Log.d(TAG, "getTimeDeparture departureTime:" + ret.toString());
            return ret;
        }

        @Nullable
        public String getTotalCost() {
            // Null when the total cost is zero or negative, for the same reason as the parking
            // charge.
            final String cost = convertCost(mTotalCost.getValue());
            Log.d(TAG, "getTotalCost cost:" + cost);
            return cost;
        }

        @NonNull
        public String getTotalDistance(Resources resources, int user, int id, int time) {
            String distance = convertDistance(resources, user, id, time, (int)mTotalDistance.getMValue());
            Log.d(TAG, "getTotalDistance distance:" + distance);
            return distance;
        }

        @NonNull
        public String getTotalTime(Resources resources, int user, int id, int time) {
            // The required time, in the unit StringConverter.seconds2String expects, travels
            // through convertTime's parameter named distance.
            final String t = convertTime(resources, user, id, time, mTotalTime);
            Log.d(TAG, "getTotalTime time:" + t);
            return t;
        }

        @Nullable
        public GeoCoordinates getTransitCoordinate() {
            Log.d(TAG, "getIsParkingLot isParkingLot:" + mTransitCoordinate);
            return mTransitCoordinate;
        }
    }

    /**
     * Reads TimeData as a UTC wall-clock time and returns the hour and minute in the device's
     * default zone; for example 23:30 in UTC on a device set nine hours ahead gives hour 8, minute
     * 30, and the change of day is dropped. Null input gives 0:00.
     */
    private static HourAndMinute convert2LocalTimeString(TimeData timeData) {
        HourAndMinute hourAndMinute;

        Log.d(TAG, "convert2LocalTimeString timeData:" + timeData);
        if (null != timeData) {
            Log.d(TAG, "convert2LocalTimeString timeData:" + timeData.toString());

            Calendar calendar;
            calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // With lenient on, out-of-range fields roll over instead of throwing, so minute 60
            // becomes the next hour.
            calendar.setLenient(true);
            // Calendar months start at 0, so the month is reduced by 1.
            calendar.set(timeData.getYear(), timeData.getMonth() - 1, timeData.getDay(), timeData.getHour(), timeData.getMinute(), timeData.getSecond());
            // compute the UTC time before switching the calendar to the device's time zone
            calendar.getTime();
            calendar.setTimeZone(TimeZone.getDefault());
            hourAndMinute = new HourAndMinute();
            hourAndMinute.hour = calendar.get(Calendar.HOUR_OF_DAY);
            hourAndMinute.minute = calendar.get(Calendar.MINUTE);
            Log.d(TAG, "convert2LocalTimeString bf hour:" + timeData.getHour() + " minute:" + timeData.getMinute());
            Log.d(TAG, "convert2LocalTimeString af hour:" + hourAndMinute.hour + " minute:" + hourAndMinute.minute);
        } else {
            hourAndMinute = new HourAndMinute();
        }

        return hourAndMinute;
    }

    /**
     * Neither argument is checked here; a null route info is stored and fails only when a getter
     * uses it.
     */
    public RouteSearchResult(@NonNull RouteSearchHelper.RouteIdentity routeInfo, @NonNull RouteSearchSetting setting) {
        setRouteSearchResult(routeInfo);
        mRouteSearchSetting = setting;
    }

    /**
     * Only positive costs are formatted, with the default locale's grouping, so 12345 becomes
     * "12,345" in an English locale; zero and negative values give null.
     */
    @Nullable
    private static String convertCost(int cost) {
        String costStr = null;
        if (cost > 0) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            costStr = numberFormat.format(cost);
            Log.d(TAG, "convertCost cost:" + costStr);
        }
        return costStr;
    }

    @NonNull
    private static String convertDistance(Resources resources, int user, int id, int time, int distance) {
        return StringConverter.distance2String(resources, user, id, time, distance);
    }

    @NonNull
    private static String convertTime(Resources resources, int user, int id, int time, int distance) {
        return StringConverter.seconds2String(resources, user, id, time, distance);
    }

    /**
     * The first assignment is always overwritten: exactly -1 gives _14_2, any other negative value
     * such as -300 gives _14_1, and zero or more gives _14.
     */
    public static int getCostMessageId(int cost) {
        int resultId = R.string.mmdl003_fsm_00_14_2;
        if (RouteSearchResult.COST_UNKNOWN == cost) {
            resultId = R.string.mmdl003_fsm_00_14_2;
        } else if (cost < 0) {
            resultId = R.string.mmdl003_fsm_00_14_1;
        } else {
            resultId = R.string.mmdl003_fsm_00_14;
        }
        Log.d(TAG, "getCostMessageId resultId:" + resultId);
        return resultId;
    }

    public HourAndMinute getArrivalTime() {
        HourAndMinute ret = convert2LocalTimeString(this.mRouteInfo.getRouteProcess().getArrivalTime());
        Log.d(TAG, "getArrivalTime arrivalTime:" + ret.toString());
        return ret;
    }

    /**
     * Returns the raw TimeData with no zone conversion, or null when the route info or its process
     * is missing, where getArrivalTime would throw.
     */
    public TimeData getArrivalTimeData() {
        TimeData ret = null;
        RouteSearchHelper.RouteIdentity ri = this.mRouteInfo;

        if (null != ri) {
            RouteProcess p = ri.getRouteProcess();

            if (null != p) {
                ret = p.getArrivalTime();
            }
        }

        return ret;
    }

    /**
     * Adds the absolute values of the train, bus, air and ferry fares; fares of 200, -1, 0 and 0
     * add up to 201, and the negative bus fare turns the result into -201.
     */
    public int getBreakdownFare() {
        int cost = 0;
        // the total is reported as negative when any fare is negative
        boolean isNegative = false;
        int tmp = this.mRouteInfo.getRouteProcess().getTrainFare().getValue();
        cost += Math.abs(tmp);
        if (tmp < 0) isNegative = true;

        tmp = this.mRouteInfo.getRouteProcess().getBusFare().getValue();
        cost += Math.abs(tmp);
        if (tmp < 0) isNegative = true;

        tmp = this.mRouteInfo.getRouteProcess().getAirFare().getValue();
        cost += Math.abs(tmp);
        if (tmp < 0) isNegative = true;

        tmp = this.mRouteInfo.getRouteProcess().getFerryFare().getValue();
        cost += Math.abs(tmp);
        if (tmp < 0) isNegative = true;

        if (isNegative) {
            cost *= -1;
        }

        Log.d(TAG, "getBreakdownFare cost:" + cost);
        return cost;
    }

    public int getBreakdownGus() {
        // Raw value with no sign handling, so a negative fuel cost is passed through as it is.
        int cost = this.mRouteInfo.getRouteProcess().getFuelExpenses().getValue();
        Log.d(TAG, "getBreakdownGus cost:" + cost);
        return cost;
    }

    public int getBreakdownHighway() {
        int cost = this.mRouteInfo.getRouteProcess().getHighwayTolls().getValue();
        Log.d(TAG, "getBreakdownHighway cost:" + cost);
        return cost;
    }

    public int getCost() {
        int cost = this.mRouteInfo.getRouteProcess().getCost().getValue();
        Log.d(TAG, "getCost cost:" + cost);
        return cost;
    }

    public HourAndMinute getDepartureTime() {
        HourAndMinute ret = convert2LocalTimeString(this.mRouteInfo.getRouteProcess().getDepartureTime());
        Log.d(TAG, "getDepartureTime departureTime:" + ret.toString());
        return ret;
    }

    /**
     * Returns null without a route process; otherwise it converts the distance with DistanceExtKt
     * and picks the decimals from its value: one from 1000 through 10000, and none below 1000 or
     * above 10000. So 1500 gets one decimal, 10000 one, and 10001 none.
     */
    @Nullable
    public String getDistance(Resources resources) {
        if (this.mRouteInfo.getRouteProcess() == null) {
            return null;
        }
        final Distance d = DistanceExtKt.convertToPelveniaDistance(this.mRouteInfo.getRouteProcess().getDistance());
        final int decimals;
        if (d.getValue() > 10000) {
            decimals = 0;
        } else if (d.getValue() >= 1000) {
            decimals = 1;
        } else {
            decimals = 0;
        }
        final String dist = d.toFormattedString(Integer.valueOf(decimals));
        Log.d(TAG, "getTotalDistance distance:" + dist);
        return dist;

    }

    public String getDistance(Resources resources, int user, int id, int time) {
        // Same truncation as the segment version: the distance's getMValue is cut to int before
        // StringConverter formats it.
        String distance = convertDistance(resources, user, id, time, (int)this.mRouteInfo.getRouteProcess().getDistance().getMValue());
        Log.d(TAG, "getTotalDistance distance:" + distance);
        return distance;
    }

    public int getRouteHandle() {
        return this.mRouteInfo.getRouteHandle();
    }

    public RouteSearchHelper.RouteIdentity getRouteInfo() {
        return this.mRouteInfo;
    }

    public RouteSearchSetting getRouteSearchSetting() {
        return this.mRouteSearchSetting;
    }

    public String getTimeRequired(Resources resources, int user, int id, int time) {
        final String t = convertTime(resources, user, id, time, this.mRouteInfo.getRouteProcess().getTimeRequired());
        Log.d(TAG, "getTimeRemaining timeRequired:" + t);
        return t;
    }

    /**
     * A single mode comes back as a one-element list. COMPOSITION is replaced by every entry of
     * getAllTransportationMeansDetail, in that order, so it appears only if that list contains it.
     */
    public ArrayList<TransportationMeansDetail> getTransportationMeansList() {
        final TransportationMeansDetail tmd = this.mRouteInfo.getRouteProcess().getTransportationMeansDetail();
        final ArrayList<TransportationMeansDetail> list = new ArrayList<>();

        if (TransportationMeansDetail.COMPOSITION != tmd) {
            list.add(tmd);
        } else {
            for (TransportationMeansDetail t : this.mRouteInfo.getRouteProcess().getAllTransportationMeansDetail()) {
                list.add(t);
            }
        }

        return list;
    }

    public boolean isIpd() {
        return this.mRouteInfo.isIpd();
    }

    /**
     * Replaces the route that every later getter reads; after a null argument getArrivalTimeData
     * returns null and the other route getters throw NullPointerException.
     */
    public void setRouteSearchResult(RouteSearchHelper.RouteIdentity routeInfo) {
        this.mRouteInfo = routeInfo;
    }
}
