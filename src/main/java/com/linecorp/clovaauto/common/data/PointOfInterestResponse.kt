/*
 * The reply body of a places search, listing the points of interest found.
 */
package com.linecorp.clovaauto.common.data

class PointOfInterestResponse(val pois: List<PointOfInterest>)
