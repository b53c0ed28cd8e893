/*
 * Holds the header row of the home-edit list. create inflates the header layout, and init gives
 * the binding the holder as its item and the view model as its listener.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import app.databinding.SubHomeEditBinding as HomeEditItemHeaderBinding

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeCard as HomeCardData
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel

class HomeEditHeaderViewHolder(
    itemView: View,
    viewModel: HomeEditViewModel
) : BaseHomeEditViewHolder(itemView) {

    private val binding: HomeEditItemHeaderBinding? = DataBindingUtil.bind(itemView)
    val data = MutableLiveData<HomeCardData>()
    /**
     * The header's image and title are kept as LiveData on the holder, which the binding receives
     * as its item variable.
     */
    val imageResource = MutableLiveData<Int>()
    val mainTitle = MutableLiveData<String>()

    init {
        binding?.setItem(this)
        binding?.setListener(viewModel)
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: HomeEditViewModel): HomeEditHeaderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.home_edit_item_header, parent, false)
            return HomeEditHeaderViewHolder(view, viewModel)
        }
    }

    /**
     * The item is ignored, so the header shows only what the layout and the listener provide.
     */
    override fun bind(item: HomeBaseData) {}

}
