/*
 * Receives events that NSpeechKeyword forwards once registered through setCallback: errors, status
 * changes and keyword detections.
 */
package com.naver.speech.nspeechkeywordsdk;

public interface NSpeechKeywordCallback {
    void onError(int code, String error);
    void onStatusChanged(NSpeechKeywordConfig.KeywordStatus newState);
    void onKeywordDetected(int keywordIndex, int startFrameIndex, int endFrameIndex);
}
