/*
 * Exposes a single position service whose work is done in native code. getInstance asks native
 * code for the object, and the private proxy forwards each call together with its native handle.
 * The current position query and listener registration both cross into native code.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PositionController {

    public static PositionController getInstance() {
        return CppProxy.getInstance();
    }

    public abstract GeoCoordinates getCurrentPosition();

    public abstract void addListener(PositionEventListener listener);

    public abstract void removeListener(PositionEventListener listener);

    private static final class CppProxy extends PositionController {

        /**
         * Handle of the native object; the constructor guarantees it is never zero.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        /**
         * getAndSet makes nativeDestroy run at most once, even when it is called both explicitly
         * and from finalize, or from two threads at once.
         */
        public final void _djinni_private_destroy() {
            if (!destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native object when the collector reclaims this proxy, unless it was already
         * destroyed.
         */
        protected final void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native PositionController getInstance();

        @Override
        public final GeoCoordinates getCurrentPosition() {
            return native_getCurrentPosition(this.nativeRef);
        }

        private native GeoCoordinates native_getCurrentPosition(long _nativeRef);

        @Override
        public final void addListener(PositionEventListener listener) {
            native_addListener(this.nativeRef, listener);
        }

        private native void native_addListener(long _nativeRef, PositionEventListener listener);

        @Override
        public final void removeListener(PositionEventListener listener) {
            native_removeListener(this.nativeRef, listener);
        }

        private native void native_removeListener(long _nativeRef, PositionEventListener listener);
    }
}
