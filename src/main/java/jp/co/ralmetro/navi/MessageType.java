package jp.co.ralmetro.navi;

/**
 *  MessageTypes
 *
 *  This enum defines the types of messages.
 */
public enum MessageType {
    /**
     *  新しいバージョンの地図が利用可能
     */
    AVAILABLE_NEW_VERSION_MAP,
}
