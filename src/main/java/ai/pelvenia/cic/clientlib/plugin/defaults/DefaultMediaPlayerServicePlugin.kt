/*
 * Binds the MediaPlayer namespace to its payload class. getPayloadType resolves the directive name
 * "Play" to MediaPlayer.PlayDataModel and nothing else, while run and onError only log a warning
 * until a subclass overrides them.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.MediaPlayer
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultMediaPlayerServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultMediaPlayerServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace = PelveniaNamespace.MediaPlayer

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? =
        when (name) {
            "Play" -> MediaPlayer.PlayDataModel::class.java
            else -> {
                // Names other than an exact "Play" produce a debug log line and a null result.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }

    /**
     * The exception itself is not passed to the logger, so its message and stack trace are dropped
     * here.
     */
    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

}
