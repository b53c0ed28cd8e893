/*
 * Renders text into an ARGB bitmap and hands its pixels plus a 13-entry metrics array to native
 * code through setNatveFontData. A single shared instance is created when the class loads, right
 * after the static initializer calls activateClass. Its constructor calls activateObject once.
 * Callers set glyph width and height first; getLabelBitmap then reads those values to size and
 * stretch the Paint. The bitmap, canvas and pixel buffer are kept between calls and only ever
 * grown, and all public methods that touch them are synchronized on the single instance.
 */
package jp.co.ralmetro.navi.platform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.nio.charset.Charset;

public class NaviGetBitmap {

	private static final String TAG = NaviGetBitmap.class.getSimpleName();
	private int mReqWidth;
	private int mReqHeight;
	private Canvas mCanvas;
	private Bitmap mBitmap;
	private Paint mPaint;
	private int[] mImgBuf;

	private static final NaviGetBitmap sInstance = new NaviGetBitmap();

	private static native void activateClass();

	private native void activateObject();

	private native void setNatveFontData(int[] img_buff, int[] font_info, int buffWidth);

	private NaviGetBitmap() {
		mPaint = new Paint();
		mPaint.setTypeface(Typeface.DEFAULT);
		mPaint.setTextSize(32);
		mPaint.setAntiAlias(true);
		mPaint.setARGB(255, 0, 0, 0);

		activateObject();
	}

	static {
		activateClass();
	}

	/**
	 * Horizontal stretch is width over height because the font size equals the height; for example
	 * 16 wide and 32 high gives 0.5, squeezing each glyph to half its normal width.
	 */
	private float getTextScaleX(int req_width, int req_height) {
		return ((float) req_width) / req_height;
	}

	private float getFontSize(int req_width, int req_height) {
		return req_height;
	}

	public static NaviGetBitmap getInstance() {
		return sInstance;
	}

	/**
	 * Zero and negative values are ignored, so the last positive value stays in effect for later
	 * getLabelBitmap calls.
	 */
	public synchronized void setFontHeight(int height) {
		if (0 < height) {
			mReqHeight = height;
		}
	}

	public synchronized void setFontWidth(int width) {
		if (0 < width) {
			mReqWidth = width;
		}
	}

	public synchronized int getLabelBitmap(byte[] text_bytes, int req_id, boolean shadow) {
		Bitmap.Config conf = Bitmap.Config.ARGB_8888;

		int req_width = mReqWidth;
		int req_height = mReqHeight;

		float textSize = getFontSize(req_width, req_height);

		String[] lines;
		// Text that is null or cannot be decoded lands in the catch; together with an empty split
		// result it falls back to a single space, so at least one line is measured and drawn.
		try {
			String sLineSeparator = System.getProperty("line.separator");

			//noinspection ConstantConditions
			lines = new String(text_bytes, Charset.defaultCharset()).split(sLineSeparator);
		} catch (Exception e) {
			lines = null;
		}

		if ((lines == null) || (lines.length == 0)) {
			lines = new String[1];
			lines[0] = " ";
		}

		mPaint.setTextSize(textSize);
		mPaint.setTextScaleX(getTextScaleX(req_width, req_height));
		int ascent = (int) Math.ceil(-mPaint.ascent());
		int descent = (int) Math.ceil(mPaint.descent());

		int maxwidth;

		maxwidth = (int) Math.ceil(mPaint.measureText(lines[0]));
		for (int i = 1; i < lines.length; i++) {
			String line = lines[i];
			maxwidth = Math.max(maxwidth, (int) Math.ceil(mPaint.measureText(line)));
		}

		int lineheight = ascent + descent;
		// Each line is at least textSize tall, and y_fix centres the glyphs in any extra room;
		// with textSize 32, ascent 24 and descent 6, lineheight becomes 32 and y_fix is 1.
		lineheight = (int) Math.max(textSize, lineheight);
		int y_fix = (lineheight - (ascent + descent)) / 2;

		// Rounds the width up to a multiple of 4, so 37 becomes 40 and 40 stays 40.
		int img_w = (maxwidth + 3) & ~3; // 4byte境界
		int img_h = lineheight * lines.length;

		// Returns 0 without calling native code when there is nothing to draw.
		if ((img_w == 0) || (img_h == 0)) {
			return 0;

		}

		int old_width = 0;
		int old_height = 0;
		// The previous bitmap is cleared and reused; it is replaced only when a dimension must
		// grow, taking the larger of the old and new size on each axis.
		if (mBitmap != null) {
			old_width = mBitmap.getWidth();
			old_height = mBitmap.getHeight();

			mBitmap.eraseColor(Color.TRANSPARENT);
		}
		if ((img_w > old_width) || (img_h > old_height)) {

			final int imgWidth = img_w > old_width ? img_w : old_width;
			final int imgHeight = img_h > old_height ? img_h : old_height;

			mBitmap = Bitmap.createBitmap(imgWidth, imgHeight, conf);
			mCanvas = new Canvas(mBitmap);

			mImgBuf = new int[imgWidth * imgHeight];

		}

		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			mPaint.setStrokeWidth(0);
			mPaint.setARGB(255, 0, 0, 0);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setFakeBoldText(shadow);
			// Each line's baseline sits ascent plus y_fix below the top of its own band of
			// lineheight pixels.
			mCanvas.drawText(line, 0, (ascent + y_fix) + (lineheight * i), mPaint);
		}

		// NDKにbitmapを渡すための処理

		mBitmap.getPixels(mImgBuf, 0, img_w, 0, 0, img_w, img_h);
		// mImgBuf now holds only the img_w by img_h top-left region, packed with stride img_w,
		// even if the bitmap is larger.
		int[] font_info = new int[13];
		Paint.FontMetrics fm = mPaint.getFontMetrics();

		//pixel_type
		font_info[0] = 0;
		//line_h
		font_info[1] = (int) (-fm.top + fm.bottom);
		//width
		font_info[2] = img_w;
		//height
		font_info[3] = img_h;
		//alloc_width
		font_info[4] = img_w;
		//buf_width
		font_info[5] = img_w;
		//max_font_h_base
		font_info[6] = (int) (-fm.top + fm.bottom);
		//max_font_h
		font_info[7] = img_w;
		//ascent_above_base
		font_info[8] = (int) (-fm.ascent + fm.descent);
		//ascent;
		font_info[9] = (int) (-fm.top + fm.ascent);
		//descent
		font_info[10] = (int) (fm.bottom - fm.descent);
		//option_size
		font_info[11] = 0;
		//auther
		font_info[12] = 0;

		// The call's success is reported to the caller by echoing req_id.
		setNatveFontData(mImgBuf, font_info, img_w);

		return req_id;
	}

}
