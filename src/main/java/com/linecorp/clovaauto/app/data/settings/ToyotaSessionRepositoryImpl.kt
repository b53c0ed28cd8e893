/*
 * Sends a POST to /v1/session through PlacesService, wrapped in a CicRequest with no query map.
 * The reply passes through validate and is returned as the session object, with no further
 * mapping.
 */
package com.linecorp.clovaauto.app.data.settings

import com.linecorp.clovaauto.app.data.validate
import com.linecorp.clovaauto.common.data.ToyotaSession
import com.linecorp.clovaauto.common.data.common.CicRequest
import com.linecorp.clovaauto.common.data.poi.PlacesService
import io.reactivex.Single
import javax.inject.Inject
import jp.co.ralmetro.hmi.data.setting.ToyotaSessionRepository

/** Opens a new session with the car maker's gateway. */
class ToyotaSessionRepositoryImpl @Inject constructor(
    private val service: PlacesService
) : ToyotaSessionRepository {

    override fun create(): Single<ToyotaSession> =
        service.createToyotaSession(CicRequest("POST", "/v1/session")).validate()
}
