/*
 * Converts Naver.SearchMusicDataModel to and from a JSON object holding one required string,
 * "trackId", using Moshi. Reading matches each name against options, hands the matching value to
 * stringAdapter, skips every other name, and builds the model only after endObject. Writing emits
 * the same single key through the same adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Naver_SearchMusicDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Naver.SearchMusicDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("trackId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, emptySet(), "trackId")

    override fun fromJson(reader: JsonReader): Naver.SearchMusicDataModel {
        var _reader = reader
        _reader.beginObject()
        var trackId: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once through unexpectedNull instead of being
                    // stored. A repeated trackId key overwrites the earlier value.
                    trackId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("trackId", "trackId", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // If the key never appeared, trackId is still null and missingProperty is thrown, so {} is
        // rejected.
        return Naver.SearchMusicDataModel(
                trackId = trackId ?: throw Util.missingProperty("trackId", "trackId", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Naver.SearchMusicDataModel?) {
        // Nulls are refused here. An adapter wrapped with nullSafe() writes a null itself before
        // this method is called.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()
        _writer.name("trackId")
        stringAdapter.toJson(_writer, value.trackId)
        _writer.endObject()
    }

    override fun toString(): String {
        // 48 is the exact result length: 21 for "GeneratedJsonAdapter(", 26 for the model name and
        // 1 for ")".
        return (StringBuilder(48).append("GeneratedJsonAdapter(").append("Naver.SearchMusicDataModel")
                .append(')')).toString()
    }
}
