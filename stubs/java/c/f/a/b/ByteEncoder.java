// Small working replacement for the API-gateway signer's byte encoder (Base64), which no registry serves.
package c.f.a.b;

import android.util.Base64;

public class ByteEncoder {
    private ByteEncoder() {}

    /** Standard Base64 with padding, on one line. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
