package app.map.data.repository

import app.category.data.UserLocationRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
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
 * User locations kept by the places API under /v1/user_locations. The server lists them by
 * location type (HOME, OFFICE, FAVORITE) and changes or deletes one by its id, so a my spot or a
 * favourite is first looked up in the list.
 */
@Singleton
class UserLocationRepositoryImpl @Inject constructor(
    private val service: PlacesService
) : UserLocationRepository {

    private val gson = Gson()

    private fun list(locationType: String?, sort: UserLocationRepository.SortOrder?): Single<List<UserLocation>> {
        val query = mutableMapOf<String, String>()
        locationType?.let { query["locationType"] = it }
        sort?.let { query["sort"] = if (it == UserLocationRepository.SortOrder.NAME_ASC) "name" else "updated" }
        return service.getUserLocations(CicRequest("GET", USER_LOCATION_PATH, query))
            .validateMap { response -> response.userLocations.map { it.toUserLocation() } }
    }

    private fun find(locationType: LocationType): Single<UserLocation> =
        list(null, null).map { all ->
            all.firstOrNull { it.locationType == locationType }
                ?: throw NoSuchElementException("No user location $locationType")
        }

    private fun body(locationType: String?, param: UserLocation.RequestParam): String =
        (gson.toJsonTree(param) as JsonObject).apply {
            locationType?.let { addProperty("locationType", it) }
        }.toString()

    private fun save(method: String, url: String, body: String): Single<UserLocation> =
        service.putUserLocation(CicRequest(method, url, null, body)).validateMap { it.toUserLocation() }

    private fun delete(location: UserLocation): Completable =
        service.deleteUserLocations(CicRequest("DELETE", "$USER_LOCATION_PATH/${location.id}"))
            .toSingleDefault(Unit).validate().ignoreElement()

    override fun getUserLocations(sort: UserLocationRepository.SortOrder): Single<List<UserLocation>> =
        list(null, sort)

    override fun getAllMySpots(): Single<List<UserLocation>> =
        list(null, null).map { all -> all.filter { it.locationType is LocationType.MySpot } }

    override fun getAllFavorites(sort: UserLocationRepository.SortOrder?): Single<List<UserLocation>> =
        list(FAVORITE, sort)

    override fun getMySpot(type: LocationType.MySpot): Single<UserLocation> = find(type)

    override fun getFavorite(seqNumber: Int): Single<UserLocation> = find(LocationType.Favorite(seqNumber))

    /** The server keeps one HOME and one OFFICE: adding one replaces the old one. */
    override fun addMySpot(type: LocationType.MySpot, param: UserLocation.RequestParam): Single<UserLocation> =
        save("POST", USER_LOCATION_PATH, body(type.toString(), param))

    override fun updateMySpot(type: LocationType.MySpot, param: UserLocation.RequestParam): Single<UserLocation> =
        find(type).flatMap { save("PUT", "$USER_LOCATION_PATH/${it.id}", body(null, param)) }

    override fun deleteMySpot(type: LocationType.MySpot): Completable =
        find(type).flatMapCompletable { delete(it) }

    /** The server gives the new favourite the next free sequence number. */
    override fun addFavorite(param: UserLocation.RequestParam): Single<UserLocation> =
        save("POST", USER_LOCATION_PATH, body(FAVORITE, param))

    override fun updateFavorite(seqNumber: Int, param: UserLocation.RequestParam): Single<UserLocation> =
        find(LocationType.Favorite(seqNumber)).flatMap { save("PUT", "$USER_LOCATION_PATH/${it.id}", body(null, param)) }

    override fun deleteFavorite(seqNumber: Int): Completable =
        find(LocationType.Favorite(seqNumber)).flatMapCompletable { delete(it) }

    override fun clearMySpots(): Completable =
        getAllMySpots().flatMapCompletable { spots -> Completable.concat(spots.map { delete(it) }) }

    override fun clearFavorites(): Completable =
        getAllFavorites(null).flatMapCompletable { favorites -> Completable.concat(favorites.map { delete(it) }) }

    companion object {
        const val USER_LOCATION_PATH = "/v1/user_locations"
        const val FAVORITE = "FAVORITE"
    }
}
