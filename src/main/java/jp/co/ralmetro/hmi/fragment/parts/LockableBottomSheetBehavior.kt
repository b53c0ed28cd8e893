/*
 * Wraps Material's BottomSheetBehavior with a lock flag that gates touch handling. While locked,
 * the three touch entry points return false before reaching the base class, so no drag or nested
 * scroll starts. State changes made from code do not pass through these methods.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A bottom sheet behaviour that, while locked, ignores the user's drags; code still moves it. */
class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    private var locked = false

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /**
     * The flag is read on every event, so locking mid-gesture keeps the following events from the
     * base behaviour.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        !locked && super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        !locked && super.onTouchEvent(parent, child, event)

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View,
                                     target: View, axes: Int, type: Int): Boolean =
        !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
}
