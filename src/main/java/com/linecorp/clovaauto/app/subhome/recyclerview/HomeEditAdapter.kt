/*
 * Feeds the home edit RecyclerView with a fixed header at position 0, followed by the supplied
 * home items, each shown by a view holder built with the shared view model. getItemViewType picks
 * a type from the item's class and card type. onCreateViewHolder turns that type into a holder,
 * and onBindViewHolder hands it the item at position minus one.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeCard
import com.linecorp.clovaauto.app.home.card.LoadedState
import com.linecorp.clovaauto.app.home.recyclerview.HomeItemAction
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.BaseHomeEditViewHolder
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditCardViewHolder
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditDestinationViewHolder
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditEmptyViewHolder
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditHeaderViewHolder
import com.linecorp.clovaauto.app.subhome.recyclerview.holder.HomeEditTitleViewHolder

class HomeEditAdapter(private val viewModel: HomeEditViewModel
): RecyclerView.Adapter<BaseHomeEditViewHolder>() {

    /**
     * Holds the items without the header, so adapter position p maps to items[p - 1].
     */
    private var items: List<HomeBaseData> = listOf()

    fun setItems(data: List<HomeBaseData>) {
        items = data
        // Redraws every row, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHomeEditViewHolder {
        when(viewType) {
            HomeItemType.HEADER.ordinal -> return HomeEditHeaderViewHolder.create(parent, viewModel)
            HomeItemType.DESTINATION.ordinal -> return HomeEditDestinationViewHolder.create(parent, viewModel)
            HomeItemType.FUNCTION.ordinal -> return HomeEditCardViewHolder.create(parent, viewModel)
            HomeItemType.TITLE.ordinal -> return HomeEditTitleViewHolder.create(parent, viewModel)
            HomeItemType.EMPTY.ordinal -> return HomeEditEmptyViewHolder.create(parent, viewModel)
        }
        // A view type that matches no case falls back to a title holder instead of failing.
        return HomeEditTitleViewHolder.create(parent, viewModel)
    }

    // Position 0 is the header; data items start at position 1
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HomeItemType.HEADER.ordinal
            // Example: with items [title, card], position 2 reads items[1]. A card whose cardType
            // is DESTINATION gets the destination layout, and any other card gets the function
            // layout.
            items[position - 1] is HomeCard -> {
                val cardItem = items[position - 1] as HomeCard
                if(cardItem.cardType == HomeItemAction.DESTINATION) {
                    HomeItemType.DESTINATION.ordinal
                } else {
                    HomeItemType.FUNCTION.ordinal
                }
            }
            items[position - 1] is LoadedState -> HomeItemType.EMPTY.ordinal
            else -> HomeItemType.TITLE.ordinal
        }
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun onBindViewHolder(homeViewHolder: BaseHomeEditViewHolder, position: Int) {
        // The header at position 0 has no backing item, so it is never bound.
        if (position > 0) {
            homeViewHolder.bind(items[position - 1])
        }
    }

}
