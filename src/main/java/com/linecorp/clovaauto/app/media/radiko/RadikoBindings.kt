/*
 * Binding adapter that passes a non-null flag and station list pair to the list's
 * RadikoListAdapter. The list must already have that adapter, since the cast fails otherwise.
 */
package com.linecorp.clovaauto.app.media.radiko

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.linecorp.clovaauto.app.data.radiko.model.Station

object RadikoBindings {
    @JvmStatic
    @BindingAdapter("app:radiko_list_bind")
    fun bindRadikoList(list: RecyclerView, listData: Pair<Boolean, List<Station>>?) {
        val adapter = list.adapter as RadikoListAdapter
        listData?.let {
            adapter.update(it.first, it.second)
        }
    }
}
