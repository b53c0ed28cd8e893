/*
 * Provides an overridable base plugin for the SpeakerRecognizer namespace: it reports that
 * namespace and maps seven registration and speech-append names to their payload classes. Its run
 * and onError bodies only log a warning, so a subclass supplies the behaviour and keeps or extends
 * the lookup.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultSpeakerRecognizerServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultSpeakerRecognizerServicePlugin::class.java.simpleName

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Names are compared case-sensitively against fixed literals; a subclass that adds a name
        // must override this method and can call super for the seven listed here.
        return when(name) {
            "CompleteRegistration"  -> SpeakerRecognizer.CompleteRegistrationDataModel::class.java
            "StartRegistration"     -> SpeakerRecognizer.StartRegistrationDataModel::class.java
            "ContinueRegistration"  -> SpeakerRecognizer.ContinueRegistrationDataModel::class.java
            "CancelRegistration"    -> SpeakerRecognizer.CancelRegistrationDataModel::class.java
            "AbortRegistration"     -> SpeakerRecognizer.AbortRegistrationDataModel::class.java
            "AppendSpeechFailed"    -> SpeakerRecognizer.AppendSpeechFailedDataModel::class.java
            "AppendSpeechSucceeded" -> SpeakerRecognizer.AppendSpeechSucceededDataModel::class.java
            else -> {
                // Unknown names are logged at debug level only and yield null, leaving the caller
                // to deal with a name that has no payload class.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.SpeakerRecognizer
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
