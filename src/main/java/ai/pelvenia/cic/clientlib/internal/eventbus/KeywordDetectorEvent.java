/*
 * Holds a single empty marker event class that receivers match by its type alone.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

public class KeywordDetectorEvent {
    public static class KeywordDetectedEvent {
    }
}
