/*
 * Encrypts and decrypts strings with two keys that initialize derives once; encrypt and decrypt
 * call it first. The PBKDF2 secret is the package name joined with ANDROID_ID. The salt is either
 * fixed or 16 random bytes created on first use and kept under "salt" in the named preference
 * file, so the keys stay the same across restarts. The 64 derived bytes split into an AES key and
 * an HMAC key. encrypt appends a tag over the iv and ciphertext, and decrypt checks that tag
 * before decrypting. Every failure surfaces as EncryptionException.
 */
package ai.pelvenia.cic.clientlib.internal.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings for the token store: AES-CBC with an HMAC-SHA256 tag, keys derived with PBKDF2
 * from the app and device identity and a salt kept in its own preference file (or a fixed salt).
 * The result is Base64 of iv | ciphertext | tag.
 */
public class StringCipher {
    private static final String SALT_KEY = "salt";
    private static final int SALT_SIZE = 16;
    private static final int IV_SIZE = 16;
    private static final int MAC_SIZE = 32;
    private static final byte[] STATIC_SALT = "pelvenia.cic.clientlib.salt".getBytes(StandardCharsets.UTF_8);

    @NonNull private final String sharedPreferenceName;
    private final int keyIterationCount;
    private final boolean useStaticSalt;

    /**
     * Written only inside synchronized initialize; volatile so other threads see the keys it set.
     */
    private volatile SecretKeySpec encryptionKey;
    private volatile SecretKeySpec macKey;

    public StringCipher(@NonNull String sharedPreferenceName, int keyIterationCount, boolean useStaticSalt) {
        this.sharedPreferenceName = sharedPreferenceName;
        this.keyIterationCount = keyIterationCount;
        this.useStaticSalt = useStaticSalt;
    }

    /**
     * Derives the keys once; later calls return at once.
     */
    public synchronized void initialize(@NonNull Context context) {
        // A non-null encryptionKey means both keys are set, because it is assigned after macKey.
        if (encryptionKey != null) {
            return;
        }
        try {
            byte[] salt = useStaticSalt ? STATIC_SALT : loadOrCreateSalt(context);
            String secret = context.getPackageName() + ":" + Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // 512 bits give 64 bytes: bytes 0 to 31 become the AES key and bytes 32 to 63 the HMAC
            // key.
            PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), salt, keyIterationCount, 512);
            byte[] keys = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            macKey = new SecretKeySpec(Arrays.copyOfRange(keys, 32, 64), "HmacSHA256");
            encryptionKey = new SecretKeySpec(Arrays.copyOfRange(keys, 0, 32), "AES");
        } catch (GeneralSecurityException e) {
            throw new EncryptionException("key derivation failed", e);
        }
    }

    @NonNull
    public String encrypt(@NonNull Context context, @NonNull String plainText) {
        initialize(context);
        try {
            byte[] iv = new byte[IV_SIZE];
            // A fresh random iv on each call, so the same text encrypts differently each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, new IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Layout iv | ciphertext | tag. A 5-byte string pads to one 16-byte block, giving 16 +
            // 16 + 32 = 64 bytes and 88 Base64 characters.
            byte[] out = new byte[IV_SIZE + cipherText.length + MAC_SIZE];
            System.arraycopy(iv, 0, out, 0, IV_SIZE);
            System.arraycopy(cipherText, 0, out, IV_SIZE, cipherText.length);
            // The tag covers the iv as well as the ciphertext, so a changed iv fails verification.
            byte[] tag = mac(out, IV_SIZE + cipherText.length);
            System.arraycopy(tag, 0, out, IV_SIZE + cipherText.length, MAC_SIZE);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new EncryptionException("encryption failed", e);
        }
    }

    @NonNull
    public String decrypt(@NonNull Context context, @NonNull String encryptedText) throws EncryptionException {
        initialize(context);
        try {
            byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
            // The shortest valid input is 64 bytes, since PKCS5 padding always yields at least one
            // 16-byte block.
            if (in.length < IV_SIZE + MAC_SIZE + 16) {
                throw new GeneralSecurityException("too short");
            }
            int cipherLength = in.length - IV_SIZE - MAC_SIZE;
            byte[] tag = mac(in, IV_SIZE + cipherLength);
            // The tag is checked before any decryption, so altered or wrongly keyed input fails
            // here instead of in the padding step.
            if (!java.security.MessageDigest.isEqual(tag, Arrays.copyOfRange(in, IV_SIZE + cipherLength, in.length))) {
                throw new GeneralSecurityException("MAC mismatch");
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, encryptionKey, new IvParameterSpec(in, 0, IV_SIZE));
            return new String(cipher.doFinal(in, IV_SIZE, cipherLength), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new EncryptionException("decryption failed", e);
        }
    }

    private byte[] mac(byte[] data, int length) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(macKey);
        mac.update(data, 0, length);
        return mac.doFinal();
    }

    private byte[] loadOrCreateSalt(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        String stored = preferences.getString(SALT_KEY, null);
        if (stored != null) {
            // Reusing the stored salt keeps the derived keys stable, so strings encrypted earlier
            // still decrypt.
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] salt = new byte[SALT_SIZE];
        new SecureRandom().nextBytes(salt);
        // apply saves in the background; the salt is used at once, whether or not the write has
        // finished.
        preferences.edit().putString(SALT_KEY, Base64.encodeToString(salt, Base64.NO_WRAP)).apply();
        return salt;
    }
}
