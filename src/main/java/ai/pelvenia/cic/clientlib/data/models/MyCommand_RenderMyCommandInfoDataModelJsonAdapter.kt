/*
 * Converts MyCommand.RenderMyCommandInfoDataModel, an object holding the single key myCommandInfo,
 * to and from JSON. The nested value is delegated to the adapter Moshi resolves for
 * MyCommand.MyCommandInfoObject. All other keys are skipped on read.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCommand_RenderMyCommandInfoDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyCommand.RenderMyCommandInfoDataModel>() {
    private val options = JsonReader.Options.of(
        "myCommandInfo"
    )
    /**
     * The declared type allows null, but fromJson turns a null result into an error, so the built
     * model never holds null here.
     */
    private val myCommandInfoObjectAdapter =
        moshi.adapter<MyCommand.MyCommandInfoObject?>(MyCommand.MyCommandInfoObject::class.java, emptySet(), "myCommandInfo")

    override fun fromJson(reader: JsonReader): MyCommand.RenderMyCommandInfoDataModel {
        reader.beginObject()
        var myCommandInfo: MyCommand.MyCommandInfoObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for myCommandInfo fails immediately with a JsonDataException.
                0 -> myCommandInfo = myCommandInfoObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "myCommandInfo",
                    "myCommandInfo",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other key and its value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no myCommandInfo key, such as {}, fails here with a missing-property
        // error.
        return MyCommand.RenderMyCommandInfoDataModel(
            myCommandInfo = myCommandInfo ?: throw Util.missingProperty(
                "myCommandInfo",
                "myCommandInfo",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.RenderMyCommandInfoDataModel?) {
        // A null model throws unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myCommandInfo")
        // The nested object is written by the delegated adapter, inside this wrapper's braces.
        myCommandInfoObjectAdapter.toJson(writer, value.myCommandInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MyCommand.RenderMyCommandInfoDataModel" + ")"
    }
}
