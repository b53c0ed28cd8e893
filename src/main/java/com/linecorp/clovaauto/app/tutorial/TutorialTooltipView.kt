/*
 * Wraps the tooltip_center_tutorial layout in a ConstraintLayout. The tooltip is pinned to the
 * parent's bottom and centred horizontally, with content width and a fixed height from
 * tooltip_tutorial_height. setTooltipText finds the tooltip_description text view inside it and
 * sets a string resource.
 */
package com.linecorp.clovaauto.app.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.linecorp.clovaauto.R
import io.reactivex.disposables.CompositeDisposable

class TutorialTooltipView : ConstraintLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Property initializers run before init, so tooltipView exists when init configures and adds
     * it; attachToRoot is false so the layout params set below take effect.
     */
    private val tooltipView: View = LayoutInflater.from(context).inflate(R.layout.tooltip_center_tutorial, this, false)
    private val composite = CompositeDisposable()

    init {
        tooltipView.setBackgroundResource(R.drawable.background_tooltip_center)
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            tooltipView.resources.getDimensionPixelSize(R.dimen.tooltip_tutorial_height)
        ).apply {
            rightToRight = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        tooltipView.layoutParams = lp
        addView(tooltipView)
    }

    fun setTooltipText(@StringRes stringId: Int) {
        findViewById<AppCompatTextView>(R.id.tooltip_description).setText(stringId)
    }
}
