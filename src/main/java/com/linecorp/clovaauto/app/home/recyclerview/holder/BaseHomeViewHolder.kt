/*
 * Base for home list holders; each subclass implements bind to show one list entry.
 */
package com.linecorp.clovaauto.app.home.recyclerview.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData

abstract class BaseHomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		abstract fun bind(item: HomeBaseData)
}
