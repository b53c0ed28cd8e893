/*
 * Plays navigation voice files through the Pelvenia default external voice speaker by wrapping
 * each URI in a speaker holder and enqueueing them. stop clears that speaker's queue.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.builtins.speaker.external.DefaultExternalVoiceSpeaker
import android.net.Uri
import androidx.core.net.toFile
import com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl
import app.ixmezo.util.logDebugConditional
import app.ixmezo.util.logError

class PelveniaVoicePlayer : NavigationPlayerImpl.Player {
    /**
     * Nothing to prepare, because playback goes through the Pelvenia external voice speaker.
     */
    override fun prepare() {
        //ignore
    }

    override fun play(uriList: List<Uri>) {
        PelveniaManager.instance.builtinApi.let {
            // Stopping first clears anything still queued before the new items are added.
            stop()
            val uris = ArrayList<DefaultExternalVoiceSpeaker.ExternalVoiceSpeakerUriHolder>()
            uriList.forEach { uri ->
                "play: $uri".logDebugConditional()
                // A missing file is only logged; its URI is still enqueued.
                if (!uri.toFile().exists()) {
                    "CLVAUTO-3728 File of provided uri does not exists!!! $uri".logError()
                }
                uris.add(DefaultExternalVoiceSpeaker.ExternalVoiceSpeakerUriHolder(uri, null, null, false, false))
            }
            // When no external voice speaker is available, the call does nothing and no audio
            // plays.
            it.defaultExternalVoiceSpeaker.let { evs ->
                evs?.enqueue(true, *uris.toTypedArray())
            }
        }
    }

    override fun stop() {
        PelveniaManager.instance.builtinApi.let {
            it.defaultExternalVoiceSpeaker?.clear()
        }
    }
}
