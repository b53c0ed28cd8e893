/*
 * Converts NaviStatusManager's navigation context into the Navigation State context entry. The
 * entry carries whether guidance is in progress, the service data serialized to JSON with the
 * shared Gson instance, the departure and destinations as place objects, and the enabled modes.
 * Coordinates become strings, and times go through toCicFormatString, staying null when absent.
 * Unlike DisplayStateFactory and LocationContextFactory, it never returns null.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel
import ai.pelvenia.cic.clientlib.data.models.Navigation
import com.linecorp.clovaauto.app.util.GsonHolder
import com.linecorp.clovaauto.app.util.toCicFormatString
import jp.co.ralmetro.hmi.NaviStatusManager

class NavigationStateFactory : PelveniaEventContextProvider.PelveniaEventContextFactory {

    override fun getNameSpace(): String = Navigation.NameSpace
    override fun getName(): String = "State"
    override fun createContextData() =
            NaviStatusManager.navigationContext.let { nc ->
                val departure = nc.departure?.let { departure -> Navigation.StateModel.PlaceObject(
                        departure.name, departure.latitude.toString(),
                        departure.longitude.toString(),
                        departure.timeAtPlace?.toCicFormatString())
                }
                // The mapped list is copied into a new ArrayList to match the declared type. Null
                // destinations stay null.
                val destinations: ArrayList<Navigation.StateModel.PlaceObject>? = nc.destinations?.let { destinations ->
                    destinations.map { destElem -> Navigation.StateModel.PlaceObject(
                            destElem.name,
                            destElem.latitude.toString(),
                            destElem.longitude.toString(),
                            destElem.timeAtPlace?.toCicFormatString())
                    }.run {
                        ArrayList<Navigation.StateModel.PlaceObject>().also { plo -> plo.addAll(this) } } }

                ContextDataModel(ContextHeaderDataModel(nameSpace, name),
                        Navigation.StateModel(nc.guideInProgress,
                                GsonHolder.instance.gson.toJson(nc.serviceData),
                                departure.takeIf { nc.guideInProgress && departure != null },
                                destinations.takeIf { nc.guideInProgress && destinations != null },
                                nc.enabledModes, null))
            }
}
