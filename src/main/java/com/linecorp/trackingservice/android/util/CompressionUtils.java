package com.linecorp.trackingservice.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

/**
 * Compresses request bodies for "Content-Encoding: deflate" (zlib format).
 */
public class CompressionUtils {
    private CompressionUtils() {}

    public static byte[] deflate(byte[] data) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        final DeflaterOutputStream deflater = new DeflaterOutputStream(out);
        try {
            deflater.write(data);
        } finally {
            deflater.close();
        }
        return out.toByteArray();
    }
}
