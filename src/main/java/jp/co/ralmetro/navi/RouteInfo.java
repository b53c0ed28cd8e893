/*
 * Presents a route as a read-only set of queries, each answered by native code. The private
 * CppProxy holds a native handle and turns every getter into a native call, so nothing is cached
 * on the Java side. RouteInfo has no factory, so callers work with instances they receive, such as
 * from RouteEventListener callbacks.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RouteInfo {

    public abstract RouteProcess getRouteProcess();

    public abstract int getID();

    public abstract ArrayList<RoadPreferenceKey> getRoadPreferenceKeyList();

    public abstract String getSummary();

    public abstract ArrayList<RoutePointInfo> getRoutePointInfo();

    public abstract boolean isIpd();

    public abstract boolean isUnreachbleDestination();

    public abstract boolean isUnmatchedStartPosition();

    public abstract boolean isIncludingTrafficRestriction();

    /**
     * Proxy for one native route object; destroyed guards the release of its handle.
     */
    private static final class CppProxy extends RouteInfo {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws, so every live proxy refers to some native object.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        /**
         * Releases the native route at most once, whether this is reached explicitly, from
         * finalize, or from racing threads.
         */
        public final void _djinni_private_destroy() {
            if (!destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        /**
         * Runs when the collector reclaims the proxy, so a route that was not destroyed explicitly
         * is released then.
         */
        protected final void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public final RouteProcess getRouteProcess() {
            return native_getRouteProcess(this.nativeRef);
        }

        private native RouteProcess native_getRouteProcess(long _nativeRef);

        @Override
        public final int getID() {
            return native_getID(this.nativeRef);
        }

        private native int native_getID(long _nativeRef);

        @Override
        public final ArrayList<RoadPreferenceKey> getRoadPreferenceKeyList() {
            // Each call returns whatever list native code builds; changes to that list are not
            // written back through this class.
            return native_getRoadPreferenceKeyList(this.nativeRef);
        }

        private native ArrayList<RoadPreferenceKey> native_getRoadPreferenceKeyList(long _nativeRef);

        @Override
        public final String getSummary() {
            return native_getSummary(this.nativeRef);
        }

        private native String native_getSummary(long _nativeRef);

        @Override
        public final ArrayList<RoutePointInfo> getRoutePointInfo() {
            return native_getRoutePointInfo(this.nativeRef);
        }

        private native ArrayList<RoutePointInfo> native_getRoutePointInfo(long _nativeRef);

        @Override
        public final boolean isIpd() {
            return native_isIpd(this.nativeRef);
        }

        private native boolean native_isIpd(long _nativeRef);

        @Override
        public final boolean isUnreachbleDestination() {
            return native_isUnreachbleDestination(this.nativeRef);
        }

        private native boolean native_isUnreachbleDestination(long _nativeRef);

        @Override
        public final boolean isUnmatchedStartPosition() {
            return native_isUnmatchedStartPosition(this.nativeRef);
        }

        private native boolean native_isUnmatchedStartPosition(long _nativeRef);

        @Override
        public final boolean isIncludingTrafficRestriction() {
            return native_isIncludingTrafficRestriction(this.nativeRef);
        }

        private native boolean native_isIncludingTrafficRestriction(long _nativeRef);
    }
}
