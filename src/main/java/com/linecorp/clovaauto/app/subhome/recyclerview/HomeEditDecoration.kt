/*
 * Adds vertical spacing between home edit rows based on the adapter's view type. Destination and
 * function cards get bottom space. Title rows get top space, which is smaller for the top menu
 * title than for other titles. The title check reads the list passed to setData, which has to
 * match the adapter's list for the index shift to line up.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import app.ixmezo.util.dpToPx
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.subhome.edit.HomeEditTitleData

class HomeEditDecoration: RecyclerView.ItemDecoration() {
    /**
     * Same item list the adapter holds, without the header row.
     */
    private var homeItemList: List<HomeBaseData> = listOf()

    fun setData(data: List<HomeBaseData>) {
        homeItemList = data
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val index = parent.getChildLayoutPosition(view)
        // If no adapter is attached, the type is null and no case matches. The header's type also
        // matches no case, so these rows keep zero offsets.
        val type = parent.adapter?.getItemViewType(index)
        when(type){
            HomeItemType.DESTINATION.ordinal -> {
                outRect.bottom = dpToPx(7).toInt()
            }
            HomeItemType.FUNCTION.ordinal -> {
                outRect.bottom = dpToPx(7).toInt()
            }

            HomeItemType.TITLE.ordinal -> {
                // Adapter position 0 is the header, so data items are shifted by one
                val homeEditTitleData = homeItemList[index - 1] as? HomeEditTitleData
                if (homeEditTitleData?.text == PelveniaAutoApp.getInstance()
                        .getString(R.string.top_menu)
                ) {
                    outRect.top = dpToPx(33).toInt()
                } else {
                    outRect.top = dpToPx(40).toInt()
                }
            }
        }

    }
}
