/*
 * The reply body of a reverse geocode, listing the addresses found.
 */
package com.linecorp.clovaauto.common.data

class GeoAddressResponse(val geoAddresses: List<GeoAddress>)
