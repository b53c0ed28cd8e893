package jp.co.ralmetro.navi;

/**
 *  パラレル走行している道路種別
 */
public enum ParallelRoadType {
    /**
     *  パラレル未検知 or 走行道路種別不明
     */
    UNKNOWN,
    /**
     *  一般道（種別不明）走行中
     */
    ON_REGULAR_ROAD,
    /**
     *  一般道（細街路）走行中
     */
    ON_NARROW_ROAD,
    /**
     *  有料道路走行中
     */
    ON_TOLL_ROAD,
    /**
     *  高速道路走行中
     */
    ON_HIGHWAY,
    /**
     *  都市高速走行中
     */
    ON_CITYHIGHWAY,
}
