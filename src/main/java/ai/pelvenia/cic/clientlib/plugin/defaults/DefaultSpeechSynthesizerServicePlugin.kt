/*
 * Gives an overridable base plugin for the SpeechSynthesizer namespace, where only the name
 * "Speak" resolves to a payload class. The run and onError hooks only log a warning, so a subclass
 * must override them to act on the data.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultSpeechSynthesizerServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultSpeechSynthesizerServicePlugin::class.java.simpleName

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Any name other than exactly "Speak" is logged at debug level and returns null.
        return when(name) {
            "Speak" -> SpeechSynthesizer.SpeakDirectiveDataModel::class.java
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.SpeechSynthesizer
    }

    /**
     * The exception passed in is neither logged nor rethrown here; only a fixed warning is
     * written.
     */
    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
