/*
 * Reads and writes the JSON object {"deviceTypeInfoList": [...]} as a
 * RenderDeviceTypeInfoListDataModel, handing each list element to the adapter the supplied Moshi
 * has for TypeInfoObject. fromJson walks every key, keeps the one known key, skips the others and
 * builds the model only after the object is closed, while toJson writes that single key back.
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
class PelveniaHome_RenderDeviceTypeInfoListDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.RenderDeviceTypeInfoListDataModel>() {

    /**
     * selectName returns 0 for this name and -1 for any other, so the order of names here must
     * match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceTypeInfoList")

    private val listOfTypeInfoObjectAdapter:
            JsonAdapter<List<PelveniaHome.TypeInfoObject>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PelveniaHome.TypeInfoObject::class.java),
            emptySet(), "deviceTypeInfoList")

    override fun fromJson(reader: JsonReader): PelveniaHome.RenderDeviceTypeInfoListDataModel {
        reader.beginObject()
        var deviceTypeInfoList: List<PelveniaHome.TypeInfoObject>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, while an absent key is caught only after
                    // the loop; if the key repeats, the last value wins.
                    deviceTypeInfoList =
                        listOfTypeInfoObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "deviceTypeInfoList", "deviceTypeInfoList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never assigns, so missingProperty throws; {"deviceTypeInfoList":[]}
        // gives a model with an empty list.
        return PelveniaHome.RenderDeviceTypeInfoListDataModel(
            deviceTypeInfoList = deviceTypeInfoList ?: throw Util.missingProperty(
                "deviceTypeInfoList", "deviceTypeInfoList", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: PelveniaHome.RenderDeviceTypeInfoListDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceTypeInfoList")
        listOfTypeInfoObjectAdapter.toJson(writer, value.deviceTypeInfoList)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PelveniaHome.RenderDeviceTypeInfoListDataModel)"
}
