/*
 * Shows one destination card in the home-edit list. create inflates the row, and init hands the
 * holder and the view model to the binding. bind accepts only destination items: it stores the
 * item in data, then sets the title and image.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import app.databinding.HomeEditDestBinding as HomeEditItemDestBinding

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeDestinationCardData
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel

class HomeEditDestinationViewHolder(
    itemView: View,
    private val viewModel: HomeEditViewModel
) : BaseHomeEditViewHolder(itemView) {

    private val binding: HomeEditItemDestBinding? = DataBindingUtil.bind(itemView)
    val data = MutableLiveData<HomeDestinationCardData>()

    companion object {
        fun create(parent: ViewGroup, viewModel: HomeEditViewModel): HomeEditDestinationViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.home_edit_item_dest, parent, false)
            return HomeEditDestinationViewHolder(view, viewModel)
        }
    }

    init {
        binding?.setEditModel(this)
        binding?.setHomeModel(viewModel)
    }

    override fun bind(item: HomeBaseData) {
        // Other item types are skipped, and the previous content stays in place.
        if (item is HomeDestinationCardData) {
            data.value = item
            // The title comes from the view model's getMySpotTitle for this item, not from a field
            // of the item.
            binding?.destMainTitle?.text = viewModel.getMySpotTitle(item)
            binding?.editDestImage?.setImageResource(item.imageResource)
        }
    }

}
