/*
 * Converts an UpdateVersionSpecDataModel to and from a JSON object with the keys clientName,
 * deviceVersion, specVersion, os and spec. The values are gathered into locals during one pass
 * over the object, and the model is built once the object ends. clientName and spec are required.
 * The three version and os strings are optional. Writing emits all five names in the order they
 * are listed here.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Settings.UpdateVersionSpecDataModel
import ai.pelvenia.cic.clientlib.data.models.Settings.UpdateVersionSpecDataModel.SpecInfoObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Settings_UpdateVersionSpecDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateVersionSpecDataModel>() {
    /**
     * selectName maps clientName to 0 through spec to 4, matching the when branches below, so this
     * list and those numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientName",
        "deviceVersion", "specVersion", "os", "spec")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "clientName")

    /**
     * One nullable adapter serves deviceVersion, specVersion and os, since all three are nullable
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceVersion")

    private val specInfoObjectAdapter: JsonAdapter<SpecInfoObject> =
        moshi.adapter(SpecInfoObject::class.java, emptySet(), "spec")

    override fun fromJson(reader: JsonReader): UpdateVersionSpecDataModel {
        reader.beginObject()
        var clientName: String? = null
        var deviceVersion: String? = null
        var specVersion: String? = null
        var os: String? = null
        var spec: SpecInfoObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for clientName throws at once. An absent clientName is caught
                // later, after endObject.
                0 -> clientName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("clientName", "clientName", reader)
                // These three fields accept a JSON null, and a missing key leaves them null.
                1 -> deviceVersion = nullableStringAdapter.fromJson(reader)
                2 -> specVersion = nullableStringAdapter.fromJson(reader)
                3 -> os = nullableStringAdapter.fromJson(reader)
                // spec is read as a nested object by its own adapter and, like clientName, may not
                // be null.
                4 -> spec = specInfoObjectAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("spec", "spec", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"clientName":"a","spec":{}} yields a model with deviceVersion, specVersion
        // and os all null if the nested adapter accepts the empty spec, while {"clientName":"a"}
        // throws for the missing spec.
        return UpdateVersionSpecDataModel(
            clientName = clientName ?: throw Util.missingProperty("clientName", "clientName",
                reader),
            deviceVersion = deviceVersion,
            specVersion = specVersion,
            os = os,
            spec = spec ?: throw Util.missingProperty("spec", "spec", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateVersionSpecDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientName")
        stringAdapter.toJson(writer,
            value.clientName)
        // The nullable fields still write their names, and the writer's serializeNulls setting
        // decides whether a null value shows up.
        writer.name("deviceVersion")
        nullableStringAdapter.toJson(writer,
            value.deviceVersion)
        writer.name("specVersion")
        nullableStringAdapter.toJson(writer,
            value.specVersion)
        writer.name("os")
        nullableStringAdapter.toJson(writer,
            value.os)
        writer.name("spec")
        // spec is delegated to the nested adapter, which writes its own object inside this one.
        specInfoObjectAdapter.toJson(writer,
            value.spec)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity matches the built string exactly: 21 prefix characters plus the
        // 35-character type name plus the closing parenthesis gives 57.
        return StringBuilder(57)
            .append("GeneratedJsonAdapter(").append("Settings.UpdateVersionSpecDataModel")
            .append(')')
            .toString()
    }
}
