/*
 * Carries a context header as two strings, which writeToParcel and Creator move through an Android
 * Parcel in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The header of a context: only its namespace and name.
 */
@JsonClass(generateAdapter = true)
data class ContextHeaderDataModel(
    val namespace: String,
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // namespace is written first and name second; createFromParcel reads them back in that
        // order, so changing the order on only one side swaps the two fields.
        parcel.writeString(namespace)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<ContextHeaderDataModel> {

        override fun createFromParcel(parcel: Parcel): ContextHeaderDataModel {
            // The !! assertions throw if either string read back is null.
            return ContextHeaderDataModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContextHeaderDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContextHeaderDataModel> = Creator()
    }
}
