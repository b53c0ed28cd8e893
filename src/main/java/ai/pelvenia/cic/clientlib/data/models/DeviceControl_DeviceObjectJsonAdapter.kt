/*
 * Converts DeviceControl.DeviceObject to and from a JSON object using Moshi. fromJson reads keys
 * in any order, maps each name through the options table to an index, and hands the value to a
 * field adapter that is looked up once at construction. Of the fourteen fields, nine are required:
 * a JSON null for one of them fails at once, and a missing one fails after the object is closed.
 * The five nullable URL and name strings default to null. toJson writes all fourteen names in a
 * fixed order through the same adapters, so both directions depend on the same field set.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeviceControl_DeviceObjectJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.DeviceObject>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so
   * "availabilities" is 0 and "bindTime" is 13; adding or reordering a name means renumbering the
   * when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("availabilities", "clientName",
      "clientId", "deviceId", "deviceName", "deviceImageUrl", "modelId",
      "manufacturerName", "userGuideUrl", "websiteUrl", "companionAppUrl",
      "is3rdParty", "location", "bindTime")

  /**
   * Each adapter is fetched once per instance and reused on every call, so these lookups do not
   * run per object.
   */
  private val listOfFeatureAvailabilityObjectAdapter:
      JsonAdapter<List<DeviceControl.FeatureAvailabilityObject>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DeviceControl.FeatureAvailabilityObject::class.java), emptySet(), "availabilities")

  /**
   * Shared by all six required string fields, not only clientName: clientId, deviceId, deviceName,
   * modelId and bindTime also go through it, and a null result from it is rejected at the call
   * site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientName")

  /**
   * Shared by the five optional strings (deviceImageUrl, manufacturerName, userGuideUrl,
   * websiteUrl, companionAppUrl); its null results are stored unchanged, so an absent key and an
   * explicit JSON null both end up as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deviceImageUrl")

  /**
   * A null result is checked where this adapter is used, so "is3rdParty": null fails instead of
   * becoming false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "is3rdParty")

  private val locationObjectAdapter: JsonAdapter<Settings.LocationObject> =
      moshi.adapter(Settings.LocationObject::class.java, emptySet(), "location")

  /**
   * The capacity 48 is the exact label length: 21 characters of prefix, 26 of type name and 1
   * closing parenthesis.
   */
  override fun toString(): String = StringBuilder(48)
      .append("GeneratedJsonAdapter(").append("DeviceControl.DeviceObject").append(')').toString()

  /**
   * The reader must be positioned at the start of an object, or beginObject throws.
   */
  override fun fromJson(reader: JsonReader): DeviceControl.DeviceObject {
    reader.beginObject()
    // Every local starts null so that, once the loop ends, null on a required field means its key
    // never appeared.
    var availabilities: List<DeviceControl.FeatureAvailabilityObject>? = null
    var clientName: String? = null
    var clientId: String? = null
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceImageUrl: String? = null
    var modelId: String? = null
    var manufacturerName: String? = null
    var userGuideUrl: String? = null
    var websiteUrl: String? = null
    var companionAppUrl: String? = null
    var is3rdParty: Boolean? = null
    var location: Settings.LocationObject? = null
    var bindTime: String? = null
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, or -1 if it is not listed; a key
      // repeated in the input is read again and the later value wins.
      when (reader.selectName(options)) {
        // Required fields reject an explicit null at once, and the error names the field and the
        // reader's current path.
        0 -> availabilities = listOfFeatureAvailabilityObjectAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availabilities", "availabilities", reader)
        1 -> clientName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientName",
            "clientName", reader)
        2 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId",
            reader)
        3 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId",
            reader)
        4 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName",
            reader)
        5 -> deviceImageUrl = nullableStringAdapter.fromJson(reader)
        6 -> modelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "modelId", reader)
        7 -> manufacturerName = nullableStringAdapter.fromJson(reader)
        8 -> userGuideUrl = nullableStringAdapter.fromJson(reader)
        9 -> websiteUrl = nullableStringAdapter.fromJson(reader)
        10 -> companionAppUrl = nullableStringAdapter.fromJson(reader)
        11 -> is3rdParty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is3rdParty",
            "is3rdParty", reader)
        12 -> location = locationObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        13 -> bindTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindTime", "bindTime",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value, nested objects included, lets unrecognised
          // keys pass without breaking the parse.
          reader.skipValue()
        }
      }
    }
    // The required-field checks run only after the whole object has been consumed, in declaration
    // order, so an object missing both clientId and modelId reports clientId.
    reader.endObject()
    if (availabilities == null) {
      throw Util.missingProperty("availabilities", "availabilities", reader)
    }
    if (clientName == null) {
      throw Util.missingProperty("clientName", "clientName", reader)
    }
    if (clientId == null) {
      throw Util.missingProperty("clientId", "clientId", reader)
    }
    if (deviceId == null) {
      throw Util.missingProperty("deviceId", "deviceId", reader)
    }
    if (deviceName == null) {
      throw Util.missingProperty("deviceName", "deviceName", reader)
    }
    if (modelId == null) {
      throw Util.missingProperty("modelId", "modelId", reader)
    }
    if (is3rdParty == null) {
      throw Util.missingProperty("is3rdParty", "is3rdParty", reader)
    }
    if (location == null) {
      throw Util.missingProperty("location", "location", reader)
    }
    if (bindTime == null) {
      throw Util.missingProperty("bindTime", "bindTime", reader)
    }

    // Past the checks above, each required local is smart-cast to non-null, which lets it go
    // straight to the constructor.
    return DeviceControl.DeviceObject(
        availabilities = availabilities,
        clientName = clientName,
        clientId = clientId,
        deviceId = deviceId,
        deviceName = deviceName,
        deviceImageUrl = deviceImageUrl,
        modelId = modelId,
        manufacturerName = manufacturerName,
        userGuideUrl = userGuideUrl,
        websiteUrl = websiteUrl,
        companionAppUrl = companionAppUrl,
        is3rdParty = is3rdParty,
        location = location,
        bindTime = bindTime
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers that need null must wrap the adapter
   * with nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: DeviceControl.DeviceObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fourteen names are written on every call, even when an optional value is null; whether
    // such a null pair appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("availabilities")
    listOfFeatureAvailabilityObjectAdapter.toJson(writer, value.availabilities)
    writer.name("clientName")
    stringAdapter.toJson(writer, value.clientName)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("deviceName")
    stringAdapter.toJson(writer, value.deviceName)
    writer.name("deviceImageUrl")
    nullableStringAdapter.toJson(writer, value.deviceImageUrl)
    writer.name("modelId")
    stringAdapter.toJson(writer, value.modelId)
    writer.name("manufacturerName")
    nullableStringAdapter.toJson(writer, value.manufacturerName)
    writer.name("userGuideUrl")
    nullableStringAdapter.toJson(writer, value.userGuideUrl)
    writer.name("websiteUrl")
    nullableStringAdapter.toJson(writer, value.websiteUrl)
    writer.name("companionAppUrl")
    nullableStringAdapter.toJson(writer, value.companionAppUrl)
    writer.name("is3rdParty")
    booleanAdapter.toJson(writer, value.is3rdParty)
    writer.name("location")
    locationObjectAdapter.toJson(writer, value.location)
    writer.name("bindTime")
    stringAdapter.toJson(writer, value.bindTime)
    writer.endObject()
  }
}
