/*
 * Declares the contract for place data: reading and deleting visit counts, fetching favorite user
 * locations in a given sort order, and storing then reading back the latest location list as
 * SealedState items.
 */
package com.linecorp.clovaauto.app.data.places

import app.category.data.UserLocationRepository
import com.linecorp.clovaauto.app.home.card.SealedState
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import com.linecorp.clovaauto.common.data.VisitCount
import io.reactivex.Completable
import io.reactivex.Single

interface PlaceRepository {
    /**
     * All three arguments default to null, so callers may omit any of them.
     */
    fun getVisitCounts(count: Int? = null, lastId: Long? = null, lastCount: Int? = null): Single<List<VisitCount>>
    fun deleteVisitCounts(id: Long? = null): Completable
    fun deleteVisitDummyCounts(type: LocationType.MySpot): Completable
    fun getFavorites(sort: UserLocationRepository.SortOrder): Single<List<UserLocation>>
    fun setLatestLocationList(locationList: MutableList<SealedState>)
    fun getLatestLocationList(): Single<List<SealedState>>
}
