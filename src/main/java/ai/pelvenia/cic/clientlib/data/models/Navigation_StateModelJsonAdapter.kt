/*
 * Converts between a JSON object and Navigation.StateModel, with one sub-adapter per field type,
 * built once in the constructor and reused. fromJson collects fields into local nullable variables
 * while it walks the object in any key order, then checks the two required fields and builds the
 * model. toJson writes all six keys in fixed order. The nested PlaceObject and Device.Volume
 * values are delegated to the adapters that the given Moshi resolves.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Navigation_StateModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Navigation.StateModel>() {
    /**
     * The position of each name is the index that fromJson's when branches match. Reordering this
     * list without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guideInProgress", "serviceData",
        "departure", "destinations", "enabledModes", "guideVolume")

    /**
     * The primitive boolean type is used because guideInProgress is a non-null Boolean in the
     * model.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "guideInProgress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "serviceData")

    private val nullablePlaceObjectAdapter: JsonAdapter<Navigation.StateModel.PlaceObject?> =
        moshi.adapter(Navigation.StateModel.PlaceObject::class.java, emptySet(), "departure")

    /**
     * The parameterized type List<PlaceObject> makes Moshi build a list adapter that decodes each
     * element with the PlaceObject adapter.
     */
    private val nullableListOfPlaceObjectAdapter: JsonAdapter<List<Navigation.StateModel.PlaceObject>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        Navigation.StateModel.PlaceObject::class.java), emptySet(), "destinations")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "enabledModes")

    private val nullableVolumeAdapter: JsonAdapter<Device.Volume?> = moshi.adapter(Device.Volume::class.java,
        emptySet(), "guideVolume")

    /**
     * The capacity of 43 is 21 + 21 + 1, from the prefix, "Navigation.StateModel" and ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Navigation.StateModel").append(')')
    }

    override fun fromJson(reader: JsonReader): Navigation.StateModel {
        // Each local stays null until its key is read, so null here means absent or JSON null.
        // Only the required fields are checked afterwards.
        var guideInProgress: Boolean? = null
        var serviceData: String? = null
        var departure: Navigation.StateModel.PlaceObject? = null
        var destinations: List<Navigation.StateModel.PlaceObject>? = null
        var enabledModes: List<String>? = null
        var guideVolume: Device.Volume? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only guideInProgress and serviceData reject a null value. For example,
                // {"guideInProgress":null} fails here, naming the field.
                0 -> guideInProgress = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("guideInProgress", "guideInProgress", reader)
                1 -> serviceData = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("serviceData", "serviceData", reader)
                // The four optional fields keep null whether the key is missing or explicitly
                // null.
                2 -> departure = nullablePlaceObjectAdapter.fromJson(reader)
                3 -> destinations = nullableListOfPlaceObjectAdapter.fromJson(reader)
                4 -> enabledModes = nullableListOfStringAdapter.fromJson(reader)
                5 -> guideVolume = nullableVolumeAdapter.fromJson(reader)
                -1 -> {
                    // For example, in {"extra":[1,2],"serviceData":"x","guideInProgress":true} the
                    // "extra" entry is skipped, and the model is built with all four optional
                    // fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys throw here in parameter order, so guideInProgress is reported
        // first when both are absent.
        return Navigation.StateModel(
            guideInProgress = guideInProgress ?: throw Util.missingProperty("guideInProgress",
                "guideInProgress", reader),
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData",
                reader),
            departure = departure,
            destinations = destinations,
            enabledModes = enabledModes,
            guideVolume = guideVolume
        )
    }

    override fun toJson(writer: JsonWriter, value: Navigation.StateModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys come out in the same order as the options list. Null optional fields are passed
        // to their nullable adapters, and the writer's null handling decides whether they are
        // written.
        writer.beginObject()
        writer.name("guideInProgress")
        booleanAdapter.toJson(writer, value.guideInProgress)
        writer.name("serviceData")
        stringAdapter.toJson(writer, value.serviceData)
        writer.name("departure")
        nullablePlaceObjectAdapter.toJson(writer, value.departure)
        writer.name("destinations")
        nullableListOfPlaceObjectAdapter.toJson(writer, value.destinations)
        writer.name("enabledModes")
        nullableListOfStringAdapter.toJson(writer, value.enabledModes)
        writer.name("guideVolume")
        nullableVolumeAdapter.toJson(writer, value.guideVolume)
        writer.endObject()
    }
}
