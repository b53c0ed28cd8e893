/*
 * Maps the JSON object {"groupInfoList": [...]} to a RenderGroupInfoListDataModel and back, using
 * one list adapter built from the supplied Moshi for both directions. fromJson reads the whole
 * object, keeps only groupInfoList, skips unknown keys and creates the model only after endObject.
 * The list is required: an explicit null and a missing key both raise errors.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * moshi 로 부터 생성된 어댑터 클래스
 */
@Suppress("unused")
class PelveniaHome_RenderGroupInfoListDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.RenderGroupInfoListDataModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("groupInfoList")

    /**
     * Types.newParameterizedType builds the List<GroupInfoObject> type at runtime, because a class
     * literal alone would lose the element type.
     */
    private val listOfGroupInfoObjectAdapter:
            JsonAdapter<List<PelveniaHome.GroupInfoObject>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PelveniaHome.GroupInfoObject::class.java),
            emptySet(), "groupInfoList")

    override fun fromJson(reader: JsonReader): PelveniaHome.RenderGroupInfoListDataModel {
        reader.beginObject()
        var groupInfoList: List<PelveniaHome.GroupInfoObject>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groupInfoList =
                        listOfGroupInfoObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "groupInfoList", "groupInfoList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name was already consumed by skipName, so skipValue drops the whole
                    // value, including any nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"groupInfoList":[],"x":1} yields an empty list after x is skipped, while
        // {"x":1} throws here.
        return PelveniaHome.RenderGroupInfoListDataModel(
            groupInfoList = groupInfoList ?: throw Util.missingProperty("groupInfoList", "groupInfoList", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: PelveniaHome.RenderGroupInfoListDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupInfoList")
        listOfGroupInfoObjectAdapter.toJson(writer, value.groupInfoList)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PelveniaHome.RenderGroupInfoListDataModel)"
}
