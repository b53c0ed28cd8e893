package ai.pelvenia.cic.clientlib.internal.audio;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the recognizers that share the microphone. A client that wants to capture asks the others
 * to give it up first.
 */
public class AudioCaptureClientManager {

    public interface AudioCaptureClient {
        /**
         * Another client wants the microphone: stop capturing.
         * @return true when a capture of this client was interrupted
         */
        boolean onRequestAudioCapture();
    }

    @NonNull private final List<AudioCaptureClient> clients = new CopyOnWriteArrayList<>();

    public void addAudioCaptureClient(@NonNull AudioCaptureClient client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    public void removeAudioCaptureClient(@NonNull AudioCaptureClient client) {
        clients.remove(client);
    }

    /**
     * @return true when any other client's capture was interrupted
     */
    public boolean requestAudioCapture(@NonNull AudioCaptureClient requester) {
        boolean interrupted = false;
        for (AudioCaptureClient client : clients) {
            if (client != requester && client.onRequestAudioCapture()) {
                interrupted = true;
            }
        }
        return interrupted;
    }
}
