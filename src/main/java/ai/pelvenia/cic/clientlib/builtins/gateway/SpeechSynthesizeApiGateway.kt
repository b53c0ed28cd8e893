/*
 * Posts the body model's toString() as JSON to the synthesize path and reports through Result.
 * Success delivers the response bytes. A successful response without a body gives an
 * IllegalStateException, a network failure gives the IOException, and any other status gives its
 * HTTP code.
 */
package ai.pelvenia.cic.clientlib.builtins.gateway

import ai.pelvenia.cic.clientlib.data.models.gateway.SpeechSynthesizeApiGatewayBodyDataModel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

import java.io.IOException

fun postSpeechSynthesizeApi(bodyData: SpeechSynthesizeApiGatewayBodyDataModel, result: Result) {
    PelveniaApiGatewayClient(PATH)
        .post(RequestBody.create(MediaType.parse("application/json"), bodyData.toString()), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                result.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    result.onSuccess(
                        response.body()?.bytes()
                            ?: return result.onFailure(IllegalStateException())
                    )
                } else {
                    // The unread body is closed here; on the success path bytes() reads it
                    // instead.
                    response.close()
                    result.onFailure(response.code())
                }
            }
        })
}

private const val TAG = "SpeechSynthesizeApiGateway"
private const val PATH = "/api/v1/synthesize"
