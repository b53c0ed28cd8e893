package jp.co.ralmetro.hmi.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;

import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.ralmetro.hmi.R;

/**
 * Every field and method here is static and no instance is created in this code, so callers use
 * the class name directly and share one cache directory per Context.
 */
public class ImageResourceLoader
{
    public static final String TAG = "jp.co.ralmetro.hmi.common.ImageResourceLoader";

    /**
     * Pairs the bare cache file name, with no directory part, with the resource it is rendered
     * from. The constructor is private, but the enclosing class can still call it, and only the
     * static block below does so.
     */
    private static class SupportedImageResource
    {
        /**
         * Joined to the Context cache directory in loadImageToTemp. Each entry needs its own name:
         * if two types shared one name, whichever was written first would be returned for both,
         * because an existing file is never rewritten.
         */
        private String mCacheFileName;
        /**
         * Holds either an R.drawable id or an R.mipmap id; createBitMap loads both the same way
         * through ResourcesCompat.getDrawable.
         */
        private int mResourceId;

        private SupportedImageResource(String cacheFileName, int resourceId)
        {
            mCacheFileName = cacheFileName;
            mResourceId = resourceId;
        }
    }

    /**
     * Lookups never use the constants' declaration order or ordinal; the index arrays below define
     * which number maps to which constant. A constant added here without a map entry makes
     * loadImageToTemp and createCacheFile return null for it.
     */
    static public enum ImageResourceType
    {
        SELECTED_POINT,
        SELECT_FROM_MAP_POINT,

        SEARCH_RESULT_POINT_1,
        SEARCH_RESULT_POINT_2,
        SEARCH_RESULT_POINT_3,
        SEARCH_RESULT_POINT_4,
        SEARCH_RESULT_POINT_5,
        SEARCH_RESULT_POINT_6,
        SEARCH_RESULT_POINT_7,
        SEARCH_RESULT_POINT_8,
        SEARCH_RESULT_POINT_9,
        SEARCH_RESULT_POINT_10,
        SEARCH_RESULT_POINT_11,
        SEARCH_RESULT_POINT_12,
        SEARCH_RESULT_POINT_13,
        SEARCH_RESULT_POINT_14,
        SEARCH_RESULT_POINT_15,
        SEARCH_RESULT_POINT_16,
        SEARCH_RESULT_POINT_17,
        SEARCH_RESULT_POINT_18,
        SEARCH_RESULT_POINT_19,
        SEARCH_RESULT_POINT_20,
        SEARCH_RESULT_POINT_21,
        SEARCH_RESULT_POINT_22,
        SEARCH_RESULT_POINT_23,
        SEARCH_RESULT_POINT_24,
        SEARCH_RESULT_POINT_25,
        SEARCH_RESULT_POINT_26,
        SEARCH_RESULT_POINT_27,
        SEARCH_RESULT_POINT_28,
        SEARCH_RESULT_POINT_29,
        SEARCH_RESULT_POINT_30,

        SELECTED_SEARCH_RESULT_POINT_1,
        SELECTED_SEARCH_RESULT_POINT_2,
        SELECTED_SEARCH_RESULT_POINT_3,
        SELECTED_SEARCH_RESULT_POINT_4,
        SELECTED_SEARCH_RESULT_POINT_5,
        SELECTED_SEARCH_RESULT_POINT_6,
        SELECTED_SEARCH_RESULT_POINT_7,
        SELECTED_SEARCH_RESULT_POINT_8,
        SELECTED_SEARCH_RESULT_POINT_9,
        SELECTED_SEARCH_RESULT_POINT_10,
        SELECTED_SEARCH_RESULT_POINT_11,
        SELECTED_SEARCH_RESULT_POINT_12,
        SELECTED_SEARCH_RESULT_POINT_13,
        SELECTED_SEARCH_RESULT_POINT_14,
        SELECTED_SEARCH_RESULT_POINT_15,
        SELECTED_SEARCH_RESULT_POINT_16,
        SELECTED_SEARCH_RESULT_POINT_17,
        SELECTED_SEARCH_RESULT_POINT_18,
        SELECTED_SEARCH_RESULT_POINT_19,
        SELECTED_SEARCH_RESULT_POINT_20,
        SELECTED_SEARCH_RESULT_POINT_21,
        SELECTED_SEARCH_RESULT_POINT_22,
        SELECTED_SEARCH_RESULT_POINT_23,
        SELECTED_SEARCH_RESULT_POINT_24,
        SELECTED_SEARCH_RESULT_POINT_25,
        SELECTED_SEARCH_RESULT_POINT_26,
        SELECTED_SEARCH_RESULT_POINT_27,
        SELECTED_SEARCH_RESULT_POINT_28,
        SELECTED_SEARCH_RESULT_POINT_29,
        SELECTED_SEARCH_RESULT_POINT_30,

