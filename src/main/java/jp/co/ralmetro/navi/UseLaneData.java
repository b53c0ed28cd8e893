/*
 * Bit flags for the directions one lane permits; a lane value ORs them, e.g. STRAIGHT |
 * SLIGHTRIGHT = 0x03. Bits are grouped by side, not ordered left to right: right-hand moves use
 * bits 1–4, left-hand ones bits 5–8.
 */
package jp.co.ralmetro.navi;

/**
 * 交差点詳細情報--レーン情報ビットマスク。
 */
public final class UseLaneData {
    /**
     * 直進
     */
    public final static int STRAIGHT = 0x01 << 0;

    /**
     * やや左
     */
    public final static int SLIGHTLEFT = 0x01 << 5;

    /**
     * やや右
     */
    public final static int SLIGHTRIGHT = 0x01 << 1;

    /**
     * 右
     */
    public final static int RIGHR = 0x01 << 2;

    /**
     * 鋭角右
     */
    public final static int SHARPRIGHT = 0x01 << 3;

    /**
     * 左
     */
    public final static int LEFT = 0x01 << 6;

    /**
     * 鋭角左
     */
    public final static int SHARPLEFT = 0x01 << 7;


    /**
     * 右Uターン
     */
    public final static int RIGHTUTURN = 0x01 << 4;

    /**
     * 左Uターン
     */
    public final static int LEFTUTURN = 0x01 << 8;

    /**
     * Carries no instance state; only the static flags matter.
     */
    public UseLaneData() {
    }

    @Override
    public final String toString() {
        return "UseLaneData{" +
                "}";
    }
}
