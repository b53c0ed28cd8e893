package com.linecorp.clovaauto.app.data.calendar;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   k = 2,
   d1 = {"\u0000\n\n\u0000\n\u0002\u0010\u000e\n\u0002\b\f\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0007\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\b\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\t\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\n\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u000b\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\f\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\r"},
   d2 = {"ACCOUNT_PATH", "", "CALENDAR_PATH", "CLIENT_ID_FIELD", "CLIENT_PATH", "CLIENT_STATUS_PATH", "DEVICE_ID_FIELD", "DEVICE_ON_PATH", "DEVICE_PATH", "LINK_PATH", "PIMS_BASE_PATH", "PRIMARY_PATH", "PROVIDER_PATH", "app_realRelease"},
   mv = {1, 1, 16}
)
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
   public static final String PIMS_BASE_PATH = "/api/pims/calendar/";
   public static final String PRIMARY_PATH = "/api/pims/calendar/primary";
   public static final String PROVIDER_PATH = "/api/pims/calendar/provider";
}
