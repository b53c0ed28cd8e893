/*
 * Converts the JSON wrapper {"applications": [...]} to CDK.ApplicationsDataModel and back. The
 * array is delegated to a list adapter that Moshi builds for List<CDK.ApplicationsContextItem>,
 * which handles each element with the adapter resolved for that item type. The list is required on
 * read and always written on write.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CDK_ApplicationsDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CDK.ApplicationsDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("applications")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would erase,
     * so Moshi can choose an adapter for the elements.
     */
    private val listOfApplicationsContextItemAdapter: JsonAdapter<List<CDK.ApplicationsContextItem>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            CDK.ApplicationsContextItem::class.java), emptySet(), "applications")

    override fun fromJson(reader: JsonReader): CDK.ApplicationsDataModel {
        reader.beginObject()
        var applications: List<CDK.ApplicationsContextItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    applications = this.listOfApplicationsContextItemAdapter.fromJson(reader)
                    // An empty array is accepted and gives an empty list; only JSON null is
                    // rejected here.
                    if (applications == null) {
                        throw Util.unexpectedNull("applications", "applications", reader)
                    }
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} reaches this point with applications still null and
        // fails.
        if (applications == null) {
            throw Util.missingProperty("applications", "applications", reader)
        }
        return CDK.ApplicationsDataModel(applications = applications)
    }

    override fun toJson(writer: JsonWriter, value: CDK.ApplicationsDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applications")
        this.listOfApplicationsContextItemAdapter.toJson(writer, value.applications)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CDK.ApplicationsDataModel)"
    }
}
