/*
 * Feeds synthetic audio into the keyword engine and checks what its callback reports. The engine
 * is set up in the order setKeywordModel, prepare, load, enable, after which it must be DETECTING.
 * Audio goes in as 100 ms reads. onKeywordDetected receives a length plus start and end sample
 * indices. It calls getAudioBuffer(length) right away, so the buffer is fetched while the
 * detection is current. The asserts check that start and end bound the spoken part and index the
 * returned buffer.
 */
package com.naver.speech.nspeechkeywordsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.naver.speech.nspeechkeywordsdk.NSpeechKeywordConfig.KeywordStatus;
import com.naver.speech.nspeechkeywordsdk.NSpeechKeywordConfig.KeywordType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NSpeechKeywordTest {

    @Test
    public void spokenKeywordInTheAudioIsDetected() {
        NSpeechKeyword keyword = new NSpeechKeyword(RuntimeEnvironment.getApplication());
        List<int[]> detections = new ArrayList<>();
        List<short[]> keywordAudio = new ArrayList<>();
        keyword.setCallback(new NSpeechKeywordCallback() {
            @Override
            public void onError(int code, String error) {}

            @Override
            public void onStatusChanged(KeywordStatus newState) {}

            @Override
            public void onKeywordDetected(int length, int start, int end) {
                // Each detection is stored as {length, start, end}.
                detections.add(new int[]{length, start, end});
                keywordAudio.add(keyword.getAudioBuffer(length));
            }
        });
        // The order the SDK's keyword detector enables the engine in.
        assertEquals(0, keyword.setKeywordModel(KeywordType.NEE_PELVENIA));
        keyword.prepare(false, 0, 0, 0);
        keyword.load(KeywordType.NEE_PELVENIA);
        keyword.enable();
        assertEquals(KeywordStatus.DETECTING, keyword.getStatus());

        // 0.5 s quiet, 0.6 s spoken (a 440 Hz tone), 0.5 s quiet, at 16 kHz in 100 ms reads.
        short[] audio = new short[16000 * 16 / 10];
        // Samples 8000 to 17599 hold the tone: 0.5 s in, 9600 samples, 0.6 s long, at amplitude
        // 8000.
        for (int i = 8000; i < 8000 + 9600; i++) {
            audio[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
        }
        // 25600 / 1600 = 16 whole reads, so copyOfRange never pads a read with zeros.
        for (int at = 0; at < audio.length; at += 1600) {
            short[] read = java.util.Arrays.copyOfRange(audio, at, at + 1600);
            keyword.putInAudioBuffer(read, read.length);
        }

        assertEquals(1, detections.size());
        int[] d = detections.get(0);
        // The end index is inclusive: end - start + 1 = 9600 is exactly the tone's length.
        assertEquals(9600, d[2] - d[1] + 1);
        short[] heard = keywordAudio.get(0);
        assertEquals(d[0], heard.length);
        // Index start + 100 in the returned buffer holds audio[8100], 100 samples into the tone,
        // so start lines up with the tone's first sample.
        assertEquals(audio[8000 + 100], heard[d[1] + 100]);
    }
}
