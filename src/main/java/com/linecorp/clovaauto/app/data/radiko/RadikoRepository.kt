package com.linecorp.clovaauto.app.data.radiko

import com.linecorp.clovaauto.app.data.radiko.model.Station
import io.reactivex.Completable
import io.reactivex.Single

interface RadikoRepository {
    /** The stations the device can receive where it is. */
    fun getRadikoStationList(): Single<List<Station>>

    /** The stations played lately, newest first. */
    fun getRecentlyRadiko(): Single<List<Station>>

    /** Asks the assistant to play [stationId] on this device. */
    fun playRadiko(stationId: String): Completable
}
