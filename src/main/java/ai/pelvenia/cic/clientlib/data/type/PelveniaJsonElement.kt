package ai.pelvenia.cic.clientlib.data.type

import ai.pelvenia.cic.clientlib.util.Logger
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * This class wraps a JSON String.
 *
 * Actually a JSON String is just a String but we have different strings. So this distinctly indicate whether we are handling a JSON String.
 */
@Keep
class PelveniaJsonElement(private val rawJsonString: String) : Parcelable {
    /**
     * The array and object constructors store the serialized text, so all instances hold their
     * JSON as a string.
     */
    constructor(jsonArray: JSONArray) : this(jsonArray.toString())
    constructor(jsonObject: JSONObject) : this(jsonObject.toString())

    private val tag: String = PelveniaJsonElement::class.java.simpleName

    /**
     * Returns validated rawJsonString. If rawJsonString is not a valid JSON object or array, will return an empty JSON object string.
     */
    fun getValidatedJsonString(): String {
        return try {
            val jsonData = JSONTokener(rawJsonString).nextValue()
            if (jsonData is JSONObject ||
                jsonData is JSONArray) {
                // This is the re-serialized value, not rawJsonString as given, so whitespace and
                // escaping may differ from the input.
                jsonData.toString()
            } else {
                Logger.warn(tag, "Can't be parse as json type, \nrawData=$rawJsonString")
                // Valid JSON that is not an object or array, such as a number or quoted string, is
                // replaced by an empty object.
                JSONObject().toString()
            }
        } catch (e: Exception) {
            Logger.errors(tag, "invalid json format, \nrawData=$rawJsonString", e)
            JSONObject().toString()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is PelveniaJsonElement) {
            // Compares validated strings, so any two invalid inputs are equal because both become
            // "{}".
            return other.toString() == this.toString()
        }
        return false
    }

    override fun hashCode(): Int {
        // Kept consistent with equals. It parses again on every call.
        return this.toString().hashCode()
    }

    override fun toString(): String {
        return getValidatedJsonString()
    }

    ////////////////////////////////////////
    // implementation for Parcelable
    ////////////////////////////////////////

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the raw text, not the validated form, so invalid input survives the round trip
        // and is validated again when read.
        parcel.writeString(rawJsonString)
    }

    class Creator : Parcelable.Creator<PelveniaJsonElement> {
        override fun createFromParcel(parcel: Parcel): PelveniaJsonElement {
            return PelveniaJsonElement(parcel.readString())
        }

        override fun newArray(size: Int): Array<out PelveniaJsonElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because Parcelable lookup needs a static CREATOR.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
