package ai.pelvenia.cic.clientlib.api.clovainterface;

import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;

import androidx.annotation.NonNull;

/**
 * A callback interface to provide information for multiturn of {@link SpeechRecognizer} or {@link MusicRecognizer}
 */
public interface PelveniaMultiturnDelegate2 {

    /**
     * Decides whether multiturn for SpeechRecognizer should continue.
     *
     * @param expectSpeechData the expectSpeech directive received for multiturn of SpeechRecognizer
     * @return whether to consider it as a feasible application in the SpeechRecognizer context
     */
    public boolean continueMultiturn(@NonNull SpeechRecognizer.ExpectSpeechDataModel expectSpeechData);

    /**
     * Decides whether multiturn for MusicRecognizer should continue.
     *
     * @param expectMusicData the expectMusic directive received for multiturn of MusicRecognizer
     * @return whether to consider it as a feasible application in the MusicRecognizer context
     */
    public boolean continueMultiturn(@NonNull MusicRecognizer.ExpectMusicDataModel expectMusicData);
}
