/*
 * Finishes a hide transition as a no-argument callback and clears the fragment's isAnimation flag,
 * with direction choosing which translation axis is reset.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.view.View

// Runs when the hide animation ends: hides the view and resets its translation immediately.
internal class HideViewAnimationEnd(
    val view: View,
    val fragment: RouteSelectFragment,
    val direction: RouteSelectFragment.AnimationDirection,
    val value: Float?
) : () -> Unit {

    override fun invoke() {
        view.visibility = View.GONE
        // The flag is cleared directly rather than in an end action, so it is already false when
        // invoke returns.
        fragment.isAnimation = false

        when (direction) {
            RouteSelectFragment.AnimationDirection.RIGHT, RouteSelectFragment.AnimationDirection.LEFT -> {
                // With zero duration, LEFT or RIGHT puts X back to offset 0 and UP or DOWN puts Y
                // back; any other direction leaves the translation as it is.
                view.animate().translationX(0f)
                    .setDuration(0)
            }
            RouteSelectFragment.AnimationDirection.UP, RouteSelectFragment.AnimationDirection.DOWN -> {
                view.animate().translationY(0f)
                    .setDuration(0)
            }
            else -> {
            }
        }
    }
}
