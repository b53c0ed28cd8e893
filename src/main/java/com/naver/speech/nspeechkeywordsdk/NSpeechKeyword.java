/*
 * Java wrapper around two native libraries for keyword detection. The constructor finds model
 * classes by reflection, maps them by index, and then initializes the native side. Most public
 * methods forward straight to one native call and return its int status code. setKeywordModel
 * reads a model's bytes from assets and passes them to native code, while load checks the model
 * map before loading by index. The protected on* methods forward to the callback stored by
 * setCallback and do nothing until one is set.
 */
package com.naver.speech.nspeechkeywordsdk;

import android.content.Context;

import com.naver.speech.keyword_base_model.NSpeechKeywordBaseModel;
import com.naver.speech.nspeechkeywordsdk.NSpeechKeywordConfig.KeywordError;
import com.naver.speech.nspeechkeywordsdk.NSpeechKeywordConfig.KeywordType;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NSpeechKeyword {
    static {
        // Both libraries load once, when the class is initialized, before any native method can be
        // called.
        System.loadLibrary("nsresampler");
        System.loadLibrary("nskeyword");
    }

    /**
     * Public native entry, wrapped by resample, which holds the lock while calling it.
     */
    public native short[] resampleJNI(short[] inBuffer, int inBufferSize, int mode);
    private static final String TAG = NSpeechKeyword.class.getSimpleName();

    private native int initializeJNI();
    private native int finalizeJNI();
    private native int loadJNI(int index);
    private native int unloadJNI();
    private native int enableJNI();
    private native int disableJNI();
    private native int prepareJNI(boolean aecMode, int delayMiliseconds, int frameSize, int numOfFrames);
    private native int unprepareJNI();
    private native int getStatusJNI();
    private native int setVolumeJNI(int volume);
    private native int getAudioBufferSizeJNI();
    private native int getAECAudioBufferSizeJNI();
    private native short[] getAudioBufferJNI(int count);
    private native short[] getAECAudioBufferJNI(int count);
    private native int putInAudioBufferJNI(short[] inBuffer, int inBufferSize);
    private native int putInRefBufferJNI(short[] inBuffer, int inBufferSize);
    private native boolean isKeywordAvailableJNI(int index);
    private native int setKeywordModelJNI(int keywordTypePinnable, byte[] rawdataPinnable, byte[] secondPhaseModel, int rawSize, int secondModelSize);
    private native int unsetKeywordModelJNI(int keywordType);
    private native boolean getAecAudioFlagJNI();
    private native int setAecAudioFlagJNI(boolean status);
    private native void setBluetoothOnJNI(boolean status);

    /**
     * Keyed by each model's getIndex(), which must equal KeywordType.toInteger() for load and
     * setKeywordModel to find the model. Two models with the same index leave the one that comes
     * later in the list.
     */
    private HashMap<Integer, NSpeechKeywordBaseModel>  availibleKeywordIndexMap;
    private NSpeechKeywordCallback                     mCallback;
    /**
     * Native init result, kept until setCallback can report it and reset to 0 afterwards.
     */
    private int                                        initError;
    /**
     * Fully qualified class names, tried in order. Any class missing from the classpath is
     * skipped.
     */
    private final static ArrayList<String>             modelPackageNameList    = new ArrayList<>(Arrays.asList(
            "com.naver.speech.annyeong_naver_model.AnnyeongNaverModel",
            "com.naver.speech.pelvenia_model.PelveniaModel",
            "com.naver.speech.hey_pelvenia_model.HeyPelveniaModel",
            "com.naver.speech.neeclova_model.NeePelveniaModel"
    ));
    /**
     * Held only by resample and setAecAudioFlag, so it serializes those two calls and no other
     * native call.
     */
    private Object lock = new Object();


    /**
     * Models are discovered before native initialization. No callback can be set yet, so an
     * initialization error is kept and passed to onError when the callback is set.
     */
    public NSpeechKeyword(Context context) {
        // The map is built before native init, so load and setKeywordModel can look up models as
        // soon as the constructor returns.
        buildAvailableKeywordIndexMap(context);
        initError = initializeJNI();

    }

    private void buildAvailableKeywordIndexMap(Context context) {
        if(availibleKeywordIndexMap == null) {
            availibleKeywordIndexMap = new HashMap<Integer, NSpeechKeywordBaseModel>();
        }

        // instantiate every model package present on the classpath
        for(String model : modelPackageNameList) {
            try {
                // ClassNotFoundException means the model package is not bundled; it is skipped
                // without an error code.
                Class modelClass = Class.forName(model);
                // Each model class needs a constructor taking exactly one Context. Any other
                // reflection failure falls into the generic catch, and that model is left out of
                // the map.
                Constructor ctr = modelClass.getDeclaredConstructor(new Class[]{Context.class});
                NSpeechKeywordBaseModel instance = (NSpeechKeywordBaseModel) ctr.newInstance(context);

                availibleKeywordIndexMap.put(instance.getIndex(), instance);
                String.format("The %s model package is imported.", model);
            } catch(ClassNotFoundException ex) {
                String.format("The %s model package is not imported.", model);
            } catch(Exception ex) {
                String.format("Error occurs in loading %s model.", model);
            }
        }
    }

    /**
     * Only negative codes are reported. For example, -108 reaches onError with "No such file",
     * while 0 or a positive code is ignored.
     */
    private void handleError(int code) {
        if(code < 0) {
            onError(code, NSpeechKeywordConfig.KeywordError.getMessage(code));
        }
    }

    public int disable() {
        return disableJNI();
    }

    /**
     * Runs the same native teardown that finalize runs when the object is collected.
     */
    public int eliminate() {
        return finalizeJNI();
    }

    public int enable() {
        return enableJNI();
    }

    @Override
    protected void finalize() {
        finalizeJNI();
    }

    public short[] getAECAudioBuffer(int count) {
        return getAECAudioBufferJNI(count);
    }

    public int getAECAudioBufferSize() {
        return getAECAudioBufferSizeJNI();
    }

    public boolean getAecAudioFlag() {
        return getAecAudioFlagJNI();
    }

    public short[] getAudioBuffer(int count) {
        return getAudioBufferJNI(count);
    }

    public int getAudioBufferSize() {
        return getAudioBufferSizeJNI();
    }

    /**
     * Native statuses outside 0 to 3 come back as null.
     */
    public NSpeechKeywordConfig.KeywordStatus getStatus() {
        return NSpeechKeywordConfig.KeywordStatus.fromInteger(getStatusJNI());
    }

    public boolean isKeywordAvailable(int keywordType) {
        return isKeywordAvailableJNI(keywordType);
    }

    /**
     * Returns UNLOAD_KEYWORD_INDEX (-9997) without any native call when no model class was found
     * for this type. For example, NEE_PELVENIA looks up key 100.
     */
    public int load(KeywordType keywordType) {
        NSpeechKeywordBaseModel model = availibleKeywordIndexMap.get(keywordType.toInteger());
        if(model == null) {
            String.format("Import %d index model package if you want to use.", keywordType.toInteger());
            return KeywordError.UNLOAD_KEYWORD_INDEX.toInteger();
        }

        return loadJNI(keywordType.toInteger());
    }

    /**
     * Dropped silently when no callback has been set.
     */
    protected void onError(int errorCode, String error) {
        if(mCallback == null) {
            return;
        }

        mCallback.onError(errorCode, error);
    }

    protected void onKeywordDetected(int keywordIndex, int detectedStartFrameIndex, int detectedEndFrameIndex) {
        if(mCallback == null) {
            return;
        }

        mCallback.onKeywordDetected(keywordIndex, detectedStartFrameIndex, detectedEndFrameIndex);
    }

    /**
     * The status is converted with fromInteger, so a value outside 0 to 3 reaches the callback as
     * null.
     */
    protected void onStatusChanged(int status) {
        if(mCallback == null) {
            return;
        }

        mCallback.onStatusChanged(NSpeechKeywordConfig.KeywordStatus.fromInteger(status));
    }

    /**
     * Same as the four-argument overload with aecMode set to true.
     */
    public int prepare(int delayMiliseconds, int frameSize, int numOfFrames) {
        return prepareJNI(true, delayMiliseconds, frameSize, numOfFrames);
    }

    public int prepare(boolean aecMode, int delayMiliseconds, int frameSize, int numOfFrames) {
        return prepareJNI(aecMode, delayMiliseconds, frameSize, numOfFrames);
    }

    public int putInAudioBuffer(short[] buffer, int length) {
        return putInAudioBufferJNI(buffer, length);
    }

    public int putInRefBuffer(short[] buffer, int length) {
        return putInRefBufferJNI(buffer, length);
    }

    /**
     * Holds the lock so resample and setAecAudioFlag never run their native calls at the same
     * time.
     */
    public short[] resample(short[] buffer, int length, int sampleRateType) {
        synchronized (lock) {
            return resampleJNI(buffer, length, sampleRateType);
        }
    }

    public int setAecAudioFlag(boolean flag) {
        synchronized (lock) {
            return setAecAudioFlagJNI(flag);
        }
    }

    public void setBluetoothOn(boolean flag) {
        setBluetoothOnJNI(flag);
    }

    /**
     * Reports a pending negative init code once through the new callback, then clears it so that a
     * later setCallback does not report it again.
     */
    public void setCallback(NSpeechKeywordCallback callback) {
        mCallback = callback;
        handleError(initError);
        initError = 0;
    }

    public int setKeywordModel(KeywordType keywordType) {
        // Returns UNKNOWN (-9999) if the model map was never created.
        if(availibleKeywordIndexMap == null) {
            return KeywordError.UNKNOWN.toInteger();
        }

        NSpeechKeywordBaseModel keywordModel = availibleKeywordIndexMap.get(keywordType.toInteger());
        if(keywordModel == null) {
            String.format("Import %d index model package if you want to use.", keywordType.toInteger());
            return KeywordError.UNLOAD_KEYWORD_INDEX.toInteger();
        }

        // load models into model array
        byte[] model1SizeBytes = keywordModel.getModel();
        // Both arrays are read from assets on every call. A model with no second phase gives an
        // empty array, so its length passed to native code is 0.
        byte[] model2SizeBytes = keywordModel.getSecondModel();

        String.format("The models are loaded. Size 1 : %d, Size 2 : %d", model1SizeBytes.length, model2SizeBytes.length);
        // The sizes are passed separately from the arrays and are taken from their actual lengths,
        // so they always match.
        return setKeywordModelJNI(keywordType.toInteger(), model1SizeBytes, model2SizeBytes, model1SizeBytes.length, model2SizeBytes.length);
    }

    public int setVolume(int volume) {
        return setVolumeJNI(volume);
    }

    public int unload() {
        return unloadJNI();
    }

    public int unprepare() {
        return unprepareJNI();
    }

    /**
     * No model-map check here; the type's integer goes straight to native code.
     */
    public int unsetKeywordModel(KeywordType keywordType) {
        return unsetKeywordModelJNI(keywordType.toInteger());
    }
}
