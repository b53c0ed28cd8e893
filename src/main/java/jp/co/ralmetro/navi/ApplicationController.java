/*
 * Exposes navigation-session control as an abstract API: start and end, session id update, volume,
 * listeners, version and the online traffic-jam switch. Its only implementation here, the private
 * CppProxy, forwards every call to a native method together with a stored native handle. Callers
 * get the object from getInstance, which asks native code for it. Int results and lists come back
 * from native code unchanged. ApplicationEventListener objects registered with addListener receive
 * the callbacks that class declares. The native object is released at most once, either through
 * _djinni_private_destroy or when the proxy is finalized.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** ApplicationController is a set of APIs to control the application */
public abstract class ApplicationController {
    public static ApplicationController getInstance() {
        // Delegates to the native static CppProxy.getInstance and returns whatever object native
        // code hands back.
        return CppProxy.getInstance();
    }
    /**
     * The int is passed straight through from native code; ApplicationEventListener declares a
     * matching onInitNaviFinished carrying a result, an error code and an ApplicationInfo.
     */
    public abstract int initNavi(String p_context, InitNaviOptions p_options);
    public abstract int endNavi(ApplicationInfo p_appInfo);
    public abstract int updateSessionId(ApplicationInfo p_appInfo, String p_tempSessionId, String p_newSessionId);
    public abstract int setVolumeLevel(VolumeLevel p_level);

    /** Get all supported volume level */
    public abstract ArrayList<VolumeLevel> getSupportedVolumeLevel();

    public abstract void addListener(ApplicationEventListener p_listener);
    public abstract void removeListener(ApplicationEventListener p_listener);

    /**
    * Returns the current version number of the project
    */
    public abstract String getVersion();
    public abstract void setOnlineTrafficJamEnabled(ApplicationInfo p_appInfo, boolean p_bEnabled);

    /**
     * Holds only a native handle and turns each abstract method into a native call that takes that
     * handle as its first argument.
     */
    private static final class CppProxy extends ApplicationController
    {
        /**
         * Handle to the native object, nonzero and fixed for the proxy's life.
         */
        private final long nativeRef;
        /**
         * Starts false and becomes true on the first release, so nativeDestroy runs at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero means every proxy that exists holds a nonzero handle; the constructor
            // is private, so Java code outside this class cannot create proxies.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void _djinni_private_destroy()
        {
            // getAndSet swaps in true and returns the old value atomically, so if two threads or a
            // later finalize get here, only the first caller sees false and frees the native
            // object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        protected final void finalize() throws java.lang.Throwable
        {
            // Frees the native object if nobody did so explicitly; a second release does nothing
            // because of the flag.
            _djinni_private_destroy();
            super.finalize();
        }

        public static native ApplicationController getInstance();

        @Override
        public final int initNavi(String p_context, InitNaviOptions p_options)
        {
            // Same pattern as every method below: the stored handle travels with the arguments and
            // the native result is returned unchanged.
            return native_initNavi(this.nativeRef, p_context, p_options);
        }
        private native int native_initNavi(long _nativeRef, String p_context, InitNaviOptions p_options);

        @Override
        public final int endNavi(ApplicationInfo p_appInfo)
        {
            return native_endNavi(this.nativeRef, p_appInfo);
        }
        private native int native_endNavi(long _nativeRef, ApplicationInfo p_appInfo);

        @Override
        public final int updateSessionId(ApplicationInfo p_appInfo, String p_tempSessionId, String p_newSessionId)
        {
            return native_updateSessionId(this.nativeRef, p_appInfo, p_tempSessionId, p_newSessionId);
        }
        private native int native_updateSessionId(long _nativeRef, ApplicationInfo p_appInfo, String p_tempSessionId, String p_newSessionId);

        @Override
        public final int setVolumeLevel(VolumeLevel p_level)
        {
            return native_setVolumeLevel(this.nativeRef, p_level);
        }
        private native int native_setVolumeLevel(long _nativeRef, VolumeLevel p_level);

        @Override
        public final ArrayList<VolumeLevel> getSupportedVolumeLevel()
        {
            // The list is built by native code and handed to the caller as is.
            return native_getSupportedVolumeLevel(this.nativeRef);
        }
        private native ArrayList<VolumeLevel> native_getSupportedVolumeLevel(long _nativeRef);

        @Override
        public final void addListener(ApplicationEventListener p_listener)
        {
            // This proxy keeps no listener list of its own; the listener object goes straight to
            // native code.
            native_addListener(this.nativeRef, p_listener);
        }
        private native void native_addListener(long _nativeRef, ApplicationEventListener p_listener);

        @Override
        public final void removeListener(ApplicationEventListener p_listener)
        {
            native_removeListener(this.nativeRef, p_listener);
        }
        private native void native_removeListener(long _nativeRef, ApplicationEventListener p_listener);

        @Override
        public final String getVersion()
        {
            return native_getVersion(this.nativeRef);
        }
        private native String native_getVersion(long _nativeRef);

        @Override
        public final void setOnlineTrafficJamEnabled(ApplicationInfo p_appInfo, boolean p_bEnabled)
        {
            native_setOnlineTrafficJamEnabled(this.nativeRef, p_appInfo, p_bEnabled);
        }
        private native void native_setOnlineTrafficJamEnabled(long _nativeRef, ApplicationInfo p_appInfo, boolean p_bEnabled);
    }
}