        RECENT_VISIT_POINT_1,
        RECENT_VISIT_POINT_2,
        RECENT_VISIT_POINT_3,
        RECENT_VISIT_POINT_4,
        RECENT_VISIT_POINT_5,
        RECENT_VISIT_POINT_6,
        RECENT_VISIT_POINT_7,
        RECENT_VISIT_POINT_8,
        RECENT_VISIT_POINT_9,
        RECENT_VISIT_POINT_10,
        RECENT_VISIT_POINT_11,
        RECENT_VISIT_POINT_12,
        RECENT_VISIT_POINT_13,
        RECENT_VISIT_POINT_14,
        RECENT_VISIT_POINT_15,
        RECENT_VISIT_POINT_16,
        RECENT_VISIT_POINT_17,
        RECENT_VISIT_POINT_18,
        RECENT_VISIT_POINT_19,
        RECENT_VISIT_POINT_20,
        RECENT_VISIT_POINT_21,
        RECENT_VISIT_POINT_22,
        RECENT_VISIT_POINT_23,
        RECENT_VISIT_POINT_24,
        RECENT_VISIT_POINT_25,
        RECENT_VISIT_POINT_26,
        RECENT_VISIT_POINT_27,
        RECENT_VISIT_POINT_28,
        RECENT_VISIT_POINT_29,
        RECENT_VISIT_POINT_30,

    }

    /**
     * Holds one entry for each of the 92 constants: the two single points plus three groups of 30.
     * A missing key makes get return null, and both loaders treat that as "unsupported" and return
     * null. The map is written only in the static block, which runs under the JVM
     * class-initialization lock, so later reads from several threads see the complete map.
     */
    private static Map<ImageResourceType, SupportedImageResource> sSupportedImageResources = new HashMap<>();

