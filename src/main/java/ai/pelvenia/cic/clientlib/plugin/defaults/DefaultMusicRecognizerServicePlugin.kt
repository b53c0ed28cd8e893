/*
 * Binds the MusicRecognizer namespace to four payload classes, chosen by directive name in
 * getPayloadType. run and onError only log a warning, so a subclass must override them to act on
 * recognition requests or failures.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultMusicRecognizerServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultMusicRecognizerServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace = PelveniaNamespace.MusicRecognizer

    /**
     * Names are compared exactly, so "Recognize" maps to RecognizeDataModel while "recognize"
     * falls through to the null branch.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? =
        when (name) {
            "Recognize" -> MusicRecognizer.RecognizeDataModel::class.java
            "StopCapture" -> MusicRecognizer.StopCaptureDataModel::class.java
            "RenderFailure" -> MusicRecognizer.RenderFailureDataModel::class.java
            "ExpectMusic" -> MusicRecognizer.ExpectMusicDataModel::class.java
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        // Neither the request nor its data is read; only the fixed warning is logged.
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

}
