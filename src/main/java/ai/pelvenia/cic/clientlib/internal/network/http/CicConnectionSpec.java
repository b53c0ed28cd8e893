package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.a0;
import a.a.a.a.a.a.a.a.j_2;
import a.a.a.a.a.a.a.a.m;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.l0;
import h.p;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one connection spec, chosen by platform level. Each constructor sets one field and leaves
 * the other null.
 */
public class CicConnectionSpec {
    private static final String TAG = "Pelvenia.network." + CicConnectionSpec.class.getSimpleName();

    /**
     * These are matched as substrings of suite names. The underscores around DHE keep ECDHE
     * suites, since "_ECDHE_" does not contain "_DHE_". "PSK" drops every suite that has it
     * anywhere in its name.
     */
    private static final String[] UNSAFE_CIPHERS = {
            "RC4",
            "DES",
            "PSK",
            "_DHE_"
    };

    @Nullable
    private final m connectionSpecBeforeLollipop;

    @Nullable
    private final p connectionSpec;

    private static final m SECURE_TLS_BEFORE_LOLLIPOP;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static final p SECURE_TLS;

    // Both specs are limited to TLS 1.2
    static {
        p.a_2 secureTlsBuilder = new p.a_2(p.g);
        secureTlsBuilder.a(new l0[]{l0.TLS_1_2});
        SECURE_TLS = secureTlsBuilder.a();
        m.b_2 secureTlsBuilderBeforeLollipop = new m.b_2(m.f);
        secureTlsBuilderBeforeLollipop.a(new a0[]{a0.TLS_1_2});
        SECURE_TLS_BEFORE_LOLLIPOP = secureTlsBuilderBeforeLollipop.a();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicConnectionSpec(@NonNull m connectionSpecBeforeLollipop) {
        this.connectionSpecBeforeLollipop = connectionSpecBeforeLollipop;
        this.connectionSpec = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicConnectionSpec(@NonNull p connectionSpec) {
        this.connectionSpec = connectionSpec;
        this.connectionSpecBeforeLollipop = null;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public p getConnectionSpec() {
        return connectionSpec;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public m getConnectionSpecBeforeLollipop() {
        return connectionSpecBeforeLollipop;
    }

    public final static class Builder {
        @Nullable
        private m.b_2 builderBeforeLollipop;

        @Nullable
        private p.a_2 builder;

        /**
         * Starts from the TLS 1.2 spec built in the static block. The other two constructors set
         * only the builder they are given, so if it doesn't match the device, build() fails with a
         * NullPointerException.
         */
        public Builder() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop = new m.b_2(SECURE_TLS_BEFORE_LOLLIPOP);
            } else {
                builder = new p.a_2(SECURE_TLS);
            }
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        public Builder(@NonNull m.b_2 builderBeforeLollipop) {
            this.builderBeforeLollipop = builderBeforeLollipop;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public Builder(@NonNull p.a_2 builder) {
            this.builder = builder;
        }

        @NonNull
        public CicConnectionSpec build() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                return new CicConnectionSpec(builderBeforeLollipop.a());
            } else {
                return new CicConnectionSpec(builder.a());
            }
        }

        public Builder removeUnsafeCiphers() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                List<j_2> ciphers = builderBeforeLollipop.a().a();

                // Debug messages are built but not logged
                String previousMessage = "previous ciphers: " + ciphers;
                // The copy is filtered while the original list is iterated, so removals never
                // disturb the loop. A suite matching more than one pattern is removed once, and
                // the later remove calls find nothing.
                List<j_2> newCiphers = new ArrayList<>(ciphers);
                for (j_2 cipherSuite : ciphers) {
                    for (String unsafeCipher: UNSAFE_CIPHERS) {
                        if (cipherSuite.name().contains(unsafeCipher)) {
                            String removeMessage = "remove unsafe cipher: " + cipherSuite.toString();
                            newCiphers.remove(cipherSuite);
                        }
                    }
                }
                // The filtered suites are written back into the same builder, so a later build()
                // uses them. An empty result is passed on as an empty array.
                builderBeforeLollipop.a(newCiphers.toArray(new j_2[newCiphers.size()]));
            } else {
                List<h.m> ciphers = builder.a().a();

                // Debug messages are built but not logged
                String previousMessage = "previous ciphers: " + ciphers;
                List<h.m> newCiphers = new ArrayList<>(ciphers);
                for (h.m cipherSuite : ciphers) {
                    for (String unsafeCipher: UNSAFE_CIPHERS) {
                        if (cipherSuite.a().contains(unsafeCipher)) {
                            String removeMessage = "remove unsafe cipher: " + cipherSuite.toString();
                            newCiphers.remove(cipherSuite);
                        }
                    }
                }
                builder.a(newCiphers.toArray(new h.m[newCiphers.size()]));
            }
            return this;
        }
    }

}
