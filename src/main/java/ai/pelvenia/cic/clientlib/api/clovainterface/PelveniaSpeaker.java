package ai.pelvenia.cic.clientlib.api.clovainterface;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * PelveniaSpeaker is used when application want to speak personalized voice or speech.
 */
public interface PelveniaSpeaker {

    /**
     * Describes one item for enqueue. The URI is required, while the content type may be null.
     */
    interface UriHolder {
        @NonNull
        Uri getUri();

        @Nullable
        String getContentType();

        /**
         * Loop and authentication flags are read per item, so one enqueue call can mix looping and
         * one-shot holders.
         */
        boolean shouldLoop();

        boolean isAuthenticationRequired();
    }

    /**
     * Reports whether the queue that clear empties still holds items.
     */
    boolean isItemInQueue();

    /**
     * play local audio file (or URI).
     *
     * @param uriHolders Uri model for speak.
     * @param overwrite If set true, overwrite existing enqueued speaks.
     */
    @AnyThread
    void enqueue(boolean overwrite, @NonNull UriHolder... uriHolders);

    /**
     * play local audio file (or URI).
     * @param uriHolder Uri holder instance
     */
    @AnyThread
    void enqueue(@NonNull UriHolder uriHolder);

    /**
     * play local audio file (or URI).
     * @param uri URI of the audio (can be from local or outer URI)
     * @param loop Loop option for the audio file.
     *
     * @deprecated use {@link #enqueue(UriHolder)}
     */
    @Deprecated
    void enqueue(@NonNull Uri uri, boolean loop);

    /**
     * Flush all audio items in speaker's audio queue.
     */
    void clear();

}
