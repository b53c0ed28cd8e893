/*
 * Handles directives in the Pelvenia namespace: a RenderTemplate directive maps to
 * Pelvenia.RenderTemplateDataModel, both for type lookup and for parsing, and every other name
 * falls back to the default plugin. When run gets a directive named Hello, it asks Firebase for
 * the instance token without blocking. If that succeeds, it sends a Notifier SecondarySubscribe
 * event that carries the token.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.PelveniaModule
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.Pelvenia
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel
import ai.pelvenia.cic.clientlib.data.models.Notifier
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultPelveniaServicePlugin
import com.google.firebase.iid.FirebaseInstanceId
import java.util.UUID

class ContentTemplateServicePlugin: DefaultPelveniaServicePlugin() {
    companion object {
        private const val RENDER_TEMPLATE_DIRECTIVE_NAME = "RenderTemplate"
        private const val NAME_HELLO = "Hello"
    }
    override fun getSupportNamespace(): PelveniaNamespace = PelveniaNamespace.Pelvenia

    /**
     * getPayloadType and parse must keep the same name-to-model mapping, so renaming the
     * RenderTemplate constant changes both lookup and parsing together.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? = when(name) {
        RENDER_TEMPLATE_DIRECTIVE_NAME -> Pelvenia.RenderTemplateDataModel::class.java
        else -> super.getPayloadType(name)
    }

    override fun parse(name: String, payloadData: String): PelveniaPayload? = when (name) {
        RENDER_TEMPLATE_DIRECTIVE_NAME -> Pelvenia.RenderTemplateDataModel(payloadData)
        else -> super.parse(name,payloadData)
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        // Only the Hello name triggers work; any other directive name that reaches run is ignored.
        when (pelveniaData.headerData.name) {
            NAME_HELLO -> {
                // Subscribes the Firebase token to the Notifier service once it is available
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                    if(task.isSuccessful) {
                        // A successful task with a null result or a null token ends the listener
                        // without sending a request.
                        val token: String = task.result?.token ?: return@addOnCompleteListener
                        // Each subscribe request gets a new random UUID as its message id, and the
                        // last header argument is passed as null.
                        PelveniaModule.getInstance().pelveniaEventClient.sendRequest(
                                HeaderDataModel(
                                        PelveniaNamespace.Notifier,
                                        "SecondarySubscribe",
                                        UUID.randomUUID().toString(),
                                        null
                                ),
                                Notifier.SecondarySubscribeDataModel(token,"firebase")
                        )
                    }
                }
            }
        }
    }

}
