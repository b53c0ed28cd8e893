/*
 * Maps directive names in the Naver namespace to their payload model classes, while run and
 * onError only log a warning. The class is open, so a subclass can add real handling and still
 * reuse this name lookup.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.Naver
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultNaverServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultNaverServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.Naver
    }

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Matching is exact and case-sensitive: "Log" yields Naver.LogDataModel, whereas "log"
        // falls to the else branch.
        return when (name) {
            "RenderHTML" -> { Naver.RenderHTMLDataModel::class.java }
            "Log" -> { Naver.LogDataModel::class.java }
            "ExpectRecognizeMusic" -> { Naver.ExpectRecognizeMusicDataModel::class.java }
            "LaunchURI" -> { Naver.LaunchURIDataModel::class.java }
            "MoveCardIndex" -> { Naver.MoveCardIndexDataModel::class.java }
            else -> {
                // An unmatched name is logged at debug level and answered with null rather than an
                // exception.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
