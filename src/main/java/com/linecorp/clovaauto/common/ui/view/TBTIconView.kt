package com.linecorp.clovaauto.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.linecorp.clovaauto.R

/**
 * A turn icon of the TBT view: the turn arrow with the facility image (toll gate, junction, rest
 * area) over it. The images are chosen by name from the turn (jp.co.ralmetro.hmi.util), plain turn
 * icons by [turnIconPrefix] plus the turn's image code.
 */
class TBTIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mTurnImage = AppCompatImageView(context)
    val mFacilityImage = AppCompatImageView(context)

    /** The turn shown, kept for the turnInfo extension property. */
    var turnInfoHolder: Any? = null

    val turnIconPrefix: String

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TBTIconView)
        turnIconPrefix = a.getString(R.styleable.TBTIconView_turnIconPrefix) ?: ""
        a.recycle()
        addView(mTurnImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(mFacilityImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    /** The layout the icon sits in; the turn list's rows stand alone. */
    enum class LayoutType { STANDALONE }

    fun setIconSize(height: Int, width: Int) {
        listOf(mTurnImage, mFacilityImage).forEach {
            it.layoutParams = LayoutParams(width, height, Gravity.CENTER)
        }
    }
}
