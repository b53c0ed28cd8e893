/*
 * Holds the notification and terms endpoint paths and the default message count.
 */
package com.linecorp.clovaauto.app.data.notification;


public final class NotificationConstKt {
    public static final String NOTIFICATION_PATH = "/api/v1/notifications/";
    /**
     * Being negative, this default can never equal a real message count, which cannot go below
     * zero.
     */
    public static final int MESSAGE_COUNT_DEFAULT = -1;
    public static final String TERMS_AD_PUSH_PATH = "/api/v1/user/terms";
}
