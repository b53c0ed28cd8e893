/*
 * Draws turn-by-turn guidance icons from a TurnInfo onto TBTIconView and TBTView. Setting turnInfo
 * stores the value and then calls update. update clears both images and tries a highway turn
 * drawable and a facility drawable, whose names are built from getTurnID and getFacilityID and
 * resolved through getIconDrawable. Only when neither drawable resolves does it fall back to
 * turnIconPrefix plus imageCode. updateCurrent and updateNext pass the same value on to their icon
 * views and show the arrow only when it is non-null.
 */
package jp.co.ralmetro.hmi.util

import android.graphics.drawable.Drawable
import com.linecorp.clovaauto.common.ui.view.TBTIconView
import com.linecorp.clovaauto.common.ui.view.TBTView
import jp.co.ralmetro.navi.TurnInfo
import jp.co.ralmetro.navi.TurnInfoType

var TBTIconView.turnInfo: TurnInfo?
    get() = turnInfoHolder as TurnInfo?
    set(value) {
        turnInfoHolder = value
        this.update(value)
    }

fun TBTIconView.update(data: TurnInfo?) {
    // Both images are cleared first, so a null value or a name that does not resolve leaves them
    // empty instead of showing the previous turn's icon.
    this.mTurnImage.setImageDrawable(null)
    this.mFacilityImage.setImageDrawable(null)

    data?.apply {
        val highwayTurnImage = this@update.getHighwayTurnImage(this)
        val facilityImage = this@update.getFacilityImage(this)
        highwayTurnImage?.run { this@update.mTurnImage.setImageDrawable(this) }
        facilityImage?.run { this@update.mFacilityImage.setImageDrawable(this) }

        // 施設丸ごと高速道路でもない場合、ターンアイコン名を作成して適用
        if (highwayTurnImage == null && facilityImage == null
                && this@update.turnIconPrefix.isNotBlank()) {
            this.imageCode?.let {
                this@update.getIconDrawable(this@update.turnIconPrefix + it)?.run { this@update.mTurnImage.setImageDrawable(this) }
            }
        }
    }
}

fun TBTView.updateCurrent(turnInfo: TurnInfo?) {
    this.fullGuideIcon.turnInfo = turnInfo
    this.miniGuideIcon.turnInfo = turnInfo
    this.setCurrentGuideArrowVisibility(turnInfo != null)
}

fun TBTView.updateNext(turnInfo: TurnInfo?) {
    this.fullNextGuideIcon.turnInfo = turnInfo
    this.setNextGuideArrowVisibility(turnInfo != null)
}

private fun TBTIconView.getIconDrawable(iconName: String): Drawable? {
    // getIdentifier returns 0 when no drawable has that name. That case becomes null, so callers
    // can chain the result with ?. operators.
    val id = this.context.resources.getIdentifier(iconName, "drawable", this.context.packageName)
    return if(id != 0){
        this.context.getDrawable(id)
    }else{
        null
    }
}

private fun TBTIconView.getHighwayTurnImage(data: TurnInfo): Drawable? {
    // Rest areas are left to getFacilityImage. Because isHighway() is always true on this branch,
    // any code that getTurnID does not know falls back to oneway_center.
    return if (data.isHighway() && !data.isRestArea()) {
        data.imageCode?.let { code ->
            this.getTurnID(code, data.isHighway())?.let {
                this.getIconDrawable(it)
            }
        }
    } else {
        null
    }
}

private fun TBTIconView.getFacilityID(data: TurnInfo): String? {
    // Branches are checked in order, so a TurnInfo tagged with both MOTORWAY_ENTRANCE_EXIT and
    // TOLL_GATE gets "01". TURN alone gives null.
    return when {
        data.isKindType(TurnInfoType.MOTORWAY_ENTRANCE_EXIT) -> {
            "01"
        }
        data.isKindType(TurnInfoType.TOLL_GATE) -> {
            "02"
        }
        data.isKindType(TurnInfoType.MOTORWAY_JUNCTION) -> {
            "03"
        }
        data.isKindType(TurnInfoType.FULL_SERVICE_REST_AREA) -> {
            "04"
        }
        data.isKindType(TurnInfoType.REST_AREA) -> {
            "05"
        }
        else -> {
            null
        }
    }
}

fun TBTIconView.getFacilityImage(data: TurnInfo): Drawable? {
    return data.imageCode?.let { code ->
        this.getTurnID(code, data.isHighway())?.let {
            // 上が1方向しかない場合
            if (it.contains("oneway") && data.isRestArea()) {
                // Reached only for a one-way turn ID at a rest area: FULL_SERVICE_REST_AREA picks
                // the sa icon and any other rest area picks the pa icon.
                if (data.isKindType(TurnInfoType.FULL_SERVICE_REST_AREA)) {
                    "oneway_sa"
                } else {
                    "oneway_pa"
                }
            } else {
                // For code "04" at a toll gate, the turn ID is "oneway_center" and the facility ID
                // is "02", which gives "icon_oneway_center_02". With no facility ID, no image is
                // drawn.
                this.getFacilityID(data)?.run { String.format("icon_%s_%s", it, this) }
            }
        }?.let {
            this.getIconDrawable(it)
        }
    }
}

private fun TBTIconView.getTurnID(code: String, isHighway: Boolean): String? {
    // For non-highway turns, unknown codes return null, so update falls back to the prefixed icon
    // name.
    return when (code) {
        // 高速道路の分岐
        "03" -> "oneway_left"
        "04" -> "oneway_center"
        "05" -> "oneway_right"
        "29" -> "twoway_left"
        "30" -> "twoway_left_straight"
        "31" -> "twoway_right_straight"
        "32" -> "twoway_right"
        "33" -> "yway_left"
        "34" -> "yway_right"
        "35" -> "threeway_left"
        "36" -> "threeway_center"
        "37" -> "threeway_right"

        else -> if (isHighway) {
            "oneway_center"
        } else {
            null
        }
    }
}
