/*
 * Converts PelveniaHome.DeviceInfo to and from a JSON object with 25 named keys, using Moshi's
 * streaming reader and writer. fromJson walks the object once. It matches each key against the
 * options table to choose a slot and a value adapter, and it builds the result only after the
 * object has closed. toJson writes every property back under the same key names, in one fixed
 * order. The value adapters are resolved from the Moshi instance when the adapter is constructed,
 * and both directions use them. Properties that share a type reuse one adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is read only by the field initializers below and is not kept as a property.
 */
class PelveniaHome_DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.DeviceInfo>() {

    /**
     * Every slot starts as null, so after the loop a null slot means the key never appeared or,
     * for an optional property, that it held JSON null. A required key can fail at two points: an
     * explicit null throws as soon as it is read, and an absent key throws while the constructor
     * arguments are built. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PelveniaHome.DeviceInfo {
        var _isReachable: Boolean? = null
        // The key "isConnected" (index 1) fills this slot, which becomes the second constructor
        // argument.
        var _isConnect: Boolean? = null
        var _deviceId: String? = null
        var _deviceName: String? = null
        var _groupIds: List<Int>? = null
        var _groupNames: List<String>? = null
        var _tags: List<String>? = null
        var _applianceId: String? = null
        var _manufacturerName: String? = null
        var _modelName: String? = null
        var _version: String? = null
        var _friendlyName: String? = null
        var _friendlyDescription: String? = null
        var _actions: List<String>? = null
        var _applianceTypes: List<String>? = null
        var _additionalApplianceDetails: PelveniaJsonElement? = null
        var _location: String? = null
        var _typeNumber: Int? = null
        var _extensionId: String? = null
        var _extensionName: String? = null
        var _secureUserId: String? = null
        var _capability: String? = null
        var _locationName: String? = null
        var _custom: PelveniaJsonElement? = null
        var _isIr: Boolean? = null


        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so these branch numbers must
            // follow that list's order. For example, "tags" is at 6 and "isIr" is at 24. A key
            // that is not listed returns -1.
            when (reader.selectName(options)) {
                0 -> {
                    _isReachable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReachable", "isReachable", reader)
                }
                1 -> {
                    _isConnect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConnected", "isConnected", reader)
                }
                2 -> {
                    _deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                3 -> {
                    _deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                }
                // These three optional lists treat JSON null and an absent key the same way and
                // leave the slot null.
                4 -> _groupIds = nullableListOfIntAdapter.fromJson(reader)
                5 -> _groupNames = nullableListOfStringAdapter.fromJson(reader)
                6 -> _tags = nullableListOfStringAdapter.fromJson(reader)
                7 -> {
                    _applianceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applianceId", "applianceId", reader)
                }
                8 -> {
                    _manufacturerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturerName", "manufacturerName", reader)
                }
                9 -> {
                    _modelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelName", "modelName", reader)
                }
                10 -> {
                    _version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                11 -> {
                    _friendlyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendlyName", "friendlyName", reader)
                }
                12 -> {
                    _friendlyDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendlyDescription", "friendlyDescription", reader)
                }
                13 -> {
                    // listOfStringAdapter has a nullable type, so this elvis throw is the only
                    // thing that makes actions, and applianceTypes below, required.
                    _actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                }
                14 -> {
                    _applianceTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applianceTypes", "applianceTypes", reader)
                }
                15 -> {
                    // The adapter's result is stored as it is, null included, so this key and
                    // custom may be absent or null.
                    _additionalApplianceDetails = nullablePelveniaJsonElementAdapter.fromJson(reader)
                }
                16 -> {
                    _location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                }
                17 -> {
                    _typeNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeNumber", "typeNumber", reader)
                }
                18 -> {
                    _extensionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extensionId", "extensionId", reader)
                }
                19 -> {
                    _extensionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extensionName", "extensionName", reader)
                }
                20 -> {
                    _secureUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secureUserId", "secureUserId", reader)
                }
                21 -> {
                    _capability = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capability", "capability", reader)
                }
                22 -> {
                    _locationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationName", "locationName", reader)
                }
                23 -> {
                    _custom = nullablePelveniaJsonElementAdapter.fromJson(reader)
                }
                24 -> {
                    _isIr = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isIr", "isIr", reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched key, so skipName drops it and
                    // skipValue then discards its whole value, including nested arrays or objects.
                    // Unknown keys are therefore ignored and do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-property checks run only after endObject. As a result, a missing required
        // key is reported after the whole object has been read.
        reader.endObject()

        // The arguments are positional and must follow the constructor's parameter order. Kotlin
        // evaluates them left to right, so when several required keys are missing, only the first
        // in this order is reported. For example, if both deviceId and isIr are absent, the error
        // names deviceId.
        return PelveniaHome.DeviceInfo(
            _isReachable ?: throw Util.missingProperty("isReachable", "isReachable", reader),
            _isConnect ?: throw Util.missingProperty("isConnected", "isConnected", reader),
            _deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            _deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
            _groupIds,
            _groupNames,
            _tags,
            _applianceId ?: throw Util.missingProperty("applianceId", "applianceId", reader),
            _manufacturerName ?: throw Util.missingProperty("manufacturerName", "manufacturerName", reader),
            _modelName ?: throw Util.missingProperty("modelName", "modelName", reader),
            _version ?: throw Util.missingProperty("version", "version", reader),
            _friendlyName ?: throw Util.missingProperty("friendlyName", "friendlyName", reader),
            _friendlyDescription ?: throw Util.missingProperty("friendlyDescription", "friendlyDescription", reader),
            _actions ?: throw Util.missingProperty("actions", "actions", reader),
            _applianceTypes ?: throw Util.missingProperty("applianceTypes", "applianceTypes", reader),
            _additionalApplianceDetails,
            _location ?: throw Util.missingProperty("location", "location", reader),
            _typeNumber ?: throw Util.missingProperty("typeNumber", "typeNumber", reader),
            _extensionId ?: throw Util.missingProperty("extensionId", "extensionId", reader),
            _extensionName ?: throw Util.missingProperty("extensionName", "extensionName", reader),
            _secureUserId ?: throw Util.missingProperty("secureUserId", "secureUserId", reader),
            _capability ?: throw Util.missingProperty("capability", "capability", reader),
            _locationName ?: throw Util.missingProperty("locationName", "locationName", reader),
            _custom,
            _isIr ?: throw Util.missingProperty("isIr", "isIr", reader))
    }

    /**
     * A null value is rejected instead of being written as JSON null, and no output is started
     * before the check.
     */
    override fun toJson(writer: JsonWriter, value_: PelveniaHome.DeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each written name matches its entry in options, so fromJson can read this method's
        // output back.
        writer.name("isReachable")
        booleanAdapter.toJson(writer, value_.isReachable)
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value_.isConnected)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("groupIds")
        // Nullable properties are passed to their adapter even when null, so the key name is
        // written first. What the writer then emits for a null value depends on the adapter and
        // the writer's settings.
        nullableListOfIntAdapter.toJson(writer, value_.groupIds)
        writer.name("groupNames")
        nullableListOfStringAdapter.toJson(writer, value_.groupNames)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("applianceId")
        stringAdapter.toJson(writer, value_.applianceId)
        writer.name("manufacturerName")
        stringAdapter.toJson(writer, value_.manufacturerName)
        writer.name("modelName")
        stringAdapter.toJson(writer, value_.modelName)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("friendlyName")
        stringAdapter.toJson(writer, value_.friendlyName)
        writer.name("friendlyDescription")
        stringAdapter.toJson(writer, value_.friendlyDescription)
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value_.actions)
        writer.name("applianceTypes")
        listOfStringAdapter.toJson(writer, value_.applianceTypes)
        writer.name("additionalApplianceDetails")
        nullablePelveniaJsonElementAdapter.toJson(writer, value_.additionalApplianceDetails)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("typeNumber")
        intAdapter.toJson(writer, value_.typeNumber)
        writer.name("extensionId")
        stringAdapter.toJson(writer, value_.extensionId)
        writer.name("extensionName")
        stringAdapter.toJson(writer, value_.extensionName)
        writer.name("secureUserId")
        stringAdapter.toJson(writer, value_.secureUserId)
        writer.name("capability")
        stringAdapter.toJson(writer, value_.capability)
        writer.name("locationName")
        stringAdapter.toJson(writer, value_.locationName)
        writer.name("custom")
        nullablePelveniaJsonElementAdapter.toJson(writer, value_.custom)
        writer.name("isIr")
        booleanAdapter.toJson(writer, value_.isIr)
        writer.endObject()
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(PelveniaHome.DeviceInfo), which identifies the
     * adapter when it is printed. The buildString argument only sets the builder's starting
     * capacity, so it neither limits nor pads the result.
     */
    override fun toString(): String {
        // 42 is the exact length of the result: "GeneratedJsonAdapter" (20 characters),
        // "PelveniaHome.DeviceInfo" (20) and the two parentheses.
        return buildString(42) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PelveniaHome.DeviceInfo")
            append(')')
        }
    }

    /**
     * The key order here sets the indices that selectName returns, and the when branches in
     * fromJson rely on them. Adding or moving a key means renumbering those branches to match.
     */
    private val options = JsonReader.Options.of("isReachable", "isConnected", "deviceId", "deviceName", "groupIds", "groupNames", "tags", "applianceId", "manufacturerName", "modelName", "version", "friendlyName", "friendlyDescription", "actions", "applianceTypes", "additionalApplianceDetails", "location", "typeNumber", "extensionId", "extensionName", "secureUserId", "capability", "locationName", "custom", "isIr")
    /**
     * Boolean::class.java is the primitive boolean class. The last argument is a field name that
     * Moshi uses in error messages if the lookup fails. This one adapter also serves isConnected
     * and isIr.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isReachable")
    /**
     * This adapter serves every String property, not just deviceId.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "deviceId")
    /**
     * Int::class.javaObjectType gives the boxed Integer that a List element type needs, unlike the
     * primitive Int::class.java used by intAdapter.
     */
    private val nullableListOfIntAdapter = moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "groupIds")
    /**
     * This is the same List<String> adapter type as listOfStringAdapter. The two fields differ
     * only in whether fromJson accepts a null result, and this one serves groupNames and tags.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "groupNames")
    private val listOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "actions")
    /**
     * One adapter reads and writes both additionalApplianceDetails and custom, and neither is
     * required.
     */
    private val nullablePelveniaJsonElementAdapter = moshi.adapter<PelveniaJsonElement?>(PelveniaJsonElement::class.java,
            emptySet(), "additionalApplianceDetails")
    private val intAdapter = moshi.adapter<Int>(Int::class.java,
            emptySet(), "typeNumber")

}
