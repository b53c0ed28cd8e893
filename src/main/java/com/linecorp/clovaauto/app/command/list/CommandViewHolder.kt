/*
 * View holder for the command list that binds a CommandResult partly in code and partly through
 * data binding. The binding receives this holder and the shared view model once at creation. After
 * that, each bind() sets item, the title and the image for every reuse of the holder.
 */
package com.linecorp.clovaauto.app.command.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.linecorp.clovaauto.R
import app.binding.ViewIds
import com.linecorp.clovaauto.app.command.CommandViewModel
import com.linecorp.clovaauto.app.data.command.model.CommandResult
import app.databinding.CommandItemBinding
import com.bumptech.glide.request.RequestOptions

class CommandViewHolder(
        parent: ViewGroup,
        private val viewModel: CommandViewModel
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.command_list_item, parent, false)
) {
    /**
     * Null when the inflated view carries no data binding, in which case the setup in init is
     * skipped.
     */
    private val binding: CommandItemBinding? = DataBindingUtil.bind(itemView)
    private val titleView: AppCompatTextView = itemView.findViewById(ViewIds.commandListText)
    private val imageView: AppCompatImageView = itemView.findViewById(ViewIds.commandListImg)

    /**
     * Set by bind(), and reading it before the first bind throws.
     */
    lateinit var item: CommandResult

    init {
        binding?.setCommandListItem(this)
        binding?.setCommandViewModel(viewModel)
    }

    fun bind(item: CommandResult) {
        this.item = item
        titleView.text = item.title

        // Only the selected position shows the full image; the others show the dimmed one.
        Glide.with(imageView)
                .load(if (adapterPosition == viewModel.selectedPosition.value) item.imageUrl else item.dimmedImageUrl)
                .apply(RequestOptions.centerCropTransform())
                .into(imageView)
    }
}
