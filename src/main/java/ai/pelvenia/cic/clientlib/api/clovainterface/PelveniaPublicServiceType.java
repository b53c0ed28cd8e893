/*
 * Lists the public service types; each constant carries a string that getValue returns, and for
 * every constant here that string equals the constant's name.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.NonNull;

/**
 * Public service types of Pelvenia.
 */
public enum PelveniaPublicServiceType implements PelveniaServiceType {

    Pelvenia("Pelvenia"),
    SpeechRecognizer("SpeechRecognizer"),
    SpeechSynthesizer("SpeechSynthesizer"),
    AudioPlayer("AudioPlayer"),
    TemplateRuntime("TemplateRuntime"),
    DeviceControl("DeviceControl"),
    Alerts("Alerts"),
    Notifier("Notifier"),
    System("System"),
    MediaPlayer("MediaPlayer"),
    Navigation("Navigation"),
    MapControl("MapControl"),
    PelveniaAuto("PelveniaAuto"),
    NaverMap("NaverMap"),
    LineMusic("LineMusic"),
    VisionRecognizer("VisionRecognizer"),
    Telephone("Telephone"),
    MusicRecognizer("MusicRecognizer");

    /**
     * Fixed at construction and returned by getValue; it is separate from name(), so renaming a
     * constant leaves its string unchanged.
     */
    @NonNull
    private final String value;

    PelveniaPublicServiceType(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public String getValue() {
        return value;
    }
}
