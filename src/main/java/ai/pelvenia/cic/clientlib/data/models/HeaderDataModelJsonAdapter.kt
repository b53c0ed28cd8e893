/*
 * Reads and writes a HeaderDataModel as a JSON object of six string fields. namespace, name and
 * messageId are required, and dialogRequestId, domain and delegateDeviceId may be null or absent.
 * fromJson matches keys through the options table into local variables, skips unknown keys, and
 * checks the required fields only after the object ends. toJson writes all six keys in a fixed
 * order, and the optional ones are written with the nullable adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeaderDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderDataModel>() {
    /**
     * The positions 0 to 5 here are the when branch numbers in fromJson; the first three are the
     * required fields and the last three the optional ones.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("namespace", "name",
            "messageId", "dialogRequestId", "domain", "delegateDeviceId")

    /**
     * Both adapters resolve to String; they differ only in how fromJson treats a null result for
     * the field each is used with.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "namespace")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "dialogRequestId")

    override fun fromJson(reader: JsonReader): HeaderDataModel {
        var namespace: String? = null
        var name: String? = null
        var messageId: String? = null
        var dialogRequestId: String? = null
        var domain: String? = null
        var delegateDeviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field given as JSON null fails at once with unexpectedNull instead of
                // waiting for the missing-property check.
                0 -> namespace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("namespace",
                        "namespace", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
                        "messageId", reader)
                // For example, {"namespace":"A","name":"B","messageId":"C","x":1} skips x and
                // leaves dialogRequestId, domain and delegateDeviceId null. A repeated key simply
                // overwrites the earlier value.
                3 -> dialogRequestId = nullableStringAdapter.fromJson(reader)
                4 -> domain = nullableStringAdapter.fromJson(reader)
                5 -> delegateDeviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"namespace":"A","name":"B"} reaches this point with messageId still null,
        // so missingProperty is thrown for messageId after the whole object is read.
        return HeaderDataModel(
                namespace = namespace ?: throw Util.missingProperty("namespace", "namespace", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                dialogRequestId = dialogRequestId,
                domain = domain,
                delegateDeviceId = delegateDeviceId
        )
    }

    /**
     * All six names are always emitted; a null optional field is passed as null to
     * nullableStringAdapter rather than being skipped here.
     */
    override fun toJson(writer: JsonWriter, value: HeaderDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("namespace")
        stringAdapter.toJson(writer, value.namespace)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("dialogRequestId")
        nullableStringAdapter.toJson(writer, value.dialogRequestId)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value.domain)
        writer.name("delegateDeviceId")
        nullableStringAdapter.toJson(writer, value.delegateDeviceId)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(37) {
                append("GeneratedJsonAdapter(").append("HeaderDataModel")
                append(')')
            }
}
