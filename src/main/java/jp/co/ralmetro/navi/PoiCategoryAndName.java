/*
 * Exposes a POI's category, image URI, name and visibility through abstract getters and one
 * setter. CppProxy implements each by passing its stored native handle to a matching native
 * method. No value is held in Java, so a getVisibility after setVisibility returns whatever the
 * native side now reports.
 */
package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/// PoiCategoryAndName
///
/// The names and categories of POIs.
///
public abstract class PoiCategoryAndName {
    /// Gets the POI category.
    public abstract POICategoryType getCategoryType();

    /// Gets the image URI.
    public abstract String getImgUri();

    /// Gets the POI name.
    public abstract String getName();

    /// Gets the POI visibility.
    public abstract Visibility getVisibility();

    /// Sets the POI visibility.
    public abstract void setVisibility(Visibility vis);

    private static final class CppProxy extends PoiCategoryAndName
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused at construction, so every later native call receives a
            // nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet lets only the first caller, whether an explicit call or the finalizer,
            // release the native object; later calls see true and do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public POICategoryType getCategoryType()
        {
            return native_getCategoryType(this.nativeRef);
        }
        private native POICategoryType native_getCategoryType(long _nativeRef);

        @Override
        public String getImgUri()
        {
            return native_getImgUri(this.nativeRef);
        }
        private native String native_getImgUri(long _nativeRef);

        @Override
        public String getName()
        {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long _nativeRef);

        @Override
        public Visibility getVisibility()
        {
            return native_getVisibility(this.nativeRef);
        }
        private native Visibility native_getVisibility(long _nativeRef);

        @Override
        public void setVisibility(Visibility vis)
        {
            native_setVisibility(this.nativeRef, vis);
        }
        private native void native_setVisibility(long _nativeRef, Visibility vis);
    }
}
