package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.linecorp.clovaauto.common.data.Distance
import com.linecorp.clovaauto.common.ui.view.TBTIconView
import jp.co.ralmetro.hmi.util.turnInfo
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.navi.TurnInfo

/**
 * The landscape turn-by-turn panel: the next turn's arrow, distance and road name, and below it
 * the turn after that.
 */
class LandscapeTbtView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val currentArrow = TBTIconView(context)
    private val distance = TextView(context)
    private val streetName = TextView(context)
    private val nextRow = LinearLayout(context)
    private val nextArrow = TBTIconView(context)
    private val nextText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val white = ContextCompat.getColor(context, R.color.white)
        distance.setTextColor(white)
        streetName.setTextColor(white)
        nextText.setTextColor(white)
        addView(currentArrow)
        addView(distance)
        addView(streetName)
        nextRow.orientation = HORIZONTAL
        nextRow.addView(nextArrow)
        nextRow.addView(nextText)
        addView(nextRow)
    }

    fun setCurrentGuideArrowSize(height: Int, width: Int) {
        currentArrow.layoutParams = LayoutParams(width, height)
    }

    fun setNextGuideArrowSize(height: Int, width: Int) {
        nextArrow.layoutParams = LayoutParams(width, height)
    }

    fun setCurrentGuideArrow(turnInfo: TurnInfo?) {
        currentArrow.turnInfo = turnInfo
        currentArrow.visibility = if (turnInfo != null) View.VISIBLE else View.INVISIBLE
    }

    /** The distance to the turn; statusCode is the turn's guidance status. */
    fun setDistance(value: Distance, statusCode: Int) {
        distance.text = value.toFormattedString()
    }

    /** The road name, or the turn's text when the road has no name. */
    fun setStreetName(imageCode: String?, text: String) {
        streetName.text = text
    }

    /** The turn after the next one; null hides the row. */
    @JvmOverloads
    fun setNextGuideArrow(imageCode: String?, turnInfo: TurnInfo? = null) {
        if (turnInfo == null) {
            nextRow.visibility = View.GONE
            return
        }
        nextRow.visibility = View.VISIBLE
        nextArrow.turnInfo = turnInfo
        nextText.text = turnInfo.name
    }
}
