/*
 * Links the VoIP namespace to a lookup from seven directive names to VOIP payload model classes.
 * Its run and onError only log a warning until a subclass overrides them.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.VOIP
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * The service class of Pelvenia builtin service, VOIP.
 */
open class DefaultVOIPServicePlugin : AbstractServicePlugin() {

    /**
     * Built from this class literal, so subclasses share this log tag.
     */
    private val tag = DefaultVOIPServicePlugin::class.java.simpleName

    override fun getSupportNamespace() = PelveniaNamespace.VoIP

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * "CancelCall", "MakeCall" and "AcceptCall" also appear in the Telephone plugin but resolve
     * here to the VOIP models, so the class returned depends on which plugin is asked.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? = when (name) {
        "IgnoreCall" -> VOIP.IgnoreCallDataModel::class.java
        "ExpectReportAvailability" -> VOIP.ExpectReportAvailabilityDataModel::class.java
        "CancelCall" -> VOIP.CancelCallDataModel::class.java
        "MakeCall" -> VOIP.MakeCallDataModel::class.java
        "AcceptCall" -> VOIP.AcceptCallDataModel::class.java
        "NotifyCancelCall" -> VOIP.NotifyCancelCallDataModel::class.java
        "NotifyIncomingCall" -> VOIP.NotifyIncomingCallDataModel::class.java
        else -> {
            // Unmatched names return null after a debug log.
            Logger.debug(tag, "Unknown name=$name")
            null
        }
    }
}
