/*
 * Reaches the framework's internal child views of a SearchView and restyles them. Each child is
 * looked up by resource name through getIdentifier. The getters return nullable views, and every
 * setter acts only through ?. or ?.let, so a missing child is skipped. Layout changes edit the
 * child's existing params in place and assign them back. The casts require MarginLayoutParams, or
 * LinearLayout.LayoutParams for the search icon. Sizes are in pixels, and margins come from the
 * app's dimension resources.
 */
package jp.co.ralmetro.hmi.util

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import jp.co.ralmetro.hmi.R

/**
 * SearchViewの閉じるアイコンへのアクセサ
 */
@SuppressLint("DiscouragedApi")
fun SearchView.getCloseIconView(): ImageView? {
    // The "android:id/..." name resolves the platform's own ID at runtime, because these IDs are
    // not public R constants.
    return this.findViewById(context.resources.getIdentifier("android:id/search_close_btn", null, null))
}

/**
 * SearchViewの検索バーへのアクセサ
 */
@SuppressLint("DiscouragedApi")
fun SearchView.getSrcTextView(): TextView? {
    return this.findViewById(context.resources.getIdentifier("android:id/search_src_text", null, null))
}

/**
 * SearchViewの虫眼鏡アイコンへのアクセサ
 */
@SuppressLint("DiscouragedApi")
fun SearchView.getSearchIconView(): ImageView? {
    return this.findViewById(context.resources.getIdentifier("android:id/search_mag_icon", null, null))
}

/**
 * SearchViewの検索バーの背景へのアクセサ
 */
@SuppressLint("DiscouragedApi")
fun SearchView.getSearchPlate(): View? {
    return this.findViewById(context.resources.getIdentifier("android:id/search_plate", null, null))
}

/**
 * SearchViewの虫眼鏡アイコンを含むレイアウトへのアクセサ
 */
@SuppressLint("DiscouragedApi")
fun SearchView.getSearchEditFrame(): LinearLayout? {
    return this.findViewById(context.resources.getIdentifier("android:id/search_edit_frame", null, null))
}

/**
 * SearchViewの検索テキストのサイズを設定する。
 * @param textSize 単位はpx
 */
@SuppressLint("DiscouragedApi")
fun SearchView.setSrcTextSize(textSize: Float) {
    // COMPLEX_UNIT_PX makes textSize raw pixels instead of the sp unit that the plain setTextSize
    // uses.
    this.getSrcTextView()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
}

/**
 * SearchViewの背景色を透明にする
 */
@SuppressLint("DiscouragedApi")
fun SearchView.setSearchPlateToTranstparent() {
    // The plate's background is replaced by a plain transparent colour, which discards any
    // drawable it had before.
    this.getSearchPlate()?.setBackgroundColor(
        ResourcesCompat.getColor(this.resources, android.R.color.transparent, null))
}

/**
 * SearchViewの閉じるアイコン設定
 * @param res 閉じるアイコンの画像リソース
 * @param width 単位はpx
 * @param height 単位はpx
 */
@SuppressLint("DiscouragedApi")
fun SearchView.setCloseIconView(res: Int, width: Int, height: Int) {
    this.getCloseIconView()?.let {
        it.setImageResource(res)
        // The edit frame's right margin is reset here as well, every time the close icon is
        // configured.
        this.applySearchEditFrameLayoutParames()
        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.width = width
            this.height = height
            this.leftMargin = it.resources.getDimensionPixelSize(R.dimen.search_bar_close_btn_margin_left)
            this.topMargin = it.resources.getDimensionPixelSize(R.dimen.search_bar_close_btn_margin_top)
            // Assigning the modified params back makes the view request a new layout with the
            // changed size and margins.
            it.layoutParams = this
        }
        // Padding is cleared so that the whole given width and height go to the image.
        it.setPadding(0,0,0,0)
    }
}

/**
 * 閉じるアイコンを含むレイアウトの右マージンを変更する
 */
private fun SearchView.applySearchEditFrameLayoutParames() {
    this.getSearchEditFrame()?.let {
        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
            rightMargin = it.resources.getDimensionPixelSize(R.dimen.search_edit_frame_margin_right)
            it.layoutParams = this
        }
    }
}

/**
 * 虫眼鏡アイコンのサイズ設定
 * @param width 単位はpx
 * @param height 単位はpx
 */
@SuppressLint("DiscouragedApi")
fun SearchView.setSearchIconSize(width: Int, height: Int) {
    // The SearchView's left padding becomes minus the default padding dimension, which pulls its
    // content left; the other three sides are set to zero.
    this.setPadding(-context.resources.getDimensionPixelSize(R.dimen.search_view_default_paddingLeft),0,0,0)
    this.getSearchIconView()?.let { searchIcon ->
        (searchIcon.layoutParams as LinearLayout.LayoutParams).apply {
            this.width = width
            this.height = height
            this.marginStart = searchIcon.context.resources.getDimensionPixelSize(R.dimen.search_view_icon_marginStart)
            this.marginEnd = searchIcon.context.resources.getDimensionPixelSize(R.dimen.search_view_icon_marginEnd)
            searchIcon.layoutParams = this
        }
    }
}
