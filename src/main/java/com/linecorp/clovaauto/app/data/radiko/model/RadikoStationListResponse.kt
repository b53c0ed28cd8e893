/*
 * Holds the list of radio stations that one server reply carries.
 */
package com.linecorp.clovaauto.app.data.radiko.model

class RadikoStationListResponse(val stations: List<Station>)
