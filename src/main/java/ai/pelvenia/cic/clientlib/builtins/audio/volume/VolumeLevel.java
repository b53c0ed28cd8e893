package ai.pelvenia.cic.clientlib.builtins.audio.volume;

/**
 * Volume in eleven steps, 0 (silent) to 10 (full); UNKNOWN when a volume matches no step.
 */
public enum VolumeLevel {
    UNKNOWN(-1),
    LEVEL_0(0),
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5),
    LEVEL_6(6),
    LEVEL_7(7),
    LEVEL_8(8),
    LEVEL_9(9),
    LEVEL_10(10);

    private final int value;

    VolumeLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
