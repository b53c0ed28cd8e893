/*
 * Shows the footer row of the home list. create inflates the layout, and the constructor hands
 * this holder and the shared HomeViewModel to the data binding, so the row needs no work for each
 * item.
 */
package com.linecorp.clovaauto.app.home.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.p.HomeViewModel
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import app.databinding.HomeItemBinding as HomeListItemFooterBinding

class HomeFooterViewHolder(itemView: View, viewModel: HomeViewModel) : BaseHomeViewHolder(itemView) {

        /**
         * Footer content comes only from the view model bound in init, so the list item is
         * ignored.
         */
        override fun bind(item: HomeBaseData) {}

        private val binding = DataBindingUtil.bind<HomeListItemFooterBinding>(itemView)

        init {
                binding?.setListItem(this)
                binding?.setViewModel(viewModel)
        }

        companion object {

                /**
                 * attachToRoot is false because RecyclerView attaches item views itself.
                 */
                fun create(parent: ViewGroup, viewModel: HomeViewModel): HomeFooterViewHolder {
                        val view =
                                LayoutInflater.from(parent.context)
                                        .inflate(R.layout.home_list_item_footer, parent, false)
                        return HomeFooterViewHolder(view, viewModel)
                }
        }
}
