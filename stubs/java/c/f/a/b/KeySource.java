// Small working replacement for the API-gateway signer's key types, which no registry serves.
package c.f.a.b;

import net.alveto.RequestSigner;

import java.io.InputStream;
import java.util.Properties;

import javax.crypto.Mac;

/**
 * Where a signing key comes from: KEY takes the key text itself, FILE a class-path properties file
 * whose "key" entry holds it.
 */
public enum KeySource {
    KEY {
        @Override
        public Mac loadMac(String resource) throws Exception {
            return RequestSigner.createMac(resource);
        }
    },
    FILE {
        @Override
        public Mac loadMac(String resource) throws Exception {
            final InputStream in = KeySource.class.getResourceAsStream(resource);
            if (in == null) {
                throw new IllegalStateException("key file not found: " + resource);
            }
            final Properties properties = new Properties();
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            final String key = properties.getProperty("key");
            if (key == null) {
                throw new IllegalStateException("no key in " + resource);
            }
            return RequestSigner.createMac(key);
        }
    };

    public abstract Mac loadMac(String resource) throws Exception;
}
