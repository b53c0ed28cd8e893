/*
 * Binds the Telephone namespace to a plugin whose only working part is a lookup from directive
 * name to Telephone payload model class. Its run and onError only log a warning, so any real
 * handling has to come from a subclass of this open class.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.Telephone
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * The service class of Pelvenia builtin service, Telephone.
 */
open class DefaultTelephoneServicePlugin : AbstractServicePlugin() {

    /**
     * Taken from this class literal, not from the runtime class, so a subclass still logs under
     * this class's simple name.
     */
    private val tag = DefaultTelephoneServicePlugin::class.java.simpleName

    override fun getSupportNamespace() = PelveniaNamespace.Telephone

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * The match is exact and case-sensitive: "MakeCall" gives Telephone.MakeCallDataModel, while
     * "makeCall" falls through to the else branch.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? = when (name) {
        "SendMessage" -> Telephone.SendMessageDataModel::class.java
        "RequestMessage" -> Telephone.RequestMessageDataModel::class.java
        "RequestCall" -> Telephone.RequestCallDataModel::class.java
        "ShowMessage" -> Telephone.ShowMessageDataModel::class.java
        "ReportIncomingCall" -> Telephone.ReportIncomingCallDataModel::class.java
        "CancelCall" -> Telephone.CancelCallDataModel::class.java
        "MakeCall" -> Telephone.MakeCallDataModel::class.java
        "ShowMissedCall" -> Telephone.ShowMissedCallDataModel::class.java
        "AcceptCall" -> Telephone.AcceptCallDataModel::class.java
        "ReportMissedCall" -> Telephone.ReportMissedCallDataModel::class.java
        "CancelMakeCall" -> Telephone.CancelMakeCallDataModel::class.java
        "CancelSendMessage" -> Telephone.CancelSendMessageDataModel::class.java
        else -> {
            // Unknown names are logged at debug level and answered with null rather than an
            // exception.
            Logger.debug(tag, "Unknown name=$name")
            null
        }
    }
}
