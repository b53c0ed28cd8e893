package ai.pelvenia.cic.clientlib.data;

/**
 * Tells which kind of message a {@link PelveniaPayload} is the payload of.
 */
public enum PelveniaDataType {
    /**
     * Sent by CIC, in the directive part of a response or on the downchannel.
     */
    Directive,
    /**
     * Sent by the client to CIC as an event.
     */
    Event
}
