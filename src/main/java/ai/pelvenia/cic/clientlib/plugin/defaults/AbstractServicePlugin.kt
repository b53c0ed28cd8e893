package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServicePlugin
import ai.pelvenia.cic.clientlib.data.PelveniaPayload

/**
 * Base of the default plugins: a payload is parsed into the type that getPayloadType gives for its name.
 */
abstract class AbstractServicePlugin : PelveniaServicePlugin {
    override fun parse(name: String, payloadData: String): PelveniaPayload? {
        return PelveniaServicePlugin.Helper.parse(this, name, payloadData)
    }
}
