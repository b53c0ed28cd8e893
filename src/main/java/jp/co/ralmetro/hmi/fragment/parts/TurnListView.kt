/*
 * Turn-list panel that inflates layout_turn_list into itself and configures the slideAnimator
 * inherited from BaseTurnListView. Each animation frame writes the animated value into
 * translationY. The view and its turn_info_list become VISIBLE when the slide starts and GONE only
 * when it ends, so the panel is on screen for the whole slide in either direction. Start and end
 * are both reported to visibleChangedAnimationListener with the target mVisibility. setListSize
 * works out the list's dimensions from the view's own size or from the parent's space.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import jp.co.ralmetro.hmi.R

class TurnListView : BaseTurnListView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaching the layout to this view lets the animation callbacks find turn_info_list among
        // its children.
        LayoutInflater.from(context).inflate(R.layout.layout_turn_list, this, true)
        initAnimation()
    }

    override fun initAnimation() {
        val animator = slideAnimator
        animator.apply {
            setDuration(200)
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    // The cast requires the animator to produce Float values, and a null animation
                    // throws here.
                    translationY = animation?.animatedValue as Float
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // GONE is applied only after the slide finishes, so the slide-out stays
                    // visible until it is done.
                    if (mVisibility == GONE) {
                        visibility = mVisibility
                        findViewById<TurnInfoRecyclerView>(R.id.turn_info_list).visibility = mVisibility
                    }
                    visibleChangedAnimationListener?.onAnimationEnd(mVisibility)
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {
                    // The listener is told before VISIBLE is applied, so it sees the view in its
                    // old visibility.
                    visibleChangedAnimationListener?.onAnimationStart(mVisibility)
                    if (mVisibility == VISIBLE) {
                        visibility = mVisibility
                        findViewById<TurnInfoRecyclerView>(R.id.turn_info_list).visibility = mVisibility
                    }
                }
            })
        }
    }

    /**
     * A non-zero own size wins; otherwise the parent minus the action panel frame is used, e.g.
     * parent height 600 with panel 100 gives 500, and a parent no bigger than the panel gives 0.
     */
    override fun setListSize(parent: View) {
        setListHeight(
                if (height != 0) height
                else if (parent.height > findViewById<View>(R.id.turn_list_action_panel_frame).height)
                    parent.height - findViewById<View>(R.id.turn_list_action_panel_frame).height
                else 0
        )
        setListWidth(
                if (width != 0) width
                else if (parent.width > findViewById<View>(R.id.turn_list_action_panel_frame).width)
                    parent.width - findViewById<View>(R.id.turn_list_action_panel_frame).width
                else 0
        )
    }
}
