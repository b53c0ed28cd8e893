package ai.pelvenia.cic.clientlib.internal.eventbus;

/**
 * Connection state of CIC and of the device's network.
 */
public class NetworkEvent {
    /** CIC disconnected, as the app is told. */
    public static class CicDisconnectedEvent {
    }

    /** The downchannel was lost. */
    public static class InternalCicDisconnectedEvent {
    }

    /** The downchannel is open. */
    public static class InternalCicConnectedEvent {
    }

    /** The device's network came up. */
    public static class NetworkConnectedEvent {
    }
}
