/*
 * Builds the DisplayState context entry from the navigation system's current search result, with
 * one element per POI in list order. It returns null when there is no search result, so no entry
 * is sent.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider
import ai.pelvenia.cic.clientlib.data.models.Pelvenia
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel
import jp.co.ralmetro.hmi.NaviStatusManager

class DisplayStateFactory : PelveniaEventContextProvider.PelveniaEventContextFactory {

    override fun getNameSpace(): String = Pelvenia.NameSpace
    override fun getName(): String = "DisplayState"

    override fun createContextData() =
            NaviStatusManager.getDisplaySearchResult()?.let {
                // Null tokens, for the result or for any POI, become empty strings instead of
                // dropping the element, so the element count always equals the size of poiList.
                Pelvenia.DisplayStateDataModel(
                        Pelvenia.DisplayStateDataModel.Token("string", it.token ?: ""),
                        "vertical",
                        it.poiList.map { poi ->
                            Pelvenia.DisplayStateDataModel.DisplayElement(
                                    Pelvenia.DisplayStateDataModel.Token("string", poi.token ?: ""))
                        },
                        null
                ).let ds@{ ds ->
                    ContextDataModel(ContextHeaderDataModel(nameSpace, name), ds)
                }
            }
}
