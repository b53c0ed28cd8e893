package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  Controller for the map-matched position,
 *  which is located on a certain road.
 */
public abstract class MapMatchedPositionController {
    /**
     * Adds the listener to the current engine module.
     * Tip: Remove the listener that is no longer used from the module.
     */
    public abstract void addListener(MapMatchedPositionEventListener listener);

    /**
     * Get the instance of MapMatchedPositionController.
     */
    public static MapMatchedPositionController getInstance() {
        // Returns whatever the native getInstance supplies; nothing is cached on the Java side.
        return CppProxy.getInstance();
    }

    /**
     * Removes the listener from the current engine module.
     */
    public abstract void removeListener(MapMatchedPositionEventListener listener);

    /**
     * Holds a native handle and forwards every call to native code with it.
     */
    private static final class CppProxy extends MapMatchedPositionController
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected, so every native call below gets a non-zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet lets only the first caller see false, so nativeDestroy runs at most once,
            // even if destroy and finalize race.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object if it was not destroyed explicitly, then runs the
            // superclass finalizer.
            _djinni_private_destroy();
            super.finalize();
        }

        public static native MapMatchedPositionController getInstance();

        @Override
        public void addListener(MapMatchedPositionEventListener listener)
        {
            // No listener list is kept in Java; registration exists only on the native side.
            native_addListener(this.nativeRef, listener);
        }
        private native void native_addListener(long _nativeRef, MapMatchedPositionEventListener listener);

        @Override
        public void removeListener(MapMatchedPositionEventListener listener)
        {
            native_removeListener(this.nativeRef, listener);
        }
        private native void native_removeListener(long _nativeRef, MapMatchedPositionEventListener listener);
    }
}
