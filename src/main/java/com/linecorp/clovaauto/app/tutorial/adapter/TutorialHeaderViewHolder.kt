/*
 * Inflates the header tutorial row and fills its two text views from a Tutorial. The views are
 * looked up once in the constructor. bind only assigns text, so a recycled holder simply
 * overwrites whatever the previous item set.
 */
package com.linecorp.clovaauto.app.tutorial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.tutorial.model.Tutorial

class TutorialHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.tutorial_header_item, parent, false)
) {
    /**
     * Looked up once here so that each rebind during scrolling skips the view search.
     */
    private val mainText = itemView.findViewById<AppCompatTextView>(ViewIds.tutorialHeaderMainText)
    private val subText = itemView.findViewById<AppCompatTextView>(ViewIds.tutorialHeaderSubText)

    fun bind(tutorial: Tutorial) {
        mainText.text = tutorial.mainTitle
        subText.text = tutorial.subTitle
    }
}
