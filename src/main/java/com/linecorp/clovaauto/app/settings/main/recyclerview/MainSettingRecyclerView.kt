/*
 * Settings list that sets its own vertical, non-reversed LinearLayoutManager, so layouts using it
 * need no layout manager attribute; JvmOverloads supplies the constructors view inflation calls.
 */
package com.linecorp.clovaauto.app.settings.main.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The settings list: rows one under another. */
class MainSettingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
    }
}
