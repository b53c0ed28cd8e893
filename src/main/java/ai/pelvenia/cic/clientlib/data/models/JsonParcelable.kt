package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaJsonElementAdapter
import ai.pelvenia.cic.clientlib.data.type.adapter.PelveniaUriAdapter
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Base of the data models: a model is parcelled as its JSON, written and read by its Moshi adapter,
 * so a parcel holds the same form the model has on the wire.
 */
abstract class JsonParcelable : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adapter(javaClass).toJson(this))
    }

    internal companion object {
        private val moshi: Moshi = Moshi.Builder()
                .add(PelveniaJsonElementAdapter())
                .add(PelveniaUriAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()

        @Suppress("UNCHECKED_CAST")
        fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
    }
}

/**
 * The CREATOR of a [JsonParcelable] model: reads back the JSON its writeToParcel wrote.
 */
class JsonParcelableCreator<T : JsonParcelable>(private val type: Class<T>) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T {
        return JsonParcelable.adapter(type).fromJson(parcel.readString()!!)!!
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return java.lang.reflect.Array.newInstance(type, size) as Array<T?>
    }
}
