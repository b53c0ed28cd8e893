/*
 * Provides guidance operations: showing and deleting guidance views, theming them, starting and
 * stopping route or demo guidance, toggling voice guidance and auto-reroute, and switching to an
 * alternative road or the next transportation means. Callers get the object through getInstance,
 * and the only implementation here, CppProxy, forwards each call together with its stored native
 * handle to a matching native method. Most operations return the native int status unchanged.
 * Listeners registered through addListener receive GuidanceEventListener callbacks. The proxy
 * frees its native object once, through _djinni_private_destroy or at finalization.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Guidance controller.
 */
public abstract class GuidanceController {
    /**
     * Get instance.
     */
    public static GuidanceController getInstance() {
        // The result comes from the static native factory CppProxy.getInstance. The Java side adds
        // no caching, so whether calls share one object is decided natively.
        return CppProxy.getInstance();
    }

    /**
     * nativeWindow is typed Object so a platform window handle passes to native code unchanged,
     * and width, height and scale go along as given. GuidanceEventListener also declares
     * onShowGuidanceViewFinished, which carries a GuidanceViewInfo.
     */
    public abstract int showGuidanceView(ApplicationInfo appInfo, GuidanceViewInfo viewInfo, Object nativeWindow, int width, int height, double scale);

    public abstract int deleteGuidanceView(GuidanceViewInfo viewInfo);

    public abstract int setMapThemeOnGuidanceView(GuidanceViewInfo viewInfo, MapTheme mapTheme);

    public abstract int startGuidance(ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo);

    public abstract int stopRouteGuidance(ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo);

    public abstract int startDemoGuidance(ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo);

    public abstract int stopDemoGuidance(ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo);

    /**
     * Registration is held natively and the proxy keeps no Java-side list, so adding a listener
     * twice or removing one never added is handled by native code.
     */
    public abstract void addListener(GuidanceEventListener listener);

    public abstract void removeListener(GuidanceEventListener listener);

    /**
     * Switch to the alternative road.
     */
    public abstract int switchToAlternativeRoad(ApplicationInfo appInfo);

    /**
     * Enable or disable voice guidance.
     */
    public abstract int setVoiceGuidance(ApplicationInfo appInfo, boolean voiceRec);

    /**
     * The boolean, named voiceRec here as in setVoiceGuidance, is forwarded unchanged to
     * native_setAutoRerouteEnable.
     */
    public abstract int setAutoRerouteEnable(ApplicationInfo appInfo, boolean voiceRec);

    public abstract int switchToNextTransportationMeans(MapInfo mapInfo);

    private static final class CppProxy extends GuidanceController
    {
        /**
         * Handle of the backing native object. It is fixed at construction and passed first to
         * every native_ method so the native side can find its object.
         */
        private final long nativeRef;
        /**
         * Atomic so that an explicit destroy racing the finalizer thread still frees the native
         * object at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle means there is no native object, so the proxy is refused before any
            // forwarded call could use it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the old value. The first caller gets false and frees the native
            // object; any later caller, explicit or from finalize, gets true and skips
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Frees the native object unless an explicit destroy came first, then chains to
            // Object.finalize.
            _djinni_private_destroy();
            super.finalize();
        }

        public static native GuidanceController getInstance();

        @Override
        public int showGuidanceView(ApplicationInfo appInfo, GuidanceViewInfo viewInfo, Object nativeWindow, int width, int height, double scale)
        {
            // Each override below has this shape: this.nativeRef goes first, the arguments follow
            // unchanged, and the native result is returned as is.
            return native_showGuidanceView(this.nativeRef, appInfo, viewInfo, nativeWindow, width, height, scale);
        }
        private native int native_showGuidanceView(long _nativeRef, ApplicationInfo appInfo, GuidanceViewInfo viewInfo, Object nativeWindow, int width, int height, double scale);

        @Override
        public int deleteGuidanceView(GuidanceViewInfo viewInfo)
        {
            return native_deleteGuidanceView(this.nativeRef, viewInfo);
        }
        private native int native_deleteGuidanceView(long _nativeRef, GuidanceViewInfo viewInfo);

        @Override
        public int setMapThemeOnGuidanceView(GuidanceViewInfo viewInfo, MapTheme mapTheme)
        {
            return native_setMapThemeOnGuidanceView(this.nativeRef, viewInfo, mapTheme);
        }
        private native int native_setMapThemeOnGuidanceView(long _nativeRef, GuidanceViewInfo viewInfo, MapTheme mapTheme);

        @Override
        public int startGuidance(ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo)
        {
            return native_startGuidance(this.nativeRef, appInfo, mapInfo, routeInfo);
        }
        private native int native_startGuidance(long _nativeRef, ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo);

        @Override
        public int stopRouteGuidance(ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo)
        {
            return native_stopRouteGuidance(this.nativeRef, appInfo, mapInfo, routeInfo);
        }
        private native int native_stopRouteGuidance(long _nativeRef, ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo);

        @Override
        public int startDemoGuidance(ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo)
        {
            return native_startDemoGuidance(this.nativeRef, appInfo, mapInfo, routeInfo);
        }
        private native int native_startDemoGuidance(long _nativeRef, ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo);

        @Override
        public int stopDemoGuidance(ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo)
        {
            return native_stopDemoGuidance(this.nativeRef, appInfo, mapInfo, routeInfo);
        }
        private native int native_stopDemoGuidance(long _nativeRef, ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo);

        @Override
        public void addListener(GuidanceEventListener listener)
        {
            native_addListener(this.nativeRef, listener);
        }
        private native void native_addListener(long _nativeRef, GuidanceEventListener listener);

        @Override
        public void removeListener(GuidanceEventListener listener)
        {
            native_removeListener(this.nativeRef, listener);
        }
        private native void native_removeListener(long _nativeRef, GuidanceEventListener listener);

        @Override
        public int switchToAlternativeRoad(ApplicationInfo appInfo)
        {
            return native_switchToAlternativeRoad(this.nativeRef, appInfo);
        }
        private native int native_switchToAlternativeRoad(long _nativeRef, ApplicationInfo appInfo);

        @Override
        public int setVoiceGuidance(ApplicationInfo appInfo, boolean voiceRec)
        {
            return native_setVoiceGuidance(this.nativeRef, appInfo, voiceRec);
        }
        private native int native_setVoiceGuidance(long _nativeRef, ApplicationInfo appInfo, boolean voiceRec);

        @Override
        public int setAutoRerouteEnable(ApplicationInfo appInfo, boolean voiceRec)
        {
            return native_setAutoRerouteEnable(this.nativeRef, appInfo, voiceRec);
        }
        private native int native_setAutoRerouteEnable(long _nativeRef, ApplicationInfo appInfo, boolean voiceRec);

        @Override
        public int switchToNextTransportationMeans(MapInfo mapInfo)
        {
            return native_switchToNextTransportationMeans(this.nativeRef, mapInfo);
        }
        private native int native_switchToNextTransportationMeans(long _nativeRef, MapInfo mapInfo);
    }
}
