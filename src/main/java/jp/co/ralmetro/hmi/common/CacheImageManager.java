/*
 * Keeps one process-wide map from an image key plus day/night option to a Drawable built from
 * ImgPictInfo through BitmapUtils. Callers check isCached, call addCacheResource on a miss, then
 * call getCachedResource. All three derive the same key through getName, so they must pass the
 * same uri and option.
 */
package jp.co.ralmetro.hmi.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

import jp.co.ralmetro.navi.ImgPictInfo;

public class CacheImageManager {

    public static final String TAG = CacheImageManager.class.getName();

    private static final boolean _DEBUG = true;

    private static CacheImageManager sInstance = new CacheImageManager();

    private Map<String, Drawable> mCachedImageMap = new HashMap<String, Drawable>();

    private CacheImageManager() {
    }

    public static CacheImageManager getInstance() {
        return sInstance;
    }

    /**
     * The key is the uri with the option number appended, e.g. "map/icon" and 1 give "map/icon1".
     */
    private String getName(String uri, int dayNightMode) {
        return uri + dayNightMode;
    }

    private void removeCacheResource(String uri, int dayNightMode) {
        String name = getName(uri, dayNightMode);
        mCachedImageMap.remove(name);
    }

    /**
     * Replaces any earlier entry for the same key. The stored drawable wraps whatever BitmapUtils
     * returns, including null.
     */
    public void addCacheResource(Resources res, String uri, int dayNightMode, ImgPictInfo info) {
        String name = getName(uri, dayNightMode);
        if (isCached(uri, dayNightMode)) {
            removeCacheResource(uri, dayNightMode);
        }

        Bitmap bmp = BitmapUtils.createBitmapFromImgPictInfo(info);
        mCachedImageMap.put(name, new BitmapDrawable(res, bmp));
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public Drawable getCachedResource(String uri, int dayNightMode) {
        if (_DEBUG) {
            String m = "getCachedResource key:" + uri + " option:" + dayNightMode;
        }
        String name = getName(uri, dayNightMode);
        return mCachedImageMap.get(name);
    }

    public boolean isCached(String uri, int dayNightMode) {
        if (_DEBUG) {
            String m = "isCached key:" + uri + " option:" + dayNightMode;
        }
        String name = getName(uri, dayNightMode);
        final boolean ret = mCachedImageMap.containsKey(name);
        if (_DEBUG) {
            String m = "isCached ret:" + ret;
        }
        return ret;
    }

    /**
     * Merges the given entries into the cache, overwriting entries with the same key string.
     */
    public void setDebugData(Map<String, Drawable> map) {
        mCachedImageMap.putAll(map);
    }

}
