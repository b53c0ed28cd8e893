// Stand-in for the native navigation engine: TimeData fields (UTC) held by the engine per handle (Robolectric shadow).
package standin.navi;

import jp.co.ralmetro.navi.DayOfTheWeek;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.TimeData$CppProxy", isInAndroidSdk = false)
public class ShadowTimeData {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5, WEEKDAY = 6;

    private static int get(long ref, int field) {
        int[] t = NaviEngine.get().times.get(ref);
        return t == null ? 0 : t[field];
    }

    private static void set(long ref, int field, int value) {
        int[] t = NaviEngine.get().times.computeIfAbsent(ref, k -> new int[7]);
        t[field] = value;
    }

    @Implementation protected int native_getYear(long ref) { return get(ref, YEAR); }
    @Implementation protected void native_setYear(long ref, int v) { set(ref, YEAR, v); }
    @Implementation protected int native_getMonth(long ref) { return get(ref, MONTH); }
    @Implementation protected void native_setMonth(long ref, int v) { set(ref, MONTH, v); }
    @Implementation protected int native_getDay(long ref) { return get(ref, DAY); }
    @Implementation protected void native_setDay(long ref, int v) { set(ref, DAY, v); }
    @Implementation protected int native_getHour(long ref) { return get(ref, HOUR); }
    @Implementation protected void native_setHour(long ref, int v) { set(ref, HOUR, v); }
    @Implementation protected int native_getMinute(long ref) { return get(ref, MINUTE); }
    @Implementation protected void native_setMinute(long ref, int v) { set(ref, MINUTE, v); }
    @Implementation protected int native_getSecond(long ref) { return get(ref, SECOND); }
    @Implementation protected void native_setSecond(long ref, int v) { set(ref, SECOND, v); }

    /** Calendar's SUNDAY (1) .. SATURDAY (7) line up with DayOfTheWeek's ordinals. */
    @Implementation
    protected DayOfTheWeek native_getDayOfTheWeek(long ref) {
        int d = get(ref, WEEKDAY);
        return d >= 1 && d <= 7 ? DayOfTheWeek.values()[d] : DayOfTheWeek.UNKNOWN;
    }

    @Implementation
    protected void native_setDayOfTheWeek(long ref, DayOfTheWeek v) {
        set(ref, WEEKDAY, v == null ? 0 : v.ordinal());
    }
}
