/*
 * Gives every home-edit row holder one shared type, so the list can call bind on any row alike.
 */
package com.linecorp.clovaauto.app.subhome.recyclerview.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.linecorp.clovaauto.app.home.card.SealedState as HomeBaseData

abstract class BaseHomeEditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: HomeBaseData)

}
