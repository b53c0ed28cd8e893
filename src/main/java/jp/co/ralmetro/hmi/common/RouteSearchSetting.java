/*
 * Holds the user's route search choices (search mode, start, via and destination points, transport
 * flags, time setting and car road options) and turns them into a RouteOption for the navigation
 * engine. Instances come only from load, which fills a new object through Settings; update refills
 * an existing one, and save writes it back. createRouteOption gathers a road preference map from
 * CarOption, a transport detail map from TransportMeans and day and second counts from
 * TimeSetting, then passes them all to the RouteOption constructor. The equals variants let
 * callers compare all fields, only the car options, or only mode, time and transport.
 */
package jp.co.ralmetro.hmi.common;

import jp.co.ralmetro.hmi.util.Log;
import android.content.Context;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.navi.CostModel;
import jp.co.ralmetro.navi.RoadPreferenceKey;
import jp.co.ralmetro.navi.RoadPreferenceRank;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.TransportationMeans;
import jp.co.ralmetro.navi.TransportationMeansDetail;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RouteSearchSetting {
    // Search mode codes, read by both createRouteOption methods; a value outside 1 to 4 falls back
    // to car in the outer method and yields an empty detail map in TransportMeans.
    public static final int SEARCH_MODE_CAR = 1;
    public static final int SEARCH_MODE_WALKING = 2;
    public static final int SEARCH_MODE_PUBLIC = 3;
    public static final int SEARCH_MODE_CUSTOM = 4;
    public static final String TAG = RouteSearchSetting.class.getCanonicalName();

    // Says whether the route starts now, departs at a chosen time, or arrives by a chosen time,
    // and converts that moment into the day and second counts that RouteOption takes.
    public static class TimeSetting implements Serializable {
        public static final int CURRENT = 1;
        public static final int DEPARTURE = 2;
        public static final int ARRIVAL = 3;
        public static final String TAG = TimeSetting.class.getName();

        private static final int SECONDS_FOR_1_MINUTE = 60;
        private static final int SECONDS_FOR_1_HOUR = 60 * SECONDS_FOR_1_MINUTE;
        /**
         * 3600 * 24 * 1000 = 86,400,000, which still fits in an int.
         */
        private static final int MS_FOR_1_DAY = SECONDS_FOR_1_HOUR * 24 * 1000;
        /**
         * Fixed UTC reference moment; day counts are whole days elapsed since it. clear() runs
         * first so that no fields from the current time, such as milliseconds, remain in it.
         */
        static final Calendar baseDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        static {
            baseDate.clear();
            baseDate.set(2000, 0, 1, 0, 0);
        }

        /**
         * One of CURRENT, DEPARTURE or ARRIVAL; it decides which of the four getters return
         * nonzero values.
         */
        public int timeKind = CURRENT;
        /**
         * The chosen moment for DEPARTURE and ARRIVAL. CURRENT ignores it and uses the clock
         * instead.
         */
        public Calendar dateTimeInUTC;

        /**
         * Only the enclosing class creates instances, one per RouteSearchSetting.
         */
        private TimeSetting() {
        }

        /**
         * Returns the number of whole days from baseDate to now, or 0 unless the kind is CURRENT
         * or DEPARTURE. For example, 36 hours after baseDate gives 129,600,000 ms / 86,400,000 =
         * 1. A moment before baseDate gives a negative count, truncated toward zero.
         */
        private int getDepartureDate(Calendar now) {
            Log.d(TAG, "getDepartureDate now:" + now.toString());
            long ms = 0;
            if (timeKind == CURRENT || timeKind == DEPARTURE) {
                Calendar datetime = now;
                ms = datetime.getTimeInMillis() - baseDate.getTimeInMillis();
            }
            int date = (int) (ms / MS_FOR_1_DAY);
            Log.d(TAG, "getDepartureDate:" + date);
            return date;
        }

        /**
         * Returns seconds since midnight, read in the Calendar's own time zone (UTC in the CURRENT
         * case), or 0 unless the kind is CURRENT or DEPARTURE. For example, 14:30:15 gives 14*3600
         * + 30*60 + 15 = 52,215.
         */
        private int getDepartureTime(Calendar now) {
            Log.d(TAG, "getDepartureTime now:" + now.toString());
            int time = 0;
            if (timeKind == CURRENT || timeKind == DEPARTURE) {
                time += now.get(Calendar.HOUR_OF_DAY) * SECONDS_FOR_1_HOUR;
                time += now.get(Calendar.MINUTE) * SECONDS_FOR_1_MINUTE;
                time += now.get(Calendar.SECOND);
            }
            Log.d(TAG, "getDepartureTime:" + time);
            return time;
        }

        /**
         * Same day count as getDepartureDate, but it is nonzero only for ARRIVAL, so exactly one
         * of the two date values can carry a date.
         */
        private int getArrivalDate(Calendar now) {
            Log.d(TAG, "getArrivalDate now:" + now.toString());
            long ms = 0;
            if (timeKind == ARRIVAL) {
                Calendar datetime = now;
                ms = datetime.getTimeInMillis() - baseDate.getTimeInMillis();
            }
            int date = (int) (ms / MS_FOR_1_DAY);
            Log.d(TAG, "getArrivalDate:" + date);
            return date;
        }

        /**
         * Same seconds since midnight as getDepartureTime, but it is produced only for ARRIVAL.
         */
        private int getArrivalTime(Calendar now) {
            Log.d(TAG, "getArrivalTime now:" + now.toString());
            int time = 0;
            if (timeKind == ARRIVAL) {
                time += now.get(Calendar.HOUR_OF_DAY) * SECONDS_FOR_1_HOUR;
                time += now.get(Calendar.MINUTE) * SECONDS_FOR_1_MINUTE;
                time += now.get(Calendar.SECOND);
            }
            Log.d(TAG, "getArrivalTime:" + time);
            return time;
        }

        /**
         * 年月日時分は比較するが、秒は無視される
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TimeSetting.class != o.getClass()) return false;
            TimeSetting that = (TimeSetting) o;
            // Both sides are cloned before the seconds and milliseconds are zeroed, so the stored
            // calendars are left unchanged.
            if (this.dateTimeInUTC != null && that.dateTimeInUTC != null) {
                Calendar thisDateTime = (Calendar) this.dateTimeInUTC.clone();
                Calendar thatDateTime = (Calendar) that.dateTimeInUTC.clone();

                thisDateTime.set(Calendar.SECOND,0);
                thatDateTime.set(Calendar.SECOND,0);
                thisDateTime.set(Calendar.MILLISECOND,0);
                thatDateTime.set(Calendar.MILLISECOND,0);
                return timeKind == that.timeKind &&
                        Objects.equals(thisDateTime, thatDateTime);
            } else if (this.dateTimeInUTC == null && that.dateTimeInUTC == null) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (dateTimeInUTC == null) {
                return 0;
            }
            // The same truncation as in equals, so that settings differing only in seconds hash
            // alike.
            Calendar dateTime = (Calendar) dateTimeInUTC.clone();
            dateTime.set(Calendar.SECOND, 0);
            dateTime.set(Calendar.MILLISECOND, 0);
            return Objects.hash(timeKind, dateTime);
        }

        /**
         * dateTimeInUTCプロパティを現在のタイムゾーンに変換したものを取得する。
         * @return 変換後のオブジェクト
         */
        public Calendar getLocalDateTime() {
            Calendar calendarUTC = this.dateTimeInUTC;
            if(calendarUTC != null) {
                // The clone keeps the same instant. setTimeZone changes only the zone used to read
                // fields such as the hour, and the stored UTC calendar is left as it was.
                calendarUTC = (Calendar) calendarUTC.clone();
                calendarUTC.setTimeZone(TimeZone.getDefault());
            }
            return calendarUTC;
        }
    }

    // Flags for the transport kinds allowed in custom search. The other modes ignore them.
    public static class TransportMeans implements Serializable {
        public static final String TAG = TransportMeans.class.getName();
        public boolean car;
        public boolean walking;
        public boolean train;
        public boolean bicycle;
        public boolean bus;
        public boolean airplane;
        public boolean ferry;

        /**
         * Defaults: car, walking and train are on; bicycle, bus, airplane and ferry are off.
         */
        private TransportMeans() {
            car = true;
            walking = true;
            train = true;
        }

        /**
         * Builds the transport detail map for the given mode. Car, walking and public modes put
         * fixed entries (public adds both PUBLIC_TRANSPORTATION and BY_BUS). Only custom copies
         * all seven flags, false ones included. Any other mode value returns an empty map.
         */
        private HashMap<TransportationMeansDetail, Boolean> createRouteOption(int mode) {
            HashMap<TransportationMeansDetail, Boolean> routeOption = new HashMap<>();
            switch (mode) {
                case SEARCH_MODE_CAR:
                    routeOption.put(TransportationMeansDetail.BY_CAR, true);
                    break;
                case SEARCH_MODE_WALKING:
                    routeOption.put(TransportationMeansDetail.ON_FOOT, true);
                    break;
                case SEARCH_MODE_PUBLIC:
                    routeOption.put(TransportationMeansDetail.PUBLIC_TRANSPORTATION, true);
                    routeOption.put(TransportationMeansDetail.BY_BUS, true);
                    break;
                case SEARCH_MODE_CUSTOM:
                    Log.i(TAG, "SEARCH_MODE_CUSTOM at createRouteOption car:" + Boolean.toString(car) + " walking:" +
                            Boolean.toString(walking) + " train:" + Boolean.toString(train) + " bicycle:" +
                            Boolean.toString(bicycle) + " bus:" + Boolean.toString(bus) + " airplane:" +
                            Boolean.toString(airplane) + " ferry:" + Boolean.toString(ferry));
                    routeOption.put(TransportationMeansDetail.BY_CAR, car);
                    routeOption.put(TransportationMeansDetail.ON_FOOT, walking);
                    routeOption.put(TransportationMeansDetail.PUBLIC_TRANSPORTATION, train);
                    routeOption.put(TransportationMeansDetail.BY_BICYCLE, bicycle);
                    routeOption.put(TransportationMeansDetail.BY_BUS, bus);
                    routeOption.put(TransportationMeansDetail.BY_AIRPLANE, airplane);
                    routeOption.put(TransportationMeansDetail.BY_FERRY, ferry);
                    break;
            }
            return routeOption;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TransportMeans.class != o.getClass()) return false;
            TransportMeans that = (TransportMeans) o;
            return car == that.car &&
                    walking == that.walking &&
                    train == that.train &&
                    bicycle == that.bicycle &&
                    bus == that.bus &&
                    airplane == that.airplane &&
                    ferry == that.ferry;
        }

        @Override
        public int hashCode() {
            return Objects.hash(car, walking, train, bicycle, bus, airplane, ferry);
        }
    }

    // Road avoidance flags for car routes.
    public static class CarOption {
        public static final String TAG = CarOption.class.getName();
        public boolean avoidTollRoad = false;
        public boolean avoidHighway = false;
        public boolean avoidFerry = false;

        /**
         * Always returns four entries, each USE or AVOID: toll roads, highways, smart IC and
         * ferry. The smart IC entry comes from the NaviSettingsManager singleton, not from a
         * field, so equal CarOptions can still produce different maps if that setting changes.
         */
        private HashMap<RoadPreferenceKey, RoadPreferenceRank> createRouteOption() {
            Log.d(TAG, "createRouteOption avoidTollRoad:" + Boolean.toString(avoidTollRoad) + " avoidHighway:" +
                    Boolean.toString(avoidHighway) + " avoidFerry:" + Boolean.toString(avoidFerry));
            HashMap<RoadPreferenceKey, RoadPreferenceRank> routeOption = new HashMap<RoadPreferenceKey, RoadPreferenceRank>();
            if (avoidTollRoad) {
                routeOption.put(RoadPreferenceKey.TOLL_ROADS, RoadPreferenceRank.AVOID);
            } else {
                routeOption.put(RoadPreferenceKey.TOLL_ROADS, RoadPreferenceRank.USE);
            }

            if (avoidHighway) {
                routeOption.put(RoadPreferenceKey.HIGHWAYS_MOTORWAYS, RoadPreferenceRank.AVOID);
            } else {
                routeOption.put(RoadPreferenceKey.HIGHWAYS_MOTORWAYS, RoadPreferenceRank.USE);
            }

            if (NaviSettingsManager.Companion.getInstance().getIsAvoidSmartIC()) {
                routeOption.put(RoadPreferenceKey.SMART_IC, RoadPreferenceRank.AVOID);
            } else {
                routeOption.put(RoadPreferenceKey.SMART_IC, RoadPreferenceRank.USE);
            }

            if (avoidFerry) {
                routeOption.put(RoadPreferenceKey.FERRY, RoadPreferenceRank.AVOID);
            } else {
                routeOption.put(RoadPreferenceKey.FERRY, RoadPreferenceRank.USE);
            }
            return routeOption;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || CarOption.class != o.getClass()) return false;
            CarOption carOption = (CarOption) o;
            // Only the three fields are compared; the smart IC setting read in createRouteOption
            // is not part of equality.
            return avoidTollRoad == carOption.avoidTollRoad &&
                    avoidHighway == carOption.avoidHighway &&
                    avoidFerry == carOption.avoidFerry;
        }

        @Override
        public int hashCode() {
            return Objects.hash(avoidTollRoad, avoidHighway, avoidFerry);
        }
    }

    // Public state filled by Settings.loadRouteSearchSetting and read back by
    // saveRouteSearchSetting.
    public int searchMode = SEARCH_MODE_CAR;
    public PointOfInterestProxy startingPoint;
    public PointOfInterestProxy viaPoint;
    public PointOfInterestProxy destination;
    public TransportMeans transportMeans = new TransportMeans();
    public TimeSetting timeSetting = new TimeSetting();
    public CarOption carOption = new CarOption();

    // Private, so callers obtain instances through load.
    private RouteSearchSetting() {
    }

    public static RouteSearchSetting load(Context context) {
        RouteSearchSetting routeSearchSetting = new RouteSearchSetting();
        Settings.loadRouteSearchSetting(context, routeSearchSetting);
        return routeSearchSetting;
    }

    // Refills the given instance in place rather than creating a new one, so existing references
    // see the reloaded values.
    public static void update(Context context, RouteSearchSetting routeSearchSetting) {
        Settings.loadRouteSearchSetting(context, routeSearchSetting);
    }

    public void save(Context context) {
        Settings.saveRouteSearchSetting(context, this);
    }

    /**
     * ルートオプション作成
     *
     * @return ルートオプション
     */
    public RouteOption createRouteOption() {
        // Assembles the engine request. The cost model is always FASTEST, the power is 1 and the
        // pedal strength is 0, while mode, transport flags, car options and time vary.
        Log.d(TAG, "createRouteOption searchMode:" + searchMode);

        HashMap<RoadPreferenceKey, RoadPreferenceRank> routeOption = carOption.createRouteOption();
        CostModel costModel = CostModel.FASTEST;

        TransportationMeans transportationMeans;
        // Walking maps to NOTHING. Any unknown mode is treated as car here, while TransportMeans
        // returns an empty detail map for it.
        switch (searchMode) {
            case SEARCH_MODE_CAR:
                transportationMeans = TransportationMeans.BY_CAR;
                break;
            case SEARCH_MODE_WALKING:
                transportationMeans = TransportationMeans.NOTHING;
                break;
            case SEARCH_MODE_PUBLIC:
                transportationMeans = TransportationMeans.PUBLIC_TRANSPORTATION;
                break;
            case SEARCH_MODE_CUSTOM:
                transportationMeans = TransportationMeans.PREFERENCE;
                break;
            default:
                transportationMeans = TransportationMeans.BY_CAR;
                break;
        }
        HashMap<TransportationMeansDetail, Boolean> transportationMeansDetail = transportMeans.createRouteOption(searchMode);
        int transportationMeansDetailPowerWatt = 1;
        int bicyclePedalStrength = 0;
        Calendar now = null;
        // CURRENT reads the clock in UTC at call time; DEPARTURE and ARRIVAL reuse the stored
        // dateTimeInUTC. An unknown timeKind also reads the clock, but every getter then returns
        // 0, because none of their conditions match.
        switch (timeSetting.timeKind) {
            case TimeSetting.CURRENT:
                now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                break;
            case TimeSetting.DEPARTURE:
                now = timeSetting.dateTimeInUTC;
                break;
            case TimeSetting.ARRIVAL:
                now = timeSetting.dateTimeInUTC;
                break;
            default:
                now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                break;
        }
        // Only one pair is nonzero. For example, DEPARTURE at 14:30:15 on day 5 gives departure 5
        // and 52,215, and arrival 0 and 0.
        int departureDate = timeSetting.getDepartureDate(now);
        int departureTime = timeSetting.getDepartureTime(now);
        int arrivalDate = timeSetting.getArrivalDate(now);
        int arrivalTime = timeSetting.getArrivalTime(now);

        return new RouteOption(routeOption, costModel, 0, transportationMeans, transportationMeansDetail,
                transportationMeansDetailPowerWatt, bicyclePedalStrength,
                departureDate, departureTime, arrivalDate, arrivalTime);
    }
    /**
     * ルートオプション作成
     *
     * @return ルートオプション
     */
    public RouteOption[] createRouteOptions() {
        // The array holds the same RouteOption instance in all three slots.
        RouteOption option = createRouteOption();
        return new RouteOption[] {
                option,
                option,
                option,
        };
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RouteSearchSetting.class != o.getClass()) return false;
        RouteSearchSetting that = (RouteSearchSetting) o;

        // Compares every field that hashCode uses, including the three points, through
        // Objects.equals, so null points compare equal to each other.
        if (searchMode != that.searchMode) {
            return false;
        }
        if (!Objects.equals(startingPoint, that.startingPoint)) {
            return false;
        }
        if (!Objects.equals(viaPoint, that.viaPoint)) {
            return false;
        }
        if (!Objects.equals(destination, that.destination)) {
            return false;
        }
        if (!Objects.equals(timeSetting, that.timeSetting)) {
            return false;
        }
        if (!Objects.equals(carOption, that.carOption)) {
            return false;
        }
        if (!Objects.equals(transportMeans, that.transportMeans)) {
            return false;
        }
        return true;
    }

    // Compares only the car road options; mode, points, time and transport are ignored.
    public boolean equalsCarOption(Object o) {
        if (this == o) return true;
        if (o == null || RouteSearchSetting.class != o.getClass()) return false;
        RouteSearchSetting that = (RouteSearchSetting) o;
        return Objects.equals(carOption, that.carOption);
    }

    // Compares mode, time and transport flags, but leaves out the car options and the starting,
    // via and destination points.
    public boolean equalsNonCarOption(Object o) {
        if (this == o) return true;
        if (o == null || RouteSearchSetting.class != o.getClass()) return false;
        RouteSearchSetting that = (RouteSearchSetting) o;

        return searchMode == that.searchMode &&
                Objects.equals(timeSetting, that.timeSetting) &&
                Objects.equals(transportMeans, that.transportMeans);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal settings hash alike.
        return Objects.hash(searchMode, startingPoint, viaPoint, destination, timeSetting, carOption, transportMeans);
    }
}
