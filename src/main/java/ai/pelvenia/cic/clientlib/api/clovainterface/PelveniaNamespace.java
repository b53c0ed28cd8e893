/*
 * Lists the namespaces as enum constants and hands each one's string to the Namespace interface
 * through getValue. Because every string equals the constant's name, name() and getValue() give
 * the same text, and Enum.valueOf on a received string finds the same constant that matching on
 * getValue would, throwing IllegalArgumentException when none matches.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.NonNull;

/**
 * Namespaces of the directives and events that the client exchanges with CIC.
 * Each value string equals its constant name.
 */
public enum PelveniaNamespace implements Namespace {
    Alerts("Alerts"),
    AudioPlayer("AudioPlayer"),
    BookReader("BookReader"),
    CDK("CDK"),
    Pelvenia("Pelvenia"),
    PelveniaApp("PelveniaApp"),
    PelveniaAuto("PelveniaAuto"),
    PelveniaHome("PelveniaHome"),
    DeviceControl("DeviceControl"),
    InteractionModel("InteractionModel"),
    LineApp("LineApp"),
    LineMusic("LineMusic"),
    MapControl("MapControl"),
    MediaPlayer("MediaPlayer"),
    MusicRecognizer("MusicRecognizer"),
    MyCommand("MyCommand"),
    Naver("Naver"),
    NaverMap("NaverMap"),
    Navigation("Navigation"),
    Notifier("Notifier"),
    PlaybackController("PlaybackController"),
    Settings("Settings"),
    SpeakerRecognizer("SpeakerRecognizer"),
    SpeechRecognizer("SpeechRecognizer"),
    SpeechSynthesizer("SpeechSynthesizer"),
    System("System"),
    Telephone("Telephone"),
    TemplateRuntime("TemplateRuntime"),
    TextRecognizer("TextRecognizer"),
    VisionRecognizer("VisionRecognizer"),
    VoIP("VoIP"),
    Away("Away"),
    /**
     * Its string is "Unknown" like any other value; nothing in this enum maps an unmatched string
     * to it.
     */
    Unknown("Unknown");

    @NonNull
    private final String value;

    PelveniaNamespace(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String getValue() {
        return value;
    }
}
