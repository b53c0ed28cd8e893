/*
 * Opaque native handle with no public methods. Java code only passes it between
 * ApplicationController and DrivingAdviceController calls and listener callbacks. Its private
 * CppProxy holds the handle and frees the native object at most once.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/** ApplicationInfo contains application-relate information */
public abstract class ApplicationInfo {
    private static final class CppProxy extends ApplicationInfo
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void _djinni_private_destroy()
        {
            // Only the first caller sees false from getAndSet, so explicit release and finalize
            // cannot both free.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        protected final void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
