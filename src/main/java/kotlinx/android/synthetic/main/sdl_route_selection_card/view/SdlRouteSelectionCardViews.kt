/*
 * Extension properties on View that find each view of the route choice card by its id under the
 * receiver. Each read calls findViewById again and nothing is cached.
 */
package kotlinx.android.synthetic.main.sdl_route_selection_card.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import jp.co.ralmetro.hmi.fragment.parts.ProgressButton

/** The head unit's route choice card's views, looked up under the inflated view. */
val View.sdl_route_selection_list: RecyclerView
    get() = findViewById(R.id.sdl_route_selection_list)

val View.route_selection_scroll_up: View
    get() = findViewById(R.id.route_selection_scroll_up)

val View.route_selection_scroll_down: View
    get() = findViewById(R.id.route_selection_scroll_down)

/**
 * The layout element with this id must be a ProgressButton or a subclass of it.
 */
val View.route_selection_select: ProgressButton
    get() = findViewById(R.id.route_selection_select)

val View.route_selection_back: View
    get() = findViewById(R.id.route_selection_back)

val View.route_selection_cancel: View
    get() = findViewById(R.id.route_selection_cancel)

val View.route_destination: TextView
    get() = findViewById(R.id.route_destination)
