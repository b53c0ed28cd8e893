/*
 * Wraps a parsed media type for either client library. parse() chooses the library by
 * IS_BEFORE_LOLLIPOP, and callers read the value back through the getter that matches the
 * platform; the other getter returns null.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.MediaType;

public class CicMediaType {
    @Nullable
    private final com.squareup.okhttp.MediaType mediaTypeBeforeLollipop;

    @Nullable
    private final MediaType mediaType;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicMediaType(@NonNull com.squareup.okhttp.MediaType mediaTypeBeforeLollipop) {
        this.mediaTypeBeforeLollipop = mediaTypeBeforeLollipop;
        this.mediaType = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicMediaType(@NonNull MediaType mediaType) {
        this.mediaType = mediaType;
        this.mediaTypeBeforeLollipop = null;
    }

    /**
     * For example, parse("multipart/form-data") on a Lollipop-or-later device yields an instance
     * whose getMediaType() holds the parsed type and whose getMediaTypeBeforeLollipop() is null.
     */
    @NonNull
    public static CicMediaType parse(@NonNull String type) {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return new CicMediaType(com.squareup.okhttp.MediaType.parse(type));
        } else {
            return new CicMediaType(MediaType.parse(type));
        }
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MediaType getMediaType() {
        return mediaType;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public com.squareup.okhttp.MediaType getMediaTypeBeforeLollipop() {
        return mediaTypeBeforeLollipop;
    }

}
