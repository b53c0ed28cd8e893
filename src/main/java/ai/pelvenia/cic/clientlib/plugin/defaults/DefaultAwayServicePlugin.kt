/*
 * Binds a plugin to the Away namespace with placeholder run and onError hooks that only log a
 * warning for a subclass to replace.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.PurePayloadDataModel
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultAwayServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultAwayServicePlugin::class.java.simpleName
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.Away
    }

    /**
     * The name is ignored: every message in this namespace, known or not, is given
     * PurePayloadDataModel, so unlike the other default plugins this method never returns null.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        return PurePayloadDataModel::class.java
    }
}
