package jp.co.ralmetro.hmi.common

import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy
import jp.co.ralmetro.navi.RoutePointType

/** One point of a route to search: the place and its role (start, via or destination). */
class RoutePointInfoProxy(val poi: PointOfInterestProxy?, val routePointType: RoutePointType)
