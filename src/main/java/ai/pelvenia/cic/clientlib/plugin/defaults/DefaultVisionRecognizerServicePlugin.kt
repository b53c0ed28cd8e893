/*
 * Ties the VisionRecognizer namespace to a two-entry lookup from directive name to
 * VisionRecognizer payload model class. Its run and onError only log a warning, so real handling
 * needs an overriding subclass.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.VisionRecognizer
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * The service class of Pelvenia builtin service, VisionRecognizer.
 */
open class DefaultVisionRecognizerServicePlugin : AbstractServicePlugin() {

    /**
     * Fixed to this class's simple name, not the runtime subclass name.
     */
    private val tag = DefaultVisionRecognizerServicePlugin::class.java.simpleName

    override fun getSupportNamespace() = PelveniaNamespace.VisionRecognizer

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Only "StopRecognize" and "ExpectRecognize" are known, and the match is exact, so
     * "stopRecognize" returns null.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? = when (name) {
        "StopRecognize" -> VisionRecognizer.StopRecognizeDataModel::class.java
        "ExpectRecognize" -> VisionRecognizer.ExpectRecognizeDataModel::class.java
        else -> {
            // The fallback logs at debug level and returns null instead of throwing.
            Logger.debug(tag, "Unknown name=$name")
            null
        }
    }
}
