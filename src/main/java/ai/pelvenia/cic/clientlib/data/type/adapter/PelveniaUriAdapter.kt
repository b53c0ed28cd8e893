package ai.pelvenia.cic.clientlib.data.type.adapter

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that reads and writes a [Uri] as its string form.
 */
class PelveniaUriAdapter {

    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)

    @ToJson
    fun toJson(value: Uri): String = value.toString()
}
