/*
 * Integer-backed enums shared between the Java wrapper and native code: error codes with readable
 * messages, modes, keyword model keys and engine status. It also has two public fields holding a
 * type and a mode.
 */
package com.naver.speech.nspeechkeywordsdk;

public class NSpeechKeywordConfig {
    /**
     * Error codes as negative integers, with 0 meaning no error. Native calls return these codes,
     * and handleError treats any negative value as an error.
     */
    public enum KeywordError {
        NONE (0),
        INVALID_PARAMETER(-101),
        INVALID_STATUS(-102),
        TIMED_OUT(-103),
        CANCELED(-104),
        NOT_SUPPORTED(-105),
        OPERATION_FAILED(-106),
        OUT_OF_MEMORY(-107),
        NO_SUCH_FILE(-108),
        IO_ERROR(-109),
        RESOURCE_BUSY(-110),
        FILE_EXISTS(-111),
        NETWORK_DOWN(-112),
        NETWORK_UNREACHABLE(-113),
        CONNECTION_ABORTED(-114),
        CONNECTION_RESET_BY_PEER(-115),
        CONNECTION_TIME_OUT(-116),
        CONNECTION_REFUSED(-117),
        BUFFER_OVERFLOW(-118),
        /**
         * These three codes sit far below the -101 to -118 range. -9997 is produced on the Java
         * side by load and setKeywordModel when no model is mapped for a type.
         */
        UNLOAD_KEYWORD_INDEX(-9997),
        JNI_ERROR(-9998),
        UNKNOWN (-9999);

        private int id;

        KeywordError(int errorCode) {
            id = errorCode;
        }

        /**
         * Linear scan over all values. For example, -108 gives NO_SUCH_FILE, and an unmatched code
         * such as -50 gives UNKNOWN instead of null.
         */
        static public KeywordError fromInteger(int code) {
            for (KeywordError keywordError : KeywordError.values()) {
                if(keywordError.getId() == code) {
                    return keywordError;
                }
            }

            return UNKNOWN;
        }

        /**
         * Maps the code through fromInteger first. For example, -118 becomes BUFFER_OVERFLOW and
         * then "Buffer overflow", and any unrecognised code yields "Unknown".
         */
        public static String getMessage(int code) {
            KeywordError keywordError = KeywordError.fromInteger(code);
            switch(keywordError) {
                case NONE:
                    return "None";
                case INVALID_PARAMETER:
                    return "Invalid parameter";
                case INVALID_STATUS:
                    return "Invalid status";
                case TIMED_OUT:
                    return "Timed out";
                case CANCELED:
                    return "Canceled";
                case NOT_SUPPORTED:
                    return "Not supported";
                case OPERATION_FAILED:
                    return "Operation failed";
                case OUT_OF_MEMORY:
                    return "Ouf of memory";
                case NO_SUCH_FILE:
                    return "No such file";
                case IO_ERROR:
                    return "IO error";
                case RESOURCE_BUSY:
                    return "Resource busy";
                case FILE_EXISTS:
                    return "File exists";
                case NETWORK_DOWN:
                    return "Network down";
                case NETWORK_UNREACHABLE:
                    return "Network unreachable";
                case CONNECTION_ABORTED:
                    return "Connection aborted";
                case CONNECTION_RESET_BY_PEER:
                    return "Connection reset by peer";
                case CONNECTION_TIME_OUT:
                    return "Connection timeout";
                case CONNECTION_REFUSED:
                    return "Connection refused";
                case UNLOAD_KEYWORD_INDEX:
                    return "Unload keyword index";
                case JNI_ERROR:
                    return "JNI error";
                case BUFFER_OVERFLOW:
                    return "Buffer overflow";
                case UNKNOWN:
                    return "Unknown";
                default:
                    return "Invalid error code";
            }
        }

        public int getId() {
            return id;
        }
        /**
         * Returns the same value as getId.
         */
        public int toInteger() { return id; }
    }

    public enum KeywordMode {
        /**
         * Integer codes 0 to 2 for the mode.
         */
        AEC_ONLY                    (0),
        KEYWORD_ONLY                (1),
        AEC_KEYWORD                 (2);

        private int keywordMode;

        KeywordMode(int keywordMode) {
            this.keywordMode = keywordMode;
        }

        public int toInteger() {return keywordMode;}
    }

    /**
     * These integers are the keys for model packages. NEE_PELVENIA is 100, not 3, and matches
     * NeePelveniaModel's index.
     */
    public enum KeywordType {
        /**
         * Adding a type needs a model class whose getIndex returns the same integer and whose name
         * is in NSpeechKeyword's model class list; otherwise load returns -9997.
         */
        ANNYEONG_NAVER      (0),
        PELVENIA               (1),
        HEY_PELVENIA           (2),
        NEE_PELVENIA           (100);

        private int keywordType;

        KeywordType(int keywordType) {
            this.keywordType = keywordType;
        }

        public int toInteger() { return keywordType;}
    }

    /**
     * Status codes read through getStatus and delivered through onStatusChanged.
     */
    public enum KeywordStatus {
        INIT(0),
        PREPARED(1),
        LOADED(2),
        DETECTING(3);

        private int status;

        KeywordStatus(int status) {
            this.status = status;
        }

        /**
         * Returns null instead of throwing for any value outside 0 to 3, so callers of getStatus
         * and the status callback must handle null.
         */
        static public KeywordStatus fromInteger(int status) {
            switch (status) {
                case 0:
                    return INIT;
                case 1:
                    return PREPARED;
                case 2:
                    return KeywordStatus.LOADED;
                case 3:
                    return DETECTING;
                default:
                    return null;
            }
        }

        public int toInteger() { return status; }
    }

    public KeywordType keywordType;
    public KeywordMode keywordMode;
}
