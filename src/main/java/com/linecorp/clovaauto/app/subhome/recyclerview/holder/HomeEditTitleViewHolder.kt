/*
 * Recycler view holder for the title row of the home-edit list. create inflates the row layout,
 * and init hands the holder and the view model to the data binding. bind then pushes each title
 * item into LiveData that the layout reads.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel
import com.linecorp.clovaauto.app.subhome.edit.HomeEditTitleData
import app.databinding.HomeEditBindingBase as HomeEditItemTitleBinding

class HomeEditTitleViewHolder(
    itemView: View, viewModel: HomeEditViewModel
) : BaseHomeEditViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup, viewModel: HomeEditViewModel): HomeEditTitleViewHolder {
            val binding = LayoutInflater.from(parent.context).inflate(R.layout.home_edit_item_title, parent, false)
            return HomeEditTitleViewHolder(binding, viewModel)
        }
    }

    /**
     * Null-safe calls in init skip all binding setup when this is null.
     */
    private val binding: HomeEditItemTitleBinding? = DataBindingUtil.bind(itemView)
    val data = MutableLiveData<HomeEditTitleData>()

    /**
     * Items of other types are ignored, so a recycled holder keeps its earlier values.
     */
    override fun bind(item: HomeBaseData) {
        if (item is HomeEditTitleData) {
            data.value = item
            this.text.value = item.text
        }
    }

    /**
     * Declared before init, so both LiveData fields already exist when the binding receives this
     * holder.
     */
    val text = MutableLiveData<String>()

    init {
        binding?.setItem(this)
        binding?.setSubhomeViewModel(viewModel)
    }
}
