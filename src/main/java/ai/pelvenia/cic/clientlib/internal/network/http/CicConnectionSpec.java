/*
 * Produces a TLS connection spec for either client, starting from a modern-TLS base restricted to
 * TLS 1.2 and optionally dropping cipher suites whose names contain listed substrings. The
 * Builder's no-arg constructor picks one underlying builder by IS_BEFORE_LOLLIPOP, and build() and
 * removeUnsafeCiphers() branch on the same flag. A Builder made through a wrapping constructor for
 * the other library therefore throws NullPointerException.
 * CicOkHttpClient.Builder.enhanceTlsSecurity() chains new Builder(), removeUnsafeCiphers() and
 * build().
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.TlsVersion;
import okhttp3.ConnectionSpec;

import java.util.ArrayList;
import java.util.List;

public class CicConnectionSpec {
    private static final String TAG = "Pelvenia.network." + CicConnectionSpec.class.getSimpleName();

    /**
     * Each entry is matched with a case-sensitive contains() against a suite's name. The
     * underscores in "_DHE_" keep ECDHE suites: "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256" has
     * "ECDHE_" but "_DHE_" never appears, since 'C' precedes "DHE". "DES" matches any name
     * containing those letters, such as one with "3DES_EDE".
     */
    private static final String[] UNSAFE_CIPHERS = {
            "RC4",
            "DES",
            "PSK",
            "_DHE_"
    };

    @Nullable
    private final com.squareup.okhttp.ConnectionSpec connectionSpecBeforeLollipop;

    @Nullable
    private final ConnectionSpec connectionSpec;

    /**
     * Both base specs are built on every device when the class loads, whatever the platform flag
     * says.
     */
    private static final com.squareup.okhttp.ConnectionSpec SECURE_TLS_BEFORE_LOLLIPOP;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static final ConnectionSpec SECURE_TLS;

    // Both specs are limited to TLS 1.2
    static {
        // Copying MODERN_TLS keeps its cipher suite list and other settings; only the TLS version
        // list is replaced on the next line.
        ConnectionSpec.Builder secureTlsBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        secureTlsBuilder.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_2});
        SECURE_TLS = secureTlsBuilder.build();
        com.squareup.okhttp.ConnectionSpec.Builder secureTlsBuilderBeforeLollipop = new com.squareup.okhttp.ConnectionSpec.Builder(com.squareup.okhttp.ConnectionSpec.MODERN_TLS);
        secureTlsBuilderBeforeLollipop.tlsVersions(new com.squareup.okhttp.TlsVersion[]{com.squareup.okhttp.TlsVersion.TLS_1_2});
        SECURE_TLS_BEFORE_LOLLIPOP = secureTlsBuilderBeforeLollipop.build();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicConnectionSpec(@NonNull com.squareup.okhttp.ConnectionSpec connectionSpecBeforeLollipop) {
        this.connectionSpecBeforeLollipop = connectionSpecBeforeLollipop;
        this.connectionSpec = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicConnectionSpec(@NonNull ConnectionSpec connectionSpec) {
        this.connectionSpec = connectionSpec;
        this.connectionSpecBeforeLollipop = null;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ConnectionSpec getConnectionSpec() {
        return connectionSpec;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public com.squareup.okhttp.ConnectionSpec getConnectionSpecBeforeLollipop() {
        return connectionSpecBeforeLollipop;
    }

    public final static class Builder {
        @Nullable
        private com.squareup.okhttp.ConnectionSpec.Builder builderBeforeLollipop;

        @Nullable
        private ConnectionSpec.Builder builder;

        /**
         * Starts from the TLS 1.2 base spec of the library matching the platform.
         */
        public Builder() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop = new com.squareup.okhttp.ConnectionSpec.Builder(SECURE_TLS_BEFORE_LOLLIPOP);
            } else {
                builder = new ConnectionSpec.Builder(SECURE_TLS);
            }
        }

        /**
         * Leaves builder null, so this Builder works only where IS_BEFORE_LOLLIPOP is true.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public Builder(@NonNull com.squareup.okhttp.ConnectionSpec.Builder builderBeforeLollipop) {
            this.builderBeforeLollipop = builderBeforeLollipop;
        }

        /**
         * Leaves builderBeforeLollipop null, so this Builder works only where IS_BEFORE_LOLLIPOP
         * is false.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public Builder(@NonNull ConnectionSpec.Builder builder) {
            this.builder = builder;
        }

        @NonNull
        public CicConnectionSpec build() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                return new CicConnectionSpec(builderBeforeLollipop.build());
            } else {
                return new CicConnectionSpec(builder.build());
            }
        }

        /**
         * Builds a throwaway spec just to read the current suite list. It iterates that list while
         * removing matches from a separate copy, so the list being looped over is never modified,
         * and then writes the copy back as the builder's suites. A suite that matches two
         * substrings is removed once; the second remove() finds nothing. Returns this, so it can
         * be chained before build().
         */
        public Builder removeUnsafeCiphers() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                List<com.squareup.okhttp.CipherSuite> ciphers = builderBeforeLollipop.build().cipherSuites();

                // Debug messages are built but not logged
                String previousMessage = "previous ciphers: " + ciphers;
                List<com.squareup.okhttp.CipherSuite> newCiphers = new ArrayList<>(ciphers);
                for (com.squareup.okhttp.CipherSuite cipherSuite : ciphers) {
                    for (String unsafeCipher: UNSAFE_CIPHERS) {
                        if (cipherSuite.name().contains(unsafeCipher)) {
                            String removeMessage = "remove unsafe cipher: " + cipherSuite.toString();
                            newCiphers.remove(cipherSuite);
                        }
                    }
                }
                // The array is sized exactly to the surviving suites.
                builderBeforeLollipop.cipherSuites(newCiphers.toArray(new com.squareup.okhttp.CipherSuite[newCiphers.size()]));
            } else {
                List<okhttp3.CipherSuite> ciphers = builder.build().cipherSuites();

                // Debug messages are built but not logged
                String previousMessage = "previous ciphers: " + ciphers;
                List<okhttp3.CipherSuite> newCiphers = new ArrayList<>(ciphers);
                for (okhttp3.CipherSuite cipherSuite : ciphers) {
                    for (String unsafeCipher: UNSAFE_CIPHERS) {
                        // okhttp3 exposes the suite's standard identifier through javaName(),
                        // while the older library's enum constant name() serves the same role.
                        if (cipherSuite.javaName().contains(unsafeCipher)) {
                            String removeMessage = "remove unsafe cipher: " + cipherSuite.toString();
                            newCiphers.remove(cipherSuite);
                        }
                    }
                }
                builder.cipherSuites(newCiphers.toArray(new okhttp3.CipherSuite[newCiphers.size()]));
            }
            return this;
        }
    }

}
