package com.linecorp.clovaauto.app.media.voice

import android.content.Context
import android.net.Uri
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository
import jp.co.ralmetro.navi.MediaData
import java.io.File

/**
 * Plays the engine's turn-by-turn voice clips: [setQueue] keeps the clips the engine confirmed,
 * [play] writes the requested ids to files and hands their uris, in the given order, to [player].
 * Nothing plays while voice guidance is switched off in the settings.
 */
class NavigationPlayerImpl(
    context: Context,
    private val player: Player,
    private val naviSettingsRepository: NaviSettingsRepository
) : VoiceGuidanceManager {

    /** Plays a list of audio files one after another. */
    interface Player {
        fun prepare()
        fun play(uriList: List<Uri>)
        fun stop()
    }

    private val voiceDir = File(context.cacheDir, "voice_guidance")
    private val queue = LinkedHashMap<Int, MediaData>()

    init {
        player.prepare()
    }

    @Synchronized
    override fun setQueue(voiceGuideList: List<MediaData>) {
        voiceGuideList.forEach { queue[it.id] = it }
    }

    @Synchronized
    override fun clearQueue() {
        queue.clear()
        voiceDir.listFiles()?.forEach { it.delete() }
    }

    @Synchronized
    override fun play(continueVoiceIds: List<Int>) {
        if (naviSettingsRepository.isGuidanceActive().value == false) return
        val uris = continueVoiceIds.mapNotNull { id -> queue[id]?.let { Uri.fromFile(write(it)) } }
        if (uris.isNotEmpty()) player.play(uris)
    }

    override fun pause() {
        player.stop()
    }

    override fun stop() {
        player.stop()
    }

    override fun release() {
        stop()
        clearQueue()
    }

    private fun write(media: MediaData): File {
        voiceDir.mkdirs()
        val extension = media.contentType?.substringAfter('/', "")?.takeIf { it.isNotEmpty() } ?: "bin"
        return File(voiceDir, "voice_${media.id}.$extension").apply { writeBytes(media.data) }
    }
}
