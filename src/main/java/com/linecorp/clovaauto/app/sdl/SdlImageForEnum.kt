/*
 * Maps an integer lane id and a colour variant to an Android drawable resource id, so a caller can
 * pick the image that matches that id. All the work is done by one companion function. An outer
 * when selects the branch for the id, and an inner when on SdlUseLaneDataType chooses between the
 * two drawables for that id. Nothing is stored between calls and no call order is needed, so each
 * call is a plain lookup. Ids without a branch give 0 instead of a drawable: 17, 18, 79, 80,
 * anything below 1 and anything above 119.
 */
package com.linecorp.clovaauto.app.sdl

import com.linecorp.clovaauto.R

/**
 * The class has no fields and no instance methods. Callers use the function in the companion
 * object, so the shown code never needs an instance of this class.
 */
class SdlImageForEnum {


    /**
     * Chooses which of two parallel drawable sets the lookup returns. For each handled id, WHITE
     * gives the drawable whose name ends in the id padded to three digits, and BLACK gives that
     * same name with a _k suffix. Both sets must stay in step: each new id branch needs a drawable
     * under both names.
     */
    enum class SdlUseLaneDataType{
            /**
             * Picks the drawable without the suffix. For example, id 1 gives
             * R.drawable.sdl_laneane_001.
             */
            WHITE,
            /**
             * Picks the drawable with the _k suffix. For example, id 1 gives
             * R.drawable.sdl_laneane_001_k. The trailing comma after this last constant is legal
             * Kotlin and has no effect.
             */
            BLACK,
    }
    companion object {

        /**
         * Returns the drawable resource id for the pair (id, type), or 0 when id has no branch.
         * The handled ids are 1 to 16, 19 to 78 and 81 to 119. For example, id 42 with WHITE
         * returns R.drawable.sdl_laneane_042, and id 42 with BLACK returns
         * R.drawable.sdl_laneane_042_k. Android never hands out 0 as a resource id, so callers can
         * compare the result with 0 to detect an unknown id. type is a non-null parameter, so no
         * null case exists.
         */
        fun convertUseLaneData2ResID(id: Int, type:SdlUseLaneDataType): Int {
            // Kotlin tests the branch constants from top to bottom and takes the first one equal
            // to id. Each constant appears only once, so the order here does not change any
            // result. However, if the same id were added twice, the later copy would never be
            // reached.
            when (id) {
                // Each branch holds an inner when on type whose two arms both return at once. Once
                // an id matches, control never leaves its branch without a value.
                1 ->
                    when (type) {
                        // Example trace: convertUseLaneData2ResID(1, WHITE) matches branch 1, then
                        // matches this arm, and returns the unsuffixed id-1 drawable.
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_001
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_001_k
                    }
                // From 1 up to 16 the ids run without gaps. Each one uses the same two-arm pattern
                // with the id written as three digits in the drawable name.
                2 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_002
                        // Example trace: id 2 with BLACK returns sdl_laneane_002_k. The suffix
                        // only distinguishes the BLACK drawable from the WHITE one for the same
                        // id.
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_002_k
                    }
                3 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_003
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_003_k
                    }
                4 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_004
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_004_k
                    }
                5 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_005
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_005_k
                    }
                6 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_006
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_006_k
                    }
                7 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_007
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_007_k
                    }
                // The id in the drawable name is zero-padded to three digits. Id 8 therefore maps
                // to sdl_laneane_008 and sdl_laneane_008_k, not to sdl_laneane_8.
                8 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_008
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_008_k
                    }
                9 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_009
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_009_k
                    }
                10 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_010
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_010_k
                    }
                11 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_011
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_011_k
                    }
                12 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_012
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_012_k
                    }
                13 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_013
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_013_k
                    }
                14 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_014
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_014_k
                    }
                15 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_015
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_015_k
                    }
                // Id 16 is the last id before the first gap in the handled range.
                16 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_016
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_016_k
                    }
                // Ids 17 and 18 have no branch, so they reach the else arm and the function
                // returns 0. To support them, add a branch in the same form. Both sdl_laneane_017
                // and sdl_laneane_017_k must then exist as drawables, because a reference to a
                // missing R.drawable field does not compile.
                19 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_019
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_019_k
                    }
                // From here through 78 the ids again run without gaps.
                20 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_020
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_020_k
                    }
                21 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_021
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_021_k
                    }
                22 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_022
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_022_k
                    }
                23 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_023
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_023_k
                    }
                24 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_024
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_024_k
                    }
                25 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_025
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_025_k
                    }
                26 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_026
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_026_k
                    }
                27 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_027
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_027_k
                    }
                28 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_028
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_028_k
                    }
                // Example trace: id 29 with WHITE walks past every earlier constant, matches this
                // branch, and returns sdl_laneane_029.
                29 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_029
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_029_k
                    }
                30 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_030
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_030_k
                    }
                31 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_031
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_031_k
                    }
                32 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_032
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_032_k
                    }
                33 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_033
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_033_k
                    }
                34 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_034
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_034_k
                    }
                35 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_035
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_035_k
                    }
                36 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_036
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_036_k
                    }
                37 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_037
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_037_k
                    }
                38 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_038
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_038_k
                    }
                39 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_039
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_039_k
                    }
                // Each branch only returns a drawable id and never loads or checks the drawable
                // itself. The caller decides what to do with the value.
                40 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_040
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_040_k
                    }
                41 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_041
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_041_k
                    }
                42 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_042
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_042_k
                    }
                43 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_043
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_043_k
                    }
                44 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_044
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_044_k
                    }
                45 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_045
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_045_k
                    }
                46 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_046
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_046_k
                    }
                47 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_047
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_047_k
                    }
                48 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_048
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_048_k
                    }
                // From this id the inner when is written as when(type) followed by a blank line
                // before the closing brace. That is layout only; the mapping works exactly as in
                // the branches above.
                49 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_049
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_049_k

                    }
                50 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_050
                        // Example trace: id 50 with BLACK returns sdl_laneane_050_k.
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_050_k

                    }
                51 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_051
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_051_k

                    }
                52 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_052
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_052_k

                    }
                53 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_053
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_053_k

                    }
                54 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_054
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_054_k

                    }
                55 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_055
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_055_k

                    }
                56 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_056
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_056_k

                    }
                57 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_057
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_057_k

                    }

                // The blank line before this branch has no effect on the result, and neither do
                // the blank lines before 60, 70, 72 and 82. Only the constant and the two returns
                // matter.
                58 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_058
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_058_k

                    }
                59 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_059
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_059_k

                    }

                60 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_060
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_060_k

                    }
                61 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_061
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_061_k

                    }
                62 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_062
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_062_k

                    }
                63 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_063
                        // Example trace: id 63 with BLACK returns sdl_laneane_063_k. The same id
                        // with WHITE returns sdl_laneane_063.
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_063_k

                    }
                64 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_064
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_064_k

                    }
                65 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_065
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_065_k

                    }
                66 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_066
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_066_k

                    }
                67 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_067
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_067_k

                    }
                68 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_068
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_068_k

                    }
                69 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_069
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_069_k

                    }

                // Ids 58 through 78 continue the run with no missing values.
                70 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_070
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_070_k

                    }
                71 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_071
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_071_k

                    }

                72 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_072
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_072_k

                    }
                73 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_073
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_073_k

                    }
                74 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_074
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_074_k

                    }
                75 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_075
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_075_k

                    }
                76 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_076
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_076_k

                    }
                77 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_077
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_077_k

                    }
                // Id 78 is the last id before the second gap in the handled range.
                78 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_078
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_078_k

                    }
                // Ids 79 and 80 have no branch and return 0 through else. Id 81 starts the final
                // run, which continues up to 119 without gaps. Adding 79 or 80 means adding a full
                // two-arm branch here, with both drawables present.
                81 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_081
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_081_k

                    }

                82 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_082
                        // Example trace: id 82 with WHITE returns sdl_laneane_082 and with BLACK
                        // returns sdl_laneane_082_k.
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_082_k

                    }
                83 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_083
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_083_k

                    }
                84 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_084
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_084_k

                    }
                85 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_085
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_085_k

                    }
                86 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_086
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_086_k

                    }
                87 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_087
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_087_k

                    }
                88 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_088
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_088_k

                    }
                89 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_089
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_089_k

                    }
                90 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_090
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_090_k

                    }
                91 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_091
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_091_k

                    }
                92 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_092
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_092_k

                    }
                93 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_093
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_093_k

                    }
                94 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_094
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_094_k

                    }
                95 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_095
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_095_k

                    }
                96 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_096
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_096_k

                    }
                97 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_097
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_097_k

                    }
                98 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_098
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_098_k

                    }
                99 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_099
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_099_k

                    }
                // From 100 upward the id already has three digits, so the drawable name uses it
                // unpadded. For example, id 100 gives sdl_laneane_100 and sdl_laneane_100_k.
                100 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_100
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_100_k

                    }
                101 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_101
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_101_k

                    }
                102 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_102
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_102_k

                    }
                103 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_103
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_103_k

                    }
                104 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_104
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_104_k

                    }
                105 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_105
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_105_k

                    }
                // From this id through 115 the inner when is written as when (type) again. This is
                // only a spacing change and maps the same way.
                106 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_106
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_106_k
                    }
                107 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_107
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_107_k
                    }
                108 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_108
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_108_k
                    }
                109 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_109
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_109_k
                    }
                110 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_110
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_110_k
                    }
                111 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_111
                        // Example trace: id 111 with BLACK returns sdl_laneane_111_k.
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_111_k
                    }
                112 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_112
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_112_k
                    }
                113 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_113
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_113_k
                    }
                114 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_114
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_114_k
                    }
                115 ->
                    when (type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_115
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_115_k
                    }
                116 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_116
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_116_k

                    }
                117 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_117
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_117_k

                    }
                118 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_118
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_118_k

                    }
                // Id 119 is the highest id handled. Any larger id, as well as 0 and any negative
                // id, matches no constant and takes the else arm, which returns 0. For example, id
                // 120 with WHITE gives 0, and so does id -3 with BLACK.
                119 ->
                    when(type) {
                        SdlUseLaneDataType.WHITE -> return R.drawable.sdl_laneane_119
                        SdlUseLaneDataType.BLACK -> return R.drawable.sdl_laneane_119_k

                    }
                else -> return 0
            }
            // Every branch and every inner arm above returns a value, so with the two current
            // SdlUseLaneDataType constants this line is never reached. It still gives the function
            // a final return of 0 for any path that would leave the outer when without a value.
            return 0
        }
    }
}
