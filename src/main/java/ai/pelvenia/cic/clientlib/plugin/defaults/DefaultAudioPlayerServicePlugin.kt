/*
 * Binds a plugin to the AudioPlayer namespace and resolves sixteen playback message names to their
 * payload model classes. These cover commands such as Play, Stop and ClearQueue and reports such
 * as PlayStarted or the progress-report events. As in the other default plugins here, run and
 * onError only log a warning, so a subclass must override them to act on requests or errors.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultAudioPlayerServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultAudioPlayerServicePlugin::class.java.simpleName
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.AudioPlayer
    }

    /**
     * Lookup is an exact string match over the listed names. Anything else, including a name that
     * differs only in case, is logged at debug level and returns null rather than throwing.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Most model classes are the message name plus DataModel, with one exception: "Mix" maps
        // to MixPlayDataModel, so a model class cannot always be derived from the message name
        // alone.
        return when (name) {
            "PlayResumed"                  -> AudioPlayer.PlayResumedDataModel::class.java
            "StreamDeliver"                -> AudioPlayer.StreamDeliverDataModel::class.java
            "ProgressReportDelayPassed"    -> AudioPlayer.ProgressReportDelayPassedDataModel::class.java
            "PlayFinished"                 -> AudioPlayer.PlayFinishedDataModel::class.java
            "StreamRequested"              -> AudioPlayer.StreamRequestedDataModel::class.java
            "PlayPaused"                   -> AudioPlayer.PlayPausedDataModel::class.java
            "PlayStarted"                  -> AudioPlayer.PlayStartedDataModel::class.java
            "PlayStopped"                  -> AudioPlayer.PlayStoppedDataModel::class.java
            "ExpectReportPlaybackState"    -> AudioPlayer.ExpectReportPlaybackStateDataModel::class.java
            "Mix"                          -> AudioPlayer.MixPlayDataModel::class.java
            "Play"                         -> AudioPlayer.PlayDataModel::class.java
            "Stop"                         -> AudioPlayer.StopDataModel::class.java
            "ProgressReportPositionPassed" -> AudioPlayer.ProgressReportPositionPassedDataModel::class.java
            "ClearQueue"                   -> AudioPlayer.ClearQueueDataModel::class.java
            "ProgressReportIntervalPassed" -> AudioPlayer.ProgressReportIntervalPassedDataModel::class.java
            "SynchronizePlaybackState"     -> AudioPlayer.SynchronizePlaybackStateDataModel::class.java
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }
}
