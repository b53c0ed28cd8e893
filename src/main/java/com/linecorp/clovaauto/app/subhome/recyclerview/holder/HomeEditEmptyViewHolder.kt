/*
 * Holds a placeholder row of the home-edit list, inflated from the empty layout. The binding gets
 * the holder and the view model once, in init, and nothing in the row depends on the item.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import app.databinding.HomeEditEmptyBinding as HomeEditItemEmptyBinding

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel

class HomeEditEmptyViewHolder(
    itemView: View,
    viewModel: HomeEditViewModel
) : BaseHomeEditViewHolder(itemView) {

    private val binding: HomeEditItemEmptyBinding? = DataBindingUtil.bind(itemView)

    companion object {
        fun create(parent: ViewGroup, viewModel: HomeEditViewModel): HomeEditEmptyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.home_edit_item_empty, parent, false)
            return HomeEditEmptyViewHolder(view, viewModel)
        }
    }

    init {
        binding?.setSubhomeRecyclerItem(this)
        binding?.setSubhome(viewModel)
    }

    /**
     * Left empty because the row shows no item data, so rebinding a recycled holder changes
     * nothing.
     */
    override fun bind(item: HomeBaseData) {}

}
