package kotlinx.android.synthetic.main.clova_auto_tool_bar.view

import android.view.View
import android.widget.TextView
import com.linecorp.clovaauto.R

/** The tool bar layout's views, looked up under the inflated view. */
val View.toolbar_title: TextView
    get() = findViewById(R.id.toolbar_title)

val View.toolbar_back: View
    get() = findViewById(R.id.toolbar_back)
