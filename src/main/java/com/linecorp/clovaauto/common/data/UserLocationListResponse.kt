/*
 * The reply body listing user locations, still in their wire form.
 */
package com.linecorp.clovaauto.common.data

class UserLocationListResponse(val userLocations: List<UserLocationData>)
