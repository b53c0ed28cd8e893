/*
 * Marshals a Parcelable into a byte array and rebuilds it through its Creator, recycling each
 * pooled Parcel after use.
 */
package ai.pelvenia.cic.clientlib.internal.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Turns a Parcelable into bytes (for an Intent extra) and back.
 */
public final class ParcelableUtil {
    private ParcelableUtil() {
    }

    @NonNull
    public static byte[] marshall(@NonNull Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            // Flags 0 writes the object without the return-value flag.
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            // Recycled even when writing throws.
            parcel.recycle();
        }
    }

    @NonNull
    private static Parcel unmarshall(@NonNull byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Rewinds to 0 so that reading starts at the first byte.
        parcel.setDataPosition(0);
        return parcel;
    }

    public static <T> T unmarshall(@NonNull byte[] bytes, @NonNull Parcelable.Creator<T> creator) {
        Parcel parcel = unmarshall(bytes);
        try {
            // The Parcel is recycled after the creator has read it, so the result must not depend
            // on the Parcel.
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
