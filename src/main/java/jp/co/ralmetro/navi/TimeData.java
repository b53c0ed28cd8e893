/*
 * Describes a date and time as year, month, day, hour, minute, second and day-of-week
 * getter/setter pairs. CppProxy is the only concrete form here, and it keeps no values of its own.
 * Each accessor passes a long handle, plus its argument, to a native method, so the values live in
 * the native object. Two proxies see each other's writes only if they hold the same handle. The
 * native object is released at most once, either by an explicit _djinni_private_destroy call or by
 * finalize if the owner never called it.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 日付時間を持つクラス。
 */
abstract public class TimeData {
    /**
     * 年（年）[単位：-- / 引数：--]。
     *
     * @return 戻り値
     */
    public abstract int getYear();

    /**
     * 年（年）[単位：-- / 引数：--]。
     *
     * @param arg 引数
     */
    public abstract void setYear(int arg);

    /**
     * 月（月）[単位：-- / 参照値：1～12 / 引数：--]。
     *
     * @return 戻り値
     */
    public abstract int getMonth();

    /**
     * 月（月）[単位：-- / 参照値：1～12 / 引数：--]。
     *
     * @param arg 引数
     */
    public abstract void setMonth(int arg);

    /**
     * 日（1月1日の3日目なら『3』）[単位：-- / 参照値：1～31 / 引数：--]。
     *
     * @return 戻り値
     */
    public abstract int getDay();

    /**
     * 日（1月1日の3日目なら『3』）[単位：-- / 参照値：1～31 / 引数：--]。
     *
     * @param arg 引数
     */
    public abstract void setDay(int arg);

    /**
     * 時（y時x分なら時『y』）[単位：-- / 参照値：0～23 / 引数：--]。
     *
     * @return 戻り値
     */
    public abstract int getHour();

    /**
     * 時（y時x分なら時『y』）[単位：-- / 参照値：0～23 / 引数：--]。
     *
     * @param arg 引数
     */
    public abstract void setHour(int arg);

    /**
     * 分（y時x分なら分『x』）[単位：-- / 参照値：0～59 / 引数：--]。
     *
     * @return 戻り値
     */
    public abstract int getMinute();

    /**
     * 分（y時x分なら分『x』）[単位：-- / 参照値：0～59 / 引数：--]。
     *
     * @param arg 引数
     */
    public abstract void setMinute(int arg);

    /**
     * 秒（z秒なら秒『z』）[単位：-- / 参照値：0～59 / 引数：--]。
     *
     * @return 戻り値
     */
    public abstract int getSecond();

    /**
     * 秒（z秒なら秒『z』）[単位：-- / 参照値：0～59 / 引数：--]。
     *
     * @param arg 引数
     */
    public abstract void setSecond(int arg);

    /**
     * 曜日（sun:日曜, mon:月曜, tue:火曜, wed:水曜, thu;木曜, fri:金曜, sat:土曜）[単位：--
     * / 参照値：sun, mon, tue, wed, thu, fri, sat / 引数：--]。
     *
     * @return 戻り値
     */
    public abstract DayOfTheWeek getDayOfTheWeek();

    /**
     * 曜日（sun:日曜, mon:月曜, tue:火曜, wed:水曜, thu;木曜, fri:金曜, sat:土曜）[単位：--
     * / 参照値：sun, mon, tue, wed, thu, fri, sat / 引数：--]。
     *
     * @param arg 引数
     */
    public abstract void setDayOfTheWeek(DayOfTheWeek arg);

    /**
     * Its constructor is private, so instances can be made only inside TimeData or from native
     * code through JNI.
     */
    private static final class CppProxy extends TimeData {
        /**
         * Identifies the native object every forwarding method works on; the constructor
         * guarantees it is nonzero, and it never changes afterwards.
         */
        private final long nativeRef;

        private native void nativeDestroy(long nativeRef);

        /**
         * Shared by the explicit destroy and finalize, so the native object is freed once even if
         * both run, or run on different threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejecting zero here means no forwarding method needs its own handle check.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public final void _djinni_private_destroy() {
            // getAndSet swaps in true and returns the old value in one atomic step, so only the
            // first caller sees false and frees the native side; every later call does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed)
                nativeDestroy(this.nativeRef);
        }

        @Override
        protected final void finalize() throws java.lang.Throwable {
            // Frees the native object if no one destroyed it explicitly; otherwise the flag turns
            // this into a no-op.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public final int getYear() {
            // Each override pairs with a private native method of the same name prefixed native_,
            // passing nativeRef first.
            return native_getYear(this.nativeRef);
        }

        private native int native_getYear(long nativeRef);

        @Override
        public final void setYear(int arg) {
            // No range is checked in Java: the documented ranges, such as month 1–12, are not
            // enforced here, so setMonth(13) reaches native code unchanged.
            native_setYear(this.nativeRef, arg);
        }

        private native void native_setYear(long nativeRef, int arg);

        @Override
        public final int getMonth() {
            return native_getMonth(this.nativeRef);
        }

        private native int native_getMonth(long nativeRef);

        @Override
        public final void setMonth(int arg) {
            native_setMonth(this.nativeRef, arg);
        }

        private native void native_setMonth(long nativeRef, int arg);

        @Override
        public final int getDay() {
            return native_getDay(this.nativeRef);
        }

        private native int native_getDay(long nativeRef);

        @Override
        public final void setDay(int arg) {
            native_setDay(this.nativeRef, arg);
        }

        private native void native_setDay(long nativeRef, int arg);

        @Override
        public final int getHour() {
            return native_getHour(this.nativeRef);
        }

        private native int native_getHour(long nativeRef);

        @Override
        public final void setHour(int arg) {
            native_setHour(this.nativeRef, arg);
        }

        private native void native_setHour(long nativeRef, int arg);

        @Override
        public final int getMinute() {
            return native_getMinute(this.nativeRef);
        }

        private native int native_getMinute(long nativeRef);

        @Override
        public final void setMinute(int arg) {
            native_setMinute(this.nativeRef, arg);
        }

        private native void native_setMinute(long nativeRef, int arg);

        @Override
        public final int getSecond() {
            return native_getSecond(this.nativeRef);
        }

        private native int native_getSecond(long nativeRef);

        @Override
        public final void setSecond(int arg) {
            native_setSecond(this.nativeRef, arg);
        }

        private native void native_setSecond(long nativeRef, int arg);

        @Override
        public final DayOfTheWeek getDayOfTheWeek() {
            // The enum crosses JNI as an object reference.
            return native_getDayOfTheWeek(this.nativeRef);
        }

        private native DayOfTheWeek native_getDayOfTheWeek(long nativeRef);

        @Override
        public final void setDayOfTheWeek(DayOfTheWeek arg) {
            // A null argument is passed through to native code without a check.
            native_setDayOfTheWeek(this.nativeRef, arg);
        }

        private native void native_setDayOfTheWeek(long nativeRef, DayOfTheWeek arg);
    }
}
