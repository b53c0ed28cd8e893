/*
 * Converts the JSON object {"groupInfo": ...} to and from a RenderGroupInfoDataModel, passing the
 * nested value to Moshi's adapter for GroupInfoObject. Unlike the list models, groupInfo is
 * optional, so reading never fails because the key is absent.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * moshi 로 부터 생성된 어댑터 클래스
 */
@Suppress("unused")
class PelveniaHome_RenderGroupInfoDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.RenderGroupInfoDataModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("groupInfo")

    /**
     * The adapter is declared nullable, so a null result from fromJson can be stored without a
     * check.
     */
    private val nullableGroupInfoObjectAdapter:
            JsonAdapter<PelveniaHome.GroupInfoObject?> =
        moshi.adapter(PelveniaHome.GroupInfoObject::class.java, emptySet(), "groupInfo")

    override fun fromJson(reader: JsonReader): PelveniaHome.RenderGroupInfoDataModel {
        reader.beginObject()
        var groupInfo: PelveniaHome.GroupInfoObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here: {} builds a model whose groupInfo is null, and
                    // a later duplicate key overwrites an earlier one.
                    groupInfo = nullableGroupInfoObjectAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PelveniaHome.RenderGroupInfoDataModel(
            groupInfo = groupInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.RenderGroupInfoDataModel?) {
        // Only the model itself must be non-null; its groupInfo may still be null when it is
        // written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupInfo")
        nullableGroupInfoObjectAdapter.toJson(writer, value.groupInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PelveniaHome.RenderGroupInfoDataModel)"
}
