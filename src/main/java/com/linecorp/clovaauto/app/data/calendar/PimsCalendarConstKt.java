/*
 * Endpoint paths and field names for a calendar API under /api/pims/calendar/. Each path constant
 * is that base followed by one resource segment, and the two field names, clientId and deviceId,
 * name the client and device identifiers.
 */
package com.linecorp.clovaauto.app.data.calendar;


public final class PimsCalendarConstKt {
   public static final String ACCOUNT_PATH = "/api/pims/calendar/account";
   public static final String CALENDAR_PATH = "/api/pims/calendar/calendar";
   public static final String CLIENT_ID_FIELD = "clientId";
   public static final String CLIENT_PATH = "/api/pims/calendar/client";
   public static final String CLIENT_STATUS_PATH = "/api/pims/calendar/client-status";
   public static final String DEVICE_ID_FIELD = "deviceId";
   public static final String DEVICE_ON_PATH = "/api/pims/calendar/device-on";
   public static final String DEVICE_PATH = "/api/pims/calendar/device";
   public static final String LINK_PATH = "/api/pims/calendar/link";
   /**
    * The base prefix ends in a slash while the full paths do not, so a segment appended to it
    * needs no extra separator.
    */
   public static final String PIMS_BASE_PATH = "/api/pims/calendar/";
   public static final String PRIMARY_PATH = "/api/pims/calendar/primary";
   public static final String PROVIDER_PATH = "/api/pims/calendar/provider";
}