    /**
     * Cache file names do not have to match resource names. For example, SELECTED_POINT is written
     * to selected_point.png from R.drawable.selected. The search-result groups use R.drawable ids
     * and the recent-visit group uses R.mipmap ids.
     */
    static
    {
        sSupportedImageResources.put(ImageResourceType.SELECTED_POINT,
                                     new SupportedImageResource("selected_point.png", R.drawable.selected));
        sSupportedImageResources.put(ImageResourceType.SELECT_FROM_MAP_POINT,
                                     new SupportedImageResource("selected_map.png", R.drawable.selected_map));
        // Plain search-result icons follow the pattern poi_result_N.png for N from 1 to 30,
        // matching SEARCH_RESULT_POINT_N and the N-th slot of sSearchResultIconTable.
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_1,
                                     new SupportedImageResource("poi_result_1.png", R.drawable.poi_result_1));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_2,
                                     new SupportedImageResource("poi_result_2.png", R.drawable.poi_result_2));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_3,
                                     new SupportedImageResource("poi_result_3.png", R.drawable.poi_result_3));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_4,
                                     new SupportedImageResource("poi_result_4.png", R.drawable.poi_result_4));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_5,
                                new SupportedImageResource("poi_result_5.png", R.drawable.poi_result_5));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_6,
                                new SupportedImageResource("poi_result_6.png", R.drawable.poi_result_6));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_7,
                                new SupportedImageResource("poi_result_7.png", R.drawable.poi_result_7));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_8,
                                new SupportedImageResource("poi_result_8.png", R.drawable.poi_result_8));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_9,
                                new SupportedImageResource("poi_result_9.png", R.drawable.poi_result_9));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_10,
                                new SupportedImageResource("poi_result_10.png", R.drawable.poi_result_10));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_11,
                                new SupportedImageResource("poi_result_11.png", R.drawable.poi_result_11));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_12,
                                new SupportedImageResource("poi_result_12.png", R.drawable.poi_result_12));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_13,
                                new SupportedImageResource("poi_result_13.png", R.drawable.poi_result_13));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_14,
                                new SupportedImageResource("poi_result_14.png", R.drawable.poi_result_14));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_15,
                                new SupportedImageResource("poi_result_15.png", R.drawable.poi_result_15));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_16,
                                new SupportedImageResource("poi_result_16.png", R.drawable.poi_result_16));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_17,
                                new SupportedImageResource("poi_result_17.png", R.drawable.poi_result_17));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_18,
                                new SupportedImageResource("poi_result_18.png", R.drawable.poi_result_18));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_19,
                                new SupportedImageResource("poi_result_19.png", R.drawable.poi_result_19));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_20,
                                new SupportedImageResource("poi_result_20.png", R.drawable.poi_result_20));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_21,
                                new SupportedImageResource("poi_result_21.png", R.drawable.poi_result_21));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_22,
                                new SupportedImageResource("poi_result_22.png", R.drawable.poi_result_22));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_23,
                                new SupportedImageResource("poi_result_23.png", R.drawable.poi_result_23));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_24,
                                new SupportedImageResource("poi_result_24.png", R.drawable.poi_result_24));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_25,
                                new SupportedImageResource("poi_result_25.png", R.drawable.poi_result_25));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_26,
                                new SupportedImageResource("poi_result_26.png", R.drawable.poi_result_26));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_27,
                                new SupportedImageResource("poi_result_27.png", R.drawable.poi_result_27));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_28,
                                new SupportedImageResource("poi_result_28.png", R.drawable.poi_result_28));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_29,
                                new SupportedImageResource("poi_result_29.png", R.drawable.poi_result_29));
        sSupportedImageResources.put(ImageResourceType.SEARCH_RESULT_POINT_30,
                                new SupportedImageResource("poi_result_30.png", R.drawable.poi_result_30));
        // Selected search-result icons use a separate file name, poi_result_selected_N.png. A
        // selected and an unselected icon with the same number therefore never collide on disk.
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_1,
                                new SupportedImageResource("poi_result_selected_1.png", R.drawable.poi_result_selected_1));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_2,
                                new SupportedImageResource("poi_result_selected_2.png", R.drawable.poi_result_selected_2));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_3,
                                new SupportedImageResource("poi_result_selected_3.png", R.drawable.poi_result_selected_3));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_4,
                                new SupportedImageResource("poi_result_selected_4.png", R.drawable.poi_result_selected_4));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_5,
                                new SupportedImageResource("poi_result_selected_5.png", R.drawable.poi_result_selected_5));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_6,
                                new SupportedImageResource("poi_result_selected_6.png", R.drawable.poi_result_selected_6));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_7,
                                new SupportedImageResource("poi_result_selected_7.png", R.drawable.poi_result_selected_7));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_8,
                                new SupportedImageResource("poi_result_selected_8.png", R.drawable.poi_result_selected_8));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_9,
                                new SupportedImageResource("poi_result_selected_9.png", R.drawable.poi_result_selected_9));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_10,
                                new SupportedImageResource("poi_result_selected_10.png", R.drawable.poi_result_selected_10));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_11,
                                new SupportedImageResource("poi_result_selected_11.png", R.drawable.poi_result_selected_11));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_12,
                                new SupportedImageResource("poi_result_selected_12.png", R.drawable.poi_result_selected_12));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_13,
                                new SupportedImageResource("poi_result_selected_13.png", R.drawable.poi_result_selected_13));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_14,
                                new SupportedImageResource("poi_result_selected_14.png", R.drawable.poi_result_selected_14));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_15,
                                new SupportedImageResource("poi_result_selected_15.png", R.drawable.poi_result_selected_15));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_16,
                                new SupportedImageResource("poi_result_selected_16.png", R.drawable.poi_result_selected_16));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_17,
                                new SupportedImageResource("poi_result_selected_17.png", R.drawable.poi_result_selected_17));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_18,
                                new SupportedImageResource("poi_result_selected_18.png", R.drawable.poi_result_selected_18));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_19,
                                new SupportedImageResource("poi_result_selected_19.png", R.drawable.poi_result_selected_19));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_20,
                                new SupportedImageResource("poi_result_selected_20.png", R.drawable.poi_result_selected_20));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_21,
                                new SupportedImageResource("poi_result_selected_21.png", R.drawable.poi_result_selected_21));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_22,
                                new SupportedImageResource("poi_result_selected_22.png", R.drawable.poi_result_selected_22));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_23,
                                new SupportedImageResource("poi_result_selected_23.png", R.drawable.poi_result_selected_23));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_24,
                                new SupportedImageResource("poi_result_selected_24.png", R.drawable.poi_result_selected_24));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_25,
                                new SupportedImageResource("poi_result_selected_25.png", R.drawable.poi_result_selected_25));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_26,
                                new SupportedImageResource("poi_result_selected_26.png", R.drawable.poi_result_selected_26));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_27,
                                new SupportedImageResource("poi_result_selected_27.png", R.drawable.poi_result_selected_27));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_28,
                                new SupportedImageResource("poi_result_selected_28.png", R.drawable.poi_result_selected_28));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_29,
                                new SupportedImageResource("poi_result_selected_29.png", R.drawable.poi_result_selected_29));
        sSupportedImageResources.put(ImageResourceType.SELECTED_SEARCH_RESULT_POINT_30,
                                new SupportedImageResource("poi_result_selected_30.png", R.drawable.poi_result_selected_30));
        // Recent-visit file names pad the number to two digits. For example, RECENT_VISIT_POINT_7
        // becomes recent_visit_icon_on_map_07.png, while the enum constant and the array slot stay
        // unpadded.
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_1,
                                new SupportedImageResource("recent_visit_icon_on_map_01.png", R.mipmap.recent_visit_icon_on_map_01));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_2,
                                new SupportedImageResource("recent_visit_icon_on_map_02.png", R.mipmap.recent_visit_icon_on_map_02));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_3,
                                new SupportedImageResource("recent_visit_icon_on_map_03.png", R.mipmap.recent_visit_icon_on_map_03));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_4,
                                new SupportedImageResource("recent_visit_icon_on_map_04.png", R.mipmap.recent_visit_icon_on_map_04));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_5,
                                new SupportedImageResource("recent_visit_icon_on_map_05.png", R.mipmap.recent_visit_icon_on_map_05));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_6,
                                new SupportedImageResource("recent_visit_icon_on_map_06.png", R.mipmap.recent_visit_icon_on_map_06));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_7,
                                new SupportedImageResource("recent_visit_icon_on_map_07.png", R.mipmap.recent_visit_icon_on_map_07));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_8,
                                new SupportedImageResource("recent_visit_icon_on_map_08.png", R.mipmap.recent_visit_icon_on_map_08));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_9,
                                new SupportedImageResource("recent_visit_icon_on_map_09.png", R.mipmap.recent_visit_icon_on_map_09));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_10,
                                new SupportedImageResource("recent_visit_icon_on_map_10.png", R.mipmap.recent_visit_icon_on_map_10));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_11,
                                new SupportedImageResource("recent_visit_icon_on_map_11.png", R.mipmap.recent_visit_icon_on_map_11));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_12,
                                new SupportedImageResource("recent_visit_icon_on_map_12.png", R.mipmap.recent_visit_icon_on_map_12));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_13,
                                new SupportedImageResource("recent_visit_icon_on_map_13.png", R.mipmap.recent_visit_icon_on_map_13));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_14,
                                new SupportedImageResource("recent_visit_icon_on_map_14.png", R.mipmap.recent_visit_icon_on_map_14));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_15,
                                new SupportedImageResource("recent_visit_icon_on_map_15.png", R.mipmap.recent_visit_icon_on_map_15));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_16,
                                new SupportedImageResource("recent_visit_icon_on_map_16.png", R.mipmap.recent_visit_icon_on_map_16));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_17,
                                new SupportedImageResource("recent_visit_icon_on_map_17.png", R.mipmap.recent_visit_icon_on_map_17));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_18,
                                new SupportedImageResource("recent_visit_icon_on_map_18.png", R.mipmap.recent_visit_icon_on_map_18));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_19,
                                new SupportedImageResource("recent_visit_icon_on_map_19.png", R.mipmap.recent_visit_icon_on_map_19));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_20,
                                new SupportedImageResource("recent_visit_icon_on_map_20.png", R.mipmap.recent_visit_icon_on_map_20));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_21,
                                new SupportedImageResource("recent_visit_icon_on_map_21.png", R.mipmap.recent_visit_icon_on_map_21));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_22,
                                new SupportedImageResource("recent_visit_icon_on_map_22.png", R.mipmap.recent_visit_icon_on_map_22));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_23,
                                new SupportedImageResource("recent_visit_icon_on_map_23.png", R.mipmap.recent_visit_icon_on_map_23));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_24,
                                new SupportedImageResource("recent_visit_icon_on_map_24.png", R.mipmap.recent_visit_icon_on_map_24));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_25,
                                new SupportedImageResource("recent_visit_icon_on_map_25.png", R.mipmap.recent_visit_icon_on_map_25));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_26,
                                new SupportedImageResource("recent_visit_icon_on_map_26.png", R.mipmap.recent_visit_icon_on_map_26));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_27,
                                new SupportedImageResource("recent_visit_icon_on_map_27.png", R.mipmap.recent_visit_icon_on_map_27));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_28,
                                new SupportedImageResource("recent_visit_icon_on_map_28.png", R.mipmap.recent_visit_icon_on_map_28));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_29,
                                new SupportedImageResource("recent_visit_icon_on_map_29.png", R.mipmap.recent_visit_icon_on_map_29));
        sSupportedImageResources.put(ImageResourceType.RECENT_VISIT_POINT_30,
                                new SupportedImageResource("recent_visit_icon_on_map_30.png", R.mipmap.recent_visit_icon_on_map_30));
    }

    private static final String FILE_SCHEME = "file://";

    /**
     * Slot i holds constant number i + 1, so loadIconToTemp reads iconTable[iconIndex - 1]. With
     * 30 slots, indices 1 to 30 are valid. Reordering entries silently changes which icon a
     * caller's number yields.
     */
    private static final ImageResourceType[] sSearchResultIconTable = {
            ImageResourceType.SEARCH_RESULT_POINT_1,
            ImageResourceType.SEARCH_RESULT_POINT_2,
            ImageResourceType.SEARCH_RESULT_POINT_3,
            ImageResourceType.SEARCH_RESULT_POINT_4,
            ImageResourceType.SEARCH_RESULT_POINT_5,
            ImageResourceType.SEARCH_RESULT_POINT_6,
            ImageResourceType.SEARCH_RESULT_POINT_7,
            ImageResourceType.SEARCH_RESULT_POINT_8,
            ImageResourceType.SEARCH_RESULT_POINT_9,
            ImageResourceType.SEARCH_RESULT_POINT_10,
            ImageResourceType.SEARCH_RESULT_POINT_11,
            ImageResourceType.SEARCH_RESULT_POINT_12,
            ImageResourceType.SEARCH_RESULT_POINT_13,
            ImageResourceType.SEARCH_RESULT_POINT_14,
            ImageResourceType.SEARCH_RESULT_POINT_15,
            ImageResourceType.SEARCH_RESULT_POINT_16,
            ImageResourceType.SEARCH_RESULT_POINT_17,
            ImageResourceType.SEARCH_RESULT_POINT_18,
            ImageResourceType.SEARCH_RESULT_POINT_19,
            ImageResourceType.SEARCH_RESULT_POINT_20,
            ImageResourceType.SEARCH_RESULT_POINT_21,
            ImageResourceType.SEARCH_RESULT_POINT_22,
            ImageResourceType.SEARCH_RESULT_POINT_23,
            ImageResourceType.SEARCH_RESULT_POINT_24,
            ImageResourceType.SEARCH_RESULT_POINT_25,
            ImageResourceType.SEARCH_RESULT_POINT_26,
            ImageResourceType.SEARCH_RESULT_POINT_27,
            ImageResourceType.SEARCH_RESULT_POINT_28,
            ImageResourceType.SEARCH_RESULT_POINT_29,
            ImageResourceType.SEARCH_RESULT_POINT_30,
    };

    /**
     * Same layout as sSearchResultIconTable: slot i holds SELECTED_SEARCH_RESULT_POINT_(i + 1).
     * Index 5 passed to loadSelectedSearchResultIconToTemp reads slot 4 and yields
     * poi_result_selected_5.png.
     */
    private static final ImageResourceType[] sSearchResultSelectedIconTable = {
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_1,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_2,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_3,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_4,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_5,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_6,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_7,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_8,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_9,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_10,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_11,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_12,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_13,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_14,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_15,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_16,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_17,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_18,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_19,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_20,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_21,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_22,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_23,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_24,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_25,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_26,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_27,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_28,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_29,
            ImageResourceType.SELECTED_SEARCH_RESULT_POINT_30,
    };

    /**
     * Same 1-based layout for the recent-visit group. Index 12 reads slot 11 and resolves to
     * RECENT_VISIT_POINT_12, written as recent_visit_icon_on_map_12.png.
     */
    private static final ImageResourceType[] sRecentVisitIconTable = {
            ImageResourceType.RECENT_VISIT_POINT_1,
            ImageResourceType.RECENT_VISIT_POINT_2,
            ImageResourceType.RECENT_VISIT_POINT_3,
            ImageResourceType.RECENT_VISIT_POINT_4,
            ImageResourceType.RECENT_VISIT_POINT_5,
            ImageResourceType.RECENT_VISIT_POINT_6,
            ImageResourceType.RECENT_VISIT_POINT_7,
            ImageResourceType.RECENT_VISIT_POINT_8,
            ImageResourceType.RECENT_VISIT_POINT_9,
            ImageResourceType.RECENT_VISIT_POINT_10,
            ImageResourceType.RECENT_VISIT_POINT_11,
            ImageResourceType.RECENT_VISIT_POINT_12,
            ImageResourceType.RECENT_VISIT_POINT_13,
            ImageResourceType.RECENT_VISIT_POINT_14,
            ImageResourceType.RECENT_VISIT_POINT_15,
            ImageResourceType.RECENT_VISIT_POINT_16,
            ImageResourceType.RECENT_VISIT_POINT_17,
            ImageResourceType.RECENT_VISIT_POINT_18,
            ImageResourceType.RECENT_VISIT_POINT_19,
            ImageResourceType.RECENT_VISIT_POINT_20,
            ImageResourceType.RECENT_VISIT_POINT_21,
            ImageResourceType.RECENT_VISIT_POINT_22,
            ImageResourceType.RECENT_VISIT_POINT_23,
            ImageResourceType.RECENT_VISIT_POINT_24,
            ImageResourceType.RECENT_VISIT_POINT_25,
            ImageResourceType.RECENT_VISIT_POINT_26,
            ImageResourceType.RECENT_VISIT_POINT_27,
            ImageResourceType.RECENT_VISIT_POINT_28,
            ImageResourceType.RECENT_VISIT_POINT_29,
            ImageResourceType.RECENT_VISIT_POINT_30,
    };

    /**
     * Turns a resource into a Bitmap by one of three routes chosen by the drawable's runtime
     * class. A BitmapDrawable hands back its own bitmap. A layer or vector drawable is drawn into
     * a new bitmap. Anything else is decoded straight from the resource. The result can be null
     * only on the last route, and createCacheFile writes nothing in that case.
     */
    private static Bitmap createBitMap(Resources resource, int resourceId)
    {
        // A null drawable fails both instanceof checks below, because instanceof is false for
        // null, so it falls through to BitmapFactory.decodeResource instead of throwing here.
        Drawable myDrawable = ResourcesCompat.getDrawable(resource, resourceId, null);
        Bitmap bitmap;
        if (myDrawable instanceof BitmapDrawable)
        {
            bitmap = ((BitmapDrawable) myDrawable).getBitmap();
        }
        else if ((myDrawable instanceof LayerDrawable) || (myDrawable instanceof VectorDrawable))
        {
            // Rasterizes at the drawable's intrinsic size with an alpha channel, so transparent
            // parts of a vector or layered icon stay transparent in the PNG. The resource must
            // report a positive intrinsic width and height, because Bitmap.createBitmap rejects
            // zero or negative dimensions.
            bitmap = Bitmap.createBitmap(myDrawable.getIntrinsicWidth(),
                                         myDrawable.getIntrinsicHeight(),
                                         Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // A Drawable draws only inside its bounds, and a freshly loaded drawable typically has
            // empty bounds. Setting them to the full canvas makes the image fill the bitmap;
            // without this step the bitmap would stay blank.
            myDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            myDrawable.draw(canvas);
        }
        else
        {
            // BitmapFactory.decodeResource returns null when the resource cannot be decoded as an
            // image, and that null is returned unchanged to createCacheFile.
            bitmap = BitmapFactory.decodeResource(resource, resourceId);
        }

        return bitmap;
    }

    /**
     * Renders one resource and writes it to cacheFile as a PNG. On success it returns the bare
     * absolute path; on any failure it returns null. Null is also returned when context or
     * cacheFile is null or the type has no map entry. When two threads reach this for the same
     * uncached type, only the one whose createNewFile succeeds writes the file; the other gets
     * false and returns null.
     */
    private static String createCacheFile(Context context, File cacheFile, ImageResourceType imageResourceType)
    {
        String startMessage = "createCacheFile type:" + imageResourceType;

        String uri = null;
        SupportedImageResource supportedImageResource;

        // The && chain short-circuits, so the map lookup and its assignment happen only once both
        // null checks pass. supportedImageResource is used only inside the block, where it is
        // known to be non-null.
        if ((context != null) &&
            (cacheFile != null) &&
            ((supportedImageResource = sSupportedImageResources.get(imageResourceType)) != null))
        {
            // The bitmap is built before any file is created, so a resource that yields no bitmap
            // leaves nothing on disk. A later call then gets the same null result instead of
            // finding an empty file.
            Bitmap bitmap = createBitMap(context.getResources(), supportedImageResource.mResourceId);
            if (bitmap != null)
            {
                FileOutputStream fileOutputStream = null;
                try
                {
                    // createNewFile creates the file only when the name is free. When it returns
                    // false, nothing is written and uri stays null, so the caller gets no path.
                    // uri is set only when compress succeeds, and otherwise the file is deleted so
                    // that a later call writes it again. An IOException from
                    // createNewFile or from opening the stream therefore also leaves it null.
                    if (cacheFile.createNewFile())
                    {
                        fileOutputStream = new FileOutputStream(cacheFile);
                        // PNG is lossless, so the quality argument of 100 does not change the
                        // output. compress returns false when encoding or writing fails, and only
                        // then is the partial file removed.
                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream))
                        {
                            uri = cacheFile.getAbsolutePath();
                        }
                        else
                        {
                            cacheFile.delete();
                        }
                    }
                }
                catch (IOException e)
                {
                    // The exception stops here and is not rethrown; callers learn of a failure
                    // only through the null return.
                    e.getMessage();
                }
                finally
                {
                    // The stream is non-null only if createNewFile returned true and the
                    // FileOutputStream constructor succeeded. In every other path there is nothing
                    // to close. Closing happens on both the success and the failure paths.
                    if (fileOutputStream != null)
                    {
                        try
                        {
                            fileOutputStream.close();
                        }
                        catch (IOException e)
                        {
                            e.getMessage();
                        }
                    }
                }
            }
        }

        String endMessage = "createCacheFile filePath:" + uri;
        return uri;
    }

    /**
     * Translates a 1-based icon number into a table slot and delegates to loadImageToTemp. Zero,
     * negative numbers and numbers above the table length return null without touching the file
     * system. For example, 0 and 31 both return null for the 30-entry tables. iconTable must be
     * non-null, because its length is read before anything else.
     */
    private static String loadIconToTemp(Context context, int iconIndex, ImageResourceType[] iconTable)
    {
        String startMessage = "loadIconToTemp iconIndex:" + iconIndex;
        String filePath = null;
        // The check allows iconIndex == iconTable.length because the subtraction below shifts it
        // down by one. For example, 30 reads slot 29, the last one.
        if ((iconIndex > 0) && (iconIndex <= iconTable.length))
        {
            filePath = loadImageToTemp(context, iconTable[iconIndex - 1]);
        }
        else
        {
            String errMsg = "out of index:" + iconIndex;
        }

        String endMessage = "loadIconToTemp uri:" + filePath;

        return filePath;
    }

    public static String loadImageToTemp(Context context, ImageResourceType imageResourceType)
    {
        String startMessage = "loadImageToTemp type:" + imageResourceType;

        String filePath = null;
        File cacheDir;
        SupportedImageResource supportedImageResource;
        if ((context != null) &&
            ((cacheDir = context.getCacheDir()) != null) &&
            ((supportedImageResource = sSupportedImageResources.get(imageResourceType)) != null))
        {
            // The full path is the Context cache directory plus the entry's bare file name. The
            // same type therefore always maps to the same file for a given Context.
            File cacheFile = new File(cacheDir.getAbsolutePath() +
                                      File.separator +
                                      supportedImageResource.mCacheFileName);
            // A regular file at the path counts as a cache hit. If the path holds something other
            // than a regular file, such as a directory, createCacheFile runs; there createNewFile
            // returns false because the name is taken, so the result is null.
            if ((!cacheFile.exists()) ||
                (!cacheFile.isFile()))
            {
                // The type is passed again rather than the looked-up entry, so createCacheFile
                // repeats the map lookup itself. Both lookups read the same unchanging map and so
                // agree.
                String result = createCacheFile(context, cacheFile, imageResourceType);
                if (result != null)
                {
                    filePath = FILE_SCHEME + result;
                }
            }
            else
            {
                // Cache hit: the PNG is not opened or checked, and whatever bytes are on disk are
                // what the caller will load.
                filePath = FILE_SCHEME + cacheFile.getAbsolutePath();
            }
        }

        String endMessage = "loadImageToTemp uri:" + filePath;
        return filePath;
    }

    public static String loadRecentVisitIconToTemp(Context context, int iconIndex)
    {
        String startMessage = "loadRecentVisitIconToTemp iconIndex:" + iconIndex;

        String filePath = loadIconToTemp(context, iconIndex, sRecentVisitIconTable);

        String endMessage = "loadRecentVisitIconToTemp uri:" + filePath;
        return filePath;
    }

    /**
     * Looks up the unselected search-result group by 1-based number. For example, 3 resolves to
     * SEARCH_RESULT_POINT_3 and the file poi_result_3.png. The first call writes the file and
     * later calls return the same path without rendering again.
     */
    public static String loadSearchResultIconToTemp(Context context, int iconIndex)
    {
        String startMessage = "loadSearchResultIconToTemp iconIndex:" + iconIndex;

        String filePath = loadIconToTemp(context, iconIndex, sSearchResultIconTable);

        String endMessage = "loadSearchResultIconToTemp uri:" + filePath;
        return filePath;
    }

    /**
     * Looks up the selected search-result group. The same number used with
     * loadSearchResultIconToTemp gives a different file. For example, 3 yields
     * poi_result_selected_3.png, so the selected and unselected icons for one result can both be
     * cached and used at the same time.
     */
    public static String loadSelectedSearchResultIconToTemp(Context context, int iconIndex)
    {
        String startMessage = "loadSelectedSearchResultIconToTemp iconIndex:" + iconIndex;

        String filePath = loadIconToTemp(context, iconIndex, sSearchResultSelectedIconTable);

        String endMessage = "loadSelectedSearchResultIconToTemp uri:" + filePath;
        return filePath;
    }

}
