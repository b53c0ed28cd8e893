/*
 * Base class for keyword model packages. A subclass sets context, and its getModel or
 * getSecondModel can then use readFile to load a named asset as bytes. NSpeechKeyword stores each
 * model under the key returned by getIndex.
 */
package com.naver.speech.keyword_base_model;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class NSpeechKeywordBaseModel {
    protected static final String TAG                          = NSpeechKeywordBaseModel.class.getSimpleName();
    /**
     * Must be assigned, usually by the subclass constructor, before readFile runs, because
     * readFile calls getAssets on it.
     */
    protected Context context;

    /**
     * Reads the whole asset into a buffer sized from available(). On any IOException it returns a
     * zero-length array rather than null, so callers can always read .length.
     */
    protected byte[] readFile(String model){

        AssetManager assetManager = context.getAssets();

        try {
            InputStream in = assetManager.open(model);
            DataInputStream dataInputStream = new DataInputStream(in);

            byte bytes[] = new byte[in.available()];
            dataInputStream.readFully(bytes);
            in.close();
            dataInputStream.close();

            String.format("The %s is loaded.", model);

            return bytes;
        } catch (IOException e) {
            String.format("Failed to load the %s model.", model);
            return new byte[0]; // non nullable
        }
    }

    public abstract byte[] getModel();
    public abstract byte[] getSecondModel();
    public abstract int getIndex();

}
