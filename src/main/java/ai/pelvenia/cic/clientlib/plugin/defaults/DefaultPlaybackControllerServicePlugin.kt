/*
 * Maps PlaybackController directive names to payload model classes, and leaves handling to
 * subclasses because run and onError only log a warning. Many directives are accepted in both a
 * capitalised and a lower-case spelling, so several names share one model class. The Expect*,
 * SetRepeatMode and TurnOn/TurnOffRepeatMode directives match only in their capitalised form. A
 * change to a directive's model has to be made in every branch that names it.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.PlaybackController
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultPlaybackControllerServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultPlaybackControllerServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.PlaybackController
    }

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Branch order has no effect because every key is distinct. Matching is case-sensitive:
        // "VolumeUp" and "volumeUp" both give VolumeUpDirectiveDataModel, while "VOLUMEUP" and
        // "Volumeup" return null.
        return when (name) {
            "Navigate" -> { PlaybackController.NavigateDataModel::class.java }
            "ExpectNextCommand" -> { PlaybackController.ExpectNextCommandDataModel::class.java }
            "volumeUp" -> { PlaybackController.VolumeUpDirectiveDataModel::class.java }
            "SetRepeatMode" -> { PlaybackController.SetRepeatModeDataModel::class.java }
            "Replay" -> { PlaybackController.ReplayDirectiveDataModel::class.java }
            "Resume" -> { PlaybackController.ResumeDirectiveDataModel::class.java }
            "VolumeUp" -> { PlaybackController.VolumeUpDirectiveDataModel::class.java }
            "Unmute" -> { PlaybackController.UnmuteDirectiveDataModel::class.java }
            "volumeDown" -> { PlaybackController.VolumeDownDirectiveDataModel::class.java }
            "ExpectResumeCommand" -> { PlaybackController.ExpectResumeCommandDataModel::class.java }
            "previous" -> { PlaybackController.PreviousDirectiveDataModel::class.java }
            "Previous" -> { PlaybackController.PreviousDirectiveDataModel::class.java }
            "replay" -> { PlaybackController.ReplayDirectiveDataModel::class.java }
            "resume" -> { PlaybackController.ResumeDirectiveDataModel::class.java }
            "unmute" -> { PlaybackController.UnmuteDirectiveDataModel::class.java }
            "ExpectStopCommand" -> { PlaybackController.ExpectStopCommandDataModel::class.java }
            "Mute" -> { PlaybackController.MuteDirectiveDataModel::class.java }
            "Next" -> { PlaybackController.NextDirectiveDataModel::class.java }
            "Stop" -> { PlaybackController.StopDirectiveDataModel::class.java }
            "mute" -> { PlaybackController.MuteDirectiveDataModel::class.java }
            "next" -> { PlaybackController.NextDirectiveDataModel::class.java }
            "stop" -> { PlaybackController.StopDirectiveDataModel::class.java }
            "Pause" -> { PlaybackController.PauseDirectiveDataModel::class.java }
            "ExpectPauseCommand" -> { PlaybackController.ExpectPauseCommandDataModel::class.java }
            "pause" -> { PlaybackController.PauseDirectiveDataModel::class.java }
            "ExpectPlayCommand" -> { PlaybackController.ExpectPlayCommandDataModel::class.java }
            "VolumeDown" -> { PlaybackController.VolumeDownDirectiveDataModel::class.java }
            "TurnOnRepeatMode" -> { PlaybackController.TurnOnRepeatModeDirectiveDataModel::class.java }
            "ExpectPreviousCommand" -> { PlaybackController.ExpectPreviousCommandDataModel::class.java }
            "TurnOffRepeatMode" -> { PlaybackController.TurnOffRepeatModeDirectiveDataModel::class.java }
            "navigate" -> { PlaybackController.NavigateDataModel::class.java }
            else -> {
                // A name outside the listed spellings, such as "SetRepeatmode" or an empty string,
                // is logged at debug level and mapped to null. The caller then receives no payload
                // class and no exception.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    /**
     * The exception is neither logged nor rethrown; only a fixed warning is written, so a subclass
     * that needs the failure details must override this.
     */
    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Does nothing with the request or its data beyond logging a warning, so a subclass must
     * override it for any playback directive to take effect.
     */
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
