/*
 * Kinds of guidance point: plain turn, rest areas, motorway entrance/exit, junction, toll gate.
 */
package jp.co.ralmetro.navi;

/**
 * 交差点詳細情報--その他情報種別区分ID。
 */
public enum TurnInfoType {
    TURN, /**
     * フルサービスエリア
     */
    FULL_SERVICE_REST_AREA, /**
     * サービスエリア
     */
    REST_AREA, /**
     * 高速道入口出口
     */
    MOTORWAY_ENTRANCE_EXIT, /**
     * 高速道ジャンクション
     */
    MOTORWAY_JUNCTION, /**
     * 料金所
     */
    TOLL_GATE
}
