/*
 * Derives display text, type tests, an identity hash and an arrow icon code from a navigation
 * TurnInfo, and converts it into the PelveniaTurnInfo form. Every type predicate reduces to
 * isKindType, which tests membership in typeList. isHighway, isRestArea and imageCode drive the
 * icon lookups.
 */
package jp.co.ralmetro.hmi.util

import app.ixmezo.util.md5
import com.linecorp.clovaauto.common.data.TurnInfo as PelveniaTurnInfo
import jp.co.ralmetro.navi.TurnInfo
import jp.co.ralmetro.navi.TurnInfoType

fun TurnInfo.displayText(): String {
    if (typeList.isEmpty()) return name

    val stringList = arrayOf("SA", "PA", "IC", "JCT", "ＳＡ", "ＰＡ", "ＩＣ", "ＪＣＴ", "料金所")
    // A name that already contains a facility marker, in either half-width or full-width form, is
    // returned unchanged so the label is not added twice.
    if (stringList.find { this.name.contains(it) } != null) return name

    val strMap = mapOf(
        TurnInfoType.FULL_SERVICE_REST_AREA to "SA",
        TurnInfoType.REST_AREA to "PA",
        TurnInfoType.MOTORWAY_ENTRANCE_EXIT to "IC",
        TurnInfoType.MOTORWAY_JUNCTION to "JCT",
        TurnInfoType.TOLL_GATE to "料金所"
    )

    // Labels follow the map's insertion order and are appended with no separator after the name.
    // For example, "Foo" with REST_AREA and TOLL_GATE gives "FooPA/料金所". A list holding only TURN
    // adds nothing.
    return StringBuilder().also { sb ->
        sb.append(this.name)
        sb.append(strMap.filterKeys { key -> this.isKindType(key) }.values.joinToString("/"))
    }.toString()
}

fun TurnInfo.isTurn(): Boolean {
    return this.isKindType(TurnInfoType.TURN)
}

fun TurnInfo.isRestArea(): Boolean {
    return (this.isKindType(TurnInfoType.FULL_SERVICE_REST_AREA) ||
            this.isKindType(TurnInfoType.REST_AREA))
}

fun TurnInfo.isHighway(): Boolean {
    return (this.isKindType(TurnInfoType.MOTORWAY_ENTRANCE_EXIT) ||
            this.isKindType(TurnInfoType.MOTORWAY_JUNCTION) ||
            this.isKindType(TurnInfoType.FULL_SERVICE_REST_AREA) ||
            this.isKindType(TurnInfoType.REST_AREA) ||
            this.isKindType(TurnInfoType.TOLL_GATE))
}

fun TurnInfo.isKindType(type: TurnInfoType): Boolean {
    return this.typeList.contains(type)
}

fun TurnInfo.toCicTurnInfo(): PelveniaTurnInfo {
    // The distance is converted once, so the formatted text and the meter value come from the same
    // value.
    val distance = this.distance.convertToPelveniaDistance()
    return PelveniaTurnInfo(
        this.id(),
        this.name,
        distance.toFormattedString(),
        distance.toMeters(),
        this.typeList.map { it.toCicString() },
        this.shopImageUriList
    )
}

fun TurnInfoType.toCicString(): String {
    return when (this) {
        TurnInfoType.TURN -> "TURN"
        TurnInfoType.FULL_SERVICE_REST_AREA -> "FULL_SERVICE_REST_AREA"
        TurnInfoType.REST_AREA -> "REST_AREA"
        TurnInfoType.MOTORWAY_ENTRANCE_EXIT -> "MOTORWAY_ENTRANCE_EXIT"
        TurnInfoType.MOTORWAY_JUNCTION -> "MOTORWAY_JUNCTION"
        TurnInfoType.TOLL_GATE -> "TOLL_GATE"
    }
}

fun TurnInfo.id(): String {
    // Distance is not part of the hashed string, so the id stays the same as the distance changes.
    return (this.name + "/" + this.roadNumber + "/" + this.typeList.joinToString() + "/" +
        this.shopImageUriList.joinToString()).md5()
}

fun TurnInfo.isEquals(other: TurnInfo): Boolean {
    // Only name and typeList are compared; road number, distance and images are ignored.
    return this.name == other.name && this.typeList == other.typeList
}

// 矢印画像URIの末尾2桁(16進)を10進2桁のコードにする
fun TurnInfo.getImageCode(): String? {
    if (this.arrowImgUri.isEmpty() || this.arrowImgUri.length <= 2) {
        return null
    }
    // A negative distance gives no code. Otherwise the last two characters are read as hex and
    // written in decimal, padded to two digits: "0a" gives "10", "03" gives "03" and "ff" gives
    // "255".
    return if (this.distance.mValue >= 0f) {
        try {
            Integer
                    .parseInt(this.arrowImgUri.substring(this.arrowImgUri.length - 2), 16).toString()
                    .padStart(2, '0')
        } catch (e: NumberFormatException) {
            null
        }
    } else {
        null
    }
}

/**
 * The value is recomputed on every access, and Java callers see the getter as imageCode().
 */
val TurnInfo.imageCode: String?
    @JvmName("imageCode") get() = getImageCode()
