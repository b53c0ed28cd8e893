/*
 * Supplies the SpeechSynthesizer "SpeechState" context to the event context provider. On every
 * call it reads the current speech token and player activity from the shared
 * DefaultSpeechSynthesizerManager, so the context reflects the manager's state at that moment.
 */
package ai.pelvenia.cic.clientlib.builtins.speechsynthesizer.context;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.builtins.speechsynthesizer.DefaultSpeechSynthesizerManager;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultSpeechSynthesizerEventContextFactory implements PelveniaEventContextProvider.PelveniaEventContextFactory {
    @NonNull
    private final DefaultSpeechSynthesizerManager defaultSpeechSynthesizerManager;

    public DefaultSpeechSynthesizerEventContextFactory(@NonNull DefaultSpeechSynthesizerManager defaultSpeechSynthesizerManager) {
        this.defaultSpeechSynthesizerManager = defaultSpeechSynthesizerManager;
    }

    @Nullable
    @Override
    public ContextDataModel createContextData() {
        // The header is built from this class's own getNameSpace and getName, so changing either
        // getter changes the header. The payload values are read from the manager on each call and
        // are not cached between calls.
        return new ContextDataModel<>(
            new ContextHeaderDataModel(getNameSpace(), getName()),
            new SpeechSynthesizer.SpeechStateDataModel(defaultSpeechSynthesizerManager.getSpeechToken(), defaultSpeechSynthesizerManager.getSpeechPlayerActivity()));
    }

    @NonNull
    @Override
    public String getName() {
        return "SpeechState";
    }

    @NonNull
    @Override
    public String getNameSpace() {
        return SpeechSynthesizer.NameSpace;
    }
}
