package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.LineApp
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * Base handler for the LineApp namespace. Run and onError only log a warning until a subclass
 * overrides them.
 */
open class DefaultLineAppServicePlugin : AbstractServicePlugin() {
    private val tag = DefaultLineAppServicePlugin::class.java.simpleName

    override fun getSupportNamespace() = PelveniaNamespace.LineApp

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Returns matching payload type using name.
     *
     * @param name of directive.
     *
     * @return Matching class type if exists or null.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // "LaunchURI" also appears in the Pelvenia plugin with a different class. Here it maps to
        // LineApp.LaunchURIDataModel, so the namespace decides which payload class is used.
        return when (name) {
            "LaunchURI" -> LineApp.LaunchURIDataModel::class.java
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                return null
            }
        }
    }
}
