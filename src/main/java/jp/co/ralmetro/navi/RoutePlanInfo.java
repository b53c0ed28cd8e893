/*
 * Exposes a route plan's name, departure date and departure time through an abstract type. Its
 * only implementation here, CppProxy, reads each value from a native object identified by a long
 * handle. The proxy frees that native object at most once, either when _djinni_private_destroy is
 * called or when the garbage collector finalizes it.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Route Plan Information.
 */
public abstract class RoutePlanInfo {
    /**
     * @return ルートプラン名
     */
    public abstract String getRoutePlanName();

    /**
     * @return 出発日
     */
    public abstract int getDepartureDate();

    /**
     * @return 出発時間
     */
    public abstract int getDepartureTime();

    private static final class CppProxy extends RoutePlanInfo
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at once, so every proxy refers to a real native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet changes the flag in one atomic step. If an explicit call is followed by
            // the finalizer, or two threads race here, only one of them reaches nativeDestroy.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public String getRoutePlanName()
        {
            return native_getRoutePlanName(nativeRef);
        }
        private native String native_getRoutePlanName(long _nativeRef);

        @Override
        public int getDepartureDate()
        {
            return native_getDepartureDate(nativeRef);
        }
        private native int native_getDepartureDate(long _nativeRef);

        @Override
        public int getDepartureTime()
        {
            return native_getDepartureTime(nativeRef);
        }
        private native int native_getDepartureTime(long _nativeRef);
    }
}
