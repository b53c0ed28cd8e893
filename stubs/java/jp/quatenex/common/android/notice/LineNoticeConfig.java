// Small working replacement for the notice SDK (not served by any registry): settings the app gives the SDK.
package jp.quatenex.common.android.notice;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import jp.quatenex.common.android.notice.board.BoardConfig;
import jp.quatenex.common.android.notice.board.BoardManager;
import jp.quatenex.common.android.notice.board.model.BoardInfo;
import jp.quatenex.common.android.notice.model.CSFormData;
import jp.quatenex.common.android.notice.model.LineNoticeDomain;
import jp.quatenex.common.android.notice.model.LineNoticePhase;

public class LineNoticeConfig {
    private static Context context;
    private static boolean debug;
    private static String appId;
    private static LineNoticePhase phase = LineNoticePhase.REAL;
    private static LineNoticeDomain domain = LineNoticeDomain.LINE;
    private static String language = "";
    private static String defaultLanguage = "";
    private static String country = "";
    private static boolean startup;
    private static String marketCode;
    private static Map<String, String> extras;
    private static int notificationOrientation;
    private static boolean newly;
    private static boolean cs20Enable;
    private static CSFormData csFormData;

    private LineNoticeConfig() {}

    static void setContext(Context context) { LineNoticeConfig.context = context; }
    public static Context getContext() { return context; }

    public static void setDebug(boolean debug) { LineNoticeConfig.debug = debug; }
    public static boolean isDebug() { return debug; }

    public static void setAppId(String appId) { LineNoticeConfig.appId = appId; }
    public static String getAppId() { return appId; }

    public static void setPhase(LineNoticePhase phase) { LineNoticeConfig.phase = phase; }
    public static LineNoticePhase getPhase() { return phase; }

    public static void setDomain(LineNoticeDomain domain) { LineNoticeConfig.domain = domain; }
    public static LineNoticeDomain getDomain() { return domain; }

    public static void setLanguage(String language) { LineNoticeConfig.language = language; }
    /** The language set, else the default language. */
    public static String getLanguage() { return language == null || language.isEmpty() ? defaultLanguage : language; }
    public static void setDefaultLanguage(String language) { defaultLanguage = language; }

    public static void setCountry(String country) { LineNoticeConfig.country = country; }
    public static String getCountry() { return country; }

    /** Whether the app wants the notices shown at start-up. */
    public static void setStartup(boolean startup) { LineNoticeConfig.startup = startup; }
    public static boolean isStartup() { return startup; }

    public static void setBoardActivity(Class<?> boardActivity) { BoardConfig.setBoardActivity(boardActivity); }
    public static void setBoardInfo(BoardInfo boardInfo) { BoardManager.setBoardInfo(boardInfo); }

    public static void setMarketCode(String marketCode) { LineNoticeConfig.marketCode = marketCode; }
    public static String getMarketCode() { return marketCode; }

    public static void setExtras(Map<String, String> extras) { LineNoticeConfig.extras = extras; }
    public static Map<String, String> getExtras() { return extras; }

    public static void setNotificationOrientation(int orientation) { notificationOrientation = orientation; }
    public static int getNotificationOrientation() { return notificationOrientation; }

    public static boolean isNewly() { return newly; }
    public static boolean isCs20Enable() { return cs20Enable; }
    public static CSFormData getCsFormData() { return csFormData; }

    public static int getConnectionTimeout() { return 10000; }
    public static boolean isUseRetryPolicy() { return false; }
    public static int getRetryCount() { return 0; }
    public static Set<Class<?>> getExceptionBlacklist() { return Collections.emptySet(); }
    public static Set<Class<?>> getExceptionWhitelist() { return Collections.emptySet(); }
}
