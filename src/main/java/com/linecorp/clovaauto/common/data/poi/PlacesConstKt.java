/*
 * Two gateway path prefixes that share one internal root, each beginning and ending with a slash.
 */
package com.linecorp.clovaauto.common.data.poi;


public final class PlacesConstKt {
    public static final String NAVIGATION_PATH = "/internal/v1/api-gw/navigation-auto/";
    public static final String TOYOTA_PATH = "/internal/v1/api-gw/toyota-authgw/";
}
