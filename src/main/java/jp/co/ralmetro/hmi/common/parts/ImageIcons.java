/*
 * Builds a horizontal row of icons in two ways. addResources and addResourceWithSeparator append
 * square ImageViews, with optional separator views between them, directly to this layout.
 * addResourceUseLaneData turns each lane's bit data into a FrameLayout that stacks up to three
 * arrow images found through lookup tables, and setLaneBackGround gives it a left, center or right
 * background. prevLane and prevFrame are shared by addResourceUseLaneDataImple, setLaneBackGround
 * and addSeparator, and are reset at the start of each addResourceUseLaneData call. Adding never
 * clears earlier children; clearAllViews does that.
 */
package jp.co.ralmetro.hmi.common.parts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.util.BitFlag;

/**
 * 画像アイコンの配列領域
 *
 */
public class ImageIcons extends LinearLayout {

	private static final String TAG = "ImageIcons";

	/**
	 * Records which background the previous lane frame got: NOTHING before the first lane, LEFT
	 * after the first lane of a multi-lane strip, and OTHER after any later lane.
	 */
	private enum PrevLane {
		LEFT,
		OTHER,
		NOTHING,
	}

	/** 直前に追加したレーン */
	private PrevLane prevLane = PrevLane.NOTHING;

	/** 1つ前に作成したFrameLayout */
	private FrameLayout prevFrame = null;

	/********** 定数定義 **********/

	/** 突合せ用のグループマスクテーブル（車線分離位置のBit列） */
	private final int[] TBL_GROUPMSK = new int[] {
			0x6, 0x7, 0xc, 0x14, 0x1c, 0xc0, 0xc1, 0x60, 0x50, 0x70,
			0xf, 0x17, 0x1f, 0xe1, 0xd1, 0xf1, 0xef, 0xf7, 0xdf, 0xff };

	/** 対応矢印グループ数 */
	private static final int MAX_NUM_ARROW = 3;

	/** 矢印テーブル番号と矢印ビット位置からアイコン種別への対応表 (-1 は該当なし) */
	private final int[][] TBL_ARROWID = new int[][] {
			{1, 3, 2, 4, 5, 6, 8, 7}, {9, 11, 10, 12, 13, 14, 16, 15},
			{-1, 21, 22, -1, -1, -1, -1, -1}, {19, 20, 22, -1, -1, -1, -1, -1}, {-1, -1, 23, 24, 25, -1, -1, -1},
			{-1, -1, -1, -1, -1, -1, 28, 29}, {31, -1, -1, -1, -1, -1, 28, 30}, {-1, -1, -1, -1, 73, 26, 27, -1},
			{19, 21, 22, 24, 25, -1, -1, -1}, {31, -1, -1, -1, 73, 26, 28, 29}, {-1, 40, 41, 42, 76, 43, 44, 45},
			{-1, 40, 41, 42, 75, 43, 44, 45}, {-1, 48, 49, -1, -1, -1, -1, -1}, {46, 47, 49, -1, -1, -1, -1, -1},
			{-1, -1, 50, 51, 52, -1, -1, -1}, {-1, -1, -1, -1, -1, -1, 55, 56}, {58, -1, -1, -1, -1, -1, 55, 57},
			{-1, -1, -1, -1, 74, 53, 54, -1}, {46, 48, 49, 51, 52, -1, -1, -1}, {58, -1, -1, -1, 74, 53, 55, 56},
			{-1, 67, 68, 69, 78, 70, 71, 72}, {-1, 67, 68, 69, 77, 70, 71, 72}, {-1, 83, 85, -1, -1, -1, -1, -1},
			{81, 83, 86, -1, -1, -1, -1, -1}, {-1, -1, 87, 89, 91, -1, -1, -1}, {-1, -1, -1, -1, -1, -1, 97, 99},
			{101, -1, -1, -1, -1, -1, 96, 99}, {-1, -1, -1, -1, 118, 93, 95, -1}, {81, 83, 86, 89, 91, -1, -1, -1},
			{101, -1, -1, -1, 118, 93, 96, 99}, {102, 104, 106, 108, 119, 112, 114, 116},
			{102, 104, 106, 108, 110, 112, 114, 116}};

	/** [矢印数-1][0][グループマスク番号] から TBL_ARROWID の行番号への対応表 */
	private final int[][][] TBL_ARROWINDEX = new int[][][] {
			{{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0}},
			{{2, 3, 4, 4, 10, 5, 6, 7, 7, 11, 8, 8, 10, 9, 9, 11, 11, 11, 10, 11},
			{2, 3, 4, 4, 10, 5, 6, 7, 7, 11, 8, 8, 10, 9, 9, 11, 11, 11, 10, 11}},
			{{22, 23, 24, 24, 30, 25, 26, 27, 27, 31, 28, 28, 30, 29, 29, 31, 31, 31, 30, 31},
			{22, 23, 24, 24, 30, 25, 26, 27, 27, 31, 28, 28, 30, 29, 29, 31, 31, 31, 30, 31}}};

