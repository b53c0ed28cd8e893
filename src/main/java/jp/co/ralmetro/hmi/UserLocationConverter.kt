/*
 * Converts user-location data into the navigation module's PointOfInterest and PoiType, and
 * converts search-screen objects into UserLocation.RequestParam for saving a place. Each function
 * is a stateless `when` over the input's subtype or enum value. The converters that build a
 * request return null when the input has no usable coordinates or does not fit a case they handle.
 * The caller supplies the nickname and uses it as the request's name.
 */
package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import jp.co.ralmetro.hmi.common.MemoryPointWrapper
import jp.co.ralmetro.hmi.common.SearchResultWrapper
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode
import jp.co.ralmetro.navi.Distance
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.PoiType
import jp.co.ralmetro.navi.PointOfInterest
import jp.co.ralmetro.navi.Unit

object UserLocationConverter {

  /**
   * Home maps to PoiType.HOME. Office, Favorite and any other location type map to FAVORITE, and
   * each case sets its own uri string.
   */
  fun convertToOldPoi(from: UserLocation): PointOfInterest {
    val type: PoiType
    val uri: String
    // Only a Favorite sets this label, using its sequence number; for example, seqNumber 2 gives
    // the label "2". All other types keep the empty label.
    var label = ""
    val locationType = from.locationType
    when (locationType) {
      is LocationType.MySpot.Home -> {
        type = PoiType.HOME
        uri = "markid:6"
      }
      is LocationType.MySpot.Office -> {
        type = PoiType.FAVORITE
        uri = "markid:3"
      }
      is LocationType.Favorite -> {
        type = PoiType.FAVORITE
        uri = "markid:5"
        label = locationType.seqNumber.toString()
      }
      else -> {
        type = PoiType.FAVORITE
        uri = "markid:5"
      }
    }
    // Distance is fixed at 0 km, the byte array is empty and the last argument is -1, so none of
    // these values comes from the UserLocation.
    return PointOfInterest(
      type,
      GeoCoordinates(
        from.latitude,
        from.longitude,
        true
      ),
      from.name,
      from.address,
      Distance(0.0f, Unit.KM),
      label,
      uri,
      false,
      ByteArray(0),
      -1
    )
  }

  fun convertToPoiType(from: LocationType): PoiType {
    return when (from) {
      is LocationType.MySpot.Home -> PoiType.HOME
      else -> PoiType.FAVORITE
    }
  }

  /**
   * Only the three registration modes map to a type; every other mode returns null.
   */
  fun convertToRequestLocationType(from: SearchTransitionMode): RequestLocationType? {
    return when (from) {
      SearchTransitionMode.FAVORITE_REGISTRATION -> RequestLocationType.FAVORITE
      SearchTransitionMode.HOME_REGISTRATION -> RequestLocationType.HOME
      SearchTransitionMode.WORK_REGISTRATION -> RequestLocationType.OFFICE
      else -> null
    }
  }

  fun convertToRequestParam(from: PointOfInterestProxy, nickName: String): UserLocation.RequestParam? {
    // A proxy of any subtype not listed here ends up at the final return null.
    when (from) {
      is AbsFragment.SearchResultPoi -> {
        (from.origin() as SearchResultWrapper).getNewPointOfInterest()?.let {
          return UserLocation.RequestParam(
            name = nickName,
            latitude = it.latitude,
            longitude = it.longitude,
            address = it.address,
            poiId = it.poiId
          )
        }
      }
      is AbsFragment.PointOfInterestPoi -> {
        return UserLocation.RequestParam(
          name = nickName,
          latitude = from.newPoi.latitude,
          longitude = from.newPoi.longitude,
          address = from.newPoi.address,
          poiId = from.newPoi.poiId
        )
      }
      is AbsFragment.MemoryPointPoi -> {
        (from.origin() as MemoryPointWrapper).history?.let {
          // A history entry with no latitude or no longitude gives null, not a request with a
          // partial position.
          val latitude = it.latitude ?: return null
          val longitude = it.longitude ?: return null
          return UserLocation.RequestParam(
            name = nickName,
            latitude = latitude.toDouble(),
            longitude = longitude.toDouble(),
            address = it.address,
            poiId = it.poiId
          )
        }
      }
    }
    return null
  }

  /**
   * Copies the coordinates, address and poiId unchanged and replaces only the name with nickName.
   */
  fun convertToRequestParam(from: UserLocation, nickName: String): UserLocation.RequestParam {
    return UserLocation.RequestParam(
      name = nickName,
      latitude = from.latitude,
      longitude = from.longitude,
      address = from.address,
      poiId = from.poiId
    )
  }
}
