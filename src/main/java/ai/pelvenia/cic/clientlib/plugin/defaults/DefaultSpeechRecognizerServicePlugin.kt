/*
 * Offers an overridable base plugin for the SpeechRecognizer namespace, reporting that namespace
 * and resolving six names to their payload classes. Handling of a resolved request is left to
 * subclasses, since run and onError here only log a warning.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultSpeechRecognizerServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultSpeechRecognizerServicePlugin::class.java.simpleName

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Lookup is by exact, case-sensitive name; for example "Recognize" gives
        // RecognizeDataModel while "recognize" reaches the else branch.
        return when(name) {
            "ShowRecognizedText"    -> SpeechRecognizer.ShowRecognizedTextDataModel::class.java
            "Recognize"             -> SpeechRecognizer.RecognizeDataModel::class.java
            "ExpectSpeech"          -> SpeechRecognizer.ExpectSpeechDataModel::class.java
            "StopCapture"           -> SpeechRecognizer.StopCaptureDataModel::class.java
            "KeepRecording"         -> SpeechRecognizer.KeepRecordingDataModel::class.java
            "ConfirmWakeUp"         -> SpeechRecognizer.ConfirmWakeUpDataModel::class.java
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.SpeechRecognizer
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * A subclass that does not override this receives every request and does nothing with it
     * beyond writing a warning to the log.
     */
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
