package jp.co.ralmetro.navi.platform;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Module for Security
 *
 */
public class SecureModule {
    private static final String TAG = "SecureModule";

    static {
        // This block comes before sInstance, so activateClass runs before the constructor calls
        // activateObject.
        activateClass();
    }

    /**
     * Call when Class is loaded
     */
    private static native void activateClass();
    /**
     * Call when use this class for first time
     */
    private native void activateObject();
    
    private static final SecureModule sInstance = new SecureModule();
    
    /**
     * Constructor
     */
    private SecureModule() {
    	
		activateObject();
		
	}

    /**
     * Return SecureModule.
     *
     * @return SecureModule.
     */
    public static SecureModule getInstance() {
        return sInstance;
    }

    /**
     * Create SHA-256 hash character string text.
     *
     * @param targetChar original text to hash
     * @return SHA-256 hash text, or an empty string if SHA-256 is not available
     */
    public String createHashString(String targetChar){
        String hashString = "";
        try {
            // A new MessageDigest on every call, so concurrent callers share no digest state.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            // A null targetChar throws NullPointerException.
            messageDigest.update(targetChar.getBytes(StandardCharsets.UTF_8));
            final byte[] resultByte = messageDigest.digest();
            final BigInteger bigInt = new BigInteger(1, resultByte);
            // BigInteger drops leading zero bytes; %064x pads back to 64 hex digits, e.g. a digest
            // starting with 0x00 would otherwise print 62.
            hashString=String.format("%064x", bigInt);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hashString;
    }

}
