package jp.co.ralmetro.navi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/// Interface
///
/// This is a controller class that provides parking operations.
///
public abstract class ParkingSearchController {
    /**
     * Adds a listener to the controller.
     */
    public abstract void addListener(ParkingSearchEventListener listener);

    /**
     * Cancels a parking list request.
     * The result is passed to
     * ParkingSearchEventListener.onCancelRequestParkingListFinished.
     */
    public abstract void cancelRequestParkingList(int reqNum);

    /**
     * Closes internal result list on the server.
     */
    public abstract int closeParkingList(int reqNum, ArrayList<ParkingData> parkingDataList);

    /**
     * Use to get additional details of a parking spot.
     * Once results are returned with ParkingData,
     * this method can be used to fill out details for
     * indicated ParkingData objects.
     * These details are passed back to the
     * ParkingSearchEventListener::onGetParkingDetailsFinished function.
     */
    public abstract int getParkingDetails(ParkingData parkingData);

    /**
     * Checks whether Parking Service is Enabled.
     *
     * <p>Return value can change.
     */
    public abstract boolean getParkingServiceEnabled();

    /**
     * Initiates search for a parking list.
     * Request is sent to the specified area.
     */
    public abstract int requestParkingList(ApplicationInfo info, GeoCoordinates coord, int radius, int amount, ParkingSearchOption parkingSearchOpt);

    /**
     * Removes a listener from the controller.
     */
    public abstract void removeListener(ParkingSearchEventListener listener);

    /**
     * Returns whatever the native side supplies; no instance is cached here.
     */
    public static ParkingSearchController getInstance() {
        return CppProxy.getInstance();
    }

    private static final class CppProxy extends ParkingSearchController
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected, so every native call gets a non-zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet ensures nativeDestroy runs at most once, even when an explicit destroy and
            // finalize both run.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native object if it was not destroyed explicitly, then calls the
            // superclass finalizer.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void addListener(ParkingSearchEventListener listener)
        {
            native_addListener(this.nativeRef, listener);
        }
        private native void native_addListener(long _nativeRef, ParkingSearchEventListener listener);

        @Override
        public void cancelRequestParkingList(int reqNum)
        {
            // Nothing is returned here; the outcome comes only through a registered listener, so
            // one should be added before cancelling.
            native_cancelRequestParkingList(this.nativeRef, reqNum);
        }
        private native void native_cancelRequestParkingList(long _nativeRef, int reqNum);

        @Override
        public int closeParkingList(int reqNum, ArrayList<ParkingData> parkingDataList)
        {
            // The list object itself is handed to native code, and the int result is returned
            // unchanged.
            return native_closeParkingList(this.nativeRef, reqNum, parkingDataList);
        }
        private native int native_closeParkingList(long _nativeRef, int reqNum, ArrayList<ParkingData> parkingDataList);

        @Override
        public int getParkingDetails(ParkingData parkingData)
        {
            // The int result is returned unchanged; the filled-in details arrive later through the
            // listener.
            return native_getParkingDetails(this.nativeRef, parkingData);
        }
        private native int native_getParkingDetails(long _nativeRef, ParkingData parkingData);

        @Override
        public boolean getParkingServiceEnabled()
        {
            // The native side is asked on every call rather than caching the result, since the
            // value can change.
            return native_getParkingServiceEnabled(this.nativeRef);
        }
        private native boolean native_getParkingServiceEnabled(long _nativeRef);

        public static native ParkingSearchController getInstance();

        @Override
        public int requestParkingList(ApplicationInfo info, GeoCoordinates coord, int radius, int amount, ParkingSearchOption parkingSearchOpt)
        {
            // Radius, amount and the other arguments go to native code without any check in Java;
            // its int result is passed straight back.
            return native_requestParkingList(this.nativeRef, info, coord, radius, amount, parkingSearchOpt);
        }
        private native int native_requestParkingList(long _nativeRef, ApplicationInfo info, GeoCoordinates coord, int radius, int amount, ParkingSearchOption parkingSearchOpt);

        @Override
        public void removeListener(ParkingSearchEventListener listener)
        {
            // Removal happens only on the native side; Java keeps no listener list.
            native_removeListener(this.nativeRef, listener);
        }
        private native void native_removeListener(long _nativeRef, ParkingSearchEventListener listener);
    }
}
