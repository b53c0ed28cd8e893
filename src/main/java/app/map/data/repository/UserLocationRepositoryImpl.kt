/*
 * Turns each user-location call into a CicRequest sent through PlacesService. List reads go
 * through list, single-item reads and writes through one, and removals through delete. Replies
 * pass validateMap or validate before being mapped to UserLocation. My-spot URLs end in the string
 * form of the LocationType.MySpot; favourite URLs use FAVORITE plus the sequence number. Clearing
 * targets the collection path with a type query instead of an item path.
 */
package app.map.data.repository

import app.category.data.UserLocationRepository
import com.google.gson.Gson
import com.linecorp.clovaauto.app.data.validate
import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * User locations kept by the places API under /v1/user_locations: my spots by their type name
 * (HOME, OFFICE), favourites by their sequence number.
 */
@Singleton
class UserLocationRepositoryImpl @Inject constructor(
    private val service: PlacesService
) : UserLocationRepository {

    /**
     * A single Gson instance serialises every request body sent by one.
     */
    private val gson = Gson()

    /**
     * Only non-null arguments become query entries. For example, getAllMySpots gives
     * {type=MY_SPOT}, getUserLocations gives {sort=<enum name>}, and two nulls give an empty map.
     * Every item in the response is converted with toUserLocation.
     */
    private fun list(type: String?, sort: UserLocationRepository.SortOrder?): Single<List<UserLocation>> {
        val query = mutableMapOf<String, String>()
        type?.let { query["type"] = it }
        sort?.let { query["sort"] = it.name }
        return service.getUserLocations(CicRequest("GET", USER_LOCATION_PATH, query))
            .validateMap { response -> response.userLocations.map { it.toUserLocation() } }
    }

    private fun one(method: String, url: String, param: UserLocation.RequestParam? = null): Single<UserLocation> {
        // The query is always null here. The body is param as JSON, or null when no param is
        // given, as in the GET calls.
        val request = CicRequest(method, url, null, param?.let { gson.toJson(it) })
        // Only the exact string "GET" uses getUserLocation. Every other method, POST as well as
        // PUT, goes through putUserLocation.
        val reply = if (method == "GET") service.getUserLocation(request) else service.putUserLocation(request)
        return reply.validateMap { it.toUserLocation() }
    }

    /**
     * The Completable is wrapped as a Single of Unit so that validate, which runs on a Single
     * here, can be applied. ignoreElement then turns it back into a Completable.
     */
    private fun delete(url: String, query: Map<String, String>? = null): Completable =
        service.deleteUserLocations(CicRequest("DELETE", url, query))
            .toSingleDefault(Unit).validate().ignoreElement()

    override fun getUserLocations(sort: UserLocationRepository.SortOrder): Single<List<UserLocation>> =
        list(null, sort)

    override fun getAllMySpots(): Single<List<UserLocation>> = list(MY_SPOT, null)

    override fun getAllFavorites(sort: UserLocationRepository.SortOrder?): Single<List<UserLocation>> =
        list(FAVORITE, sort)

    override fun getMySpot(type: LocationType.MySpot): Single<UserLocation> =
        one("GET", "$USER_LOCATION_PATH/$type")

    /**
     * getFavorite(3) requests GET /v1/user_locations/FAVORITE/3.
     */
    override fun getFavorite(seqNumber: Int): Single<UserLocation> =
        one("GET", "$USER_LOCATION_PATH/$FAVORITE/$seqNumber")

    override fun addMySpot(type: LocationType.MySpot, param: UserLocation.RequestParam): Single<UserLocation> =
        one("POST", "$USER_LOCATION_PATH/$type", param)

    override fun updateMySpot(type: LocationType.MySpot, param: UserLocation.RequestParam): Single<UserLocation> =
        one("PUT", "$USER_LOCATION_PATH/$type", param)

    override fun deleteMySpot(type: LocationType.MySpot): Completable =
        delete("$USER_LOCATION_PATH/$type")

    /**
     * Posts to the favourite collection without a sequence number, unlike update and delete.
     */
    override fun addFavorite(param: UserLocation.RequestParam): Single<UserLocation> =
        one("POST", "$USER_LOCATION_PATH/$FAVORITE", param)

    override fun updateFavorite(seqNumber: Int, param: UserLocation.RequestParam): Single<UserLocation> =
        one("PUT", "$USER_LOCATION_PATH/$FAVORITE/$seqNumber", param)

    override fun deleteFavorite(seqNumber: Int): Completable =
        delete("$USER_LOCATION_PATH/$FAVORITE/$seqNumber")

    /**
     * Sends DELETE on the collection path with the query type=MY_SPOT; clearFavorites does the
     * same with FAVORITE.
     */
    override fun clearMySpots(): Completable = delete(USER_LOCATION_PATH, mapOf("type" to MY_SPOT))

    override fun clearFavorites(): Completable = delete(USER_LOCATION_PATH, mapOf("type" to FAVORITE))

    companion object {
        // FAVORITE and MY_SPOT serve both as path segments and as values of the type query.
        const val USER_LOCATION_PATH = "/v1/user_locations"
        const val FAVORITE = "FAVORITE"
        const val MY_SPOT = "MY_SPOT"
    }
}
