/*
 * Carries a point of interest in two forms. The navi form goes through the overridden SearchResult
 * accessors, and the clovaauto form has its own getter and setter; the two are stored
 * independently and never synced. convertPoi turns a clovaauto point into a navi point. copyPoi
 * rebuilds a navi point or a memory point for given coordinates. Both measure distance from
 * PositionController's current position at call time. copyPoi returns Any?, so callers must check
 * whether they got a MemoryPointWrapper or a PointOfInterest.
 */
package jp.co.ralmetro.hmi.common

import com.linecorp.clovaauto.common.data.Distance
import com.linecorp.clovaauto.common.data.PointOfInterest
import jp.co.ralmetro.navi.ElementsType
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.MemoryPoint
import jp.co.ralmetro.navi.PoiType
import jp.co.ralmetro.navi.PositionController
import jp.co.ralmetro.navi.SearchResult
import jp.co.ralmetro.navi.Unit

class SearchResultWrapper() : SearchResult(){
    var poi: jp.co.ralmetro.navi.PointOfInterest? = null
    var pelveniaPoi: PointOfInterest? = null
    fun getNewPointOfInterest():PointOfInterest?{
        return pelveniaPoi
    }
    fun setNewPointOfInterest(newPoi:PointOfInterest){
        pelveniaPoi = newPoi
    }
    override fun getPointOfInterest(): jp.co.ralmetro.navi.PointOfInterest? {
        return poi
    }
    override fun setPointOfInterest(poi: jp.co.ralmetro.navi.PointOfInterest) {
        this.poi = poi
    }

    fun convertPoi(from: PointOfInterest): jp.co.ralmetro.navi.PointOfInterest {
        val currentPos = PositionController.getInstance().currentPosition
        // Measures from the current position to the target, and the resulting value is later
        // stored as meters.
        val pelveniaDistance = Distance(currentPos.latitude,currentPos.longitude,from.latitude,from.longitude)
        // Always UNKNOWN type with the coordinate flag true. A null phone or image URL becomes an
        // empty string, and the point gets no detail info, an empty metadata array and a location
        // handle of -1.
        val poi= jp.co.ralmetro.navi.PointOfInterest(
            PoiType.UNKNOWN,
            GeoCoordinates(from.latitude,from.longitude,true),
            from.name,from.address, jp.co.ralmetro.navi.Distance(pelveniaDistance.value, Unit.METER),
            from.phoneNumber ?: "",
            from.imageUrl ?: "",false, byteArrayOf(),-1
        )
        return poi
    }

    fun copyPoi(pointOfInterest: jp.co.ralmetro.navi.PointOfInterest?, memoryPoint: MemoryPointWrapper?, geoCoordinates: GeoCoordinates, elementsType: ElementsType, address:String?):Any?{
        // Forwards a null name, so a point built without pointOfInterest gets an empty name.
        return copyPoi(pointOfInterest, memoryPoint, geoCoordinates, elementsType, address, null)
    }

    fun copyPoi(pointOfInterest: jp.co.ralmetro.navi.PointOfInterest?, memoryPoint: MemoryPointWrapper?, geoCoordinates: GeoCoordinates, elementsType: ElementsType, address:String?,name:String?  = null):Any?{
        val currentPos = PositionController.getInstance().currentPosition
        val distance =  Distance(currentPos.latitude,currentPos.longitude,geoCoordinates.latitude,geoCoordinates.longitude)
        // Only POI and FAVORITE keep their kind; for example ElementsType.POI gives PoiType.POI,
        // and every other element type becomes UNKNOWN.
        val poiType = when(elementsType){
            ElementsType.POI -> PoiType.POI
            ElementsType.FAVORITE -> PoiType.FAVORITE
            else -> PoiType.UNKNOWN
        }

        // A memory point takes precedence. When one is given, pointOfInterest, address and name
        // are all ignored.
        if(memoryPoint!=null) {
            // Copies every descriptive field from the stored poi, but takes its position from
            // geoCoordinates (flag false) and its distance from the fresh measurement.
            val newPoint =
                jp.co.ralmetro.navi.PointOfInterest(poiType, GeoCoordinates(geoCoordinates.latitude,geoCoordinates.longitude,false),
                    memoryPoint.get().poi.name,memoryPoint.get().poi.address, jp.co.ralmetro.navi.Distance(distance.value, Unit.METER),
                    memoryPoint.get().poi.telNumber,memoryPoint.get().poi.iconUri,memoryPoint.get().poi.hasDetailInfo,
                    memoryPoint.get().poi.guideMetaData,memoryPoint.get().poi.locationHandle)
            // Keeps the original placeNo so the copy refers to the same stored slot.
            val wrapper = MemoryPointWrapper().apply {
                set(MemoryPoint(memoryPoint.get().placeNo,newPoint),null)
            }
            return wrapper
        }else{
            val newPoi:jp.co.ralmetro.navi.PointOfInterest

            // Without a source point, builds a minimal point with the optional name and empty
            // address, phone and icon.
            if(pointOfInterest==null) {
                    newPoi = jp.co.ralmetro.navi.PointOfInterest(
                        poiType,
                        GeoCoordinates(geoCoordinates.latitude, geoCoordinates.longitude, false),
                        name ?: "", "", jp.co.ralmetro.navi.Distance(distance.value, Unit.METER),
                        "", "", false, byteArrayOf(), -1
                    )
            }else{
                // Keeps the source point's own coordinates, while the distance is still measured
                // to geoCoordinates. A non-null address overrides the source address.
                newPoi = jp.co.ralmetro.navi.PointOfInterest(
                    poiType,
                    pointOfInterest.coordinates,
                    pointOfInterest.name,address ?: pointOfInterest.address,
                    jp.co.ralmetro.navi.Distance(distance.value, Unit.METER),
                    pointOfInterest.telNumber,
                    pointOfInterest.iconUri,
                    pointOfInterest.hasDetailInfo,
                    pointOfInterest.guideMetaData,
                    pointOfInterest.locationHandle)
            }
            return newPoi
        }

    }
}
