/*
 * Shared click listener that does nothing when a view is clicked.
 */
package app.ui.common

import android.view.View

internal val NoOpClickListener = View.OnClickListener { }
