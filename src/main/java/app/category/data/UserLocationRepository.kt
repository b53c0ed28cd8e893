/*
 * Reads return RxJava Singles, and writes return either the saved location as a Single or a
 * Completable. My spots are addressed by LocationType.MySpot and favourites by seqNumber.
 */
package app.category.data

import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import io.reactivex.Completable
import io.reactivex.Single

/** The user's places: home and office (my spots) and numbered favourites. */
interface UserLocationRepository {
    /**
     * These are the only two sort orders; getAllFavorites is the one method that also accepts
     * null.
     */
    enum class SortOrder {
        UPDATE_DESC,
        NAME_ASC
    }

    /** Every user location, my spots and favourites. */
    fun getUserLocations(sort: SortOrder): Single<List<UserLocation>>

    /**
     * Default alias that returns exactly what getUserLocations gives for the same sort.
     */
    fun getAllLocations(sort: SortOrder): Single<List<UserLocation>> = getUserLocations(sort)

    fun getAllMySpots(): Single<List<UserLocation>>

    /** A null [sort] keeps the server's order. */
    fun getAllFavorites(sort: SortOrder?): Single<List<UserLocation>>

    fun getMySpot(type: LocationType.MySpot): Single<UserLocation>

    fun getFavorite(seqNumber: Int): Single<UserLocation>

    fun addMySpot(type: LocationType.MySpot, param: UserLocation.RequestParam): Single<UserLocation>

    fun updateMySpot(type: LocationType.MySpot, param: UserLocation.RequestParam): Single<UserLocation>

    fun deleteMySpot(type: LocationType.MySpot): Completable

    fun addFavorite(param: UserLocation.RequestParam): Single<UserLocation>

    /**
     * Default alias of addFavorite, so implementations need to supply only addFavorite.
     */
    fun createFavorite(param: UserLocation.RequestParam): Single<UserLocation> = addFavorite(param)

    fun updateFavorite(seqNumber: Int, param: UserLocation.RequestParam): Single<UserLocation>

    fun deleteFavorite(seqNumber: Int): Completable

    fun clearMySpots(): Completable

    fun clearFavorites(): Completable
}
