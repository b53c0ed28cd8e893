/*
 * Saves the turn-by-turn panel's state inside a view's saved-state chain. writeToParcel appends
 * six ints after the parent's state. The private Parcel constructor, reached through CREATOR,
 * reads them back in the same order. Enums travel as their ordinals and booleans as 0 or 1.
 */
package com.linecorp.clovaauto.common.data.tbt

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** The turn-by-turn panel's state kept across a configuration change. */
class TBTViewStateData : View.BaseSavedState {
    var state: TBTViewState = TBTViewState.HIDE
    var offsetScroll: Boolean = false
    var tbtRunning: Boolean = false
    var scrollState: OffsetScrollState = OffsetScrollState.SCROLL
    var hideOnMap: Boolean = false
    var visibilityByScroll: Boolean = false

    constructor(superState: Parcelable?) : super(superState)

    private constructor(source: Parcel) : super(source) {
        // Ordinals index values(), so reordering the TBTViewState or OffsetScrollState entries
        // would restore a different state from a parcel written before the change.
        state = TBTViewState.values()[source.readInt()]
        offsetScroll = source.readInt() != 0
        tbtRunning = source.readInt() != 0
        scrollState = OffsetScrollState.values()[source.readInt()]
        hideOnMap = source.readInt() != 0
        visibilityByScroll = source.readInt() != 0
    }

    /**
     * The write order here must match the constructor's reads; for example, hideOnMap is the fifth
     * int both ways.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(state.ordinal)
        out.writeInt(if (offsetScroll) 1 else 0)
        out.writeInt(if (tbtRunning) 1 else 0)
        out.writeInt(scrollState.ordinal)
        out.writeInt(if (hideOnMap) 1 else 0)
        out.writeInt(if (visibilityByScroll) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TBTViewStateData> = object : Parcelable.Creator<TBTViewStateData> {
            override fun createFromParcel(source: Parcel): TBTViewStateData = TBTViewStateData(source)
            override fun newArray(size: Int): Array<TBTViewStateData?> = arrayOfNulls(size)
        }
    }
}