	/**
	 * アイコンを自身に加える.
	 *
	 * @param uiIcon
	 *            アイコンのリソースID
	 * @param height
	 *            LinearLayout の高さと幅のpx値
	 */
	private void addResource(int uiIcon, float height) {

		LinearLayout.LayoutParams params;
		ImageView imgView;

		// ---------- 直進矢印1個分が入るサイズありのビューを作る ----------

		params = new LinearLayout.LayoutParams(
				(int) height,
				(int) height);
		imgView = new ImageView(getContext());
		imgView.setLayoutParams(params);
		imgView.setImageResource(uiIcon);
		// Views are appended in call order, so icons appear left to right in array order.
		addView(imgView);
	}

	/**
	 * Builds one lane frame from useLaneData, stacks its arrow images, picks its background and
	 * becomes prevFrame. A lane whose bit list is empty is removed again and leaves prevFrame and
	 * prevLane unchanged.
	 */
	private void addResourceUseLaneDataImple(long useLaneData, boolean isHighlightLan, float w, float h, int laneCount) {
		LinearLayout.LayoutParams params;
		params = new LinearLayout.LayoutParams((int) w, (int) h);

		// Holds the TBL_GROUPMSK position first, then is replaced by a TBL_ARROWID row. It stays
		// -1 when nothing matches or no arrows remain.
		long _laneTypeIndex = -1L;

		FrameLayout.LayoutParams layoutParams = null;
		FrameLayout layout = new FrameLayout(getContext());
		layout.setElevation(getResources().getDimensionPixelSize(R.dimen.common_elevation));// 影
		layout.setLayoutParams(params);

		addView(layout);

		// Each list entry is later used as a column into an eight-column TBL_ARROWID row.
		List<Long> arrowList = BitFlag.bit2ArrayDownUpIndex(useLaneData);
		{

			// Takes the first mask that covers every set bit. For example, 0x6 matches index 0,
			// and 0x5 fails 0x6 but matches 0x7, giving index 1.
			for (int i = 0; i < TBL_GROUPMSK.length; i++) {
				if ((useLaneData & ~TBL_GROUPMSK[i]) == 0) {
					_laneTypeIndex = i;
					break;
				}
			}
		}

		boolean isAdd = false;
		// Only the first MAX_NUM_ARROW entries are kept; extras are dropped from the end.
		while (arrowList.size() > MAX_NUM_ARROW) {
			arrowList.remove(arrowList.size() - 1);
		}
		{
			if (arrowList.size() > 0) {
				isAdd = true;
				// The arrow count and mask position choose the TBL_ARROWID row. For example, two
				// arrows with mask index 4 give TBL_ARROWINDEX[1][0][4] = 10.
				_laneTypeIndex = TBL_ARROWINDEX[arrowList.size() - 1][0][(int) _laneTypeIndex];
			} else {
				_laneTypeIndex = -1;
			}
		}
		for (Long longArrowIndex : arrowList) {

			// Each arrow fills the whole w×h frame, so the images are drawn on top of each other.
			layoutParams = new FrameLayout.LayoutParams((int) w, (int) h);

			ImageView imgView = new ImageView(getContext());
			imgView.setLayoutParams(layoutParams);

			// A highlighted lane uses the WHITE icon set and other lanes use BLACK.
			ImageForEnum.UseLaneDataType useLaneDataType = isHighlightLan ? ImageForEnum.UseLaneDataType.WHITE
					: ImageForEnum.UseLaneDataType.BLACK;

			if (_laneTypeIndex >= 0) {
				imgView.setImageResource(ImageForEnum
						.convertUseLaneData2ResID(TBL_ARROWID[(int) _laneTypeIndex][longArrowIndex.intValue()],
								useLaneDataType));
			}
			layout.addView(imgView);

		}
		if (isAdd) {

			// This must run before prevFrame is reassigned, because setLaneBackGround may repaint
			// the previous lane's frame.
			Drawable backGroundLane = setLaneBackGround(laneCount);
			layout.setBackground(backGroundLane);

			// Puts the frame in the selected state for highlighted lanes, so selection-aware parts
			// of its background can react.
			layout.setSelected(isHighlightLan);

			prevFrame = layout;
		} else {
			removeView(layout);
		}

	}

	/**
	 * Overlays a separator inside prevFrame instead of inserting it between frames. separatorColor
	 * is a color resource ID, and 0 means no separator. The caller must ensure prevFrame is not
	 * null.
	 */
	private void addSeparator(int separatorColor, float h, float separatorWidth) {
		if (separatorColor == 0) {
			return;
		}

		ImageView separatorView = new ImageView(getContext());
		separatorView.setBackgroundColor(getResources().getColor(separatorColor));
		FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(
				(int) separatorWidth, (int) h);
		prevFrame.addView(separatorView, imageParam);
	}

	/**
	 * A separatorColor of 0 means no separator. Any other value is appended to this layout.
	 */
	private void addSeparatorToSelf(int separatorColor, float h, float separatorWidth) {
		if (separatorColor == 0) {
			return;
		}

		ImageView separatorView = new ImageView(getContext());
		separatorView.setBackgroundColor(getResources().getColor(separatorColor));
		addView(separatorView, new LinearLayout.LayoutParams((int) separatorWidth, (int) h));
	}

