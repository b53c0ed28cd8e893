/*
 * Binds the LineMusic namespace to its payload classes. getPayloadType turns a directive name into
 * the class for its payload, while run and onError only log a warning, so a subclass must override
 * them to handle requests or failures.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.LineMusic
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultLineMusicServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultLineMusicServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace = PelveniaNamespace.LineMusic

    /**
     * Matching is exact and case-sensitive, so only the name "Play" yields a class.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? =
        when (name) {
            "Play" -> LineMusic.PlayDataModel::class.java
            else -> {
                // Any other name is logged at debug level and answered with null instead of an
                // exception.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

}
