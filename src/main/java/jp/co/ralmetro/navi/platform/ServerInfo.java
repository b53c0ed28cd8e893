package jp.co.ralmetro.navi.platform;

import jp.co.ralmetro.navi.R;

/**
 * Info for Server.
 *
 */
public class ServerInfo {
    /**
     * Log Tag
     */
    private static final String TAG = "ServerInfo";

    /**
     * SPAL_IF_TRUE
     */
    public static final int SPAL_IF_TRUE = 0x01;

    /**
     * SPAL_IF_FALSE
     */
    public static final int SPAL_IF_FALSE = 0x00;

    /**
     * Server info that is a server for TSC.
     */
    public static final int SPAL_IF_SERVER_INFO_TSC_INSPECTION = 4;
    /**
     * Server info that is a server for TSC.
     */
    public static final int SPAL_IF_SERVER_INFO_TSC_TRIAL_MANUFACTURE = 3;
    /**
     * Server info that is a server for TSC.
     */
    public static final int SPAL_IF_SERVER_INFO_TSC_LO = 5;
    /**
     * Server info that is a server for customers.
     */
    public static final int SPAL_IF_SERVER_INFO_CUSTOMER = 2;
    /**
     * Server info that is a server for AW engineers.
     */
    public static final int SPAL_IF_SERVER_INFO_AW_DEVELOP = 1;
    /**
     * Unknown server info
     */
    public static final int SPAL_IF_SERVER_INFO_UNKNOW = 0;
    /**
     * Server is none
     */
    public static final int SERVER_NONE = 0;

    /**
     * Server number 1
     */
    public static final int SERVER_1 = 1;
    /**
     * Server number 2
     */
    public static final int SERVER_2 = 2;
    /**
     * Server number 3
     */
    public static final int SERVER_3 = 3;
    /**
     * Server number 4
     */
    public static final int SERVER_4 = 4;
    /**
     * Server number 5
     */
    public static final int SERVER_5 = 5;

    /**
     * Wait timeout for setting the server information(msec).
     */
    private static final long SET_SERVER_INFO_WAIT_TIME = 1000L;

    /**
     * Retry count for setting the server information.
     */
    private static final int SET_SERVER_RETRY_TIMES = 3;

    static {
        // Runs before sInstance is built below, so activateClass precedes activateObject.
        activateClass();
    }

    /**
     * Call when Class is loaded
     */
    private static native void activateClass();
    /**
     * Call when use this class for first time
     */
    private native void activateObject();

    /**
     * Set server
     *
     * @param server server
     * @return SPAL_IF_TRUE:Success
     */
    private static native int nativeSetServer(int server);

    /**
     * Return the server which is set on C++ layer
     *
     * @return server
     */
    private static native int nativeGetServer();

    /**
     * Singleton
     */
    private static final ServerInfo sInstance = new ServerInfo();
    /**
     * returns whether or not the target is one we need take care.
     *
     * @return true:Target we know about/false:unknown target
     */
    private static boolean isTargetOEM() {
        // Always true, which enables TSC_TRIAL_MANUFACTURE and TSC_INSPECTION and makes the
        // constructor choose TSC_LO as the default.
        boolean result = true;
        return result;
    }

    /**
     * The default value when no server is set in C++ layer.
     */
    private int mDefault = SERVER.AW_DEVELOP.getServerId();

    /**
     * Servr info
     */
    public enum SERVER {

        /**
         * AW engineers server.
         */
        AW_DEVELOP(1, R.string.diag_url_aw_development, true),
        /**
         * Customer server.
         */
        CUSTOMER(2, R.string.diag_url_customer, false),
        /**
         * TSC trial production server.
         */
        TSC_TRIAL_MANUFACTURE(3, R.string.diag_url_tsc_trial, isTargetOEM()),
        /**
         * TSC inspection server.
         */
        TSC_INSPECTION(4, R.string.diag_url_tsc_verify, isTargetOEM()),
        /**
         * TSC LO server.
         */
        TSC_LO(5, R.string.diag_url_tsc_mass_production, false);

        /**
         * Ids 1 to 5 match SERVER_1 to SERVER_5 and the SPAL_IF_SERVER_INFO_* values; getServer
         * looks entries up by id, so each must stay unique.
         */
        private final int mServer;
        private final int mNameId;
        private final boolean mIsEnabled;

        private SERVER(final int server, final int id, final boolean isEnabled) {
            mServer = server;
            mNameId = id;
            mIsEnabled = isEnabled;
        }
        
        /**
         * Get resource Id for Name.
         * 
         * @return Id
         */
        public final int getNameId() {
            return mNameId;
        }
        
        /**
         * Get ServerId
         * 
         * @return ServerId
         */
        public final int getServerId() {
            return mServer;
        }
        
        /**
         * Get Status.
         * 
         * @return boolean
         */
        public final boolean isEnabled() {
            return mIsEnabled;
        }
    }

    /**
     * Constructor
     */
    private ServerInfo() {
        // The field initializer has already set mDefault to AW_DEVELOP (1); the code below can
        // only override it.
        activateObject();

        /*Default server of the production build*/
        if (isTargetOEM()) {
            // The switch is on a constant, so the production case always runs and mDefault always
            // ends as TSC_LO (5).
            switch("production") {
            case "production":
                    mDefault = SERVER.TSC_LO.getServerId();
                    break;
            default:
                    break;
            }
        }
    }

    /**
     * Do Startup only
     */
    public void initialize() {
    }

    /**
     * Return ServerInfo.
     *
     * @return ServerInfo.
     */
    public static ServerInfo getInstance() {
        return sInstance;
    }

    /**
     * Return the server info of this build.
     *
     * @return {@link #SPAL_IF_SERVER_INFO_TSC_LO} for the production build,
     *         otherwise {@link #SPAL_IF_SERVER_INFO_UNKNOW}.
     */
    public int getServerInfo() {
        // The switch is on a constant, so this always returns SPAL_IF_SERVER_INFO_TSC_LO (5).
        switch ("production") {
            case "production":
                return SPAL_IF_SERVER_INFO_TSC_LO;
            default:
                return SPAL_IF_SERVER_INFO_UNKNOW;
        }
    }

    /**
     * Get the current server information.
     *
     * @return the current server information.
     */
    public SERVER getServer() {
        int store = nativeGetServer();
        // 0 from the native layer means no server is stored, so the build default applies.
        if (store == 0) {
            store = mDefault;
        }
        // An id matching no entry, e.g. 9, falls back to AW_DEVELOP, not to the build default.
        SERVER current = SERVER.AW_DEVELOP;

        for (SERVER server : SERVER.values()) {
            if (server.getServerId() == store) {
                current = server;
                break;
            }
        }

        return current;
    }

    /**
     * Set server
     *
     * @param server Value
     * @return true:Success/false:Fail
     */
    public boolean setServer(final SERVER server) {
        // Only SPAL_IF_TRUE (1) counts as success; any other native result gives false. A null
        // server throws NullPointerException.
        boolean result = nativeSetServer(server.getServerId()) == SPAL_IF_TRUE;

        return result;
    }

}
