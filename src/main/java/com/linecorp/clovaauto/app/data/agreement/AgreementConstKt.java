package com.linecorp.clovaauto.app.data.agreement;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   k = 2,
   d1 = {"\u0000\u0010\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0002\b\u0004\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0007"},
   d2 = {"AGREEMENT_PATH", "", "RESPONSE_CODE_AGREEMENT_STATE_NEED", "", "RESPONSE_HEADER_LOCATION", "RESPONSE_HEADER_SET_COOKIE", "TERMS_FIELD", "app_realRelease"},
   mv = {1, 1, 16}
)
public final class AgreementConstKt {
   public static final String AGREEMENT_PATH = "agreement";
   public static final int RESPONSE_CODE_AGREEMENT_STATE_NEED = 302;
   public static final String RESPONSE_HEADER_LOCATION = "location";
   public static final String RESPONSE_HEADER_SET_COOKIE = "set-cookie";
   public static final String TERMS_FIELD = "term";
}
