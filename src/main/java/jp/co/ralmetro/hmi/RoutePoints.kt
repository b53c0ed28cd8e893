package jp.co.ralmetro.hmi

import androidx.databinding.ObservableField
import com.linecorp.clovaauto.common.data.PlaceDetail

/** The departure, waypoint and destination of a route. */
open class RoutePoints {
    val departure = ObservableField<PlaceDetail>()
    val wayPoint = ObservableField<PlaceDetail>()
    val destination = ObservableField<PlaceDetail>()

    fun set(departure: PlaceDetail?, wayPoint: PlaceDetail?, destination: PlaceDetail?) {
        this.departure.set(departure)
        this.wayPoint.set(wayPoint)
        this.destination.set(destination)
    }
}

/** The points of the route now guided. */
object GuideRoutePoints : RoutePoints()
