/*
 * Maps PelveniaHome.RxRecordingRequestDataModel to and from a JSON object, handing each field to
 * its own Moshi adapter, including whichever adapter Moshi returns for RxInfo. fromJson gathers
 * fields into nullable locals in any order and constructs the model only after endObject, while
 * toJson writes the four keys in a fixed order. appliance and rxInfo are required and non-null,
 * but homeDeviceId and recordingDevice may be missing or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_RxRecordingRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.RxRecordingRequestDataModel>() {
    /**
     * Name positions give the selectName indexes 0 to 3 used by the when branches in fromJson, so
     * the two must change together.
     */
    private val options = JsonReader.Options.of("homeDeviceId",
            "appliance",
            "recordingDevice",
            "rxInfo")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "homeDeviceId")

    private val applianceAdapter = moshi.adapter<PelveniaHome.Appliance>(PelveniaHome.Appliance::class.java, emptySet(), "appliance")

    private val nullableRecordingDeviceAdapter = moshi.adapter<PelveniaHome.RecordingDevice>(PelveniaHome.RecordingDevice::class.java, emptySet(), "recordingDevice")

    /**
     * Although this adapter is typed RxInfo?, fromJson rejects a null result at index 3, so rxInfo
     * is effectively required.
     */
    private val rxInfoAdapter = moshi.adapter<PelveniaHome.RxInfo?>(PelveniaHome.RxInfo::class.java, emptySet(), "rxInfo")

    override fun fromJson(reader: JsonReader): PelveniaHome.RxRecordingRequestDataModel? {
        reader.beginObject()
        var homeDeviceId: String? = null
        var appliance: PelveniaHome.Appliance? = null
        var recordingDevice: PelveniaHome.RecordingDevice? = null
        var rxInfo: PelveniaHome.RxInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing key both leave homeDeviceId null.
                0 -> homeDeviceId = nullableStringAdapter.fromJson(reader)
                1 -> appliance = applianceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appliance", "appliance", reader)
                2 -> recordingDevice = nullableRecordingDeviceAdapter.fromJson(reader)
                3 -> rxInfo = rxInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxInfo", "rxInfo", reader)
                -1 -> {
                    // Unknown keys and their values are skipped whole, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after the whole object is consumed; for example,
        // {"rxInfo":{"keyCode":"a","keyCategory":"b"}} fails with missingProperty for appliance.
        return PelveniaHome.RxRecordingRequestDataModel(
                homeDeviceId,
                appliance ?: throw Util.missingProperty("appliance", "appliance", reader),
                recordingDevice,
                rxInfo ?: throw Util.missingProperty("rxInfo", "rxInfo", reader))
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.RxRecordingRequestDataModel?) {
        // A null top-level model is refused here rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("homeDeviceId")
        nullableStringAdapter.toJson(writer, value.homeDeviceId)
        writer.name("appliance")
        applianceAdapter.toJson(writer, value.appliance)
        writer.name("recordingDevice")
        nullableRecordingDeviceAdapter.toJson(writer, value.recordingDevice)
        writer.name("rxInfo")
        rxInfoAdapter.toJson(writer, value.rxInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PelveniaHome.RxRecordingRequestDataModel)"
    }
}
