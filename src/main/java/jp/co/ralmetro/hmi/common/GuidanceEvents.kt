package jp.co.ralmetro.hmi.common

import jp.co.ralmetro.navi.Distance
import jp.co.ralmetro.navi.GuidanceViewInfo
import jp.co.ralmetro.navi.ParallelRoadType
import jp.co.ralmetro.navi.TransportationMeansDetail

/** The guidance (junction) view became available or went away. */
class GuidanceViewEvent(val boolean: Boolean, val guidanceViewInfo: GuidanceViewInfo?)

/** Switching to the parallel road became possible or impossible. */
class SwitchRoadEvent(val boolean: Boolean, val parallelRoadType: ParallelRoadType?)

/** The distance left to the guidance view's point. */
class RemainingDistanceEvent(val guidanceViewInfo: GuidanceViewInfo?, val distance: Distance?)

/** The means of transport now and next. */
class TransportationMeansEvent(
    val nowTransportationMeans: TransportationMeansDetail?,
    val nextTransportationMeans: TransportationMeansDetail?
)

/** The result of a switch to the alternative road. */
class SwitchAlternativeRoadFinishEvent(val request: Int, val response: Int)
