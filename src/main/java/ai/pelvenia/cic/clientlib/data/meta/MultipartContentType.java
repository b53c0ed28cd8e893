package ai.pelvenia.cic.clientlib.data.meta;

import androidx.annotation.NonNull;

/**
 * Content types of the multipart parts exchanged with CIC.
 */
public enum MultipartContentType {
    /**
     * A JSON message part: an event, or a directive in a response.
     */
    Json("application/json"),
    /**
     * A binary part: recorded audio sent with an event, or synthesized speech in a response.
     */
    Binary("application/octet-stream"),
    /**
     * The parameter that gives the size of each streamed chunk of a binary part.
     */
    Chunk("chunk");

    @NonNull
    private final String mimeType;

    MultipartContentType(@NonNull String mimeType) {
        this.mimeType = mimeType;
    }

    @NonNull
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns this type with the chunk size as its value, e.g. "chunk=3200".
     */
    @NonNull
    public String getMimeTypeWithChunkPararmeter(int chunkSize) {
        return mimeType + "=" + chunkSize;
    }
}
