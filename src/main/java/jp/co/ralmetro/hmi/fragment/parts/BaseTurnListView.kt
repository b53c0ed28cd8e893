package jp.co.ralmetro.hmi.fragment.parts

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A turn list that slides in and out. setVisible says where it goes and from which side;
 * animation() runs the slide (subclasses move the view along their axis in initAnimation).
 */
abstract class BaseTurnListView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    enum class AnimationDirection {
        NONE,
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    interface VisibleChangedAnimationListener {
        fun onAnimationStart(visibility: Int)
        fun onAnimationEnd(visibility: Int)
    }

    protected val slideAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 0f)

    /** The visibility the list is going to. */
    protected var mVisibility: Int = View.GONE

    protected var visibleChangedAnimationListener: VisibleChangedAnimationListener? = null

    private var direction = AnimationDirection.NONE
    private var listHeight = 0
    private var listWidth = 0

    protected abstract fun initAnimation()

    /** Works out the size of the list inside the parent. */
    protected abstract fun setListSize(parent: View)

    protected fun setListHeight(height: Int) {
        listHeight = height
    }

    protected fun setListWidth(width: Int) {
        listWidth = width
    }

    fun setOnVisibleAnimationChangedListener(listener: VisibleChangedAnimationListener?) {
        visibleChangedAnimationListener = listener
    }

    /**
     * Shows or hides the list: DOWN and RIGHT slide it in from the top or the left, UP and LEFT
     * slide it out that way; NONE changes the visibility at once.
     */
    fun setVisible(visibility: Int, direction: AnimationDirection, parent: View?) {
        mVisibility = visibility
        this.direction = direction
        parent?.let { setListSize(it) }
        val (from, to) = when (direction) {
            AnimationDirection.DOWN -> -listHeight.toFloat() to 0f
            AnimationDirection.UP -> 0f to -listHeight.toFloat()
            AnimationDirection.RIGHT -> -listWidth.toFloat() to 0f
            AnimationDirection.LEFT -> 0f to -listWidth.toFloat()
            AnimationDirection.NONE -> 0f to 0f
        }
        slideAnimator.setFloatValues(from, to)
        if (direction == AnimationDirection.NONE) {
            this.visibility = visibility
        }
    }

    /** Runs the slide set up by setVisible. */
    fun animation() {
        if (direction == AnimationDirection.NONE) {
            visibility = mVisibility
        } else {
            slideAnimator.start()
        }
    }
}