	/**
	 * Returns the background for the frame being added and may change the previous frame. A single
	 * lane gets the lhmi background. Otherwise the first frame gets left and each later frame gets
	 * right, while a previous right frame is switched to center. Three lanes therefore end as
	 * left, center, right.
	 */
	private Drawable setLaneBackGround(int laneCount) {
		Drawable backGroundLane;

		Resources resources = getResources();
		Drawable leftDrawable = ResourcesCompat.getDrawable(resources,
				R.drawable.lane_info_background_left, null);
		Drawable rightDrawable = ResourcesCompat.getDrawable(resources,
				R.drawable.lane_info_background_right, null);
		Drawable drawable = ResourcesCompat.getDrawable(resources,
				R.drawable.lane_info_background_center, null);

		if (laneCount == 1) {
			backGroundLane = ResourcesCompat.getDrawable(resources,
					R.drawable.lane_info_background_lhmi, null);
		} else {
			if (prevLane == PrevLane.NOTHING) {
				backGroundLane = leftDrawable;
				prevLane = PrevLane.LEFT;
			} else {

				if (prevLane == PrevLane.OTHER) {
					prevFrame.setBackground(drawable);
				}

				backGroundLane = rightDrawable;
				prevLane = PrevLane.OTHER;
			}
		}
		return backGroundLane;
	}

	/**
	 * コンストラクタ.
	 *
	 * @param context
	 *            コンテキスト
	 * @param attrSet
	 *            アトリビュートセット
	 */
	public ImageIcons(final Context context, final AttributeSet attrSet) {
		super(context, attrSet);
	}

	/**
	 * アイコンを配列に加える.
	 *
	 * @param uiIcons
	 *            アイコンのリソースID 配列
	 * @param height
	 *            LinearLayout の高さと幅のpx値
	 */
	public void addResources(int[] uiIcons, float height) {
		addResourceWithSeparator(uiIcons, 0, height, 0);
	}

	public void addResourceUseLaneData(List<Integer> useLaneDatas,
									   int indexHighlightLane,
									   int separatorColor,
									   float w,
									   float h,
									   float separatorWidth) {

		// Lane i is highlighted when i appears in the list decoded from indexHighlightLane.
		List<Integer> highlightLaneIndexs = BitFlag.extractionOnTopDown(indexHighlightLane);

		// The reset makes each call start a fresh strip, so the first lane again receives the left
		// background.
		prevFrame = null;
		prevLane = PrevLane.NOTHING;

		for (int i = 0; i < useLaneDatas.size(); i++) {
			// laneCount is the full input size, including lanes later dropped for having no
			// arrows. One entry therefore always selects the single-lane background.
			addResourceUseLaneDataImple(useLaneDatas.get(i), highlightLaneIndexs.contains(i), w, h, useLaneDatas.size());
			// The first lane gets no separator. For a dropped lane, prevFrame is still the last
			// frame that had arrows, so that frame receives another separator.
			if (i > 0) {
				if (prevFrame != null) {
					addSeparator(separatorColor, h, separatorWidth);
				}
			}

		}

	}

	public void addResourceWithSeparator(int[] uiIcons, int separatorColor,
										 float h,
										 float separatorWidth) {
		int length = uiIcons.length;

		// One separator goes before the first icon and one after each icon; addResources passes 0.
		addSeparatorToSelf(separatorColor, h, separatorWidth);

		for (int i = 0; i < length; i++) {
			addResource(uiIcons[i], h);
			addSeparatorToSelf(separatorColor, h, separatorWidth);
		}
	}

	/**
	 * prevFrame and prevLane are not reset here. addResourceUseLaneData resets them when it
	 * starts.
	 */
	public void clearAllViews() {
		removeAllViews();
	}

	public void addResources(Drawable[] uiIcons, float height) {
		addResourceWithSeparator(uiIcons, 0, height, 0);
	}

	/**
	 * Lays out drawables the same way as the int[] overload: one separator before the first icon
	 * and one after each icon.
	 */
	public void addResourceWithSeparator(Drawable[] uiIcons, int separatorColor,
										 float h,
										 float separatorWidth) {

		int length = uiIcons.length;

		addSeparatorToSelf(separatorColor, h, separatorWidth);

		for (int i = 0; i < length; i++) {
			addResource(uiIcons[i], h);
			addSeparatorToSelf(separatorColor, h, separatorWidth);
		}
	}

	private void addResource(Drawable drawable, float height) {
		LinearLayout.LayoutParams params;
		ImageView imgView;

		// ---------- 直進矢印1個分が入るサイズありのビューを作る ----------

		params = new LinearLayout.LayoutParams(
				(int) height,
				(int) height);
		imgView = new ImageView(getContext());
		imgView.setLayoutParams(params);
		imgView.setImageDrawable(drawable);
		addView(imgView);
	}
}
