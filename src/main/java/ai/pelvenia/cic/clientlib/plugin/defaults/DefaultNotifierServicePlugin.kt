/*
 * Maps the three Notifier directive names to their payload model classes. Its run and onError only
 * log a warning until a subclass overrides them.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.Notifier
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultNotifierServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultNotifierServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.Notifier
    }

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // The lookup is case-sensitive: "SetIndicator" returns Notifier.SetIndicatorDataModel,
        // while "setIndicator" is treated as unknown and gets null.
        return when (name) {
            "Notify" -> { Notifier.NotifyDataModel::class.java }
            "SetIndicator" -> { Notifier.SetIndicatorDataModel::class.java }
            "ClearIndicator" -> { Notifier.ClearIndicatorDataModel::class.java }
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Ignores both the request and its data, so a subclass must override this to act on any
     * notification directive.
     */
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
