/*
 * Implements a landscape action panel that inflates its layout into itself and lifts the three ETA
 * unit labels by fixed top margins. ETA text and mode are delegated to an EtaDisplayContents
 * helper. mEtaDisplayMode mirrors the mode that helper holds: changeEtaContents reads the helper's
 * mode back after each change, and setEtaDisplayMode writes both. Callers can swap the route
 * button image, apply dark colours and attach click listeners to the route area and the ETA area.
 * A listener passed to setOnDisplayRouteClickListener replaces whatever the constructor registered
 * on the same view.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.fragment.parts.EtaDisplayContents.EtaDisplayMode
import jp.co.ralmetro.navi.EtaInfo

/**
 * アクションパネル横方向ビュー。
 */
class ActionPanelLandFrame : ConstraintLayout {
    /**
     * ETA表示コンテンツ
     */
    private lateinit var mEtaDisplayContents: EtaDisplayContents

    /**
     * 展開ボタン
     */
    val mExpandButton: RelativeLayout

    /**
     * ルート表示ボタン
     */
    val mDisplayRouteButton: ImageView

    /**
     * ルート表示ボタン押下のイベントリスナ
     */
    var mDisplayRouteClickListener: View.OnClickListener? = null

    /** ETA Display Mode  */
    var mEtaDisplayMode: EtaDisplayMode = EtaDisplayMode.ARRIVAL_TIME

    /**
     * コンストラクタ。
     *
     * @param context
     * Context
     * @param attrs
     * AttributeSet
     * @param defStyleAttr
     * スタイル属性
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 設定値の取得。
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.action_panel_land_frame, this, true)
        context.resources.getBoolean(R.bool.eta_three_toggle)
        // The helper is lateinit and every ETA method uses it, so it is built here. The two
        // shorter constructors chain into this one, so every construction path initialises it
        // before any caller can reach those methods.
        mEtaDisplayContents = EtaDisplayContents(context.resources, view, true)

        // イベントの登録
        view.findViewById<RelativeLayout>(R.id.display_route)
            .setOnClickListener(mDisplayRouteClickListener)

        // 子ビューの取得。
        mExpandButton = view.findViewById(R.id.action_panel_expand_btn)
        // Both button fields are non-null vals without initialisers, so they must be assigned in
        // this constructor. The lookups come after inflation because the views only exist once the
        // layout is attached to this panel.
        mDisplayRouteButton = view.findViewById(R.id.display_route_img)

        // 各種ETAのmarginTop を上書き
        ((view.findViewById<View>(R.id.eta_contents).findViewById<TextView>(R.id.arrival_time_unit)
            .layoutParams) as ViewGroup.MarginLayoutParams)
            .topMargin =
            resources.getDimensionPixelSize(R.dimen.eta_arrival_time_unit_land_marginTop)
        ((view.findViewById<View>(R.id.eta_contents).findViewById<TextView>(R.id.necessary_time_unit)
            .layoutParams) as ViewGroup.MarginLayoutParams)
            .topMargin =
            resources.getDimensionPixelSize(R.dimen.eta_necessary_time_unit_land_marginTop)
        ((view.findViewById<View>(R.id.eta_contents).findViewById<TextView>(R.id.length_unit)
            .layoutParams) as ViewGroup.MarginLayoutParams)
            .topMargin =
            resources.getDimensionPixelSize(R.dimen.eta_length_unit_land_marginTop)
    }

    /**
     * コンストラクタ。
     *
     * @param context
     * Context
     * @param attrs
     * AttributeSet
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * ETA表示コンテンツを変更する。
     *
     */
    fun changeEtaContents(mode: EtaDisplayMode? = null) {
        // With an explicit mode the helper switches straight to it. With null the helper changes
        // visibility and decides the next mode by itself.
        if (mode != null) {
            mEtaDisplayContents.changeEtaDisplayMode(mode)
        } else {
            mEtaDisplayContents.changeContentsVisibility()
        }
        // This is read back after either branch because in the null branch only the helper knows
        // the resulting mode. Without it, mEtaDisplayMode would report the mode from before the
        // change.
        mEtaDisplayMode = mEtaDisplayContents.mEtaDisplayMode
    }

