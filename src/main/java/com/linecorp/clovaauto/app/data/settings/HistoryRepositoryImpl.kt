/*
 * Implements HistoryService over PlacesService. The list read keeps only the histories field
 * through validateMap, and the three deletions all go through one private helper that differs only
 * in path and query. The class is open, so subclasses can override these calls.
 */
package com.linecorp.clovaauto.app.data.settings

import app.category.data.HistoryService
import com.linecorp.clovaauto.app.data.validate
import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.common.data.History
import com.linecorp.clovaauto.common.data.HistoryType
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/** The search and visit history kept by the places API under /v1/histories. */
open class HistoryRepositoryImpl @Inject constructor(
    private val service: PlacesService
) : HistoryService {

    override fun getAll(): Single<List<History>> =
        service.getHistories(CicRequest("GET", HISTORY_PATH)).validateMap { it.histories }

    override fun clear(): Completable = delete(HISTORY_PATH, null)

    /**
     * The type filter uses the enum constant's name; for example, a constant X sends type=X.
     */
    override fun clearBy(type: HistoryType): Completable = delete(HISTORY_PATH, mapOf("type" to type.name))

    /** Deletes the entry of [type] numbered [baseTime] within its type. */
    override fun delete(type: HistoryType, baseTime: Long): Completable =
        delete("$HISTORY_PATH/${type.name}/$baseTime", null)

    /**
     * toSingleDefault(Unit) gives validate a Single to work on, and ignoreElement then drops the
     * Unit again.
     */
    private fun delete(url: String, query: Map<String, String>?): Completable =
        service.deleteHistories(CicRequest("DELETE", url, query))
            .toSingleDefault(Unit).validate().ignoreElement()

    companion object {
        const val HISTORY_PATH = "/v1/histories"
    }
}
