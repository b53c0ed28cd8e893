/*
 * Reads and writes a PlayableItem as a JSON object with ten known keys. fromJson collects each key
 * into a local nullable variable, then builds the item once the object ends. titleText,
 * titleSubText1, showAdultIcon and token are required; the rest may be absent or null. Two JSON
 * keys differ from the property names: "controls" fills controlList and "lyrics" fills lyricList,
 * and toJson writes them back under those JSON keys. List elements are decoded by the Control and
 * Lyric adapters that the supplied Moshi returns.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateRuntime_PlayableItemJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.PlayableItem>() {
    /**
     * The order of these names fixes the indexes selectName returns in fromJson, so inserting or
     * reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artImageUrl", "headerText",
        "titleText", "titleSubText1", "titleSubText2", "showAdultIcon", "token", "isLive", "controls", "lyrics")

    /**
     * Shared by every optional string key; the last argument only names the field for Moshi's
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "artImageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "titleText")

    /**
     * Boolean::class.java is the primitive boolean type, while isLive below uses the boxed type so
     * that a JSON null can come back as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "showAdultIcon")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isLive")

    /**
     * Built from the parameterized List<Control> type, so each element is decoded by whatever
     * adapter Moshi holds for Control.
     */
    private val nullableListOfControlAdapter: JsonAdapter<List<TemplateRuntime.Control>?> =
        moshi.adapter<List<TemplateRuntime.Control>?>(
            Types.newParameterizedType(List::class.java, TemplateRuntime.Control::class.java),
            emptySet(), "controlList")

    private val nullableListOfLyricAdapter: JsonAdapter<List<TemplateRuntime.Lyric>?> =
        moshi.adapter<List<TemplateRuntime.Lyric>?>(
            Types.newParameterizedType(List::class.java, TemplateRuntime.Lyric::class.java), emptySet(),
            "lyricList")

    override fun toString(): String = "GeneratedJsonAdapter(TemplateRuntime.PlayableItem)"

    override fun fromJson(reader: JsonReader): TemplateRuntime.PlayableItem {
        var artImageUrl: String? = null
        var headerText: String? = null
        var titleText: String? = null
        var titleSubText1: String? = null
        var titleSubText2: String? = null
        var showAdultIcon: Boolean? = null
        var token: String? = null
        var isLive: Boolean? = null
        var controls: List<TemplateRuntime.Control>? = null
        var lyrics: List<TemplateRuntime.Lyric>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys fall to -1 and both name and value are skipped; a key seen twice keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> artImageUrl = nullableStringAdapter.fromJson(reader)
                1 -> headerText = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit null for a required key fails at once with unexpectedNull,
                    // whereas an absent key is only caught after the loop.
                    titleText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("titleText", "titleText", reader)
                }
                3 -> {
                    titleSubText1 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("titleSubText1", "titleSubText1", reader)
                }
                4 -> titleSubText2 = nullableStringAdapter.fromJson(reader)
                5 -> {
                    showAdultIcon = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showAdultIcon", "showAdultIcon", reader)
                }
                6 -> {
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                }
                7 -> isLive = nullableBooleanAdapter.fromJson(reader)
                8 -> controls = nullableListOfControlAdapter.fromJson(reader)
                9 -> lyrics = nullableListOfLyricAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"titleText":"A","titleSubText1":"B","showAdultIcon":false,"token":"t"} yields
        // an item with artImageUrl, headerText, titleSubText2, isLive and both lists null;
        // dropping "token" throws missingProperty here.
        return TemplateRuntime.PlayableItem(
            artImageUrl = artImageUrl,
            headerText = headerText,
            titleText = titleText ?: throw Util.missingProperty("titleText", "titleText", reader),
            titleSubText1 = titleSubText1 ?: throw Util.missingProperty("titleSubText1", "titleSubText1", reader),
            titleSubText2 = titleSubText2,
            showAdultIcon = showAdultIcon ?: throw Util.missingProperty("showAdultIcon", "showAdultIcon", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            isLive = isLive,
            controlList = controls,
            lyricList = lyrics
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateRuntime.PlayableItem?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // All ten keys are written every time. For a null optional field the nullable adapter
        // writes a JSON null, which the writer either emits or drops along with its name,
        // depending on its serializeNulls setting.
        writer.beginObject()
        writer.name("artImageUrl")
        nullableStringAdapter.toJson(writer, value.artImageUrl)
        writer.name("headerText")
        nullableStringAdapter.toJson(writer, value.headerText)
        writer.name("titleText")
        stringAdapter.toJson(writer, value.titleText)
        writer.name("titleSubText1")
        stringAdapter.toJson(writer, value.titleSubText1)
        writer.name("titleSubText2")
        nullableStringAdapter.toJson(writer, value.titleSubText2)
        writer.name("showAdultIcon")
        booleanAdapter.toJson(writer, value.showAdultIcon)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("isLive")
        nullableBooleanAdapter.toJson(writer, value.isLive)
        writer.name("controls")
        nullableListOfControlAdapter.toJson(writer, value.controlList)
        writer.name("lyrics")
        nullableListOfLyricAdapter.toJson(writer, value.lyricList)
        writer.endObject()
    }
}
