package com.linecorp.clovaauto.app.home.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The home screen's card list: a two-column grid with the home card spacing. */
class HomeCardRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    init {
        layoutManager = HomeCardGridLayoutManager(context, 2)
        addItemDecoration(HomeCardDecoration())
    }
}
