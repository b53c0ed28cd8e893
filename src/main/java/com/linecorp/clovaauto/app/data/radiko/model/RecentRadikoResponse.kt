/*
 * Wraps one reply's station list, in the same shape as the station-list reply.
 */
package com.linecorp.clovaauto.app.data.radiko.model

class RecentRadikoResponse(val stations: List<Station>)
