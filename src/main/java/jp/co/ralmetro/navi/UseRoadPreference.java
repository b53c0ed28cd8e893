/*
 * Bit flags for the road kinds a route may use, combined with OR, e.g. FERRY | TOLLROADS |
 * HIGHWAYSMOTORWAYS = 0x0B; test one with (value & TUNNELS) != 0.
 */
package jp.co.ralmetro.navi;

/**
 * 使用道路設定値ビットマスク。
 */
public final class UseRoadPreference {
    /**
     * フェリーを利用する
     */
    public final static int FERRY = 0x01 << 0;

    /**
     * 有料道路を利用する
     */
    public final static int TOLLROADS = 0x01 << 1;

    /**
     * トンネルを利用する
     */
    public final static int TUNNELS = 0x01 << 2;

    /**
     * 高速道路を利用する
     */
    public final static int HIGHWAYSMOTORWAYS = 0x01 << 3;

    /**
     * 車両サイズ制限区間を利用する
     */
    public final static int VEHICLESIZELIMIT = 0x01 << 4;

    /**
     * 危険エリアを利用する
     */
    public final static int CRIMEAREAS = 0x01 << 5;

    /**
     * Instances hold no data; toString prints an empty body.
     */
    public UseRoadPreference() {
    }

    @Override
    public final String toString() {
        return "UseRoadPreference{" +
                "}";
    }
}
