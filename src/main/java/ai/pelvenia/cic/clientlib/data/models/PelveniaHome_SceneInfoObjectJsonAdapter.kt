/*
 * Converts between JSON objects and PelveniaHome.SceneInfoObject values using Moshi. fromJson
 * walks the object key by key and matches each key to an index in the options table. It decodes
 * the value with one of the per-type adapters built in the constructor. Only after the closing
 * brace does it check that every required field was seen, and then it builds the object. toJson
 * writes all seven keys in a fixed order through the same adapters. The four required text fields
 * share stringAdapter, and the nullable adapters carry the two fields that may be null or absent.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_SceneInfoObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.SceneInfoObject>() {

    /**
     * Order matters here. selectName returns the position of the matched key, so positions 0
     * through 6 must line up with the when branches in fromJson, and inserting a key shifts every
     * later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isConnected",
            "needsUserConfirmation", "sceneId", "homeSceneId", "sceneName", "extensionName",
            "additionalSceneDetails")

    /**
     * isConnected is a required flag: a JSON null or a missing key makes fromJson fail rather than
     * fall back to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isConnected")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needsUserConfirmation")

    /**
     * This one adapter is reused for sceneId, homeSceneId, sceneName and extensionName, even
     * though it is requested under the sceneId name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sceneId")

    private val nullablePelveniaJsonElementAdapter: JsonAdapter<PelveniaJsonElement?> =
            moshi.adapter(PelveniaJsonElement::class.java, emptySet(), "additionalSceneDetails")

    override fun fromJson(reader: JsonReader): PelveniaHome.SceneInfoObject {
        // Each local starts as null, so after the loop a null means the key never appeared. A
        // duplicate key simply overwrites the earlier value, so the last one wins.
        var isConnected: Boolean? = null
        var needsUserConfirmation: Boolean? = null
        var sceneId: String? = null
        var homeSceneId: String? = null
        var sceneName: String? = null
        var extensionName: String? = null
        var additionalSceneDetails: PelveniaJsonElement? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for an unknown key. Both the name and its whole value,
                    // even a nested object or array, are consumed, so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws here. This is a different
                // error from the missing-property error raised after the loop.
                0 -> isConnected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isConnected", "isConnected", reader)
                // The field is optional, so a JSON null and an absent key both leave it null.
                1 -> needsUserConfirmation = nullableBooleanAdapter.fromJson(reader)
                2 -> sceneId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sceneId", "sceneId", reader)
                3 -> homeSceneId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("homeSceneId", "homeSceneId", reader)
                4 -> sceneName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sceneName", "sceneName", reader)
                5 -> extensionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionName", "extensionName", reader)
                6 -> additionalSceneDetails = nullablePelveniaJsonElementAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Required fields are checked only now, in argument order. For
        // {"isConnected":true,"sceneId":"a"} the error names homeSceneId, the first absent one.
        return PelveniaHome.SceneInfoObject(
                isConnected = isConnected ?: throw Util.missingProperty("isConnected",
                        "isConnected", reader),
                needsUserConfirmation = needsUserConfirmation,
                sceneId = sceneId ?: throw Util.missingProperty("sceneId", "sceneId", reader),
                homeSceneId = homeSceneId ?: throw Util.missingProperty("homeSceneId",
                        "homeSceneId", reader),
                sceneName = sceneName ?: throw Util.missingProperty("sceneName", "sceneName",
                        reader),
                extensionName = extensionName ?: throw Util.missingProperty("extensionName",
                        "extensionName", reader),
                additionalSceneDetails = additionalSceneDetails
        )
    }

    override fun toJson(writer: JsonWriter, value_: PelveniaHome.SceneInfoObject?) {
        if (value_ == null) {
            // Null is refused rather than written as JSON null, so nullable call sites need the
            // nullSafe() wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value_.isConnected)
        writer.name("needsUserConfirmation")
        // A null value is emitted as a JSON null. Whether the key then appears in the output
        // depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.needsUserConfirmation)
        writer.name("sceneId")
        stringAdapter.toJson(writer, value_.sceneId)
        writer.name("homeSceneId")
        stringAdapter.toJson(writer, value_.homeSceneId)
        writer.name("sceneName")
        stringAdapter.toJson(writer, value_.sceneName)
        writer.name("extensionName")
        stringAdapter.toJson(writer, value_.extensionName)
        writer.name("additionalSceneDetails")
        nullablePelveniaJsonElementAdapter.toJson(writer, value_.additionalSceneDetails)
        writer.endObject()
    }

    /**
     * The number is only an initial buffer capacity for the debug name.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.SceneInfoObject").append(')')
    }
}
