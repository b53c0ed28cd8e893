/*
 * Wraps a native search result whose point of interest can be read and replaced. CppProxy forwards
 * both operations with its native handle and frees the native object at most once, either
 * explicitly or on finalization.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SearchResult {
    /**
     * Get point of interest.
     */
    public abstract PointOfInterest getPointOfInterest();

    /**
     * Set point of interest.
     */
    public abstract void setPointOfInterest(PointOfInterest poiInfo);

    private static final class CppProxy extends SearchResult
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The atomic flag stops the native object from being freed twice when an explicit
            // destroy is followed by finalize.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public PointOfInterest getPointOfInterest()
        {
            return native_getPointOfInterest(this.nativeRef);
        }
        private native PointOfInterest native_getPointOfInterest(long _nativeRef);

        @Override
        public void setPointOfInterest(PointOfInterest poiInfo)
        {
            // The new value is handed to native code. A later getPointOfInterest reads from native
            // code again rather than from a Java field.
            native_setPointOfInterest(this.nativeRef, poiInfo);
        }
        private native void native_setPointOfInterest(long _nativeRef,
                                                      PointOfInterest poiInfo);
    }
}
