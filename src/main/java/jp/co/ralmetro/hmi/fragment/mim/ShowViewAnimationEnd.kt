/*
 * Finishes a show transition as a no-argument callback by animating the view from its current
 * offset back to zero over 200 ms, on the axis chosen by direction.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.view.View

// Runs when the show animation ends: makes the view visible and slides it back into place.
internal class ShowViewAnimationEnd(
    val view: View,
    val fragment: RouteSelectFragment,
    val direction: RouteSelectFragment.AnimationDirection,
    val value: Float?
) : () -> Unit {

    override fun invoke() {
        view.visibility = View.VISIBLE
        // isAnimation is cleared only when the slide ends. For a direction outside the four cases,
        // no animation runs and the flag stays set.
        val end = Runnable { fragment.isAnimation = false }

        when (direction) {
            RouteSelectFragment.AnimationDirection.RIGHT, RouteSelectFragment.AnimationDirection.LEFT -> {
                view.animate().translationX(0f)
                    .withEndAction(end)
                    .setDuration(200)
            }
            RouteSelectFragment.AnimationDirection.UP, RouteSelectFragment.AnimationDirection.DOWN -> {
                view.animate().translationY(0f)
                    .withEndAction(end)
                    .setDuration(200)
            }
            else -> {
            }
        }
    }
}
