/*
 * Reports this app's request state as the PelveniaAuto State context entry, reading the shared
 * flag from PelveniaAutoBuiltinApi at the moment the context is built.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider
import ai.pelvenia.cic.clientlib.data.models.PelveniaAuto
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel

/**
 * Holds no state. Every call builds a fresh model, so no value is cached between requests.
 */
class PelveniaAutoStateFactory : PelveniaEventContextProvider.PelveniaEventContextFactory {

    override fun getNameSpace(): String = PelveniaAuto.NameSpace
    override fun getName(): String = "State"
    /**
     * "POI" only while PelveniaAutoBuiltinApi.sendTextQuery is inside its send call, and "NONE" at
     * any other time.
     */
    override fun createContextData(): ContextDataModel<PelveniaAuto.StateDataModel> =
        ContextDataModel(
            ContextHeaderDataModel(nameSpace, name),
            PelveniaAuto.StateDataModel(if (PelveniaAutoBuiltinApi.requestInProgress.get()) "POI" else "NONE")
        )
}
