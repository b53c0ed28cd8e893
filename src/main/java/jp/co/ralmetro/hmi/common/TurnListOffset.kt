package jp.co.ralmetro.hmi.common

/** Where the turn list was scrolled to: the first visible item and its offset in pixels. */
data class TurnListOffset(val position: Int, val offset: Int)
