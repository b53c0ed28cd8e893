/*
 * Supplies proxy settings for HTTP connections: as written it reports that no proxy is needed and
 * builds none, while a Basic-auth credential can still be read from a line-oriented config file on
 * external storage. createBasicAuthUserPassword asks getNextLineString for the line after the
 * user/password marker and Base64-encodes it. Every failure path ends in a null return rather than
 * an exception, and the methods share no instance state.
 */
package jp.co.ralmetro.navi.platform;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;

class ProxyConfigration {

    private static final Object m_lock = new Object();
    private static boolean m_set_authenticater_flag = false;
    private static final String CURLOPT_PROXY = "@CURLOPT_PROXY";
    private static final String CURLOPT_PROXYUSERPWD = "@CURLOPT_PROXYUSERPWD";

    public ProxyConfigration() {}

    /**
     * Always false, so callers treat every connection as direct.
     */
    public boolean isNeedProxy() {
        return false;
    }


    /**
     * Get proxy host
     *
     * @return Proxy
     */
    public Proxy createProxy() {
        // Always null; no Proxy object is ever built here.
        return null;
    }


    /**
     * Get username and password for proxy's authenticater.
     *
     * @return username:password -> byte[] -> Base64 String
     */
    public String createBasicAuthUserPassword() {
        String username_and_password = null;
        String base64_encoded_text = null;

        try {
            // The credential is the line after the marker line, and null comes back when the file,
            // the marker or that following line is missing.
            username_and_password = getNextLineString(CURLOPT_PROXYUSERPWD);
            if (username_and_password != null) {
                // Base64.DEFAULT adds line breaks, so the result ends with a newline; for example
                // "user:pass" (9 bytes) becomes 12 characters plus a newline.
                base64_encoded_text = Base64.encodeToString(
                        username_and_password.getBytes(StandardCharsets.US_ASCII), Base64.DEFAULT);
                if (Log.isLoggable("URL_CON", Log.DEBUG)) {
                    Log.d("URL_CON", "base64_encoded_text created");
                }
            }
        } catch (RuntimeException e) {
            e.getMessage();
        }

        if (Log.isLoggable("URL_CON", Log.DEBUG)) {
            Log.d("URL_CON", "createBasicAuthUserPassword end");
        }
        // Null unless a credential line was found and encoded.
        return base64_encoded_text;
    }


    /**
     * Read the line string after the target string.
     *
     * @param target_string target string
     * @return next line string if without any problems, null in other case.
     */
    public String getNextLineString(String target_string) {

        BufferedReader reader = null;
        File file = null;
        FileReader fileReader = null;
        String line = null;

        try {
            if (target_string != null) {
                file = new File("/sdcard/hcm.conf");
                fileReader = new FileReader(file);
                reader = new BufferedReader(fileReader);
                String read_line = "";

                while ((read_line = reader.readLine()) != null) {
                    // The match is whole-line and case-insensitive, so a lower-case marker matches
                    // but one with surrounding spaces does not.
                    if (read_line.compareToIgnoreCase(target_string) == 0) {
                        // If the marker is the last line, readLine gives null and so does the
                        // method.
                        line = reader.readLine();
                        if (Log.isLoggable("URL_CON", Log.DEBUG)) {
                            Log.d("URL_CON", "target line found");
                        }
                        break;
                    }
                }
            } else {
                // The RuntimeException handler below catches this, so a null target returns null
                // instead of propagating.
                throw new IllegalArgumentException("getNextLineString"
                                                   + "file target_string is null\n");
            }
        } catch (FileNotFoundException e) {
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        } catch (RuntimeException e) {
            e.getMessage();
        } finally {
            // Closing the BufferedReader also closes the wrapped FileReader; if opening failed,
            // reader is still null and there is nothing to close.
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }

        if (Log.isLoggable("URL_CON", Log.DEBUG)) {
            Log.d("URL_CON", "getNextLineString end");
        }
        return line;
    }

}
