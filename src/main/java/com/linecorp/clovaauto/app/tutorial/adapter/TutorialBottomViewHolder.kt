/*
 * Inflates the bottom tutorial row and binds it through data binding. The holder itself and the
 * shared TutorialViewModel are set as layout variables once, at construction, so the layout's
 * expressions can call into them.
 */
package com.linecorp.clovaauto.app.tutorial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TutorialBinding
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.tutorial.TutorialViewModel

class TutorialBottomViewHolder(parent: ViewGroup, private val viewModel: TutorialViewModel) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.tutorial_bottom_item, parent, false)
) {

    private val binding: TutorialBinding? = DataBindingUtil.bind(itemView)

    init {
        // When binding is null, neither variable is set and the row shows its inflated layout
        // unbound.
        binding?.run {
            setTutorialItem(this@TutorialBottomViewHolder)
            setTutorialModel(viewModel)
        }
    }
}
