/*
 * Gives Java callers one route service whose work is done in native code. getInstance asks native
 * code for the object. The private CppProxy then forwards every call, together with its native
 * handle, to a matching native method and returns that method's int unchanged. Route searches,
 * resumes, changes, plan list handling and cancellation all go through this path, and listeners
 * added here are passed on to native code as well. Most request kinds come in two forms: one takes
 * RouteGeoCoordinateInfo points, and an InDetail form takes RoutePointInfo points.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RouteController {

    /**
     * Calls the native factory each time; whether repeated calls yield the same object is decided
     * in native code.
     */
    public static RouteController getInstance() {
        return CppProxy.getInstance();
    }

    /**
     * Takes a single RouteOption, unlike searchRoutes, which takes a list of options.
     * RouteControllerResultCode names int values such as SUCCESS and FAILED, but this class passes
     * the native result through without checking it.
     */
    public abstract int searchRoute(ApplicationInfo appInfo, RouteOption routeOption, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList);

    /**
     * Same request as searchRoute, but the points are given as RoutePointInfo entries instead of
     * coordinates paired with a point type.
     */
    public abstract int searchRouteInDetail(ApplicationInfo appInfo, RouteOption routeOption, ArrayList<RoutePointInfo> routePointInfoList);

    /**
     * Takes a list of route options where searchRoute takes one; the lists are handed to native
     * code as the caller's objects, not copied here.
     */
    public abstract int resumeRoute(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList);

    public abstract int resumeRouteInDetail(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList);

    public abstract int searchRoutes(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList);

    public abstract int searchRoutesInDetail(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList);

    /**
     * Adds a fourth list, of RouteInfo objects, alongside the options and points that searchRoutes
     * takes.
     */
    public abstract int changeRoutes(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList, ArrayList<RouteInfo> alternativeRouteList);

    public abstract int changeRoutesInDetail(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList, ArrayList<RouteInfo> alternativeRouteList);

    /**
     * Route-level requests identify the route by passing a RouteInfo object rather than an id.
     */
    public abstract int deleteRoute(ApplicationInfo appInfo, RouteInfo route);

    public abstract int cancelGetRouteProcess(ApplicationInfo appInfo, RouteInfo route);

    public abstract int getRouteProcess(ApplicationInfo appInfo, RouteInfo route);

    public abstract int requestRoutePlanList(ApplicationInfo appInfo);

    public abstract int removeRoutePlanList(ApplicationInfo appInfo, ArrayList<RoutePlanInfo> routePlanList);

    /**
     * Unlike the other plan list calls, this one also takes an int id next to the list.
     */
    public abstract int closeRoutePlanList(ApplicationInfo appInfo, int id, ArrayList<RoutePlanInfo> routePlanList);

    public abstract int getRoutePlanDetails(ApplicationInfo appInfo, RoutePlanInfo routePlanInfo);

    public abstract int saveRoutePlan(ApplicationInfo appInfo, RouteInfo route);

    public abstract int endSearchRoutes(ApplicationInfo appInfo, ArrayList<RouteInfo> routeList);

    /**
     * Returns nothing, so unlike the other requests no result code reaches the caller from this
     * call.
     */
    public abstract void cancelSearchRoutes(int id);

    /**
     * The listener object itself is passed to native code; nothing is stored on the Java side of
     * this class.
     */
    public abstract void addListener(RouteEventListener listener);

    public abstract void removeListener(RouteEventListener listener);

    /**
     * Java side of the native route controller: holds one native handle and turns each abstract
     * method into a call to a private native method, with that handle as the first argument.
     */
    private static final class CppProxy extends RouteController {

        /**
         * Native handle; it is nonzero because of the constructor check and is never changed
         * afterwards.
         */
        private final long nativeRef;

        /**
         * Set to true by the first destroy call, so the native object is released only once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle with a RuntimeException, so no proxy exists without a native
         * object reference.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        /**
         * getAndSet reads the old flag and sets it in one atomic step, so two racing calls, or an
         * explicit call followed by finalize, run nativeDestroy at most once.
         */
        public final void _djinni_private_destroy() {
            if (!destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native object when the collector reclaims the proxy, then runs Object's
         * finalizer.
         */
        protected final void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * Static native factory that backs RouteController.getInstance.
         */
        public static native RouteController getInstance();

        @Override
        public final int searchRoute(ApplicationInfo appInfo, RouteOption routeOption, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList) {
            // Forwards unchanged; native code receives the caller's ArrayList object, not a copy
            // made here.
            return native_searchRoute(this.nativeRef, appInfo, routeOption, routeGeoCoordinateInfoList);
        }

        private native int native_searchRoute(long _nativeRef, ApplicationInfo appInfo, RouteOption routeOption, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList);

        @Override
        public final int searchRouteInDetail(ApplicationInfo appInfo, RouteOption routeOption, ArrayList<RoutePointInfo> routePointInfoList) {
            return native_searchRouteInDetail(this.nativeRef, appInfo, routeOption, routePointInfoList);
        }

        private native int native_searchRouteInDetail(long _nativeRef, ApplicationInfo appInfo, RouteOption routeOption, ArrayList<RoutePointInfo> routePointInfoList);

        @Override
        public final int resumeRoute(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList) {
            return native_resumeRoute(this.nativeRef, appInfo, routeOptionList, routeGeoCoordinateInfoList);
        }

        private native int native_resumeRoute(long _nativeRef, ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList);

        @Override
        public final int resumeRouteInDetail(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList) {
            return native_resumeRouteInDetail(this.nativeRef, appInfo, routeOptionList, routePointInfoList);
        }

        private native int native_resumeRouteInDetail(long _nativeRef, ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList);

        @Override
        public final int searchRoutes(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList) {
            return native_searchRoutes(this.nativeRef, appInfo, routeOptionList, routeGeoCoordinateInfoList);
        }

        private native int native_searchRoutes(long _nativeRef, ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList);

        @Override
        public final int searchRoutesInDetail(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList) {
            return native_searchRoutesInDetail(this.nativeRef, appInfo, routeOptionList, routePointInfoList);
        }

        private native int native_searchRoutesInDetail(long _nativeRef, ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList);

        @Override
        public final int changeRoutes(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList, ArrayList<RouteInfo> alternativeRouteList) {
            // All four arguments after the handle are passed in the same order as in the public
            // signature.
            return native_changeRoutes(this.nativeRef, appInfo, routeOptionList, routeGeoCoordinateInfoList, alternativeRouteList);
        }

        private native int native_changeRoutes(long _nativeRef, ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RouteGeoCoordinateInfo> routeGeoCoordinateInfoList, ArrayList<RouteInfo> alternativeRouteList);

        @Override
        public final int changeRoutesInDetail(ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList, ArrayList<RouteInfo> alternativeRouteList) {
            return native_changeRoutesInDetail(this.nativeRef, appInfo, routeOptionList, routePointInfoList, alternativeRouteList);
        }

        private native int native_changeRoutesInDetail(long _nativeRef, ApplicationInfo appInfo, ArrayList<RouteOption> routeOptionList, ArrayList<RoutePointInfo> routePointInfoList, ArrayList<RouteInfo> alternativeRouteList);

        @Override
        public final int deleteRoute(ApplicationInfo appInfo, RouteInfo route) {
            return native_deleteRoute(this.nativeRef, appInfo, route);
        }

        private native int native_deleteRoute(long _nativeRef, ApplicationInfo appInfo, RouteInfo route);

        @Override
        public final int cancelGetRouteProcess(ApplicationInfo appInfo, RouteInfo route) {
            return native_cancelGetRouteProcess(this.nativeRef, appInfo, route);
        }

        private native int native_cancelGetRouteProcess(long _nativeRef, ApplicationInfo appInfo, RouteInfo route);

        @Override
        public final int getRouteProcess(ApplicationInfo appInfo, RouteInfo route) {
            return native_getRouteProcess(this.nativeRef, appInfo, route);
        }

        private native int native_getRouteProcess(long _nativeRef, ApplicationInfo appInfo, RouteInfo route);

        @Override
        public final int requestRoutePlanList(ApplicationInfo appInfo) {
            return native_requestRoutePlanList(this.nativeRef, appInfo);
        }

        private native int native_requestRoutePlanList(long _nativeRef, ApplicationInfo appInfo);

        @Override
        public final int removeRoutePlanList(ApplicationInfo appInfo, ArrayList<RoutePlanInfo> routePlanList) {
            return native_removeRoutePlanList(this.nativeRef, appInfo, routePlanList);
        }

        private native int native_removeRoutePlanList(long _nativeRef, ApplicationInfo appInfo, ArrayList<RoutePlanInfo> routePlanList);

        @Override
        public final int closeRoutePlanList(ApplicationInfo appInfo, int id, ArrayList<RoutePlanInfo> routePlanList) {
            // The id goes between appInfo and the list in the native call, matching the public
            // order.
            return native_closeRoutePlanList(this.nativeRef, appInfo, id, routePlanList);
        }

        private native int native_closeRoutePlanList(long _nativeRef, ApplicationInfo appInfo, int id, ArrayList<RoutePlanInfo> routePlanList);

        @Override
        public final int getRoutePlanDetails(ApplicationInfo appInfo, RoutePlanInfo routePlanInfo) {
            return native_getRoutePlanDetails(this.nativeRef, appInfo, routePlanInfo);
        }

        private native int native_getRoutePlanDetails(long _nativeRef, ApplicationInfo appInfo, RoutePlanInfo routePlanInfo);

        @Override
        public final int saveRoutePlan(ApplicationInfo appInfo, RouteInfo route) {
            return native_saveRoutePlan(this.nativeRef, appInfo, route);
        }

        private native int native_saveRoutePlan(long _nativeRef, ApplicationInfo appInfo, RouteInfo route);

        @Override
        public final int endSearchRoutes(ApplicationInfo appInfo, ArrayList<RouteInfo> routeList) {
            return native_endSearchRoutes(this.nativeRef, appInfo, routeList);
        }

        private native int native_endSearchRoutes(long _nativeRef, ApplicationInfo appInfo, ArrayList<RouteInfo> routeList);

        @Override
        public final void cancelSearchRoutes(int id) {
            // Void forwarder: any outcome of the cancellation is not reported back through this
            // method.
            native_cancelSearchRoutes(this.nativeRef, id);
        }

        private native void native_cancelSearchRoutes(long _nativeRef, int id);

        @Override
        public final void addListener(RouteEventListener listener) {
            // Registration happens only in native code; this proxy keeps no listener list of its
            // own.
            native_addListener(this.nativeRef, listener);
        }

        private native void native_addListener(long _nativeRef, RouteEventListener listener);

        @Override
        public final void removeListener(RouteEventListener listener) {
            // Passes the listener to native code for removal; there is no Java-side check that it
            // was added.
            native_removeListener(this.nativeRef, listener);
        }

        private native void native_removeListener(long _nativeRef, RouteEventListener listener);
    }
}
