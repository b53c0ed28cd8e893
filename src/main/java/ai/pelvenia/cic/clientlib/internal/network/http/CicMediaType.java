package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.r;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.b0;

/**
 * Exactly one of the two fields is non-null, set by the constructor.
 */
public class CicMediaType {
    @Nullable
    private final r mediaTypeBeforeLollipop;

    @Nullable
    private final b0 mediaType;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicMediaType(@NonNull r mediaTypeBeforeLollipop) {
        this.mediaTypeBeforeLollipop = mediaTypeBeforeLollipop;
        this.mediaType = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicMediaType(@NonNull b0 mediaType) {
        this.mediaType = mediaType;
        this.mediaTypeBeforeLollipop = null;
    }

    @NonNull
    public static CicMediaType parse(@NonNull String type) {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return new CicMediaType(r.a(type));
        } else {
            return new CicMediaType(b0.b(type));
        }
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public b0 getMediaType() {
        return mediaType;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public r getMediaTypeBeforeLollipop() {
        return mediaTypeBeforeLollipop;
    }

}
