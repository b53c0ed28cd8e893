/*
 * Gives Java access to a native point-search service. A caller obtains it with getInstance,
 * registers SearchPointEventListener objects, and then issues requests: the point at a coordinate,
 * an online text search, detail or extra data for a result, or cancelling or closing a search by
 * an int identifier. CppProxy implements every abstract method by passing its native handle and
 * the arguments straight to a matching native method. The int it gets back is returned unchanged.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Public entry point. Callers cannot construct it, because its only subclass is private and has a
 * private constructor.
 */
public abstract class SearchPointController {
    /**
     * Instance of SearchPointController
     */
    public static SearchPointController getInstance()
    {
        // Delegates to a static native method. Which object comes back, and whether repeated calls
        // return the same one, is decided in native code.
        return CppProxy.getInstance();
    }


    /**
     * Search POI information
     * This function get POI information.
     */
    public abstract int searchPoint(
            ApplicationInfo appInfo,
            MapInfo mapInfo,
            GeoCoordinates coordinates);

    /**
     * register SearchPointEventListener
     */
    public abstract void addListener(SearchPointEventListener listener);

    /**
     * unregister SearchPointEventListener
     */
    public abstract void removeListener(SearchPointEventListener listener);

    /**
      * Search Points in online.
      */
    public abstract int searchPoints(
            ApplicationInfo appInfo,
            String querytext,
            boolean refine,
            GeoCoordinates coord,
            RouteInfo routeInfo);

    /**
      * Cancel search Points in online.
      */
    public abstract int cancelSearchPoints(int handle);

    /**
     * Detail data request.
     */
    public abstract int getDetailInfo(
            SearchResult searchResult,
            DayNightMode dayNightMode);

    /**
     * Extra data request.
     */
    public abstract int getExtraInfo(SearchResult searchResult);

    /**
     * Close the SearchPoint in online.
     */
    public abstract int closeSearchPoints(int handle);

    /**
     * Holds the native handle for the controller and forwards every call with it.
     */
    private static final class CppProxy extends SearchPointController
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails fast with RuntimeException rather than producing a proxy whose
            // every call would pass zero to native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Atomic test-and-set: only the first caller, whether an explicit call or the
            // finalizer, reaches nativeDestroy.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Destroys before calling super.finalize, so the native object has already been
            // released even if the superclass finalizer throws.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public int searchPoint(
                ApplicationInfo appInfo,
                MapInfo mapInfo,
                GeoCoordinates coordinates)
        {
            return native_searchPoint(this.nativeRef, appInfo, mapInfo, coordinates);
        }
        private native int native_searchPoint(long _nativeRef,
                                              ApplicationInfo appInfo,
                                              MapInfo mapInfo,
                                              GeoCoordinates coordinates);

        @Override
        public void addListener(SearchPointEventListener listener)
        {
            // The Java listener object is handed to native code along with the handle; this class
            // keeps no list of listeners of its own.
            native_addListener(this.nativeRef, listener);
        }
        private native void native_addListener(long _nativeRef,
                                               SearchPointEventListener listener);

        @Override
        public void removeListener(SearchPointEventListener listener)
        {
            native_removeListener(this.nativeRef, listener);
        }
        private native void native_removeListener(long _nativeRef,
                                                  SearchPointEventListener listener);

        /**
         * Static native factory behind the outer getInstance; because it is static, it needs no
         * existing handle.
         */
        public static native SearchPointController getInstance();

        @Override
        public int searchPoints(
                ApplicationInfo appInfo,
                String querytext,
                boolean refine,
                GeoCoordinates coord,
                RouteInfo routeInfo)
        {
            // querytext, refine, coord and routeInfo reach native code unchanged; Java does not
            // interpret the refine flag.
            return native_searchPoints(this.nativeRef, appInfo, querytext, refine, coord, routeInfo);
        }
        private native int native_searchPoints(long _nativeRef,
                                               ApplicationInfo appInfo,
                                               String querytext,
                                               boolean refine,
                                               GeoCoordinates coord,
                                               RouteInfo routeInfo);

        @Override
        public int cancelSearchPoints(int reqId)
        {
            // The outer method names this parameter handle and the override names it reqId; either
            // way, the same int goes straight to native code.
            return native_cancelSearchPoints(this.nativeRef, reqId);
        }
        private native int native_cancelSearchPoints(long _nativeRef,
                                                     int reqId);

        @Override
        public int getDetailInfo(
                SearchResult searchResult,
                DayNightMode dayNightMode)
        {
            // Passes the SearchResult object and the day/night mode to native code together and
            // returns the int result unchanged.
            return native_getDetailInfo(this.nativeRef, searchResult, dayNightMode);
        }
        private native int native_getDetailInfo(long _nativeRef,
                                                SearchResult searchResult,
                                                DayNightMode dayNightMode);

        @Override
        public int getExtraInfo(SearchResult searchResult)
        {
            return native_getExtraInfo(this.nativeRef, searchResult);
        }
        private native int native_getExtraInfo(long _nativeRef,
                                               SearchResult searchResult);

        @Override
        public int closeSearchPoints(int handle)
        {
            return native_closeSearchPoints(this.nativeRef, handle);
        }
        private native int native_closeSearchPoints(long _nativeRef,
                                                    int handle);
   }


}
