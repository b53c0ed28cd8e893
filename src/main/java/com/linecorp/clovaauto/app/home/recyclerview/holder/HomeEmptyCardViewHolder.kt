/*
 * Shows the empty-card row of the home list. create inflates the layout, and the constructor hands
 * this holder and the shared HomeViewModel to the data binding once, so bind has nothing to update
 * for each item.
 */
package com.linecorp.clovaauto.app.home.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.p.HomeViewModel
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import app.databinding.RecyclerItemBinding as HomeListItemEmptyCardBinding

class HomeEmptyCardViewHolder(itemView: View, viewModel: HomeViewModel) : BaseHomeViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<HomeListItemEmptyCardBinding>(itemView)

        /**
         * Runs after binding is assigned above, so both layout variables are set once and kept for
         * every reuse of this holder.
         */
        init {
            binding?.setRecyclerItem(this)
            binding?.setCardItem(viewModel)
        }

    override fun bind(item: HomeBaseData) {}

    companion object {

        fun create(parent: ViewGroup, viewModel: HomeViewModel): HomeEmptyCardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_list_item_empty_card, parent, false)
            return HomeEmptyCardViewHolder(view, viewModel)
        }
    }
}
