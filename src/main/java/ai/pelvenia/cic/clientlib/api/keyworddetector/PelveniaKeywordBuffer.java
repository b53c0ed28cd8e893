/*
 * Immutable record of where a detected keyword lies in an audio sample buffer, assembled through
 * its Builder. The Builder collects the buffer and the start and end sample indices in any order,
 * and build copies them into a new instance.
 */
package ai.pelvenia.cic.clientlib.api.keyworddetector;

import androidx.annotation.NonNull;

public class PelveniaKeywordBuffer {
    /**
     * The array reference is stored and returned as is, so later writes to it by any holder are
     * visible through getKeywordBuffer.
     */
    @NonNull private final short[] keywordBuffer;
    private final int startIndexInSamples;
    private final int endIndexInSamples;

    /**
     * Reads the builder's fields at construction time, so changing the builder afterwards does not
     * affect this instance.
     */
    public PelveniaKeywordBuffer(@NonNull Builder builder) {
        keywordBuffer = builder.keywordBuffer;
        startIndexInSamples = builder.startIndexInSamples;
        endIndexInSamples = builder.endIndexInSamples;
    }

    public int getEndIndexInSamples() {
        return endIndexInSamples;
    }

    @NonNull
    public short[] getKeywordBuffer() {
        return keywordBuffer;
    }

    /**
     * Get keyword's the start location in samples.
     *
     * @return the start index of the keyword in samples.
     */
    public int getStartIndexInSamples() {
        return startIndexInSamples;
    }

    @Override
    public String toString() {
        // For a 16000-sample buffer with start 3200 and end 9600 this yields
        // "PelveniaKeywordBuffer {buffer size=16000, keyword start position=3200, keyword end
        // position=9600}"; it reads the buffer length, so the buffer must be set.
        return "PelveniaKeywordBuffer {" +
                "buffer size=" + keywordBuffer.length +
                ", keyword start position=" + startIndexInSamples +
                ", keyword end position=" + endIndexInSamples +
                '}';
    }

    /**
     * Builder for this type
     */
    public static final class Builder {
        /**
         * Starts as null and both indices start at 0 until their setters are called; nothing here
         * checks that start precedes end.
         */
        @NonNull private short[] keywordBuffer;
        private int startIndexInSamples;
        private int endIndexInSamples;

        public Builder() {
        }

        /**
         * Each call creates a new instance from the current builder values, so one builder can
         * produce several buffers.
         */
        @NonNull
        public PelveniaKeywordBuffer build() {
            return new PelveniaKeywordBuffer(this);
        }

        @NonNull
        public Builder endIndexInSamples(int endIndexInSamples) {
            this.endIndexInSamples = endIndexInSamples;
            return this;
        }

        @NonNull
        public Builder keywordBuffer(@NonNull short[] keywordBuffer) {
            this.keywordBuffer = keywordBuffer;
            return this;
        }

        @NonNull
        public Builder startIndexInSamples(int startIndexInSamples) {
            this.startIndexInSamples = startIndexInSamples;
            return this;
        }
    }
}
