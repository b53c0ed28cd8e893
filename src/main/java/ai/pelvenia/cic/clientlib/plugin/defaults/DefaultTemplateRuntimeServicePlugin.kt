/*
 * Pairs the TemplateRuntime namespace with a table from nine directive names to TemplateRuntime
 * payload model classes. Its run and onError do nothing beyond logging a warning, leaving the
 * handling to an overriding subclass of this open class.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.TemplateRuntime
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * The service class of Pelvenia builtin service, TemplateRuntime.
 */
open class DefaultTemplateRuntimeServicePlugin : AbstractServicePlugin() {

    /**
     * Fixed to this class's simple name, so subclass instances log under it as well.
     */
    private val tag = DefaultTemplateRuntimeServicePlugin::class.java.simpleName

    override fun getSupportNamespace() = PelveniaNamespace.TemplateRuntime

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Each name maps to the model class of the same name with a DataModel suffix, e.g.
     * "ShowLyrics" to TemplateRuntime.ShowLyricsDataModel. Matching is exact and case-sensitive.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? = when (name) {
        "HideLyrics" -> TemplateRuntime.HideLyricsDataModel::class.java
        "ShowLyrics" -> TemplateRuntime.ShowLyricsDataModel::class.java
        "HidePlaylist" -> TemplateRuntime.HidePlaylistDataModel::class.java
        "UpdateFavorite" -> TemplateRuntime.UpdateFavoriteDataModel::class.java
        "RenderPlayerInfo" -> TemplateRuntime.RenderPlayerInfoDataModel::class.java
        "UpdateDislike" -> TemplateRuntime.UpdateDislikeDataModel::class.java
        "ExpectRequestPlayerInfo" -> TemplateRuntime.ExpectRequestPlayerInfoDataModel::class.java
        "ShowPlaylist" -> TemplateRuntime.ShowPlaylistDataModel::class.java
        "UpdateLike" -> TemplateRuntime.UpdateLikeDataModel::class.java
        else -> {
            // Any other name yields null after a debug log, never an exception.
            Logger.debug(tag, "Unknown name=$name")
            null
        }
    }
}
