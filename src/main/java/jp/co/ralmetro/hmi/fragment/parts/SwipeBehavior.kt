/*
 * Lets its child be dragged through a ViewDragHelper and decides on release whether the child was
 * swiped away. The helper is created lazily on the first intercepted touch; until then
 * onTouchEvent does not consume touches. During a drag the callback clamps the position to the
 * allowed directions and fades the view by distance. On release it settles the view either one
 * full size away or back at its origin, driving the settle frame by frame through SettleRunnable.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * Lets the user swipe a view away, sideways (setSwipeDirection, as SwipeDismissBehavior counts
 * them: 0 start to end, 1 end to start, 2 either) or up and down (setVerticalSwipeDirection:
 * 1 downwards, 2 upwards, 3 either; 0 none). The view fades between the start and end alpha
 * distances (fractions of its size); past half its size it goes and the listener hears onSwipe,
 * otherwise it springs back.
 */
class SwipeBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    interface SwipeListener {
        fun onSwipe(view: View)
        fun onDragStateChanged(state: Int)
    }

    private var listener: SwipeListener? = null
    private var swipeDirection = SWIPE_DIRECTION_ANY
    private var verticalSwipeDirection = VERTICAL_NONE
    /**
     * By default the view is fully opaque at rest and fully transparent at half its size in either
     * axis.
     */
    private var startAlpha = 0f
    private var endAlpha = 0.5f
    /**
     * Created on the first intercept, then reused for every later gesture on this behaviour.
     */
    private var dragHelper: ViewDragHelper? = null

    fun setListener(listener: SwipeListener?) {
        this.listener = listener
    }

    fun setSwipeDirection(direction: Int) {
        swipeDirection = direction
    }

    fun setVerticalSwipeDirection(direction: Int) {
        verticalSwipeDirection = direction
    }

    fun setStartAlphaSwipeDistance(fraction: Float) {
        // Both fractions are clamped to 0..1.
        startAlpha = fraction.coerceIn(0f, 1f)
    }

    fun setEndAlphaSwipeDistance(fraction: Float) {
        endAlpha = fraction.coerceIn(0f, 1f)
    }

    private val callback = object : ViewDragHelper.Callback() {
        private var originLeft = 0
        private var originTop = 0

        // Any child may be captured; onInterceptTouchEvent already limits touches to the child's
        // bounds.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = true

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // The position at capture is the reference for clamping, fading and the swipe
            // decision.
            originLeft = capturedChild.left
            originTop = capturedChild.top
        }

        override fun onViewDragStateChanged(state: Int) {
            listener?.onDragStateChanged(state)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val rtl = ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL
            val width = child.width
            return when (swipeDirection) {
                // In right-to-left layouts start is on the right, so start-to-end moves left: a
                // 300 px wide view at left 0 may then reach -300 to 0.
                SWIPE_DIRECTION_START_TO_END -> if (rtl) left.coerceIn(originLeft - width, originLeft) else left.coerceIn(originLeft, originLeft + width)
                SWIPE_DIRECTION_END_TO_START -> if (rtl) left.coerceIn(originLeft, originLeft + width) else left.coerceIn(originLeft - width, originLeft)
                else -> left.coerceIn(originLeft - width, originLeft + width)
            }
        }

        // VERTICAL_NONE and any unknown value pin the view to its starting top.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val height = child.height
            return when (verticalSwipeDirection) {
                VERTICAL_DOWN -> top.coerceIn(originTop, originTop + height)
                VERTICAL_UP -> top.coerceIn(originTop - height, originTop)
                VERTICAL_ANY -> top.coerceIn(originTop - height, originTop + height)
                else -> originTop
            }
        }

        override fun getViewHorizontalDragRange(child: View): Int = child.width

        // A range of 0 makes the helper ignore vertical movement when deciding whether a drag has
        // begun.
        override fun getViewVerticalDragRange(child: View): Int =
            if (verticalSwipeDirection == VERTICAL_NONE) 0 else child.height

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // The larger of the horizontal and vertical fractions drives the fade;
            // coerceAtLeast(1) avoids dividing by zero for a view that is not yet measured.
            val fraction = maxOf(
                abs(left - originLeft).toFloat() / changedView.width.coerceAtLeast(1),
                abs(top - originTop).toFloat() / changedView.height.coerceAtLeast(1))
            // With the defaults 0 and 0.5, a 300 px view dragged 75 px has fraction 0.25, so its
            // alpha is 1 - 0.25 / 0.5 = 0.5.
            changedView.alpha = when {
                fraction <= startAlpha -> 1f
                fraction >= endAlpha -> 0f
                else -> 1f - (fraction - startAlpha) / (endAlpha - startAlpha)
            }
        }

        override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
            val dx = child.left - originLeft
            val dy = child.top - originTop
            val helper = dragHelper ?: return
            // Half the size in either axis counts, with integer halving: a 301 px wide view needs
            // 150 px.
            val swiped = abs(dx) >= child.width / 2 || abs(dy) >= child.height / 2
            if (swiped) {
                val targetLeft = if (dx == 0) originLeft else originLeft + Integer.signum(dx) * child.width
                // A horizontal swipe wins over vertical movement, so the view leaves sideways and
                // keeps its original top.
                val targetTop = if (dy == 0 || abs(dx) >= child.width / 2) originTop else originTop + Integer.signum(dy) * child.height
                helper.settleCapturedViewAt(targetLeft, targetTop)
                // The listener hears onSwipe as the settle starts, before the view has finished
                // moving.
                listener?.onSwipe(child)
            } else {
                helper.settleCapturedViewAt(originLeft, originTop)
            }
            // settleCapturedViewAt only starts the motion; SettleRunnable calls continueSettling
            // on each animation frame until it reports done.
            ViewCompat.postOnAnimation(child, SettleRunnable(child))
        }
    }

    private inner class SettleRunnable(private val view: View) : Runnable {
        override fun run() {
            if (dragHelper?.continueSettling(true) == true) {
                ViewCompat.postOnAnimation(view, this)
            }
        }
    }

    private fun helper(parent: CoordinatorLayout): ViewDragHelper =
        dragHelper ?: ViewDragHelper.create(parent, callback).also { dragHelper = it }

    /**
     * Touches outside the child are ignored, and the helper is created here on first use.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean =
        parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt()) && helper(parent).shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        // Before any intercept has created the helper, touches are not consumed.
        val helper = dragHelper ?: return false
        helper.processTouchEvent(ev)
        return true
    }

    companion object {
        const val SWIPE_DIRECTION_START_TO_END = 0
        const val SWIPE_DIRECTION_END_TO_START = 1
        const val SWIPE_DIRECTION_ANY = 2
        const val VERTICAL_NONE = 0
        const val VERTICAL_DOWN = 1
        const val VERTICAL_UP = 2
        const val VERTICAL_ANY = 3
    }
}
