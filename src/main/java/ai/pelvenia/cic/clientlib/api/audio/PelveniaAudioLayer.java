/*
 * Lists the audio layer choices, each carrying a type string equal to its constant name;
 * findByValue matches a string against those names ignoring case and falls back to DEFAULT, whose
 * type string is also the default of Key.audioLayerType.
 */
package ai.pelvenia.cic.clientlib.api.audio;

import androidx.annotation.NonNull;

public enum PelveniaAudioLayer {
    DEFAULT("DEFAULT"),
    DEVICE("DEVICE"),
    PELVENIA_AUTO("PELVENIA_AUTO"),
    NAVER_MAP("NAVER_MAP"),
    CUSTOM("CUSTOM");

    @NonNull
    private final String audioLayerType;

    PelveniaAudioLayer(@NonNull final String audioLayerType) {
        this.audioLayerType = audioLayerType;
    }

    @NonNull
    public static PelveniaAudioLayer findByValue(@NonNull final String value) {
        for (PelveniaAudioLayer audioLayer : values()) {
            if (audioLayer.toString().equalsIgnoreCase(value)) {
                return audioLayer;
            }
        }

        return DEFAULT;
    }

    @NonNull
    public String getAudioLayerType() {
        return audioLayerType;
    }
}
