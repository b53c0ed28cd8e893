package com.linecorp.clovaauto.app.data.radiko

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import com.linecorp.clovaauto.app.data.radiko.model.Station
import com.linecorp.clovaauto.app.data.validateMap
import com.linecorp.clovaauto.app.util.GsonHolder
import com.linecorp.clovaauto.common.data.common.CicRequest
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Radio calls go out with the voice SDK's device id, which the gateway plays the station on. */
@Singleton
class RadikoRepositoryImpl @Inject constructor(
    val service: RadikoService
) : RadikoRepository {

    private fun deviceId(): String? =
        PelveniaModule.getInstance().pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceId)

    override fun getRadikoStationList(): Single<List<Station>> {
        val deviceId = deviceId()
        if (deviceId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("DeviceId is NULL"))
        }
        return service.getRadikoStationList(deviceId, CicRequest("GET", "/stations"))
            .validateMap { it.stations }
    }

    override fun getRecentlyRadiko(): Single<List<Station>> {
        val deviceId = deviceId()
        if (deviceId.isNullOrEmpty()) {
            return Single.error(IllegalArgumentException("DeviceId is NULL"))
        }
        return service.getRecentlyRadiko(deviceId, CicRequest("GET", "/recent"))
            .validateMap { it.stations }
    }

    override fun playRadiko(stationId: String): Completable {
        val deviceId = deviceId()
        if (deviceId.isNullOrEmpty()) {
            return Completable.error(IllegalArgumentException("DeviceId is NULL"))
        }
        return service.playRadiko(deviceId, CicRequest("POST", "/play", null, GsonHolder.gson.toJson(mapOf("stationId" to stationId))))
    }
}
