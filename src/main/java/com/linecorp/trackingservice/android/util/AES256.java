/*
 * Wraps one shared AES/CBC/PKCS5Padding cipher and SHA-1 digest behind a lazily created singleton,
 * and encrypts or decrypts byte arrays with them. For every call a 32-byte key and a block-sized
 * IV are derived by an OpenSSL-style EVP_BytesToKey routine, salted with NativeAdapter.getSeed()
 * and run for 5 digest rounds. The password is either NativeAdapter.getKey() or a seed the caller
 * passes in. The cipher and digest are static fields set once by the private constructor and used
 * by every instance method. Errors are logged and reported as a null result rather than thrown.
 */
package com.linecorp.trackingservice.android.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256 {
    private static final String TAG = AES256.class.getName();
    /**
     * Static and shared by all calls; null means the constructor failed to obtain the algorithm,
     * which getInstance checks.
     */
    private static Cipher cipher = null;
    private static MessageDigest messageDigest = null;
    private static AES256 instance = null;

    /**
     * Guards creation of the singleton in getInstance.
     */
    private static final Object lock = new Object();

    /**
     * On any failure both fields are reset to null so that getInstance can see the setup did not
     * succeed.
     */
    private AES256() {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            messageDigest = MessageDigest.getInstance("SHA1");
        } catch (final Exception e) {
            Log.e(TAG, "Exception happens:" + e);
            cipher = null;
            messageDigest = null;
        }
    }

    /**
     * Returns null while either algorithm is unavailable; because instance is cleared in that
     * case, the next call runs the constructor again instead of reusing a broken object.
     */
    public static AES256 getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AES256();
            }
            if (cipher == null || messageDigest == null) {
                instance = null;
            }
            return instance;
        }
    }

    /**
     * Returns {key, iv}, filled from a chain of digest blocks: each block is the digest of
     * (previous block, data, first 8 salt bytes), re-hashed until count rounds are done, and its
     * bytes go to the key first, then to the IV. With SHA-1 (20 bytes), key_len 32 and iv_len 16:
     * block 1 fills key[0..19], block 2 fills key[20..31] and iv[0..7], and block 3 fills
     * iv[8..15], leaving 12 of its bytes unused.
     */
    public static byte[][] EVP_BytesToKey(final int key_len, final int iv_len,
                                          final MessageDigest md, final byte[] salt, final byte[] data,
                                          final int count) {
        final byte[][] both = new byte[2][];
        final byte[] key = new byte[key_len];
        int key_ix = 0;
        final byte[] iv = new byte[iv_len];
        int iv_ix = 0;
        both[0] = key;
        both[1] = iv;
        // With no data nothing is hashed and both arrays come back as allocated.
        if (data == null) {
            return both;
        }

        int nkey = key_len;
        int niv = iv_len;
        int i = 0;
        byte[] md_buf = null;
        while (true) {
            md.reset();
            // i doubles as the round flag: after the first block it holds the bytes consumed,
            // which is never zero, so later blocks chain the previous digest.
            if (i > 0) {
                md.update(md_buf);
            }
            md.update(data);
            // Exactly 8 salt bytes are read, so a non-null salt must be at least 8 bytes long or
            // MessageDigest.update throws.
            if (null != salt) {
                md.update(salt, 0, 8);
            }
            md_buf = md.digest();
            // count is the total number of digest rounds per block; a count of 1 or less leaves a
            // single hash.
            for (int j = 1; j < count; j++) {
                md.reset();
                md.update(md_buf);
                md_buf = md.digest();
            }
            i = 0;
            if (nkey > 0) {
                while (true) {
                    if (nkey == 0)
                        break;
                    if (i == md_buf.length)
                        break;
                    key[key_ix++] = md_buf[i];
                    nkey--;
                    i++;
                }
            }
            // The IV takes only bytes left over in the same block after the key is full.
            if (niv > 0 && i != md_buf.length) {
                while (true) {
                    if (niv == 0)
                        break;
                    if (i == md_buf.length)
                        break;
                    iv[iv_ix++] = md_buf[i];
                    niv--;
                    i++;
                }
            }
            if (nkey == 0 && niv == 0) {
                break;
            }
        }
        // Clears the last digest block once the key and IV have been copied out.
        for (i = 0; i < md_buf.length; i++) {
            md_buf[i] = 0;
        }
        return both;
    }

    /**
     * Decrypts with the NativeAdapter key as password; returns null when the native side is not
     * loaded, and on any exception, including a wrong key or bad padding.
     */
    public byte[] decrypt(final byte[] src) {
        try {
            if (!NativeAdapter.isLoaded()) {
                return null;
            }
            final byte[][] both = EVP_BytesToKey(32, cipher.getBlockSize(),
                    messageDigest, NativeAdapter.getSeed(), NativeAdapter
                            .getKey().getBytes(), 5);
            final SecretKeySpec key = new SecretKeySpec(both[0], "AES");
            final IvParameterSpec param = new IvParameterSpec(both[1]);
            cipher.init(Cipher.DECRYPT_MODE, key, param);
            return cipher.doFinal(src);
        } catch (final Exception e) {
            Log.e(TAG, "Exception happens:" + e);
            return null;
        }
    }

    /**
     * Unlike decrypt(byte[]), no isLoaded() check is made; any exception from NativeAdapter or the
     * cipher is logged and becomes null.
     */
    public byte[] encrypt(final byte[] src) {
        try {
            final byte[][] both = EVP_BytesToKey(32, cipher.getBlockSize(),
                    messageDigest, NativeAdapter.getSeed(), NativeAdapter
                            .getKey().getBytes(), 5);
            final SecretKeySpec key = new SecretKeySpec(both[0], "AES");
            final IvParameterSpec param = new IvParameterSpec(both[1]);
            cipher.init(Cipher.ENCRYPT_MODE, key, param);
            return cipher.doFinal(src);
        } catch (final Exception e) {
            Log.e(TAG, "Exception happens:" + e);
            return null;
        }
    }

    /**
     * Uses the caller's seed as password but still salts with NativeAdapter.getSeed(), so only
     * decrypt(seed, src) with the same seed reverses it.
     */
    public byte[] encrypt(final byte[] seed, final byte[] src) {
        try {
            final byte[][] both = EVP_BytesToKey(32, cipher.getBlockSize(),
                    messageDigest, NativeAdapter.getSeed(), seed, 5);
            final SecretKeySpec key = new SecretKeySpec(both[0], "AES");
            final IvParameterSpec param = new IvParameterSpec(both[1]);
            cipher.init(Cipher.ENCRYPT_MODE, key, param);
            return cipher.doFinal(src);
        } catch (final Exception e) {
            Log.e(TAG, "Exception happens:" + e);
            return null;
        }
    }

    /**
     * Reverses encrypt(seed, src); the same seed and native salt yield the same key and IV.
     */
    public byte[] decrypt(final byte[] seed, final byte[] src) {
        try {
            final byte[][] both = EVP_BytesToKey(32, cipher.getBlockSize(),
                    messageDigest, NativeAdapter.getSeed(), seed, 5);
            final SecretKeySpec key = new SecretKeySpec(both[0], "AES");
            final IvParameterSpec param = new IvParameterSpec(both[1]);
            cipher.init(Cipher.DECRYPT_MODE, key, param);
            return cipher.doFinal(src);
        } catch (final Exception e) {
            Log.e(TAG, "Exception happens:" + e);
            return null;
        }
    }

}
