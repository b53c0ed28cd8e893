package jp.co.ralmetro.navi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Image controller for retrieving images used in guidance view.
 */
public abstract class ImageController {
    /**
     * Get instance.
     */
    public static ImageController getInstance() {
        // Each call asks native code for the instance; this class keeps no cached copy.
        return CppProxy.getInstance();
    }

    /**
     * Get the images used in guidance view.
     *
     * @param status The day and night mode.
     * @param imgType The image type.
     * @return a list of the images.
     */
    public abstract java.util.ArrayList<ImgPictInfo> getCoreImage(DayNightMode status, String imgType);

    private static final class CppProxy extends ImageController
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
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native ImageController getInstance();

        @Override
        public java.util.ArrayList<ImgPictInfo> getCoreImage(DayNightMode status, String imgType)
        {
            return native_getCoreImage(this.nativeRef, status, imgType);
        }
        private native java.util.ArrayList<ImgPictInfo> native_getCoreImage(long _nativeRef, DayNightMode status, String imgType);
    }
}
