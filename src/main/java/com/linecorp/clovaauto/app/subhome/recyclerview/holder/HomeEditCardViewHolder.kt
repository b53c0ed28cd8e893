/*
 * Shows one function card in the home-edit list and lets the user start dragging it. create
 * inflates the row, init hands the holder and the view model to the binding and adds a touch
 * listener, and bind fills the title and image from the item. Pressing the change button calls
 * startItemDrag with this holder, so the view model learns which row to move. The bound item is
 * also kept in data, which can be reached through the holder that the layout receives.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import app.databinding.HomeEditCardBinding as HomeEditItemCardBinding

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData
import com.linecorp.clovaauto.app.home.card.HomeFunctionCardData
import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel

class HomeEditCardViewHolder(
    itemView: View,
    val viewModel: HomeEditViewModel
) : BaseHomeEditViewHolder(itemView) {

    /**
     * Every use goes through safe calls, so a null binding only skips the view updates.
     */
    val binding: HomeEditItemCardBinding? = DataBindingUtil.bind(itemView)
    val data = MutableLiveData<HomeFunctionCardData>()

    companion object {
        fun create(parent: ViewGroup, viewModel: HomeEditViewModel): HomeEditCardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_edit_item_card, parent, false)

            return HomeEditCardViewHolder(view, viewModel)
        }
    }

    init {
        binding?.setDragModel(this)
        binding?.setHomeModel(viewModel)
        setupDragListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragListener() {
        binding?.changeButton?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
                viewModel.startItemDrag(this@HomeEditCardViewHolder)
            // Returning false leaves the touch unconsumed, so the button still handles the event
            // itself.
            false
        }
    }

    override fun bind(item: HomeBaseData) {
        // Other item types are skipped, and the recycled row keeps showing its previous content.
        if (item is HomeFunctionCardData) {
            data.value = item
            bindTitle(item)
            binding?.cardImage?.setImageResource(item.imageResource)
        }
    }

    private fun bindTitle(item: HomeFunctionCardData) {
        when (item.functionType) {
            MediaSourceType.LINE_MUSIC_CURRENT -> {
                binding?.cardText?.text = itemView.context.getString(R.string.top_recently_listened_music)
            }
            MediaSourceType.RADIKO_CURRENT -> {
                binding?.cardText?.text = itemView.context.getString(R.string.top_recently_listened_radio)
            }
            MediaSourceType.LINE -> {
                // Only a flag equal to true shows the new-message string; false or null shows the
                // message-setting string.
                binding?.cardText?.text = if (item.isLineFaAccount == true)
                    itemView.context.getString(R.string.top_new_message)
                else
                    itemView.context.getString(R.string.top_line_message_setting)
            }
            else -> {
                binding?.cardText?.text = item.mainTitle
            }
        }
    }

}
