package com.linecorp.clovaauto.app.subhome.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The home edit list: one column, with the home edit spacing between rows. */
class HomeEditRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        addItemDecoration(HomeEditDecoration())
    }
}
