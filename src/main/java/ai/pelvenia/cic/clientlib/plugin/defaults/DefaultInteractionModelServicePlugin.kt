/*
 * Maps the single InteractionModel directive, ExpectDialogRequest, to its payload class and
 * otherwise only logs warnings from run and onError. The plugin holds no state besides its log
 * tag.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.InteractionModel
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultInteractionModelServicePlugin : AbstractServicePlugin() {
    private val tag = DefaultInteractionModelServicePlugin::class.java.simpleName

    override fun getSupportNamespace() = PelveniaNamespace.InteractionModel

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * The exception itself is dropped without being logged.
     */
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
        // Only the exact string "ExpectDialogRequest" matches. Any other name, including a
        // DeviceControl name such as "TurnOn", is logged at debug level and yields null.
        return when (name) {
            "ExpectDialogRequest" -> InteractionModel.ExpectDialogRequestDataModel::class.java
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                return null
            }
        }
    }
}
