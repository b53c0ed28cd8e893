/*
 * Turns a bitfield into a list of its set bits, given as mask values or as bit positions and
 * scanned from the low or the high end. The public byte, short, int and long overloads feed the
 * width-taking extraction helpers. The DownUp ones first move the value into the top bits so the
 * helper's right shift returns exactly that width, while the TopDown ones count positions from the
 * width's highest bit.
 */
package jp.co.ralmetro.hmi.util;

import java.util.ArrayList;
import java.util.List;

public class BitFlag {
    /**
     * Lists the set bits of the bitfield as powers of two,
     * from the low-order bit to the high-order bit.
     *
     * @param value    Bitfield
     * @return Field list
     */
    public static List<Long> bit2ArrayDownUp(long value) {
        long lMask = 0x01L;
        List<Long> powers = new ArrayList<>();
        for (int i = 0; i < Long.SIZE; i++) {
            // The equality test also holds for bit 63, where the mask is Long.MIN_VALUE; e.g.
            // value 10 gives [2, 8].
            if ((value & lMask) == lMask) {
                powers.add(lMask);
            }
            lMask <<= 1;
        }
        return powers;
    }

    /**
     * Same low-to-high scan as above but records bit indexes, so 10 gives [1, 3].
     */
    public static List<Long> bit2ArrayDownUpIndex(long value) {
        long lMask = 1L;
        List<Long> powers = new ArrayList<>();

        for (int i = 0; i < Long.SIZE; i++) {
            if ((value & lMask) == lMask) {
                powers.add((long) i);
            }
            lMask <<= 1;
        }
        return powers;
    }

    /**
     * Lists the set bits of the bitfield as powers of two,
     * from the high-order bit (MSB) to the low-order bit.
     *
     * @param value    Bitfield
     * @return Field list
     */
    public static List<Long> bit2ArrayTopDown(long value) {
        long lMask = 0x8000000000000000L;
        List<Long> power;
        power = new ArrayList<>();
        for (int i = 63; i >= 0; i--) {
            if ((value & lMask) != 0) {
                power.add(lMask);
            }
            // The unsigned shift keeps the mask a single bit; a signed shift would copy the sign
            // bit down and test several bits at once. Value 10 gives [8, 2].
            lMask >>>= 1;
        }
        return power;
    }

    protected static List<Integer> extractionOnDownUp(long value, int bytesize) {
        List<Integer> power = new ArrayList<>();
        // The arithmetic shift may fill the upper bits with copies of the sign, but only the low
        // bytesize bits are tested below; with bytesize 64 the shift is 0.
        value = value >> (64 - bytesize);
        for (int i = 0; i < bytesize; i++) {
            long lMask = 1L << i;
            if ((value & lMask) == lMask) {
                power.add(i);
            }

        }
        return power;
    }

    protected static List<Integer> extractionOnTopDown(long value, int bytesize) {
        List<Integer> power;
        Integer cnt = 0;
        power = new ArrayList<>();
        for (int i = bytesize - 1; i >= 0; i--) {
            if ((value & (1L << i)) != 0)
                power.add(cnt);
            // cnt counts positions from the top of the width, so for width 8 the value 0x05 gives
            // [5, 7].
            cnt++;
        }
        return power;
    }


    public static List<Integer> extractionOnDownUp(byte value) {
        return extractionOnDownUp(((long) value << 56), 8);
    }

    public static List<Integer> extractionOnDownUp(short value) {
        return extractionOnDownUp(((long) value << 48), 16);

    }

    public static List<Integer> extractionOnDownUp(int value) {
        return extractionOnDownUp(((long) value << 32), 32);
    }

    public static List<Integer> extractionOnDownUp(long value) {
        return extractionOnDownUp(value, 64);
    }

    public static List<Integer> extractionOnTopDown(byte value) {
        return extractionOnTopDown(value, 8);

    }

    public static List<Integer> extractionOnTopDown(short value) {
        return extractionOnTopDown(value, 16);
    }

    public static List<Integer> extractionOnTopDown(int value) {
        return extractionOnTopDown(value, 32);

    }

    public static List<Integer> extractionOnTopDown(long value) {
        return extractionOnTopDown(value, 64);
    }

}
