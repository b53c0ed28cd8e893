package jp.co.ralmetro.navi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** DrivingAdviceController is a set of APIs to control driving advices. */
public abstract class DrivingAdviceController {
    /**
     * The instance comes from native code through CppProxy.getInstance.
     */
    public static DrivingAdviceController getInstance() {
        return CppProxy.getInstance();
    }

    /** Set available Driving Advices for Driving Advice Controller send back alert event to the target application */
    public abstract int setAvailableDrivingAdvices(ApplicationInfo p_applicationInfo, ArrayList<DrivingAdviceSettings> p_drivingAdviceList);

    /**
    * @param p_applicationInfo
    * info of the application triggering this API call
    * @param p_drivingAdviceAlertLevel
    * The alert level appointed when Speak Driving Advice is triggered
    * @param p_drivingAdviceData
    * The driving advice data appointed when Speak Driving Advice is triggered
    */
    public abstract int speakDrivingAdvice(ApplicationInfo p_applicationInfo, DrivingAdviceAlertLevel p_drivingAdviceAlertLevel, DrivingAdvice p_drivingAdviceData);

    /**
    * Get available Driving Advices of current platform for Driving Advice Controller send back alert event to the target application
    */
    public abstract int getAvailableDrivingAdvices();

    /**
     * Registration is handled on the native side. Java keeps no listener list.
     */
    public abstract void addListener(DrivingAdviceEventListener p_listener);
    public abstract void removeListener(DrivingAdviceEventListener p_listener);

    /**
     * Wraps a native handle in the same way as ApplicationController. Each method forwards
     * nativeRef to its native counterpart and keeps no other Java state.
     */
    private static final class CppProxy extends DrivingAdviceController
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused, so every proxy holds a non-zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void _djinni_private_destroy()
        {
            // getAndSet ensures only the first caller releases the native object. Later calls,
            // including the one from finalize, do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        protected final void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native DrivingAdviceController getInstance();

        @Override
        public final int setAvailableDrivingAdvices(ApplicationInfo p_applicationInfo, ArrayList<DrivingAdviceSettings> p_drivingAdviceList)
        {
            return native_setAvailableDrivingAdvices(this.nativeRef, p_applicationInfo, p_drivingAdviceList);
        }
        private native int native_setAvailableDrivingAdvices(long _nativeRef, ApplicationInfo p_applicationInfo, ArrayList<DrivingAdviceSettings> p_drivingAdviceList);

        @Override
        public final int speakDrivingAdvice(ApplicationInfo p_applicationInfo, DrivingAdviceAlertLevel p_drivingAdviceAlertLevel, DrivingAdvice p_drivingAdviceData)
        {
            return native_speakDrivingAdvice(this.nativeRef, p_applicationInfo, p_drivingAdviceAlertLevel, p_drivingAdviceData);
        }
        private native int native_speakDrivingAdvice(long _nativeRef, ApplicationInfo p_applicationInfo, DrivingAdviceAlertLevel p_drivingAdviceAlertLevel, DrivingAdvice p_drivingAdviceData);

        @Override
        public final int getAvailableDrivingAdvices()
        {
            // Returns only an int status. The settings list type appears as a parameter of
            // DrivingAdviceEventListener.onGetAvailableDrivingAdvicesFinished.
            return native_getAvailableDrivingAdvices(this.nativeRef);
        }
        private native int native_getAvailableDrivingAdvices(long _nativeRef);

        @Override
        public final void addListener(DrivingAdviceEventListener p_listener)
        {
            native_addListener(this.nativeRef, p_listener);
        }
        private native void native_addListener(long _nativeRef, DrivingAdviceEventListener p_listener);

        @Override
        public final void removeListener(DrivingAdviceEventListener p_listener)
        {
            native_removeListener(this.nativeRef, p_listener);
        }
        private native void native_removeListener(long _nativeRef, DrivingAdviceEventListener p_listener);
    }
}
