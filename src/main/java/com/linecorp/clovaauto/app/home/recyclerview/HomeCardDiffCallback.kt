/*
 * Compares the old and new home card lists for DiffUtil. Items count as the same when they are the
 * same card kind, so an item is only paired with one of its own kind. Contents are compared by
 * equality only for destination and function cards.
 */
package com.linecorp.clovaauto.app.home.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.linecorp.clovaauto.app.home.card.ErrorState
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeDestinationCardData as HomeDestinationCard
import com.linecorp.clovaauto.app.home.card.HomeFunctionCardData as HomeFunctionCard
import com.linecorp.clovaauto.app.home.card.HomeGuideData as HomeGuide
import com.linecorp.clovaauto.app.home.card.HomeWeatherData as HomeWeather
import com.linecorp.clovaauto.app.home.card.LoadedState

class HomeCardDiffCallback(
    private val oldData: List<HomeBaseData>,
    private val newData: List<HomeBaseData>
) : DiffUtil.Callback() {

    // Items shown as empty cards are counted in the list sizes
    override fun getOldListSize(): Int {
        return oldData.size
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]

        // Any other kind of state counts as the same item as whatever it is compared with.
        return when (oldItem) {
            is HomeWeather -> newItem is HomeWeather
            is HomeGuide -> newItem is HomeGuide
            is HomeDestinationCard -> newItem is HomeDestinationCard
            is HomeFunctionCard -> newItem is HomeFunctionCard
            is LoadedState -> newItem is LoadedState
            is ErrorState -> newItem is ErrorState
            else -> true
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]

        // Weather, guide, loaded and error items always report unchanged contents, so a diff never
        // marks them as changed. Weather and guide content reaches the screen through the
        // adapter's updateWeather and updateBriefing instead.
        return when (oldItem) {
            is HomeWeather -> true
            is HomeGuide -> true
            is HomeDestinationCard -> oldItem == newItem
            is HomeFunctionCard -> oldItem == newItem
            is LoadedState -> true
            is ErrorState -> true
            else -> true
        }
    }
}
