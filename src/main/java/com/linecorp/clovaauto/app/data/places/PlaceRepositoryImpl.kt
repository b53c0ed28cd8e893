package com.linecorp.clovaauto.app.data.places

import app.category.data.UserLocationRepository
import com.linecorp.clovaauto.app.data.validate
import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.app.home.card.SealedState
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import com.linecorp.clovaauto.common.data.VisitCount
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Visit counts and favourites from the places API, plus the home screen's latest destination
 * cards, kept in memory between the home and home-edit screens.
 */
@Singleton
class PlaceRepositoryImpl @Inject constructor(
    private val service: PlacesService
) : PlaceRepository {

    private var latestLocationList: List<SealedState> = emptyList()

    override fun getVisitCounts(count: Int?, lastId: Long?, lastCount: Int?): Single<List<VisitCount>> {
        val query = mutableMapOf<String, String>()
        count?.let { query["count"] = it.toString() }
        lastId?.let { query["lastId"] = it.toString() }
        lastCount?.let { query["lastCount"] = it.toString() }
        return service.getVisitCounts(CicRequest("GET", VISIT_COUNT_PATH, query))
            .validateMap { response -> response.visitCounts.map { it.toVisitCount() } }
    }

    /** Deletes the visit [id], or every visit when [id] is null. */
    override fun deleteVisitCounts(id: Long?): Completable =
        delete(if (id == null) VISIT_COUNT_PATH else "$VISIT_COUNT_PATH/$id", null)

    override fun deleteVisitDummyCounts(type: LocationType.MySpot): Completable =
        delete("$VISIT_COUNT_PATH/dummy", mapOf("type" to type.toString()))

    override fun getFavorites(sort: UserLocationRepository.SortOrder): Single<List<UserLocation>> =
        service.getUserLocations(
            CicRequest("GET", "/v1/user_locations", mapOf("locationType" to "FAVORITE", "sort" to if (sort == UserLocationRepository.SortOrder.NAME_ASC) "name" else "updated"))
        ).validateMap { response -> response.userLocations.map { it.toUserLocation() } }

    @Synchronized
    override fun setLatestLocationList(locationList: MutableList<SealedState>) {
        latestLocationList = locationList.toList()
    }

    @Synchronized
    override fun getLatestLocationList(): Single<List<SealedState>> = Single.just(latestLocationList)

    private fun delete(url: String, query: Map<String, String>?): Completable =
        service.deleteVisitCounts(CicRequest("DELETE", url, query))
            .toSingleDefault(Unit).validate().ignoreElement()

    companion object {
        const val VISIT_COUNT_PATH = "/v1/visit_counts"
    }
}
