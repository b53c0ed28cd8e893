/*
 * Supplies a terminal id read from an encrypted file in a fixed directory on external storage and
 * keeps it in a static field once found. The file bytes are decrypted with the AES256 singleton
 * and parsed as a JSON object whose uuid entry is the result. get checks the cache under a lock
 * and calls loadUuid, which does the file read.
 */
package com.linecorp.trackingservice.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UUIDManager {
    private static final String TAG = UUIDManager.class.getName();

    private static String uuid;
    private static final Object lock = new Object();

    private UUIDManager() {
    }

    /**
     * A null read result is not cached, so the next call reads the file again.
     */
    private synchronized static String loadUuid(Context cx) {
        if (null != uuid) {
            return uuid;
        }
        uuid = readUuidFromKeychain();
        Log.d(TAG, "loadFromSharedKeyChain uuid:" + uuid);
        return uuid;
    }

    private static String readUuidFromKeychain()
    {
        File f = new File(getSharedKeychainDir(), "com.linecorp.trident.keychain");
        if(f.exists() == false) return null;

        // The whole file is read at once, its length cast to int.
        byte[] data = new byte[(int) f.length()];
        RandomAccessFile raf = null;
        JSONTokener jsonTokener = null;
        JSONObject json = null;
        try{
            raf = new RandomAccessFile(f, "r");
            raf.readFully(data);
            // decrypt returns null on failure, which skips parsing and leads to a null result.
            data = AES256.getInstance().decrypt(data);

            if(data != null){
                jsonTokener = new JSONTokener(new String(data));
                // A JSON value that is not an object fails this cast with an exception that is not
                // caught here.
                json = (JSONObject)jsonTokener.nextValue();
                return json.getString("com.linecorp.trident.uuid");
            }
        }catch (JSONException e){
            Log.e(TAG, "Failed to parse json data. " + e);
        }catch (IOException e) {
            Log.e(TAG, "Failed to read file. " + e);
        } finally {
            if(raf != null){
                try{raf.close();}catch (IOException e){}
            }
        }
        return null;
    }

    public static String get(Context cx) {
        synchronized (lock) {
            if (null == uuid) {
                return loadUuid(cx);
            }
            return uuid;
        }
    }

    /**
     * Built from the external storage root plus a fixed directory name.
     */
    private static String getSharedKeychainDir(){
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZW4U99SQQ3.com.linecorp.trident.shared";
    }
}
