/*
 * Draws a row of lane icons: each lane value becomes a FrameLayout with up to three arrow images
 * stacked on one another, appended to this LinearLayout. addResourceUseLaneData resets the
 * background state and walks the lane list. For each lane, addResourceUseLaneDataImple finds the
 * lane's group by mask, picks an arrow table row from the group and the arrow count, and adds the
 * images. setLaneBackGround then picks the frame's background and may reach back into the previous
 * frame through prevLane and prevFrame. Views are only appended, so clearAllViews must run before
 * a new row is drawn.
 */
package com.linecorp.clovaauto.app.sdl

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.SdlImageForEnum.SdlUseLaneDataType
import jp.co.ralmetro.hmi.util.BitFlag
import app.ixmezo.util.Logger

class SdlImageIcons(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        private const val MAX_NUM_ARROW = 3
    }

    // Lane group masks; a lane belongs to the first group whose mask covers all of its arrow bits
    private val TBL_GROUPMSK = intArrayOf(
        6, 7, 12, 20, 28, 192, 193, 96, 80, 112, 15, 23,
        31, 225, 209, 241, 239, 247, 223, 255
    )

    /**
     * Each entry of a lane's arrow list is used as a column here, so entries must lie in 0 to 7;
     * the row comes from TBL_ARROWINDEX.
     */
    private val TBL_ARROWID = arrayOf(
        intArrayOf(1, 3, 2, 4, 5, 6, 8, 7),
        intArrayOf(9, 11, 10, 12, 13, 14, 16, 15),
        intArrayOf(-1, 21, 22, -1, -1, -1, -1, -1),
        intArrayOf(19, 20, 22, -1, -1, -1, -1, -1),
        intArrayOf(-1, -1, 23, 24, 25, -1, -1, -1),
        intArrayOf(-1, -1, -1, -1, -1, -1, 28, 29),
        intArrayOf(31, -1, -1, -1, -1, -1, 28, 30),
        intArrayOf(-1, -1, -1, -1, 73, 26, 27, -1),
        intArrayOf(19, 21, 22, 24, 25, -1, -1, -1),
        intArrayOf(31, -1, -1, -1, 73, 26, 28, 29),
        intArrayOf(-1, 40, 41, 42, 76, 43, 44, 45),
        intArrayOf(-1, 40, 41, 42, 75, 43, 44, 45),
        intArrayOf(-1, 48, 49, -1, -1, -1, -1, -1),
        intArrayOf(46, 47, 49, -1, -1, -1, -1, -1),
        intArrayOf(-1, -1, 50, 51, 52, -1, -1, -1),
        intArrayOf(-1, -1, -1, -1, -1, -1, 55, 56),
        intArrayOf(58, -1, -1, -1, -1, -1, 55, 57),
        intArrayOf(-1, -1, -1, -1, 74, 53, 54, -1),
        intArrayOf(46, 48, 49, 51, 52, -1, -1, -1),
        intArrayOf(58, -1, -1, -1, 74, 53, 55, 56),
        intArrayOf(-1, 67, 68, 69, 78, 70, 71, 72),
        intArrayOf(-1, 67, 68, 69, 77, 70, 71, 72),
        intArrayOf(-1, 83, 85, -1, -1, -1, -1, -1),
        intArrayOf(81, 83, 86, -1, -1, -1, -1, -1),
        intArrayOf(-1, -1, 87, 89, 91, -1, -1, -1),
        intArrayOf(-1, -1, -1, -1, -1, -1, 97, 99),
        intArrayOf(101, -1, -1, -1, -1, -1, 96, 99),
        intArrayOf(-1, -1, -1, -1, 118, 93, 95, -1),
        intArrayOf(81, 83, 86, 89, 91, -1, -1, -1),
        intArrayOf(101, -1, -1, -1, 118, 93, 96, 99),
        intArrayOf(102, 104, 106, 108, 119, 112, 114, 116),
        intArrayOf(102, 104, 106, 108, 110, 112, 114, 116)
    )

    /**
     * Indexed as [arrow count - 1][0][group index] to give a TBL_ARROWID row; only the first inner
     * array is read. With one arrow every group gives row 0; with two arrows in group 4, [1][0][4]
     * gives row 10.
     */
    private val TBL_ARROWINDEX = arrayOf(
        arrayOf(
            intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
            intArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0)
        ),
        arrayOf(
            intArrayOf(2, 3, 4, 4, 10, 5, 6, 7, 7, 11, 8, 8, 10, 9, 9, 11, 11, 11, 10, 11),
            intArrayOf(2, 3, 4, 4, 10, 5, 6, 7, 7, 11, 8, 8, 10, 9, 9, 11, 11, 11, 10, 11)
        ),
        arrayOf(
            intArrayOf(22, 23, 24, 24, 30, 25, 26, 27, 27, 31, 28, 28, 30, 29, 29, 31, 31, 31, 30, 31),
            intArrayOf(22, 23, 24, 24, 30, 25, 26, 27, 27, 31, 28, 28, 30, 29, 29, 31, 31, 31, 30, 31)
        )
    )

    /**
     * Background state for the row being built, reset by addResourceUseLaneData before each pass.
     */
    private var prevLane = PrevLane.NOTHING
    /**
     * Frame of the last lane that had arrows, kept so a later lane can switch its background to
     * the center piece.
     */
    private var prevFrame: FrameLayout? = null

    /**
     * dataSize is the lane count of the whole row and only steers the background choice.
     */
    private fun addResourceUseLaneDataImple(resType: Long, isHighlight: Boolean, iconSizeWidth: Float, iconSizeHeight: Float, dataSize: Int) {
        val viewWidth = iconSizeWidth.toInt()
        val viewHeight = iconSizeHeight.toInt()
        var laneNum = -1
        val params = LayoutParams(viewWidth, viewHeight)
        val view = FrameLayout(context)
        view.layoutParams = params
        // The frame is added before the arrows are checked, so a lane with no arrows still takes
        // up a slot in the row.
        addView(view)

        val resList = BitFlag.bit2ArrayDownUpIndex(resType)
        val groupMskMax = TBL_GROUPMSK.size
        // First covering mask wins. For resType 6, mask 6 at index 0 covers it. For resType 8,
        // masks 6 and 7 leave bit 8 set, and mask 12 at index 2 covers it. If no mask covers
        // resType, laneNum stays -1 and the table lookup below throws.
        for (ii in 0 until groupMskMax) {
            if (0L == (resType and (TBL_GROUPMSK[ii].toLong().inv()))) {
                laneNum = ii
                break
            }
        }

        // Show at most MAX_NUM_ARROW arrows per lane
        while (resList.size > MAX_NUM_ARROW) {
            resList.removeAt(resList.size - 1)
        }

        if (0 < resList.size) {
            // One row serves all arrows of this lane; each arrow only selects its column within
            // that row.
            val arrowIndex = TBL_ARROWINDEX[resList.size - 1][0][laneNum]
            for (jj in resList) {
                val paramsImage = FrameLayout.LayoutParams(viewWidth, viewHeight)
                // Each child fills the whole frame, so the arrows are drawn over each other rather
                // than side by side.
                val child = ImageView(context)
                child.layoutParams = paramsImage
                var hasArrowIndex = true
                val type: SdlUseLaneDataType
                // Highlighted lanes use the WHITE image variants, all others BLACK.
                if (isHighlight) type = SdlUseLaneDataType.WHITE else type = SdlUseLaneDataType.BLACK

                if (0 > arrowIndex) {
                    hasArrowIndex = false
                }

                if (hasArrowIndex) {
                    child.setImageResource(
                        SdlImageForEnum.convertUseLaneData2ResID(
                            TBL_ARROWID[arrowIndex][jj.toInt()], type
                        )
                    )
                }

                view.addView(child)
            }

            // This must run before prevFrame is updated, since setLaneBackGround reads prevFrame
            // as the lane before this one.
            view.background = setLaneBackGround(dataSize)
            view.isSelected = isHighlight
            prevFrame = view

        } else {
            // A lane without arrows keeps its empty frame but gets no background and does not
            // become prevFrame.
            Logger.log("arrows size is zero at addResourceUseLaneDataImple")
        }
    }

    // Picks the lane background; a lane after the first turns the previous non-first lane into a center piece
    private fun setLaneBackGround(dataSize: Int): Drawable? {
        var bakCg = ResourcesCompat.getDrawable(resources, R.drawable.sdl_lane_info_background_left, null)
        val bakCl = ResourcesCompat.getDrawable(resources, R.drawable.sdl_lane_info_background_right, null)
        val bakCc = ResourcesCompat.getDrawable(resources, R.drawable.sdl_lane_info_background_center, null)

        // A single-lane row gets its own background instead of the left piece.
        if (dataSize == 1) {
            bakCg = ResourcesCompat.getDrawable(resources, R.drawable.sdl_lane_info_background_lhmi, null)
        } else {
            // With three lanes, the first gets left and the second gets right. When the third
            // arrives, the second is switched to center and the third gets right, giving left,
            // center, right. Two lanes end as left, right.
            if (prevLane == PrevLane.NOTHING) {
                prevLane = PrevLane.LEFT

            } else {
                if (prevLane == PrevLane.OTHER) {
                    // prevFrame is non-null here because prevLane only changes for lanes with
                    // arrows, and each of those sets prevFrame right after.
                    prevFrame!!.background = bakCc
                }

                bakCg = bakCl
                prevLane = PrevLane.OTHER
            }
        }
        return bakCg
    }

    /**
     * Lane ii is highlighted when ii appears in the list BitFlag derives from highlightIndex.
     */
    fun addResourceUseLaneData(resId: List<Int>, highlightIndex: Int, iconSizeWidth: Float, iconSizeHeight: Float) {
        val highlightList = BitFlag.extractionOnTopDown(highlightIndex)
        var str = "addResourceUseLaneData highlightIndex : " + Integer.toHexString(highlightIndex)

        // State is reset for each call, so this call's first lane gets the left piece even if
        // frames from an earlier call remain.
        prevFrame = null
        prevLane = PrevLane.NOTHING

        for (ii in 0 until resId.size) {
            str = "addResourceUseLaneData highlightIndex : > i:  $ii  have:  ${highlightList.contains(ii)}"
            // Every lane receives the full list size, which lets setLaneBackGround detect a
            // single-lane row.
            addResourceUseLaneDataImple((resId[ii]).toLong(), highlightList.contains(ii), iconSizeWidth, iconSizeHeight, resId.size)
        }
    }

    fun clearAllViews() {
        removeAllViews()
    }

    private enum class PrevLane{
        LEFT,
        OTHER,
        NOTHING
    }
}
