/*
 * Pairs a header with a payload of any ContextPayload subtype so it can travel as JSON through
 * Moshi, under the key "header", and between Android components as a Parcel. writeToParcel writes
 * the header and then the payload, and Creator reads them back in that same order.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextDataModel<T : ContextPayload>(
  @Json(name = "header") val headerDataModel: ContextHeaderDataModel,
  val payload: T
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The header is written inline, without a class marker, so the reader must call
    // ContextHeaderDataModel.CREATOR directly at the same position rather than using
    // readParcelable.
    headerDataModel.writeToParcel(parcel, 0)
    parcel.writeParcelable(payload, flags)
  }

  class Creator : Parcelable.Creator<ContextDataModel<ContextPayload>> {

    override fun createFromParcel(parcel: Parcel): ContextDataModel<ContextPayload> {
      return ContextDataModel(
          ContextHeaderDataModel.CREATOR.createFromParcel(parcel) as ContextHeaderDataModel,
          parcel.readParcelable<ContextPayload>(ContextDataModel::class.java.classLoader)!!
      )
    }

    override fun newArray(size: Int): Array<ContextDataModel<ContextPayload>?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ContextDataModel<ContextPayload>> = Creator()
  }
}
