package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServicePlugin
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.Pelvenia
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * Base handler for the Pelvenia namespace. Directive handling is left to subclasses; this class
 * supplies the name-to-payload mapping and the parsing.
 */
open class DefaultPelveniaServicePlugin : AbstractServicePlugin() {
    private val tag = DefaultPelveniaServicePlugin::class.java.simpleName

    override fun getSupportNamespace() = PelveniaNamespace.Pelvenia

    /**
     * Implement this method to handle PelveniaData with supported namespace.
     */
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        // This only logs. Unless a subclass overrides it, every Pelvenia directive ends here with
        // just this warning.
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Failures only reach the log unless a subclass overrides this.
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
        // Names match exactly and case-sensitively. A directive name missing from this list yields
        // null rather than an exception.
        return when (name) {
            "StartExtension" -> Pelvenia.StartExtensionDataModel::class.java
            "RenderTemplate" -> Pelvenia.RenderTemplateDataModel::class.java
            "MusicTrackLikeUpdated" -> Pelvenia.MusicTrackLikeUpdatedDataModel::class.java
            "HandleUnsupportedFeature" -> Pelvenia.HandleUnsupportedFeatureDataModel::class.java
            "KeepRoutine" -> Pelvenia.KeepRoutineDataModel::class.java
            "GetSchedule" -> Pelvenia.GetScheduleDataModel::class.java
            "HandleError" -> Pelvenia.HandleErrorDataModel::class.java
            "HandleGuide" -> Pelvenia.HandleGuideDataModel::class.java
            "ExpectLogin" -> Pelvenia.ExpectLoginModel::class.java
            "RenderText" -> Pelvenia.RenderTextDataModel::class.java
            "GetReminder" -> Pelvenia.GetReminderDataModel::class.java
            "PreviousPage" -> Pelvenia.PreviousPageDataModel::class.java
            "CountSchedule" -> Pelvenia.CountScheduleDataModel::class.java
            "HandleDelegatedEvent" -> Pelvenia.HandleDelegatedEventDataModel::class.java
            "SendSms" -> Pelvenia.SendSmsDataModel::class.java
            "DeleteMemo" -> Pelvenia.DeleteMemoDataModel::class.java
            "AddSchedule" -> Pelvenia.AddScheduleDataModel::class.java
            "Help" -> Pelvenia.HelpDataModel::class.java
            "RenderSuggestion" -> Pelvenia.RenderSuggestionDataModel::class.java
            "Hello" -> Pelvenia.HelloDataModel::class.java
            "AddReminder" -> Pelvenia.AddReminderDataModel::class.java
            "SelectItem" -> Pelvenia.SelectItemModel::class.java
            "AddMemo" -> Pelvenia.AddMemoDataModel::class.java
            "DeleteSchedule" -> Pelvenia.DeleteScheduleDataModel::class.java
            "RenderReminderList" -> Pelvenia.RenderReminderListDataModel::class.java
            "DeleteReminder" -> Pelvenia.DeleteReminderDataModel::class.java
            "RenderMemoList" -> Pelvenia.RenderMemoListDataModel::class.java
            "RenderHistory" -> Pelvenia.RenderHistoryDataModel::class.java
            "PhoneCall" -> Pelvenia.PhoneCallDataModel::class.java
            "FinishExtension" -> Pelvenia.FinishExtensionDataModel::class.java
            "LaunchURI" -> Pelvenia.LaunchURIDataModel::class.java
            "NextPage" -> Pelvenia.NextPageDataModel::class.java
            "GetMemo" -> Pelvenia.GetMemoDataModel::class.java
            else -> {
                // This is logged at debug level only, so unmatched names never show up as
                // warnings.
                Logger.debug(tag, "Unknown name=$name")
                return null
            }
        }
    }

    /**
     * RenderTemplate and RenderHistory are built directly from the raw payload string by their own
     * constructors. All other names, including unknown ones, are passed to
     * PelveniaServicePlugin.Helper.parse together with this plugin.
     */
    override fun parse(name: String, payloadData: String): PelveniaPayload?
            = when (name) {
        "RenderTemplate" -> Pelvenia.RenderTemplateDataModel(payloadData)
        "RenderHistory" -> Pelvenia.RenderHistoryDataModel(payloadData)
        else -> PelveniaServicePlugin.Helper.parse(this, name, payloadData)
    }
}
