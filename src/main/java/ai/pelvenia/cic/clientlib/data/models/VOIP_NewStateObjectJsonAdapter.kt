/*
 * Converts VOIP.NewStateObject to and from a JSON object with three optional nested objects,
 * camera, mic and volume, each handled by the adapter Moshi supplies for its type. Reading
 * tolerates missing, null and unknown fields, so an empty object yields a NewStateObject whose
 * three fields are all null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VOIP_NewStateObjectJsonAdapter(moshi: Moshi) : JsonAdapter<VOIP.NewStateObject>() {
    /**
     * The order here sets the indexes matched in fromJson: 0 is camera, 1 is mic and 2 is volume.
     * Reordering the names without the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("camera", "mic", "volume")
    private val nullableCameraObjectAdapter: JsonAdapter<VOIP.CameraObject?> =
        moshi.adapter(VOIP.CameraObject::class.java, emptySet(), "camera")
    private val nullableMicObjectAdapter: JsonAdapter<VOIP.MicObject?> =
        moshi.adapter(VOIP.MicObject::class.java, emptySet(), "mic")
    private val nullableVolumeObjectAdapter: JsonAdapter<VOIP.VolumeObject?> =
        moshi.adapter(VOIP.VolumeObject::class.java, emptySet(), "volume")

    /**
     * 41 is 21 characters of prefix, 19 for VOIP.NewStateObject and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VOIP.NewStateObject").append(')')
    }

    override fun fromJson(reader: JsonReader): VOIP.NewStateObject {
        var _camera: VOIP.CameraObject? = null
        var _mic: VOIP.MicObject? = null
        var _volume: VOIP.VolumeObject? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _camera = nullableCameraObjectAdapter.fromJson(reader)
                1 -> _mic = nullableMicObjectAdapter.fromJson(reader)
                2 -> _volume = nullableVolumeObjectAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No check is made here: a field that was absent or explicitly null stays null, and for a
        // repeated key the last occurrence wins, even if it is null.
        return VOIP.NewStateObject(
            camera = _camera,
            mic = _mic,
            volume = _volume
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.NewStateObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("camera")
        nullableCameraObjectAdapter.toJson(writer, value.camera)
        writer.name("mic")
        nullableMicObjectAdapter.toJson(writer, value.mic)
        writer.name("volume")
        nullableVolumeObjectAdapter.toJson(writer, value.volume)
        writer.endObject()
    }
}
