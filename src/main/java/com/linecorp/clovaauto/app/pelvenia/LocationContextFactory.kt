/*
 * Supplies the current position and a timestamp as the Location context entry. It returns null
 * while position is disabled, so the entry is left out.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider
import ai.pelvenia.cic.clientlib.data.models.Pelvenia
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel
import com.linecorp.clovaauto.app.util.LocationUtils
import com.linecorp.clovaauto.app.util.TimeUtils

class LocationContextFactory : PelveniaEventContextProvider.PelveniaEventContextFactory {

    override fun getNameSpace(): String = Pelvenia.NameSpace
    override fun getName(): String = "Location"


    override fun createContextData(): ContextDataModel<*>? {
        if (LocationUtils.instance.isPositionEnabled()) {
            val pos = LocationUtils.instance.getCurrentPosition()
            // Latitude and longitude are sent as their toString text, together with the current
            // timestamp from TimeUtils.
            val location = Pelvenia.LocationDataModel(
                pos.latitude.toString(),
                pos.longitude.toString(),
                TimeUtils.instance.getCurrentTimestamp()
            )
            return ContextDataModel(ContextHeaderDataModel(nameSpace, name), location)
        }
        return null
    }
}