    /**
     * Set ActionPanel color
     *
     * @param darkMode Flag
     */
    fun setDarkMode(darkMode: Boolean) {
        // Only the true case changes anything. With false, the panel, buttons and texts keep
        // whatever colours and icon they currently have.
        if (darkMode) {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            mExpandButton.setBackgroundColor(ContextCompat.getColor(
                    context, R.color.black))
            mDisplayRouteButton.setBackgroundColor(ContextCompat.getColor(
                    context, R.color.black))
            // The ETA area gets its own black fill in addition to the panel, and the expand icon
            // is swapped to its night drawable.
            findViewById<View>(R.id.eta_contents).setBackgroundColor(ContextCompat.getColor(
                    context, R.color.black))
            findViewById<ImageView>(R.id.action_panel_expand_btn_img).setImageResource(
                R.drawable.more_night_icon)
            // All six ETA texts are set to gray: arrival time, necessary time and length, each
            // with its unit label.
            findViewById<TextView>(R.id.arrival_time_unit).setTextColor(
                ContextCompat.getColor(context, R.color.gray)
            )
            findViewById<TextView>(R.id.arrival_time).setTextColor(
                ContextCompat.getColor(context, R.color.gray)
            )
            findViewById<TextView>(R.id.necessary_time_unit).setTextColor(
                ContextCompat.getColor(context, R.color.gray)
            )
            findViewById<TextView>(R.id.necessary_time).setTextColor(
                ContextCompat.getColor(context, R.color.gray)
            )
            findViewById<TextView>(R.id.length).setTextColor(
                ContextCompat.getColor(context, R.color.gray)
            )
            findViewById<TextView>(R.id.length_unit).setTextColor(
                ContextCompat.getColor(context, R.color.gray)
            )
        }
    }

    /**
     * ルート表示ボタンのイメージを切り替える
     *
     * @param onoff
     * true:ON状態のイメージにする false:OFF状態のイメージにする
     * @param turnList
     * true:OFF状態のイメージをoverview_nightにする false:OFF状態のイメージをoverviewにする
     */
    fun setDisplayRouteBtnResource(onoff: Boolean, turnList: Boolean = false)
    {
        // onoff takes priority, and turnList is only consulted when the button is off. For
        // example, (true, true) gives overview_on, (false, true) gives overview_night and (false,
        // false) gives overview.
        if (onoff) {
            mDisplayRouteButton.setImageResource(R.drawable.overview_on)
        } else {
            if (turnList) {
                mDisplayRouteButton.setImageResource(R.drawable.overview_night)
            } else {
                mDisplayRouteButton.setImageResource(R.drawable.overview)
            }
        }
    }

    /**
     * ETAの表示状態を設定する
     *
     * @param etaDisplayMode  EtaDisplayMode
     */
    fun setEtaDisplayMode(etaDisplayMode: EtaDisplayMode) {
        // Here the field takes the given mode directly rather than reading it back from the
        // helper, since the target mode is already known.
        mEtaDisplayMode = etaDisplayMode;
        mEtaDisplayContents.changeEtaDisplayMode(etaDisplayMode)
    }

    /**
     * ETA表示用情報をセットする
     *
     * @param etaInfo
     * ETA情報
     */
    fun setEtaInfo(etaInfo: EtaInfo?) {
        // A null etaInfo is passed through unchanged, so how an absent ETA is shown is decided by
        // showContents.
        mEtaDisplayContents.showContents(etaInfo)
    }

    /**
     * 展開ボタンの有効化/無効化を行う。
     *
     * @param isEnable
     * 有効/無効
     */
    fun setExpandButtonEnabled(isEnable: Boolean) {
        // Only the enabled state of the expand container is changed here; this class attaches no
        // listener to it.
        mExpandButton.isEnabled = isEnable
    }

    /**
     * 0viewボタン押下時の処理を実装する。
     *
     * @param clicklistener
     * イベント
     */
    fun setOnDisplayRouteClickListener(clicklistener: View.OnClickListener) {
        // クリックリスナーを登録
        findViewById<RelativeLayout>(R.id.display_route)
            .setOnClickListener(clicklistener)
    }

    /**
     * ETA表示押下時の処理を実装する。
     *
     * @param clickListener
     * イベント
     */
    fun setOnEtaContentsClickListener(clickListener: View.OnClickListener) {
        // クリックリスナーを登録
        findViewById<View>(R.id.eta_contents).setOnClickListener(clickListener)
    }

    /**
     * コンストラクタ。
     *
     * @param context
     * Context
     */
    constructor(context: Context) : this(context, null)

    companion object {
        /** tag.  */
        private val TAG = RouteCardRecyclerView::class.java.simpleName
    }
}
