/*
 * Pairs a string key with a BaseFragment.ScreenType so it can cross a Parcel. The key is written
 * first and then the enum ordinal, and CREATOR reads both back in that same order through the
 * Parcel constructor.
 */
package com.linecorp.clovaauto.common.data.tbt

import android.os.Parcel
import android.os.Parcelable
import app.ixmezo.BaseFragment

class ScreenTypeData(
    val key: String,
    val screenType: BaseFragment.ScreenType
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        BaseFragment.ScreenType.values()[source.readInt()]
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(screenType.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenTypeData> = object : Parcelable.Creator<ScreenTypeData> {
            override fun createFromParcel(source: Parcel): ScreenTypeData = ScreenTypeData(source)
            override fun newArray(size: Int): Array<ScreenTypeData?> = arrayOfNulls(size)
        }
    }
}
