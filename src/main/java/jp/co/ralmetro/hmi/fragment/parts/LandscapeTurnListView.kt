/*
 * Sets up the slide animation and sizing for the landscape turn list. It uses the slideAnimator,
 * mVisibility and visibleChangedAnimationListener from BaseTurnListView.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The landscape turn list: slides in from the left, beside the map. */
class LandscapeTurnListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseTurnListView(context, attrs, defStyleAttr) {

    init {
        initAnimation()
    }

    override fun initAnimation() {
        slideAnimator.duration = 200
        // Each frame moves the view sideways by the animated value.
        slideAnimator.addUpdateListener { translationX = it.animatedValue as Float }
        slideAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibleChangedAnimationListener?.onAnimationStart(mVisibility)
                // The view is made visible before sliding in, so the motion can be seen.
                if (mVisibility == VISIBLE) visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // The view is hidden only once sliding out ends, so it stays drawn while it
                // leaves.
                if (mVisibility == GONE) visibility = GONE
                visibleChangedAnimationListener?.onAnimationEnd(mVisibility)
            }
        })
    }

    /** Half the parent's width, unless already laid out. */
    override fun setListSize(parent: View) {
        // A size already measured is kept; otherwise a 1080 px wide parent gives a 540 px list.
        setListWidth(if (width != 0) width else parent.width / 2)
        setListHeight(if (height != 0) height else parent.height)
    }
}
