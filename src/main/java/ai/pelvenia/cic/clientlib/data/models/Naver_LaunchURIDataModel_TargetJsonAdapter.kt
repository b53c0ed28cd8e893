/*
 * Converts JSON objects to and from Naver.LaunchURIDataModel.Target using Moshi. fromJson walks
 * the object's names, matches each against the options list by position and stores its value in a
 * local, then checks that the required fields uri, title and type were seen before building the
 * Target. toJson writes all seven names in the same fixed order, sending required fields through
 * the non-null String adapter and optional ones through the nullable one.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Naver_LaunchURIDataModel_TargetJsonAdapter constructor(moshi: Moshi) : JsonAdapter<Naver.LaunchURIDataModel.Target>() {
    /**
     * selectName in fromJson returns an index into this list, and that index picks the when
     * branch: "uri" gives 0 and "referenceId" gives 6. Reordering or inserting names here means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "title", "marketUrl", "packageName", "description", "type", "referenceId") as JsonReader.Options

    /**
     * This adapter is used for uri, title and type. When it yields null for an explicit JSON null,
     * the caller throws unexpectedNull instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "uri") as JsonAdapter<String>

    /**
     * This adapter is used for marketUrl, packageName, description and referenceId, so an explicit
     * JSON null is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "marketUrl") as JsonAdapter<String?>

    @Suppress("UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): Naver.LaunchURIDataModel.Target {
        reader.beginObject()
        var uri: String? = null
        var title: String? = null
        var marketUrl: String? = null
        var packageName: String? = null
        var description: String? = null
        var type: String? = null
        var referenceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the name is not in options. Both the skip calls are
                    // needed so that a whole unknown pair such as "extra":[1,2] is consumed before
                    // the next name is read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri",
                            reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                }
                2 -> {
                    // A missing marketUrl and an explicit null give the same result, null, so the
                    // two cases cannot be told apart after parsing.
                    marketUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    packageName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                6 -> {
                    referenceId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Names that were never seen fail here with missingProperty, while a name present with a
        // null value already failed above with unexpectedNull. For example,
        // {"title":"a","type":"b"} fails on this line for uri.
        uri ?: throw Util.missingProperty("uri", "uri", reader)
        title ?: throw Util.missingProperty("title", "title", reader)
        type ?: throw Util.missingProperty("type", "type", reader)
        return Naver.LaunchURIDataModel.Target(uri = uri, title = title, marketUrl = marketUrl,
                packageName = packageName, description = description, type = type,
                referenceId = referenceId)
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun toJson(writer: JsonWriter, value: Naver.LaunchURIDataModel.Target?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the names in the same order as the options list.
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("marketUrl")
        nullableStringAdapter.toJson(writer, value.marketUrl)
        writer.name("packageName")
        nullableStringAdapter.toJson(writer, value.packageName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("referenceId")
        nullableStringAdapter.toJson(writer, value.referenceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Naver.LaunchURIDataModel.Target" + ')'
    }
}
