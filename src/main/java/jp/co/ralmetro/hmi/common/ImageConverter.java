/*
 * Looks up a Drawable for a core image uri and day/night mode. On a miss it fills
 * CacheImageManager with an image fetched through EventManager, and the cache key uses the mode's
 * ordinal.
 */
package jp.co.ralmetro.hmi.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.ImgPictInfo;

public class ImageConverter {

	private static final String TAG = ImageConverter.class.getName();

	public static Drawable convertCoreImageToDrawable(Context context, String uri,
			DayNightMode dayNightMode) {
		String m = "convertCoreImageToDrawable uri:" + uri
				+ " dayNightMode:" + dayNightMode;

		// 地図画像キャッシュ管理クラスのインスタンス取得
		final CacheImageManager cacheImageManager = CacheImageManager
				.getInstance();
		if (!cacheImageManager.isCached(uri, dayNightMode.ordinal())) {
			// 地図画像の取得
			ArrayList<ImgPictInfo> result = EventManager.getInstance()
					.requestGetCoreImageResource(dayNightMode, uri);

			boolean findRet = false;
			// An empty result skips to the final lookup, which then yields null.
			if (!result.isEmpty()) {
				for (ImgPictInfo info : result) {
					// Only the first entry whose status equals the requested mode is cached.
					if (info.getStatus().equals(dayNightMode)) {
						findRet = true;
						cacheImageManager.addCacheResource(context.getResources(), uri,
								dayNightMode.ordinal(), info);
						break;
					}
				}
				// 地図画像のステータスが昼/夜と一致しない場合は
				// 取得した画像1つ目を使用する
				if (!findRet) {
					// The fallback image is converted but not cached, so every later call with
					// this uri and mode fetches again.
					Iterator<ImgPictInfo> itr = result.iterator();
					if (itr.hasNext()) {
						Bitmap bmp = BitmapUtils.createBitmapFromImgPictInfo(itr.next());
						return new BitmapDrawable(context.getResources(), bmp);
					}
				}
			}
		}
		// Serves both a cache hit and the entry just added above.
		return cacheImageManager.getCachedResource(uri, dayNightMode.ordinal());
	}

}
