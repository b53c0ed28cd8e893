/*
 * Binds the MyCommand namespace to five payload classes picked by directive name in
 * getPayloadType, which is where a new MyCommand directive needs a branch. run and onError only
 * log a warning, leaving real handling to a subclass.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.MyCommand
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultMyCommandServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultMyCommandServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace = PelveniaNamespace.MyCommand

    /**
     * Matching is exact and case-sensitive; for example "RenderMyCommandInfo" and
     * "RenderMyCommandInfoList" are separate branches, each with its own class, because the whole
     * string must match.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? =
        when (name) {
            "RenderMyCommandInfo" -> MyCommand.RenderMyCommandInfoDataModel::class.java
            "InformError" -> MyCommand.InformErrorDataModel::class.java
            "RenderMyCommandInfoList" -> MyCommand.RenderMyCommandInfoListDataModel::class.java
            "HandleTextValidation" -> MyCommand.HandleTextValidationDataModel::class.java
            "RenderMyCommandOrder" -> MyCommand.RenderMyCommandOrderDataModel::class.java
            else -> {
                // Any unmatched name is logged at debug level and yields null instead of an
                // exception.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

}
