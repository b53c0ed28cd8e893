/*
 * Declares a plugin tied to the NaverMap namespace that maps no directive names to payload types.
 * Its run and onError only log a warning, so it handles nothing until a subclass overrides them.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultNaverMapServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultNaverMapServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.NaverMap
    }

    /**
     * Returns null for every name, including an empty one, so no directive name in this namespace
     * resolves to a payload class here.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        return null
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
