/*
 * Unlike the plain value classes, this keeps its name and visibility in native code, not in Java
 * fields. Each getter and setter in the private CppProxy is a native call that passes the stored
 * handle. So setVisibility changes native state, and a later getVisibility reads it back from
 * there. The native object is freed at most once, explicitly or when the proxy is finalized.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/** The Driving Advice Data Struct for display driving advice information
use in get available driving advice list */
public abstract class DrivingAdviceSettings {
    public abstract String getDrivingAdviceName();

    public abstract boolean getVisibility();
    public abstract void setVisibility(boolean p_value);

    private static final class CppProxy extends DrivingAdviceSettings
    {
        /**
         * Nonzero handle, fixed at construction, passed to every native call below.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused, so every constructed proxy can be forwarded to native
            // code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void _djinni_private_destroy()
        {
            // Atomic swap: only the first caller sees false, so explicit release and finalize
            // never both call nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        protected final void finalize() throws java.lang.Throwable
        {
            // Finalization frees the native object only if _djinni_private_destroy has not already
            // done so.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public final String getDrivingAdviceName()
        {
            // The name is read from native code on every call; nothing is cached in Java.
            return native_getDrivingAdviceName(this.nativeRef);
        }
        private native String native_getDrivingAdviceName(long _nativeRef);

        @Override
        public final boolean getVisibility()
        {
            return native_getVisibility(this.nativeRef);
        }
        private native boolean native_getVisibility(long _nativeRef);

        @Override
        public final void setVisibility(boolean p_value)
        {
            // Writes the flag on the native side; no Java field changes.
            native_setVisibility(this.nativeRef, p_value);
        }
        private native void native_setVisibility(long _nativeRef, boolean p_value);
    }
}
