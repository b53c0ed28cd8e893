package ai.pelvenia.cic.clientlib.internal.encryption;

/**
 * A string could not be encrypted or decrypted with the stored key.
 */
public class EncryptionException extends RuntimeException {
    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
