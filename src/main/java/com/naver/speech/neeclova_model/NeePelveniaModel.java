/*
 * Supplies one keyword model. getModel reads a single bundled asset through the base readFile each
 * time it is called. getSecondModel always returns an empty array, and getIndex reports 100.
 */
package com.naver.speech.neeclova_model;

import android.content.Context;

import com.naver.speech.keyword_base_model.NSpeechKeywordBaseModel;

/**
 * Index 100 matches KeywordType.NEE_PELVENIA, so NSpeechKeyword stores and finds this model under
 * that key.
 */
public class NeePelveniaModel extends NSpeechKeywordBaseModel {
    private final static String         MODEL_FILE_NAME  = "neeclova_jp_24x31_96x10_10_5_46.bin";
    private final static Integer        MODEL_INDEX      = 100;

    public NeePelveniaModel(Context context) {
        this.context = context;
    }

    @Override
    public byte[] getModel() {
        // The asset is read again on every call, and a failed read yields an empty array.
        return readFile(MODEL_FILE_NAME);
    }

    @Override
    public byte[] getSecondModel() {
        // Empty Model
        return new byte[0];
    }

    @Override
    public int getIndex() {
        return MODEL_INDEX;
    }
}
