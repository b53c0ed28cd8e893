/*
 * Two mutable flags that pair whether the turn list is shown with whether it animates.
 */
package jp.co.ralmetro.hmi.fragment.parts

data class TurnListShown(
        var isTurnListShownPosted: Boolean,
        var isAnimation: Boolean
)
