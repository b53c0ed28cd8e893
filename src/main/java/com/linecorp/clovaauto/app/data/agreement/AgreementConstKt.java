/*
 * Constants for the agreement endpoint: its path, the term query field, two response header names,
 * and 302 as the response code meaning agreement is needed.
 */
package com.linecorp.clovaauto.app.data.agreement;


public final class AgreementConstKt {
   public static final String AGREEMENT_PATH = "agreement";
   public static final int RESPONSE_CODE_AGREEMENT_STATE_NEED = 302;
   public static final String RESPONSE_HEADER_LOCATION = "location";
   public static final String RESPONSE_HEADER_SET_COOKIE = "set-cookie";
   public static final String TERMS_FIELD = "term";
}
