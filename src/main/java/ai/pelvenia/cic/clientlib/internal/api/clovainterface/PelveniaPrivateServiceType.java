/*
 * Lists the private service types; each constant stores a fixed string, and getValue returns it to
 * satisfy the PelveniaServiceType contract.
 */
package ai.pelvenia.cic.clientlib.internal.api.clovainterface;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public enum PelveniaPrivateServiceType implements PelveniaServiceType {
    PelveniaApp("PelveniaApp"),
    CDK("CDK"),
    Settings("Settings"),
    SpeakerRecognizer("SpeakerRecognizer"),
    PelveniaHome("PelveniaHome"),
    VoIP("VoIP"),
    Naver("Naver"),
    MyCommand("MyCommand"),
    InteractionModel("InteractionModel"),
    BookReader("BookReader"),
    LineApp("LineApp");

    /**
     * Every constant passes its own name here, so getValue and name() return the same string
     * unless one argument is changed.
     */
    @NonNull
    private final String value;

    PelveniaPrivateServiceType(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String getValue() {
        return value;
    }
}
