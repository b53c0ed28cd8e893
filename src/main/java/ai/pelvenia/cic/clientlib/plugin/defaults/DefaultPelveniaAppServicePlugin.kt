/*
 * Default plugin for the PelveniaApp namespace. Payloads take two routes. parse builds
 * RenderTemplate and RenderHistory straight from the raw string. Every other name goes, together
 * with this plugin, to PelveniaServicePlugin.Helper.parse. getPayloadType maps seven PelveniaApp
 * names to their data model classes. Run and onError only log warnings until a subclass overrides
 * them.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServicePlugin
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.Pelvenia
import ai.pelvenia.cic.clientlib.data.models.PelveniaApp
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultPelveniaAppServicePlugin : AbstractServicePlugin() {

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Taken from this class literal, so overriding subclasses still log under the
     * "DefaultPelveniaAppServicePlugin" tag.
     */
    private val tag: String = DefaultPelveniaAppServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.PelveniaApp
    }

    /**
     * RenderTemplate and RenderHistory are built straight from the raw payload string using Pelvenia
     * models, not PelveniaApp ones. Every other name goes to PelveniaServicePlugin.Helper.parse with
     * this plugin.
     */
    override fun parse(name: String, payloadData: String): PelveniaPayload? {

        return when (name) {
            "RenderTemplate" -> Pelvenia.RenderTemplateDataModel(payloadData)
            "RenderHistory" -> Pelvenia.RenderHistoryDataModel(payloadData)

            else -> PelveniaServicePlugin.Helper.parse(this, name, payloadData)
        }
    }

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // RenderTemplate and RenderHistory have no branch here. A direct call with either name
        // therefore logs it as unknown and returns null, even though parse handles both.
        return when (name) {
            "DisplayMemo"  -> PelveniaApp.DisplayMemoDataModel::class.java
            "DisplayActiontimer"  -> PelveniaApp.DisplayActiontimerDataModel::class.java
            "AskToCony"  -> PelveniaApp.AskToConyDataModel::class.java
            "DisplaySchedule"  -> PelveniaApp.DisplayScheduleDataModel::class.java
            "DisplayReminder"  -> PelveniaApp.DisplayReminderDataModel::class.java
            "DisplayAlarm"  -> PelveniaApp.DisplayAlarmDataModel::class.java
            "DisplayTimer"  -> PelveniaApp.DisplayTimerDataModel::class.java

            else -> {
                // An unknown name is only logged at debug level and is never thrown, so callers
                // must handle the null result.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }


}
