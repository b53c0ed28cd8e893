/*
 * Converts TemplateRuntime.RenderPlayerInfoDataModel to and from a JSON object, passing each
 * property to an adapter obtained once from the Moshi instance at construction. fromJson gathers
 * values in local variables as keys arrive in any order, and builds the model only after the
 * object closes, so a required key that is absent anywhere in the object fails at that point. The
 * JSON key "controls" maps to the property controlList, and toJson writes it back under
 * "controls", so both directions agree.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateRuntime_RenderPlayerInfoDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.RenderPlayerInfoDataModel>() {

    /**
     * The order here sets the selectName indices 0 to 4 used in fromJson; reordering it without
     * changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayType", "playerId",
            "playableItems", "controls", "provider")

    /**
     * Shared by displayType and playerId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayType")

    private val listOfPlayableItemAdapter: JsonAdapter<List<TemplateRuntime.PlayableItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            TemplateRuntime.PlayableItem::class.java), emptySet(), "playableItems")

    private val listOfControlAdapter: JsonAdapter<List<TemplateRuntime.Control>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            TemplateRuntime.Control::class.java), emptySet(), "controlList")

    private val nullableProviderAdapter: JsonAdapter<TemplateRuntime.Provider?> = moshi.adapter(TemplateRuntime.Provider::class.java, emptySet(), "provider")

    override fun fromJson(reader: JsonReader): TemplateRuntime.RenderPlayerInfoDataModel {
        var displayType: String? = null
        var playerId: String? = null
        var playableItems: List<TemplateRuntime.PlayableItem>? = null
        var controlList: List<TemplateRuntime.Control>? = null
        var provider: TemplateRuntime.Provider? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once through unexpectedNull;
                // only provider accepts null.
                0 -> displayType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayType", "displayType", reader)
                1 -> playerId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playerId", "playerId", reader)
                2 -> playableItems = listOfPlayableItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playableItems", "playableItems", reader)
                // Error messages name both the property controlList and the JSON key controls.
                3 -> controlList = listOfControlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("controlList", "controls", reader)
                4 -> provider = nullableProviderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent required key throws missingProperty here; for example, an object with only
        // displayType fails on playerId first, and provider stays null when absent.
        return TemplateRuntime.RenderPlayerInfoDataModel(
                displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
                playerId = playerId ?: throw Util.missingProperty("playerId", "playerId", reader),
                playableItems = playableItems ?: throw Util.missingProperty("playableItems", "playableItems", reader),
                controlList = controlList ?: throw Util.missingProperty("controlList", "controls", reader),
                provider = provider
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplateRuntime.RenderPlayerInfoDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("displayType")
        stringAdapter.toJson(writer, value_.displayType)

        writer.name("playerId")
        stringAdapter.toJson(writer, value_.playerId)

        writer.name("playableItems")
        listOfPlayableItemAdapter.toJson(writer, value_.playableItems)

        writer.name("controls")
        listOfControlAdapter.toJson(writer, value_.controlList)

        writer.name("provider")
        // A null provider goes through the nullable adapter and is not omitted by this code.
        nullableProviderAdapter.toJson(writer, value_.provider)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 63 equals 21 for the prefix, 41 for the type name and 1 for the parenthesis.
        return StringBuilder(63)
            .append("GeneratedJsonAdapter(").append("TemplateRuntime.RenderPlayerInfoDataModel").append(')')
            .toString()
    }
}
